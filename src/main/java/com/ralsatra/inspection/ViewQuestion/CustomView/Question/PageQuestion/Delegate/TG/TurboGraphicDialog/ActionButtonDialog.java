/*
 * Compound view offering remove, camera, comment, close and inner actions. Every constructor
 * inflates the same layout into this view and wires each control to forward its click to one
 * ActionButtonListener. The owner sets that listener, then shows, hides, re-icons or relabels the
 * controls through the public methods as the answer state changes.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ViewUtils;

public class ActionButtonDialog extends ConstraintLayout {

    private ImageButton buttonCamera;
    private ImageButton buttonComment;
    private ImageButton buttonRemove;

    private TextView textClose;
    private TextView textInner;

    /**
     * Checked on every click, so taps made before a listener is set, or while it is null, do
     * nothing.
     */
    private ActionButtonListener mActionListener;

    public ActionButtonDialog(Context context) {
        super(context);
        initView(context);
    }

    public ActionButtonDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionButtonDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context){
        // Passing this as root attaches the layout's children directly to this view, so the
        // findViewById calls below search that inflated content.
        View view = inflate(context, R.layout.view_action_question_dialog, this);

        buttonRemove = view.findViewById(R.id.button_remove);
        buttonRemove.setOnClickListener(clicked -> {
            if (mActionListener != null){mActionListener.removeAction();}
        });
        buttonCamera = view.findViewById(R.id.button_camera);
        buttonCamera.setOnClickListener(clicked -> {
            if (mActionListener != null){mActionListener.cameraAction();}
        });
        buttonComment = view.findViewById(R.id.button_comment);
        buttonComment.setOnClickListener(clicked -> {
        if (mActionListener != null){mActionListener.commentAction();}
        });
        textClose = view.findViewById(R.id.button_close);
        textClose.setOnClickListener(clicked -> {
            if (mActionListener != null){mActionListener.closeAction();}
        });
        textInner = view.findViewById(R.id.textViewInner);
        textInner.setOnClickListener(clicked -> {
            if (mActionListener != null){mActionListener.innerAction();}
        });
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden control also frees its space in the layout.
     */
    public void isShowInnerButton(boolean isShow){
        textInner.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void isShowCameraButton(boolean isShow){
        buttonCamera.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void isShowCommentButton(boolean isShow){
        buttonComment.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void isShowRemoveButton(boolean isShow){
        buttonRemove.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setActionListener(ActionButtonListener listener){
        mActionListener = listener;
    }

    /**
     * With pictures, ViewUtils chooses the gallery icon from the answer state; without pictures,
     * the plain gallery icon is restored.
     */
    public void updatePicture(boolean hasPictures, int stateAnswer){
        if (hasPictures){
            buttonCamera.setImageResource(ViewUtils.getGalleryIconByState(stateAnswer));
        } else {
            buttonCamera.setImageResource(R.drawable.ic_gallery);
        }
    }

    public void updateComment(boolean hasComments){
        if (hasComments){
            buttonComment.setImageResource(R.drawable.ic_comment_filled);
        } else {
            buttonComment.setImageResource(R.drawable.ic_comment);
        }
    }

    /**
     * One control serves as submit on the final view and as close otherwise, so both labels lead
     * to the same closeAction callback.
     */
    public void chooseCloseText(boolean isFinalView){
        if (isFinalView){
            textClose.setText(getContext().getString(R.string.submit));
        } else {
            textClose.setText(getContext().getString(R.string.close));
        }
    }

    /**
     * A blocked control is disabled and greyed out; unblocking re-enables it in the primary
     * colour.
     */
    public void setBlockSubmitButton(boolean isBlockSubmitButton){
        textClose.setEnabled(!isBlockSubmitButton);
        textClose.setTextColor(isBlockSubmitButton ? ContextCompat.getColor(getContext(), R.color.grey_light_inspection) :
                ContextCompat.getColor(getContext(), R.color.colorPrimaryInspection));
    }

}
