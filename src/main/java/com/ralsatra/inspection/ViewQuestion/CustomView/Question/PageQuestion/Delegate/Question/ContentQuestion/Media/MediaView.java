/*
 * Displays one media item inline: a still picture or GIF loaded with Glide, or a looping video
 * played through VideoPlayerUtils into a PlayerView. openPhoto, openVideo and openMediaByType all
 * end in openMedia, which stores both URLs, shows or hides the whole view and its progress bar,
 * then takes the video path when a usable video URL exists and the picture path otherwise. The
 * player helper is created on the first video and kept until closeMedia releases it. Full-screen
 * photo and video open as dialog fragments on the hosting activity's fragment manager.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Player.Utils.VideoPlayerUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction.FullScreenVideoCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction.LocalFullScreenVideoCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.AnswerType;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.FullScreenImageDialog;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.FullScreenVideoDialog;

import org.jetbrains.annotations.NotNull;

public class MediaView extends BaseView {
    /**
     * Matched anywhere in the URL, not only at the end, so "a.gif?x=1" also loads as a GIF.
     */
    private static final String GIF_FORMAT = ".gif";

    private ImageView photoView;
    private ImageView imageFullScreen;

    private PlayerView playerView;
    private ProgressBar progressBarMedia;

    private boolean isFullScreen = true;

    private FullScreenVideoCallback fullScreenVideoCallback;
    private LocalFullScreenVideoCallback localFullScreenVideoCallback;
    private PhotoClickCallback photoClickCallback;
    /**
     * Null until the first video is shown and again after closeMedia; while it is set,
     * processVideoUrl skips all setup.
     */
    private VideoPlayerUtils videoPlayerUtils;

    private String photoUrl, videoUrl;
    /**
     * Set only by onRestoreInstance.
     */
    private int currentOrientation;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.view_media;
    }

    @Override
    public void initArguments(@NonNull @NotNull AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView(@NonNull @NotNull Context context, @NonNull @NotNull View view) {
    }

    public void onRestoreInstance(Bundle instanceState) {
        // Bundle.getInt returns 0 when the key is absent; the bundle itself must not be null.
        currentOrientation = instanceState.getInt("current_orientation");
    }

    public void openPhoto(String photoUrl) {
        openMedia(photoUrl, null);
    }

    public void openVideo(String videoUrl) {
        openMedia(null, videoUrl);
    }

    public void openMediaByType(String mediaUrl, @NonNull String typeMedia) {
        // Any type other than "picture" or "video" is ignored and leaves the current media
        // untouched.
        switch (typeMedia) {
            case AnswerType.PICTURE:
                openPhoto(mediaUrl);
            break;

            case AnswerType.VIDEO:
                openVideo(mediaUrl);
            break;
        }
    }

    public void openMedia(String photoUrl, String videoUrl) {
        // Both fields are overwritten, so opening a photo clears any stored video URL and the
        // other way round.
        this.photoUrl = photoUrl;
        this.videoUrl = videoUrl;
        // Visibility is set before loading so the progress bar shows until a Glide listener or the
        // player's ready state hides it.
        visibleStateMediaView();
        fillViewByTypeMedia();
    }

    public void closeMedia() {
        if (videoPlayerUtils != null) videoPlayerUtils.releasePlayer(playerView);
        videoPlayerUtils = null;
    }

    public void setFullScreenVideoCallback(FullScreenVideoCallback fullScreenVideoCallback) {
        this.fullScreenVideoCallback = fullScreenVideoCallback;
    }

    public void setLocalFullScreenVideoCallback(LocalFullScreenVideoCallback localFullScreenVideoCallback) {
        this.localFullScreenVideoCallback = localFullScreenVideoCallback;
    }

    public boolean isAnsweredMedia() {
        // A source counts only as isSourceExist defines it, so an empty string or one ending in
        // "/" leaves the view hidden.
        return isSourceExist(videoUrl) || isSourceExist(photoUrl);
    }

    private void visibleStateMediaView() {
        setVisibility(isAnsweredMedia() ? VISIBLE : GONE);
        progressBarMedia.setVisibility((isAnsweredMedia()) ? VISIBLE : GONE);
    }

    private void fillViewByTypeMedia() {
        // Video takes priority when both URLs are usable.
        if (isSourceExist(videoUrl)) {
            processVideoUrl();
        } else {
            processPhotoUrl();
        }
    }

    private void changeOrientation() {
    }

    private void changeViewByOrientation(boolean isLandscape) {
    }

    private void processVideoUrl() {
        // When a player already exists nothing happens, so a new video URL is not shown until
        // closeMedia has released the old player.
        if (videoPlayerUtils == null) {
            videoPlayerUtils = new VideoPlayerUtils(getContext());

            videoPlayerUtils.setEventListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // The player view appears only once playback is ready, and the progress bar is
                    // hidden at the same moment.
                    if (playbackState == Player.STATE_READY) {
                        progressBarMedia.setVisibility(GONE);
                        playerView.setVisibility(VISIBLE);
                    }
                }
            });

            // The listener is attached before the player starts, so the ready state reaches it.
            showVideo(videoUrl);
        }
    }

    private void processPhotoUrl() {
        if (isGifFile()) {
            showGif(photoUrl);
        } else {
            showPicture(photoUrl);
        }
    }

    private boolean isGifFile() {
        return (photoUrl != null && photoUrl.contains(GIF_FORMAT));
    }

    private void openFullScreenPhoto() {
        FragmentManager fragmentManager =
                ((androidx.appcompat.app.AppCompatActivity) getContext()).getSupportFragmentManager();
        // The activity cast above runs before this check, so the context must be an
        // AppCompatActivity even when there is no photo.
        if (isSourceExist(photoUrl)) {
            DialogFragment dialogFragment = FullScreenImageDialog.newInstance(photoUrl);
            dialogFragment.show(fragmentManager, FullScreenImageDialog.TAG);
        }
    }

    /**
     * Same as the private variant but takes the fragment manager from the caller, so no activity
     * cast is needed.
     */
    public void openFullScreenPhoto(FragmentManager fragmentManager) {
        if (isSourceExist(photoUrl)) {
            DialogFragment dialogFragment = FullScreenImageDialog.newInstance(photoUrl);
            dialogFragment.show(fragmentManager, FullScreenImageDialog.TAG);
        }
    }

    private void openFullscreenVideo() {
        FragmentManager fragmentManager =
                ((androidx.appcompat.app.AppCompatActivity) getContext()).getSupportFragmentManager();

        // The dialog's arguments carry the URL and the inline player's current timestamp; the
        // inline player is paused before the dialog is shown.
        Bundle args = FullScreenVideoDialog.Companion.createArguments(videoUrl, videoPlayerUtils.getTimestamp());

        FullScreenVideoDialog dialogFragment = new FullScreenVideoDialog();
        dialogFragment.setArguments(args);
        videoPlayerUtils.pausePlayer();
        dialogFragment.show(fragmentManager, FullScreenVideoDialog.Companion.getTAG());

        // Resume the inline player from where the full screen dialog stopped
        fragmentManager.setFragmentResultListener(
                "video_request_key",
                (AppCompatActivity) getContext(),
                (requestKey, bundle) -> {
                    // The listener is bound to the activity's lifecycle; a result bundle without
                    // this key gives 0.
                    long timestamp = bundle.getLong("bundle_video_timestamp_key");
                    videoPlayerUtils.setTimestamp(timestamp);
                }
        );
    }

    private void showPicture(String photoUrl) {
        boolean isExist = isSourceExist(photoUrl);

        playerView.setVisibility(GONE);
        photoView.setVisibility((isExist) ? VISIBLE : GONE);

        if(!isExist) return;

        Glide.with(getContext()).load(photoUrl)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning true tells Glide the failure is handled, so no error drawable
                        // is set on the target.
                        progressBarMedia.setVisibility(View.GONE);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBarMedia.setVisibility(View.GONE);
                        // Because this callback returns true, Glide does not set the image itself,
                        // so the drawable is assigned here.
                        photoView.setImageDrawable(resource);
                        return true;
                    }
                })
                .into(photoView);
    }

    private void showGif(String gifUrl) {
        boolean isExist = isSourceExist(gifUrl);

        playerView.setVisibility(GONE);
        photoView.setVisibility((isExist) ? VISIBLE : GONE);

        if(!isExist) return;

        // Disk caching is off for GIFs while the memory cache stays in use.
        Glide.with(getContext())
                .asGif()
                .load(gifUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(false)
                .addListener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        progressBarMedia.setVisibility(View.GONE);
                        // Returning false leaves Glide's own handling in place, so on success it
                        // puts the GifDrawable into photoView itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBarMedia.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(photoView);
    }

    private void showVideo(String videoUrl) {
        photoView.setVisibility(GONE);

        // Also returns when there is no player helper, in which case the image view is hidden but
        // nothing plays.
        if(!isSourceExist(videoUrl) || videoPlayerUtils == null) return;

        // Only strings beginning with "https" go to initPlayerFromUrl; any other string, including
        // one starting with "http:", goes to initPlayerFromFile.
        if(videoUrl.startsWith("https")) {
            videoPlayerUtils.initPlayerFromUrl(playerView, videoUrl);
        } else {
            videoPlayerUtils.initPlayerFromFile(playerView, videoUrl);
        }
        // Playback starts without a tap and repeats the item endlessly.
        videoPlayerUtils.isAutoPlay(true);
        videoPlayerUtils.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    public boolean isSourceExist(String source) {
        // For example "media/clip.mp4" passes, while null, "" and "media/" do not.
        return (source != null && !source.isEmpty() && !source.endsWith("/"));
    }

    public void onBackPressed() {
        if (!isFullScreen) {
            openFullscreenVideo();
        }
    }

    public void setPhotoClickCallback(PhotoClickCallback photoClickCallback) {
        this.photoClickCallback = photoClickCallback;
    }
}
