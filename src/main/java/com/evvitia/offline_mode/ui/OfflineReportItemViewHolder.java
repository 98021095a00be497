/*
 * Binds one answer row: its label and value, an optional comment, a score marker tinted by score
 * for issues, and a media icon that opens a gallery dialog. A single media URL takes precedence
 * over the list of media URLs. Each media item is typed as video or photo by its file suffix.
 */
package com.evvitia.offline_mode.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.evvitia.R;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.vehicles.vehicle_gallery.VehicleGalleryFragment;
import com.evvitia.databinding.ReportItemViewBinding;
import com.evvitia.models.Media;

import java.util.ArrayList;

public class OfflineReportItemViewHolder extends RecyclerView.ViewHolder {

    private ReportItemViewBinding binding;
    /**
     * Used to show the gallery dialog when the media icon is tapped.
     */
    private FragmentManager manager;

    public OfflineReportItemViewHolder(@NonNull ReportItemViewBinding binding, FragmentManager manager) {
        super(binding.getRoot());
        this.binding = binding;
        this.manager = manager;
    }

    public void bind(Answer answer) {
        binding.reportLabel.setText(answer.getReportLabel());
        binding.answer.setText(answer.getValue());

        // Visibility is set on both branches because holders are recycled and may still show a
        // previous row's state.
        if ((answer.getComment() == null) || answer.getComment().isEmpty()) {
            binding.comment.setVisibility(View.GONE);
        } else {
            binding.comment.setVisibility(View.VISIBLE);
            binding.comment.setText("Comment: " + answer.getComment());
        }

        if (answer.isIssue()) {
            binding.score.setVisibility(View.VISIBLE);
            // The marker's drawable is tinted with the color picked from the score.
            binding.score.getDrawable().setTint(getColorByScore(answer.getScore()));
        } else {
            binding.score.setVisibility(View.GONE);
        }

        // A non-empty single media URL wins, and its icon is chosen for a count of 1.
        if ((answer.getMediaUrl() != null) && !answer.getMediaUrl().isEmpty()) {
            binding.medias.setVisibility(View.VISIBLE);
            binding.medias.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), Utils.getGalleryIconByState(1)));
            ArrayList<Media> medias = new ArrayList<>();
            Media media = new Media();
            media.setUrl(answer.getMediaUrl());
            // The suffix check is case-sensitive. Only a URL ending in ".mp4" becomes a video, so
            // ".MP4" is typed as a photo.
            if (answer.getMediaUrl().endsWith(".mp4")) {
                media.setType("video");
            } else {
                media.setType("photo");
            }
            medias.add(media);
            // The media list is built at bind time and captured, so the dialog shows this row's
            // media.
            binding.medias.setOnClickListener((v) -> {
                VehicleGalleryFragment
                        .newInstance(medias)
                        .show(manager, "comment_gallery");
            });
        } else if ((answer.getMedias() != null) && !answer.getMedias().isEmpty()) {
            binding.medias.setVisibility(View.VISIBLE);
            // The icon is chosen by how many media URLs the answer has.
            binding.medias.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), Utils.getGalleryIconByState(answer.getMedias().size())));
            ArrayList<Media> medias = new ArrayList<>();

            for (String url : answer.getMedias()) {
                Media media = new Media();
                media.setUrl(url);
                if (url.endsWith(".mp4")) {
                    media.setType("video");
                } else {
                    media.setType("photo");
                }
                medias.add(media);
            }

            binding.medias.setOnClickListener((v) -> {
                VehicleGalleryFragment
                        .newInstance(medias)
                        .show(manager, "comment_gallery");
            });
        } else {
            binding.medias.setVisibility(View.GONE);
        }
    }

    /**
     * Scores below 25 are bad, 25 through 75 are medium, and above 75 are good. For example, 24
     * gives bad, 25 and 75 give medium, and 76 gives good.
     */
    private int getColorByScore(int score) {
        if (score < 25) {
            return ContextCompat.getColor(binding.getRoot().getContext(), R.color.score_bad);
        } else if (score <= 75) {
            return ContextCompat.getColor(binding.getRoot().getContext(), R.color.score_medium);
        } else {
            return ContextCompat.getColor(binding.getRoot().getContext(), R.color.score_good);
        }
    }

}
