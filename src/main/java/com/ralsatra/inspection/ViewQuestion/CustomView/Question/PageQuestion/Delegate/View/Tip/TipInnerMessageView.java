package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage.TouchableImageView;
import com.ralsatra.inspection.ViewQuestion.Model.Mark;

/**
 * Speech bubble placed next to a mark on the image. Once dismissed, it stays hidden through a
 * stored flag.
 */
public class TipInnerMessageView extends ConstraintLayout {

    /**
     * Stored flag. Once true, isShow returns false until the value is cleared.
     */
    private static final String PREF_HIDE_INNER_TIP = "hide_inner_tip";

    //the triangle bias left and right for set it under the message click
    public final static float TRIANGLE_BIAS_LEFT = 0.14f;
    /**
     * Mirror of the left bias (1 - 0.14), so the triangle sits the same distance from either edge.
     */
    public final static float TRIANGLE_BIAS_RIGHT = 0.86f;
    public final static float HALF_AXIS = 0.5f;
    /**
     * In dp, converted to px before use.
     */
    public final static float MARGIN_VALUE_X = 30.0f;
    public final static float MARGIN_VALUE_Y = 5.0f;

    // the root layout of the tip
    private ConstraintLayout rootConstraintLayout;
    // the message content
    private TextView message;
    // the triangle
    private TriangleTipView triangle;

    public TipInnerMessageView(Context context) {
        super(context);
        init(context);
    }

    public TipInnerMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipInnerMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Create the content of the tip
     */
    private void init(Context context) {

        View layout = inflate(context, R.layout.view_tip_inner_message, this);

        rootConstraintLayout = layout.findViewById(R.id.constraintLayoutTip);
        message = layout.findViewById(R.id.textViewMessage);
        triangle = layout.findViewById(R.id.triangleTipView);

    }

    /**
     * Set the message in the bubble
     */
    public void setMessage(String messageBubble) {
        message.setText(messageBubble);
    }

    /**
     * Draw the message box with the tip inside plus the triangle of the bubble
     */
    public void drawTip(TouchableImageView touchableImageView, Mark markPosition, Bitmap originalImage, boolean ltrIsSelected) {

        // With no mark nothing is moved and visibility is left unchanged.
        if (markPosition != null) {
            // set the triangle position of the bubble depending on where the quadrant is selected
            boolean rotate = markPosition.getY() / originalImage.getHeight() < HALF_AXIS;
            // True when the mark is in the left half of the bitmap.
            boolean side = markPosition.getX() / originalImage.getWidth() < HALF_AXIS;
            drawMessageBox(touchableImageView, markPosition, side, rotate, ltrIsSelected);
            // Puts the triangle at the bubble edge nearest the mark. In LTR with the mark on the
            // left, the bubble extends left and the triangle sits at 0.86.
            drawTriangle(rotate, side ? (ltrIsSelected ? TRIANGLE_BIAS_RIGHT : TRIANGLE_BIAS_LEFT) : (ltrIsSelected ? TRIANGLE_BIAS_LEFT : TRIANGLE_BIAS_RIGHT));

            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the inner tip to a specific position.
     */
    private void drawMessageBox(TouchableImageView touchableImageView, Mark markPosition, boolean side, boolean rotate, boolean ltrIsSelected) {

        // move the tip to the X marker position
        float scaledX = touchableImageView.fitMarkX(markPosition.getX());
        // move the tip to the Y marker position
        float scaledY = touchableImageView.fitMarkY(markPosition.getY());

        // a static margin from the X
        float marginValueX = ViewUtils.pxFromDp(getContext(), MARGIN_VALUE_X);
        // a static margin from the Y
        float marginValueY = ViewUtils.pxFromDp(getContext(), MARGIN_VALUE_Y);

        // fit the inner tip in by its quarter position
        if (ltrIsSelected) {
            // Uses the current width and height. Before the first layout both are 0, and the
            // bubble corner lands on the mark.
            setX(scaledX + (side ? -this.getWidth() + marginValueX : -marginValueX));
            setY(scaledY + (rotate ? 0 : -this.getHeight()));
        } else {
            setX(scaledX + (side ? -marginValueX : -this.getWidth() + marginValueX));
            // Only this branch adds the vertical margin.
            setY(scaledY + (rotate ? marginValueY : -this.getHeight() - marginValueY));
        }
    }

    /**
     * Draws the triangular part of the bubble
     */
    public void drawTriangle(boolean rotate, float bias) {

        // create a new constraint set
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloned from the live layout so only the triangle's constraints change.
        constraintSet.clone(rootConstraintLayout);

        // connect the triangle to the message and the white view
        constraintSet.connect(triangle.getId(), ConstraintSet.START, message.getId(), ConstraintSet.START);
        constraintSet.connect(triangle.getId(), ConstraintSet.END, message.getId(), ConstraintSet.END);
        // With rotate the triangle goes above the white view, otherwise below it.
        constraintSet.connect(triangle.getId(), rotate ? ConstraintSet.TOP : ConstraintSet.BOTTOM, message.getId(), rotate ? ConstraintSet.TOP : ConstraintSet.BOTTOM);
        constraintSet.connect(triangle.getId(), rotate ? ConstraintSet.BOTTOM : ConstraintSet.TOP, R.id.viewWhite, rotate ? ConstraintSet.TOP : ConstraintSet.BOTTOM);

        // draw the triangle in the horizontal position it should be
        constraintSet.setHorizontalBias(triangle.getId(), bias);

        // apply the new constraints
        constraintSet.applyTo(rootConstraintLayout);

        // flip the triangle if it's looking down
        triangle.setRotation(rotate ? 0 : 180);

        invalidate();
    }

    /**
     * Reads the stored flag, not the current visibility.
     */
    public boolean isShow() {
        return !IssuesUtils.loadBoolValue(getContext(), PREF_HIDE_INNER_TIP);
    }

    /**
     * Stores the flag only if the tip is visible. INVISIBLE keeps its layout space.
     */
    public void hide(){
        if(getVisibility() == VISIBLE) {
            IssuesUtils.saveBoolValue(getContext(), PREF_HIDE_INNER_TIP, true);
            setVisibility(INVISIBLE);
        }
    }
}
