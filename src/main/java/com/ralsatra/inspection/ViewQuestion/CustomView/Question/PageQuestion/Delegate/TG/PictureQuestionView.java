/*
 * Shows a picture question first as a title with a tap button, then swaps to an embedded
 * TurboGraphicView that does the answering. bindView opens the graphic at once for auto-open
 * questions and otherwise shows the tap state. Opening wires every callback and cached value into
 * the graphic view before binding it, then recolors the host button from the question's canvas.
 * Most lifecycle, media, NFC, permission and selection events are forwarded to the graphic view
 * when it exists. Saved state records whether the graphic was open so a restore can reopen it, and
 * unbindView resets the open flag, the host button color and the selection mode.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.SideButtonListener;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.VisibilityPanelCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion.EnableButtonCallback;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Implements UpdateBackgroundCallback so it can hand itself to the graphic view as the background
 * updater in initTurboGraphicView.
 */
public class PictureQuestionView extends BaseDelegate<BaseElement> implements SideButtonListener, UpdateBackgroundCallback {
    /**
     * Written into the same Bundle that the graphic view saves its own state into.
     */
    private static final String BUNDLE_AUTO_OPEN_TG_KEY = "auto_open_tg_key";
    /**
     * These are values of countFill: the ratio is set at FIRST_FILL unconditionally and at
     * SECOND_FILL only for a positive size.
     */
    private static final int FIRST_FILL = 0;
    /**
     * Width term of the ratio string; calculateProportion also scales height by 3 to match.
     */
    private static final int FIRST_PROPORTION_VALUE = 3;
    private static final int SECOND_FILL = 1;
    private Button buttonTapAnswer;
    private ConstraintLayout constraintLayoutContainer;
    /**
     * Counts how many times setProportionContainer applied a ratio; nothing in this class resets
     * it, so an instance applies a ratio at most twice.
     */
    private int countFill;

    /**
     * True once the graphic has been opened by tap, auto-open or restore; bindView and unbindView
     * clear it, and only onSaveInstance reads it.
     */
    private boolean isOpenPictureView;

    /**
     * Set by showRequiredIcon and cleared by moveSide; read when the graphic view is next
     * initialized.
     */
    private boolean isShowRequiredIcon;
    private ChangeButtonInPictureViewCallback mChangeButtonCallback;
    /**
     * Last media passed to mediaLoaded, replayed into the graphic view when it is opened later;
     * null until media arrives.
     */
    private MediaFile mMediaFile;

    private NavigationModeChangeCallback mNavigationModeChangeCallback;
    private PicQuestion picQuestion;
    private TextView titlePictureQuestion;
    private TurboGraphicView turboGraphicView;
    /**
     * Kept until the graphic is opened and then handed to the graphic view, so it must be set
     * before opening to take effect.
     */
    private VisibilityPanelCallback visibilityPanelCallback;

    public PictureQuestionView(Context context) {
        super(context);
    }

