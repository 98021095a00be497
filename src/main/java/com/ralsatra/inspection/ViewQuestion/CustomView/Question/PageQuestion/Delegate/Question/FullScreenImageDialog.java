/*
 * Shows one image full screen in a dialog, with gesture zoom and a fade transition. newInstance
 * stores the image address in the fragment arguments, and onCreate reads it back. onCreateView
 * inflates the layout, starts the Glide load and sets up the enter and exit animation. The dialog
 * is its own Glide listener and uses both outcomes only to hide the progress bar. A registered
 * OnDismissListener is told when the dialog's view is destroyed.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alexvasilkov.gestures.transition.GestureTransitions;
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsatra.inspection.R;

public class FullScreenImageDialog extends DialogFragment implements RequestListener<Drawable> {
    private static final String PHOTO_URL_ARGS = "photo_urls_args";

    public static final String TAG = "FullScreenImageDialog";

    private String photoUrl;

    private GestureImageView imageViewFullScreen;
    private ProgressBar progressBarLoadImage;

    private OnDismissListener onDismissListener;

    public static FullScreenImageDialog newInstance(String photoUrls) {
        // The address travels in the arguments Bundle so it is still there if the fragment is
        // recreated. The full-screen style is set here, before the dialog is shown.
        Bundle args = new Bundle();
        FullScreenImageDialog fragment = new FullScreenImageDialog();
        args.putString(PHOTO_URL_ARGS, photoUrls);
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, photoUrl stays null.
        if (getArguments() != null) {
            photoUrl = getArguments().getString(PHOTO_URL_ARGS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_full_screen_image, container, false);
        imageViewFullScreen = root.findViewById(R.id.image_view_full_photo);
        progressBarLoadImage = root.findViewById(R.id.progress_bar_full_photo);
        // The load starts before the animation is created, and the progress bar stays visible
        // until one of the listener callbacks hides it.
        loadPicture();
        createAnimation();
        return root;
    }

    @Override
    public void onDestroyView() {
        // The listener runs before the base class tears down the view. It fires on every view
        // destruction, not only on a user's dismiss.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.onDestroyView();
    }

    private void loadPicture() {
        Glide.with(getContext())
                .load(photoUrl)
                .listener(this)
                .into(imageViewFullScreen);

    }

    private void createAnimation() {
        ViewsTransitionAnimator animator = GestureTransitions.fromNone()
                .into(imageViewFullScreen);
        // position runs from 0 (hidden) to 1 (fully shown) and is used directly as the root view's
        // alpha. getView() is checked because it can be null once the view is gone. When the exit
        // reaches 0, the dialog dismisses itself.
        animator.addPositionUpdateListener((position, isLeaving) -> {
            if (getView() != null)
                getView().setAlpha(position);
            if (position == 0f && isLeaving) {
                dismiss();
            }
        });
        animator.enterSingle(true);
    }


    @Override
    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide to handle the failure as it would without a listener; only
        // the spinner is hidden here.
        progressBarLoadImage.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the drawable into the image view as usual.
        progressBarLoadImage.setVisibility(View.GONE);
        return false;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
