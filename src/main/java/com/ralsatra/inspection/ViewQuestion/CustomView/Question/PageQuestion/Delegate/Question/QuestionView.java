/*
 * Shows a question page: a title drawn as HTML in a WebView or as formatted text, a gallery of the
 * question's default media, and a content area. A ContainerViewDelegateManager runs the content
 * area and holds one delegate per answer widget. initView builds the manager and registers its
 * delegates, and bindView wires the page's callbacks into it and hands it the question through
 * updateContainer. Lifecycle, NFC, media-load and save/restore events are forwarded to the manager
 * or its current delegate. The isStart and isPause flags record whether the page has started or
 * paused since the last bind, and they decide whether default media is reopened on bind or update.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction.FullScreenVideoCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Base.ContainerViewDelegateManager;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.BooleanChoice.BooleanChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.Container.ContentQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.PictureChoice.PictureChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice.ClearMediaResourceCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MediaChoice.VideoChoice.VideoChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.Autocomplete.AutocompleteMultiChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.MultiChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.NfcChoice.NfcChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.ScannerChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SignatureChoice.SignatureChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.Autocomplete.AutocompleteSingleChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.SingleChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.TextChoice.TextChoiceView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.SwipeableMediaView.Preview.SwipeableMediaView;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class QuestionView extends BaseDelegate<BaseElement> implements ClearMediaResourceCallback, UpdateQuestionViewCallback {

    private TextView textViewText;
    private WebView webView;
    private ContainerViewDelegateManager manager;
    private SwipeableMediaView mediaView;
    private Question question;
    /**
     * Set by onStart and onPause, cleared by unbindView; bindMedia and updateMedia read both.
     */
    private boolean isStart;
    private boolean isPause;

    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindView(BaseElement baseElement) {
        // The element must be a Question; any other subtype fails this cast.
        question = (Question) baseElement;
        final String title = question.getText();
        updateTitle(title, false);
        mediaView.addFragmentManager(getFragmentManager());
        // Every callback and the inspection option reach the manager before
        // updateContainer(question), so the whole set is in place when the question is handed
        // over. The clear-media callback is this view itself.
        manager.setFragmentManager(getFragmentManager());
        manager.setAnswerCallback(getAnswerCallback());
        manager.setJsCallback(getJsCallback());
        manager.setMediaLoadCallback(getMediaLoadCallback());
        manager.setWriteNfcTextCallback(getWriteNfcTextCallback());
        manager.setBlockActionButtonCallback(getBlockActionButtonCallback());
        manager.setApproveActionCallback(getApproveActionCallback());
        manager.setClearMediaResourceCallback(this);
        manager.setInspectionOption(getInspectionOption());
        manager.updateContainer(question);
        // bindMedia runs after updateContainer, and its media checks read
        // manager.getCurrentDelegate().
        bindMedia();
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public int layoutId() {
        return R.layout.view_question;
    }

    @Override
    public void initView(Context context, View view) {
        webView = view.findViewById(R.id.html_view_title_question);
        textViewText = view.findViewById(R.id.text_view_text_question);
        final ContentQuestionView contentQuestionView = view.findViewById(R.id.content_question_view);
        mediaView = view.findViewById(R.id.default_media_view);

        // The manager and its delegates are created here, so initView must run before bindView or
        // any forwarded event uses them.
        manager = new ContainerViewDelegateManager(getContext());
        manager.setContainerView(contentQuestionView);
        manager.setUpdateQuestionViewCallback(this);
        manager.addDelegate(new BooleanChoiceView(getContext()))
                .addDelegate(new SingleChoiceView(getContext()))
                .addDelegate(new AutocompleteSingleChoiceView(getContext()))
                .addDelegate(new AutocompleteMultiChoiceView(getContext()))
                .addDelegate(new MultiChoiceView(getContext()))
                .addDelegate(new TextChoiceView(getContext()))
                .addDelegate(new SignatureChoiceView(getContext()))
                .addDelegate(new PictureChoiceView(getContext()))
                .addDelegate(new VideoChoiceView(getContext()))
                .addDelegate(new ScannerChoiceView(getContext()))
                .addDelegate(new NfcChoiceView(getContext()));
    }


    @Override
    public void onRestoreInstance(Bundle savedInstance) {
        super.onRestoreInstance(savedInstance);
        // Only a signature delegate has its own state restored, matching onSaveInstance, which
        // saves state only for that type.
        if (manager != null && manager.getCurrentDelegate().getTypeKey().equals("signature")) {
            manager.getCurrentDelegate().onRestoreInstance(savedInstance);
        }
    }

    @Override
    public void mediaStartLoad(String questionId) {
        super.mediaStartLoad(questionId);
        if (manager != null) {
            manager.mediaStartLoad(questionId);
        }
    }

    @Override
    public void mediaLoaded(MediaFile mediaFile) {
        super.mediaLoaded(mediaFile);
        if (manager != null) {
            manager.mediaLoaded(mediaFile);
        }
        // A file is opened only if it belongs to the bound question and a picture or video
        // delegate is current. Offline mode uses the local file path; otherwise the remote URL is
        // used.
        if (checkIsCurrentMediaAnswer(mediaFile)) {
            if (getInspectionOption().isInOfflineMode()) {
                openMediaQuestionAnswer(mediaFile.getType(), mediaFile.getFilePath());
            } else {
                openMediaQuestionAnswer(mediaFile.getType(), mediaFile.getUrl());
            }
        }
    }


    private void processMedia(boolean isShow) {
        // The gallery is hidden first, and openDefaultMediaResource may show it again, so with
        // isShow false it stays hidden. The saved answer media is loaded either way.
        mediaView.setVisibility(GONE);
        if (isShow)
            openDefaultMediaResource();
        loadMediaQuestionAnswer();
    }

    private void bindMedia() {
        // On a first bind both flags are false, so default media is shown for any question. After
        // onStart or onPause has run, a question that IssuesUtils counts as a media type gets
        // false and its gallery stays hidden, while other questions still get theirs.
        processMedia((!isStart && !isPause) || !IssuesUtils.isMediaType(question));
    }

    private void updateMedia() {
        // The list is one space-separated string, and contains() is a substring test. An answer
        // type matches when it appears anywhere in it, so "sign" or "select" match as well as the
        // full words. A null answer type makes contains() throw.
        processMedia((!isStart && !isPause)
                || "boolean select select_autocomplete multiselect multiselect_autocomplete subselect text acknowledgement sign signature scanner picture video nfc"
                .contains(question.getAnswerType()));
    }

    private boolean checkIsCurrentMediaAnswer(MediaFile mediaFile) {
        // True only when the file has a URL (or, offline, a local path), its question id equals
        // the bound question's, and the current delegate is picture or video.
        return mediaView != null &&
                mediaFile != null &&
                (mediaFile.getUrl() != null ||
                        (getInspectionOption().isInOfflineMode() &&
                                mediaFile.getFilePath() != null)) &&
                question != null &&
                question.getId().equals(mediaFile.getQuestionId()) && isMediaQuestionType();
    }

    private void loadMediaQuestionAnswer() {
        if (isMediaQuestionType()) {
            String mediaUrl = question.getAnswer().getMediaUrl();
            // A null or empty media URL opens nothing.
            if (mediaUrl != null && !mediaUrl.isEmpty()) {
                if (getInspectionOption().isInOfflineMode()) {
                    if (!mediaUrl.startsWith("https")) {
                        openMediaQuestionAnswer(question.getAnswerType(), mediaUrl);
                    }
                } else {
                    openMediaQuestionAnswer(question.getAnswerType(), mediaUrl);
                }

            }
        }
    }

    private boolean isMediaQuestionType() {
        return chooseMediaQuestionType("video") || chooseMediaQuestionType("picture");
    }

    private boolean chooseMediaQuestionType(String questionType) {
        // The current delegate's type key must equal the argument exactly, so "video" and
        // "picture" are the only keys isMediaQuestionType accepts.
        return manager != null && manager.getCurrentDelegate().getTypeKey().equals(questionType);
    }

    public ContainerViewDelegateManager getManager() {
        return manager;
    }

    @Override
    public void onNfcResult(NfcDataValue nfcDataValue) {
        super.onNfcResult(nfcDataValue);
        if (manager != null) {
            manager.onNfcResult(nfcDataValue);
        }
    }

    @Override
    public void onNfcError(NfcDataValue nfcDataValue) {
        super.onNfcError(nfcDataValue);
        if (manager != null) {
            manager.onNfcError(nfcDataValue);
        }
    }

    @Override
    public String getTypeKey() {
        return "question";
    }

    @Override
    public void onStart() {
        super.onStart();
        isStart = true;
        // Starting reopens default media at once, whatever the flags that bindMedia checks.
        openDefaultMediaResource();
    }

    @Override
    public void onPause() {
        // Media stops before the base pause. isPause is then set so that a later bind or update of
        // a media-type question does not reopen its default media.
        mediaView.stopAllMedia();
        super.onPause();
        isPause = true;
        clearMediaResource();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result that still carries data with "result_type" equal to 1 reloads
        // the answer media. A missing extra reads as 0 and does nothing.
        if (resultCode == Activity.RESULT_CANCELED && data != null) {
            int resultType = data.getIntExtra("result_type", 0);
            if (resultType == 1) {
                loadMediaQuestionAnswer();
            }
        }
    }

    @Override
    public void onSaveInstance(Bundle bundle) {
        super.onSaveInstance(bundle);
        // Save checks that a current delegate exists, and only a signature delegate writes its
        // state.
        if (manager != null && manager.getCurrentDelegate() != null && manager.getCurrentDelegate().getTypeKey().equals("signature")) {
            manager.getCurrentDelegate().onSaveInstance(bundle);
        }
    }

    @Override
    public void unbindView() {
        mediaView.stopAllMedia();
        super.unbindView();
        clearMediaResource();
        // Clearing both flags makes the next bind act like a first one and show default media.
        isStart = false;
        isPause = false;
        if (manager != null) {
            manager.unbindView();
        }
    }

    public void openDefaultMediaResource() {
        // Picture and video questions show their answer instead, so the default gallery is left
        // alone for them. A question must already be bound.
        if (!isMediaQuestionType()) {
            List<String> items = question.getMedia();
            // The media list wins; the single picture and video fields are used only when the list
            // is null or empty.
            if (items != null && !items.isEmpty()) {
                mediaView.setVisibility(VISIBLE);
                if (!Utils.checkInternetConnection(getContext())) {
                    // Without a connection, relative items are prefixed with the inspection root
                    // directory, so "img/a.png" becomes rootDir + "/img/a.png". "http" addresses
                    // and paths under "/data/user/0/" are kept. Connectivity is checked directly
                    // here rather than through the inspection's offline-mode flag.
                    List<String> updateItems = items.stream().map((item) -> {
                        if (!item.startsWith("http") && !item.startsWith("/data/user/0/"))
                            return getInspectionOption().getRootDir() + "/" + item;
                        return item;
                    }).collect(Collectors.toList());
                    mediaView.setItems(updateItems);
                } else {
                    mediaView.setItems(items);
                }
            } else {
                final String picture = question.getPicture();
                final String video = question.getVideo();
                if ((picture != null && !picture.isEmpty()) || (video != null && !video.isEmpty())) {
                    mediaView.setVisibility(VISIBLE);
                    // Picture comes before video in the gallery when both are set.
                    List<String> pictureAndVideo = new ArrayList<>();
                    if (picture != null && !picture.isEmpty()) {
                        pictureAndVideo.add(picture);
                    }
                    if (video != null && !video.isEmpty()) {
                        pictureAndVideo.add(video);
                    }
                    if (!Utils.checkInternetConnection(getContext())) {
                        List<String> updateItems = pictureAndVideo.stream().map((item) -> {
                            if (!item.startsWith("http") && !item.startsWith("/data/user/0/"))
                                return getInspectionOption().getRootDir() + "/" + item;
                            return item;
                        }).collect(Collectors.toList());
                        mediaView.setItems(updateItems);
                    } else {
                        mediaView.setItems(pictureAndVideo);
                    }
                } else {
                    // With no media of any kind, the gallery is hidden.
                    mediaView.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void openMediaQuestionAnswer(String mediaType, String mediaUrl) {
    }

    public void setFullScreenVideoCallback(FullScreenVideoCallback videoCallback) {

    }

    @Override
    public void updateView() {
        super.updateView();
        // An update runs media first, then the title without a back arrow, then the manager's
        // content.
        updateMedia();
        updateTitle(question.getText(), false);
        manager.updateView();
    }

    @Override
    public void updateTitle(String title, boolean withBack) {
        // HTML is detected by an exact, case-sensitive "<!DOCTYPE html>" prefix, and other text,
        // including HTML without it, goes to the text view. A null title throws here.
        if (title.startsWith("<!DOCTYPE html>")) {
            textViewText.setVisibility(GONE);
            webView.setVisibility(VISIBLE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.loadDataWithBaseURL(null, title, "text/html", "utf-8", null);
        }else{
            textViewText.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
            com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils.fillTitleView(getContext(), textViewText, title);
        }
        // The back arrow goes on the text view's start edge even when the HTML branch has hidden
        // that view. Passing false removes any earlier arrow.
        if (withBack) {
            textViewText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_arrow_back_black, 0, 0, 0);
        } else {
            textViewText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public void setTitleClickListener(View.OnClickListener click) {
        // The listener goes on the text view only; the WebView title gets no such listener.
        textViewText.setOnClickListener(click);
    }

    @Override
    public void clearMediaResource() {
    }
}
