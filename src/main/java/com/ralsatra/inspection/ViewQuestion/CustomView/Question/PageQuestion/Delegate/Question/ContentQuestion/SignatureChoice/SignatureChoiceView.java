/*
 * Renders a signature question as a drawable pad, passes accepted or cleared signatures to the
 * answer callback, and shows a saved signature image when the bound answer has one. bindView and
 * onRestoreInstance size the pad and its border by screen orientation, then createSignature
 * decides whether to load a preview or leave the pad blank and editable. The accept button appears
 * once the user starts drawing. Accepting sends the bitmap and locks the pad, while clearing wipes
 * the answer's media URL and value and sends null. When a matching upload finishes or a preview
 * load ends, changeSignatureViewAfterUpload hides the progress bar, shows the clear link and locks
 * the pad.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.Views.SignaturePad;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.io.File;

public class SignatureChoiceView extends BaseDelegate<BaseElement> {

    private ConstraintLayout viewLayout;
    private SignaturePad signaturePad;
    private View viewBorder;
    private Button buttonAcceptSignature;
    private TextView textViewClear;
    private ProgressBar progressBarSignature;
    /**
     * Set by bindView; the clear handler, sendSignatureData and mediaLoaded all read it, so they
     * depend on a bind having happened first.
     */
    private Question question;
    private Bitmap signatureBitmap;

    public SignatureChoiceView(Context context) {
        super(context);
    }

    public SignatureChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureChoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.view_choice_signature;
    }

    @Override
    public String getTypeKey() {
        return "signature";
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView(Context context, View view) {
        viewLayout = view.findViewById(R.id.signature_layout);
        signaturePad = view.findViewById(R.id.signature_pad);
        viewBorder = view.findViewById(R.id.view_boarder);
        buttonAcceptSignature = view.findViewById(R.id.button_accept_signature);
        textViewClear = view.findViewById(R.id.text_view_clear_signature);
        progressBarSignature = view.findViewById(R.id.progressBarSignature);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }

            // Accept stays hidden until the user starts moving on the pad; createSignature and
            // both click handlers hide it again.
            @Override
            public void onStartMoving() {
                buttonAcceptSignature.setVisibility(View.VISIBLE);
            }
        });

        // Sends the pad's current bitmap, then hides both actions and disables the pad; the clear
        // link only returns through changeSignatureViewAfterUpload.
        buttonAcceptSignature.setOnClickListener(clickedView -> {
            Bitmap bitmap = signaturePad.getSignatureBitmap();
            sendSignatureData(bitmap);
            buttonAcceptSignature.setVisibility(View.INVISIBLE);
            textViewClear.setVisibility(View.INVISIBLE);
            signaturePad.setEnabled(false);
        });

        // Wipes the pad and the stored answer's URL and value, then sends a null bitmap through
        // the same callback an accept uses, and re-enables the pad for a new signature.
        textViewClear.setOnClickListener(clickedView -> {
            signaturePad.clear();
            Answer answer = question.getAnswer();
            if(question != null && answer != null) {
                answer.setMediaUrl(null);
                answer.setValue(null);
            }
            sendSignatureData(null);
            signaturePad.setEnabled(true);
            buttonAcceptSignature.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void bindView(BaseElement item) {
        question = (Question) item;
        logStart(question);
        Configuration currentOrientation = getContext().getResources().getConfiguration();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(viewLayout);
        // For a pad 800 px wide, portrait's 1.6:1 gives a height of 500 px and any other
        // orientation's 1:0.25 gives 200 px; the border view gets the same ratio so it keeps
        // matching the pad.
        if (currentOrientation.orientation == Configuration.ORIENTATION_PORTRAIT) {
            constraintSet.setDimensionRatio(R.id.signature_pad, "1.6:1");
            constraintSet.setDimensionRatio(R.id.view_boarder, "1.6:1");
        } else {
            constraintSet.setDimensionRatio(R.id.signature_pad, "1:0.25");
            constraintSet.setDimensionRatio(R.id.view_boarder, "1:0.25");
        }
        // Animates the ratio change instead of jumping to the new size.
        TransitionManager.beginDelayedTransition(viewLayout);
        constraintSet.applyTo(viewLayout);

        createSignature();
    }

    /**
     * Resets the pad, then takes its state from the answer: no answer leaves it cleared; an empty
     * URL or a previous-answer flag gives a blank, editable pad with no clear link; otherwise the
     * stored image is loaded as a preview.
     */
    private void createSignature() {
        signaturePad.clear();
        buttonAcceptSignature.setVisibility(View.INVISIBLE);
        if (question != null) {
            Answer answer = question.getAnswer();
            if (answer == null) {
                return;
            }
            //Handle previous answer here
            if (answer.getMediaUrl() == null || answer.getMediaUrl().isEmpty() || answer.getPreviousAnswer()) {
                textViewClear.setVisibility(View.INVISIBLE);
                signaturePad.setEnabled(true);
                return;
            }
            // GlideTarget locks the pad again through changeSignatureViewAfterUpload, so enabling
            // it here lasts only until the image arrives or fails.
            loadPreviewSignature(signaturePad, question);
            this.buttonAcceptSignature.setVisibility(View.INVISIBLE);
            signaturePad.setEnabled(true);
        }
    }

    /**
     * Shared final step after an upload or a preview load: progress hidden, clear link shown, pad
     * locked until the user clears it.
     */
    public void changeSignatureViewAfterUpload() {
        progressBarSignature.setVisibility(View.GONE);
        textViewClear.setVisibility(View.VISIBLE);
        signaturePad.setEnabled(false);
    }

    /**
     * Nothing is sent without a callback; the MediaFile carries only the question id, which
     * mediaLoaded later compares against, and a null bitmap is passed on unchanged.
     */
    private void sendSignatureData(Bitmap bitmap) {
        if (getAnswerCallback() != null) {
            MediaFile mediaFile = new MediaFile();
            mediaFile.setQuestionId(question.getId());
            getAnswerCallback().inspectionSignature(mediaFile, bitmap);
        }
    }

    /**
     * Writes the loaded image into the pad; success and failure both end in the same locked state,
     * so a failed load still hides the progress bar.
     */
    private class GlideTarget extends CustomTarget<Bitmap> {

        private SignaturePad pad;

        public GlideTarget(SignaturePad signaturePad) {
            pad = signaturePad;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            pad.setSignatureBitmap(resource);
            changeSignatureViewAfterUpload();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            changeSignatureViewAfterUpload();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }

    private void loadPreviewSignature(SignaturePad signaturePad, Question question) {
        progressBarSignature.setVisibility(View.VISIBLE);
        // Load the image from the url when online, otherwise from the local path
        GlideTarget glideTarget = new GlideTarget(signaturePad);
        // Both branches read the URL from the answer again, relying on createSignature having
        // already checked that it is non-empty.
        if (Utils.checkInternetConnection(getContext())) {
            Glide.with(getContext())
                    .asBitmap()
                    .load(question.getAnswer().getMediaUrl())
                    .into(glideTarget);
        } else {
            Glide.with(getContext())
                    .asBitmap()
                    .load(new File(question.getAnswer().getMediaUrl()))
                    .into(glideTarget);
        }
    }

    @Override
    public void mediaLoaded(MediaFile mediaFile) {
        super.mediaLoaded(mediaFile);
        // Ignores null media, an unbound view and media whose question id differs from this
        // question's.
        if (mediaFile == null || question == null || !mediaFile.getQuestionId().equals(question.getId())) {
            return;
        }
        changeSignatureViewAfterUpload();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        logEndQuestion(question);
    }

    @Override
    public void updateView() {
        super.updateView();
        // Rebuilds the pad state from the current answer.
        createSignature();
    }

    @Override
    public void onSaveInstance(Bundle bundle) {
        super.onSaveInstance(bundle);
    }

    @Override
    public void onRestoreInstance(Bundle bundle) {
        super.onRestoreInstance(bundle);
        if (getContext() == null) {
            return;
        }
        Configuration currentOrientation = getContext().getResources().getConfiguration();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(viewLayout);
        // Unlike bindView, an undefined orientation also counts as portrait here.
        if (currentOrientation.orientation == Configuration.ORIENTATION_PORTRAIT || currentOrientation.orientation == Configuration.ORIENTATION_UNDEFINED) {
            constraintSet.setDimensionRatio(R.id.signature_pad, "1.6:1");
            constraintSet.setDimensionRatio(R.id.view_boarder, "1.6:1");
        } else {
            constraintSet.setDimensionRatio(R.id.signature_pad, "1:0.25");
            constraintSet.setDimensionRatio(R.id.view_boarder, "1:0.25");
        }
        TransitionManager.beginDelayedTransition(viewLayout);
        constraintSet.applyTo(viewLayout);
        // The pad's bitmap is dropped before createSignature rebuilds its state from the answer.
        signaturePad.nullBitmap();
        createSignature();
    }
}
