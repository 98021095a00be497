/*
 * Plays one MediaFile passed in the launching Intent through a VideoPlayerPresenter that builds
 * the player on every resume and releases it on every pause. In review mode it shows load and
 * cancel buttons: load returns the file path as the result, cancel deletes the recorded file and
 * closes. With EXTRA_ONLY_PLAY_VIDEO set, the panel is hidden and a close icon, shown together
 * with the player controls, ends the screen with RESULT_CANCELED.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.ui.PlayerView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.FileUtils;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;

public class VideoPlayerActivity extends AppCompatActivity {

    public static final String EXTRA_AUTO_PLAY = "auto_play";
    public static final String EXTRA_ONLY_PLAY_VIDEO = "only_play_video";
    private PlayerView playerView;
    private MediaFile videoFile;
    private ImageView closeImageView;
    private VideoPlayerPresenter presenter;
    private boolean onlyPlayVideo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        final WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        windowInsetsController.setAppearanceLightNavigationBars(false);
        windowInsetsController.setAppearanceLightStatusBars(false);

        // Pads the instruction layout top and bottom by the system bar insets so content sits
        // between the status and navigation bars, keeping its own side padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.constraint_layout_instruction), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(view.getPaddingLeft(), insets.top, view.getPaddingRight(), insets.bottom);
            return windowInsets;
        });

        // The Intent must carry a MediaFile under video_file, because the presenter, the cancel
        // button and playback all dereference it.
        videoFile = getIntent().getParcelableExtra("video_file");
        onlyPlayVideo = getIntent().getBooleanExtra(EXTRA_ONLY_PLAY_VIDEO, false);

        findViewById(R.id.group_video_panel).setVisibility(onlyPlayVideo ? View.GONE : View.VISIBLE);

        findViewById(R.id.button_load).setOnClickListener(view -> {
            presenter.sendResultAndFinish();
        });

        findViewById(R.id.button_cancel).setOnClickListener(view -> {
            FileUtils.delete(videoFile.getFilePath());
            this.finish();
        });

        playerView = findViewById(R.id.video_player);
        // Ties the close icon to the controller's visibility only in play-only mode; the lambda
        // runs after onCreate, by which time closeImageView is assigned.
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) visibility -> {
            if (onlyPlayVideo) {
                closeImageView.setVisibility(visibility);
            }
        });

        closeImageView = findViewById(R.id.image_view_close);
        closeImageView.setVisibility(onlyPlayVideo ? View.VISIBLE : View.INVISIBLE);
        closeImageView.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("result_type", 2);
            setResult(RESULT_CANCELED, intent);
            finish();
        });

        presenter = new VideoPlayerPresenter(this);
        presenter.setVideoFile(videoFile);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the player on each resume pairs with the release in onPause, so a player
        // exists only while the screen is in the foreground.
        presenter.initVideoPlayer(playerView, getIntent().getBooleanExtra(EXTRA_AUTO_PLAY, false));
    }

    @Override
    protected void onPause() {
        presenter.releaseVideoPlayer(playerView);
        super.onPause();
    }

    /**
     * Not calling super leaves the back key with no effect, so the screen closes only through its
     * buttons or the close icon.
     */
    @Override
    public void onBackPressed() {
    }
}
