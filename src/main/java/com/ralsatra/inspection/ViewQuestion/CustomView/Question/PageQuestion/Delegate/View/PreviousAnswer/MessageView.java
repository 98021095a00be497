/*
 * A ConstraintLayout that inflates a one-line message with an optional icon, shows or hides
 * itself, and can spin that icon. The setData overloads take either a string resource or a plain
 * string, and an icon id of zero hides the icon. show() uses the flag stored by setShow, while
 * show(boolean) applies a value passed in directly. startRotating posts its work to the icon, then
 * loops a half-turn followed by a pause until stopRotating is called.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralsatra.inspection.R;

public class MessageView extends ConstraintLayout {

    private TextView textViewMessageError;
    private ImageView imageViewIconError;

    private boolean isShow;

    public MessageView(Context context) {
        super(context);
        initView(context);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        View view = inflate(context, R.layout.view_message, this);

        imageViewIconError = view.findViewById(R.id.image_view_icon);
        textViewMessageError = view.findViewById(R.id.text_view_message);
    }

    public void setData(int idString){
        // Icon id 0 hides the icon so only the text shows.
        setData(0, idString);
    }

    public void setData(int idIcon, int idString){
        // The image is only replaced for a nonzero id; zero leaves the old drawable in place but
        // hidden.
        if(idIcon != 0)
            imageViewIconError.setImageResource(idIcon);
        imageViewIconError.setVisibility(idIcon != 0 ? VISIBLE : GONE);
        textViewMessageError.setText(idString);
    }

    public void setData(String message){
       setData(0, message);
    }

    public void setData(int idIcon, String message){
        if(idIcon != 0)
            imageViewIconError.setImageResource(idIcon);
        imageViewIconError.setVisibility(idIcon != 0 ?VISIBLE : GONE);
        textViewMessageError.setText(message);
    }

    public void setMessageTextColor(int idColor){
        // idColor is a color resource id, resolved against the current theme, not a packed color
        // value.
        textViewMessageError.setTextColor(getResources().getColor(idColor, getContext().getTheme()));
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void show(){
        // Relies on setShow having been called first; the flag defaults to false, which hides the
        // view.
        show(isShow);
    }

    public void hide(){
        show(false);
    }

    public void show(boolean isShow){
        setVisibility(isShow ? VISIBLE : GONE);
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    private AnimatorSet loop;
    private boolean rotating;

    public void startRotating(){
        rotating = true;
        // Posting waits until the icon has been laid out, so width and height give a real centre
        // pivot. The check skips the work if stopRotating ran in the meantime.
        imageViewIconError.post(() -> {
            if(!rotating)
                return;
            imageViewIconError.setPivotX(imageViewIconError.getWidth() / 2f);
            imageViewIconError.setPivotY(imageViewIconError.getHeight() / 2f);

            // Cancels any earlier loop so two never run at once; this clears the flag, so it is
            // set again on the next line.
            stopRotating();
            rotating = true;

            // Each pass turns 180 degrees from the current angle, e.g. 0 to 180, then 180 to 360.
            ObjectAnimator animator = ObjectAnimator.ofFloat(imageViewIconError, View.ROTATION, imageViewIconError.getRotation(), imageViewIconError.getRotation() + 180f);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());

            // This animator changes nothing and only adds a 500 ms pause after each half-turn.
            ValueAnimator empty = ValueAnimator.ofInt(0, 0);
            empty.setDuration(500);

            loop = new AnimatorSet();
            loop.playSequentially(animator, empty);
            loop.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the set ends on its own, the rotation restarts through startRotating,
                    // giving a repeating cycle of about one second.
                    if(loop != null)
                        startRotating();
                }
            });
            loop.start();
        });
    }

    public void stopRotating(){
        rotating = false;
        if(loop != null){
            // clear the field first so the end listener does not restart the rotation
            AnimatorSet running = loop;
            loop = null;
            running.cancel();
        }
    }
}