    public PictureQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    }

    public int layoutId() {
        return R.layout.view_question_picture;
    }

    public String getTypeKey() {
        return "picture_question";
    }

    public void initView(Context context, View v) {
        this.constraintLayoutContainer = findViewById(R.id.constraint_layout_picture_question);
        this.turboGraphicView = v.findViewById(R.id.turbo_graphic_view);
        this.titlePictureQuestion = v.findViewById(R.id.text_view_title_picture_question);
        Button tapAnswerButton = v.findViewById(R.id.button_tap_answer);
        this.buttonTapAnswer = tapAnswerButton;
        // A tap goes through openTurboGraphicByPress, which, unlike the auto-open path, also
        // notifies the change-button callback.
        tapAnswerButton.setOnClickListener(clicked -> openTurboGraphicByPress());
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void bindView(BaseElement element) {
        setSideButtonListener(this);
        // Reset before choosing the open path so a reused view does not carry the previous
        // question's open flag into onSaveInstance.
        this.isOpenPictureView = false;
        // Unchecked cast: only PicQuestion elements can be bound, and any other element throws
        // ClassCastException.
        PicQuestion question = (PicQuestion) element;
        this.picQuestion = question;
        if (question.isAutoOpen()) {
            Log.e("openDialog", "bindViewTG");
            // The auto-open path skips the changeButton notification that a tap would send.
            openTurboGraphic();
        } else {
            preOpenState(true);
        }
        // Set on both paths, but the title is visible only in the tap state.
        this.titlePictureQuestion.setText(this.picQuestion.getText());
    }

    private void openTurboGraphicByPress() {
        openTurboGraphic();
        ChangeButtonInPictureViewCallback changeButtonInPictureViewCallback = this.mChangeButtonCallback;
        if (changeButtonInPictureViewCallback != null) {
            changeButtonInPictureViewCallback.changeButton();
        }
    }

    public void openTurboGraphic() {
        this.isOpenPictureView = true;
        // Shows the graphic first; wiring and binding follow, and the recolor comes last.
        preOpenState(false);
        // Reads picQuestion, so bindView must have run before any open, including one triggered by
        // restore.
        initTurboGraphicView();
        updateBackground(this.picQuestion);
    }

    public void updateBackground(PicQuestion currentQuestion) {
        // Does nothing without a change-button callback; the canvas comes from the question
        // itself, else from the shared canvas map by canvas id.
        if (this.mChangeButtonCallback != null) {
            QuestionCanvas questionCanvas = currentQuestion.getQuestionCanvas();
            if (questionCanvas == null) {
                questionCanvas = getCanvases().get(currentQuestion.getCanvasId());
            }
            if (questionCanvas != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // true tells the callback the graphic is open.
                this.mChangeButtonCallback.changeButtonBackgroundColor(true, Color.parseColor(questionCanvas.getBackground()));
            }
        }
    }

    private void initTurboGraphicView() {
        // Every collaborator is set before the final bindView call so the graphic view already has
        // them when it binds the question.
        this.turboGraphicView.setFragmentManager(getFragmentManager());
        this.turboGraphicView.setInspectionOption(getInspectionOption());
        this.turboGraphicView.setCanvases(getCanvases());
        this.turboGraphicView.setAnswerCallback(getAnswerCallback());
        // Passes the cached media, which is null if mediaLoaded has not run yet.
        this.turboGraphicView.mediaLoaded(this.mMediaFile);
        // The required icon is shown only if one was requested and the question is not
        // auto-opened.
        this.turboGraphicView.setShowRequiredIcon(this.isShowRequiredIcon && !this.picQuestion.isAutoOpen());
        this.turboGraphicView.setUpdateRequiredErrorCallback(getUpdateRequiredErrorCallback());
        this.turboGraphicView.setUpdateLevelUpButtonCallback(getUpdateLevelUpButtonCallback());
        this.turboGraphicView.setCloseInspectionFromTGCallback(getCloseInspectionFromTGCallback());
        this.turboGraphicView.setMediaActionCallback(getMediaActionCallback());
        this.turboGraphicView.setWriteNfcTextCallback(getWriteNfcTextCallback());
        this.turboGraphicView.setBlockActionButtonCallback(getBlockActionButtonCallback());
        this.turboGraphicView.setJsCallback(getJsCallback());
        this.turboGraphicView.setApproveActionCallback(getApproveActionCallback());
        this.turboGraphicView.setVisibilityPanelCallback(this.visibilityPanelCallback);
        this.turboGraphicView.setNavigationModeChangeCallback(this.mNavigationModeChangeCallback);
        // Registers this view, so updateBackground recolors the host button from the question the
        // graphic view passes back.
        this.turboGraphicView.setUpdateBackground(this);
        this.turboGraphicView.bindView(this.picQuestion);
    }

    /**
     * true shows the title and button and hides the graphic; false does the reverse.
     */
    private void preOpenState(boolean isOpen) {
        this.titlePictureQuestion.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        this.buttonTapAnswer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        this.turboGraphicView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
    }

    public void setChangeButtonCallback(ChangeButtonInPictureViewCallback changeButtonInPictureViewCallback) {
        // Without this callback, updateBackground does nothing and neither tap nor unbind notify
        // anyone.
        this.mChangeButtonCallback = changeButtonInPictureViewCallback;
    }

    public void setNavigationModeChangeCallback(NavigationModeChangeCallback navigationModeChangeCallback) {
        // Handed to the graphic view on open, and used directly by unbindView to end selection
        // mode.
        this.mNavigationModeChangeCallback = navigationModeChangeCallback;
    }

    public void onSaveInstance(Bundle outState) {
        super.onSaveInstance(outState);
        PicQuestion question = this.picQuestion;
        // A null question counts as not auto-open.
        boolean isAutoOpenModel = question != null && question.isAutoOpen();
        boolean autoOpen = true;
        // autoOpen ends up false only when the question is not auto-open and the graphic was never
        // opened.
        if (!isAutoOpenModel && !this.isOpenPictureView) {
            autoOpen = false;
        }
        outState.putBoolean(BUNDLE_AUTO_OPEN_TG_KEY, autoOpen);
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.onSaveInstance(outState);
        }
    }

    public void onRestoreInstance(Bundle savedInstanceState) {
        super.onRestoreInstance(savedInstanceState);
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            // First restore, applied to whatever graphic view state exists before any reopening.
            graphicView.onRestoreInstance(savedInstanceState);
        }
        if (savedInstanceState.getBoolean(BUNDLE_AUTO_OPEN_TG_KEY)) {
            // Clearing the flag in the bundle keeps a second restore from the same bundle from
            // reopening again.
            savedInstanceState.putBoolean(BUNDLE_AUTO_OPEN_TG_KEY, false);
            // Reopens through the tap path, so the change-button callback also fires.
            openTurboGraphicByPress();
            TurboGraphicView reopenedGraphicView = this.turboGraphicView;
            if (reopenedGraphicView != null) {
                // Restored a second time because opening reran the graphic view's setup and
                // bindView after the first restore.
                reopenedGraphicView.onRestoreInstance(savedInstanceState);
            }
        }
    }

    public void mediaLoaded(MediaFile mediaFile) {
        super.mediaLoaded(mediaFile);
        // Cached so that an open after this point still passes the media to a freshly initialized
        // graphic view.
        this.mMediaFile = mediaFile;
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.mediaLoaded(mediaFile);
        }
    }

    public void mediaStartLoad(String questionId) {
        super.mediaStartLoad(questionId);
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.mediaStartLoad(questionId);
        }
    }

    public void onNfcResult(NfcDataValue nfcDataValue) {
        super.onNfcResult(nfcDataValue);
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.onNfcResult(nfcDataValue);
        }
    }

    public void onNfcError(NfcDataValue nfcDataValue) {
        super.onNfcError(nfcDataValue);
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.onNfcError(nfcDataValue);
        }
    }

    public void setProportionContainer(float size, float width, float height) {
        // Example: a first call with size 0 applies and sets countFill to 1; a second call with
        // size 0 is skipped, so a later positive size still applies once and sets countFill to 2.
        int fill = this.countFill;
        // The ratio is applied on the first fill, and once more only when a positive size arrives
        if (fill == FIRST_FILL || (fill == SECOND_FILL && size > 0.0f)) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.constraintLayoutContainer);
            // The ratio targets the graphic view's id inside the cloned constraints, which are
            // then applied back to the same container.
            constraintSet.setDimensionRatio(this.turboGraphicView.getId(), calculateProportion(width, height));
            constraintSet.applyTo(this.constraintLayoutContainer);
            this.countFill++;
        }
    }

    private String calculateProportion(float width, float height) {
        // A fixed US locale keeps a dot as the decimal separator whatever the device locale.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("#.#");
        decimalFormat.setRoundingMode(RoundingMode.CEILING);
        // Example: width 400 and height 300 give 300*3/400 = 2.25, rounded up to one decimal as
        // 2.3, returning "3:2.3"; width 300 and height 300 give "3:3". A zero width yields a
        // non-finite quotient rather than an exception.
        return String.format(Locale.ENGLISH, "%d:%s", FIRST_PROPORTION_VALUE, decimalFormat.format(((double) (height * 3.0f)) / ((double) width)));
    }

    public void unbindView() {
        // The graphic view is unbound first, then the host button is reset with false and color 0
        // and selection mode ends; the base unbind runs last.
        this.isOpenPictureView = false;
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.unbindView();
        }
        ChangeButtonInPictureViewCallback changeButtonInPictureViewCallback = this.mChangeButtonCallback;
        if (changeButtonInPictureViewCallback != null) {
            changeButtonInPictureViewCallback.changeButtonBackgroundColor(false, 0);
        }
        NavigationModeChangeCallback navigationModeChangeCallback = this.mNavigationModeChangeCallback;
        if (navigationModeChangeCallback != null) {
            navigationModeChangeCallback.endSelectionMode();
        }
        super.unbindView();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void moveSide(String side) {
        // Leaving the page clears the pending required icon so a later open does not show it.
        this.isShowRequiredIcon = false;
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.moveSide();
        }
    }

    public void updateView() {
        super.updateView();
        this.turboGraphicView.updateView();
    }

    public void showRequiredIcon() {
        // Remembered for the next open as well as forwarded to a live graphic view.
        this.isShowRequiredIcon = true;
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.showRequiredIcon();
        }
    }

    public PicQuestion getCurrentTG() {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            // Returns null when there is no graphic view.
            return graphicView.getCurrentTG();
        }
        return null;
    }

    public TurboGraphicView getCurrentTGView() {
        return this.turboGraphicView;
    }

    public void backFromInnerTG() {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.backFromInnerTG();
        }
    }

    public void setEnableButtonCallback(EnableButtonCallback enableButtonCallback) {
        TurboGraphicView graphicView = this.turboGraphicView;
        // Not stored: the callback reaches only a graphic view that exists at call time.
        if (graphicView != null) {
            graphicView.setEnableButtonCallback(enableButtonCallback);
        }
    }

    public void setCurrentDialogData(int parentIndex) {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            // The index is passed to the graphic view as its current question.
            graphicView.setCurrentQuestion(parentIndex);
        }
    }

    public void setVisibilityPanelCallback(VisibilityPanelCallback visibilityPanelCallback) {
        this.visibilityPanelCallback = visibilityPanelCallback;
    }

    public void autoAnswer(int answerCode) {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.autoAnswer(answerCode);
        }
    }

    public void clearSelection() {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.clearSelection();
        }
    }

    public void onSelectionDone() {
        TurboGraphicView graphicView = this.turboGraphicView;
        if (graphicView != null) {
            graphicView.onSelectionDone();
        }
    }

}
