/*
 * Shows a picture question as a grey image whose regions map, by mask color, to child questions,
 * and drives answering through taps, dialogs, NFC results and media callbacks. bindView stores the
 * root question and binds either it or the last inner graphic on the root's inner-id stack.
 * Binding loads a color mask and a grey image for both orientations, caches the four bitmaps and
 * fills the touchable view once the pair for the current orientation is ready. Taps resolve a
 * color key to a question and then toggle a multiselect pool, answer in place, open an inner
 * graphic or open a dialog. After an answer or media change, each region's mark is redrawn from
 * the answer state, the pool and the step order.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.JsProcessingCallback;
import com.ralsatra.inspection.OfflineMode.CanvasUtils;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.TTS;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.Utils.VibrationUtils;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.NfcDataValue;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.PermissionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.DialogAction;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.NavigationModeChangeCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage.TouchableImageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TouchableImage.TouchableImageViewTarget;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MarkAnswerTurboGraphic;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.QuestionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.TurboGraphicDialog;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateBackgroundCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.FullScreenTableViewDialog;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.AnswerValueProcessingCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion.EnableButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.Tip.TipInnerMessageView;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.ralsatra.inspection.ViewQuestion.Model.Mark;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.QuestionCanvas;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The generic parameter is the model type that bindView receives and keeps as the root of any
 * inner-graphic navigation.
 */
public class TurboGraphicView extends BaseDelegate<PicQuestion> {

    private static final String BUNDLE_SAVE_PIC_QUESTION_KEY = "save_current_pic_question_key";
    /**
     * Bundle key for currentColor; on restore a value above zero reopens the dialog for that
     * region.
     */
    private static final String BUNDLE_SAVE_CURRENT_TG_COLOR_MARK_KEY = "save_current_tg_color_mark_key";
    public static final String BUNDLE_SAVE_CURRENT_TG_DIALOG_OPEN_KEY = "save_current_tg_dialog_open_key";
    /**
     * Bundle key for a copy of the root's inner-graphic id stack.
     */
    private static final String BUNDLE_SAVE_CURRENT_NESTED_TG_KEY = "save_current_nested_tg_key";

    /**
     * Question given to bindView. It owns the inner-id stack and the canMoveNext flag and decides
     * whether multiselect mode applies.
     */
    private PicQuestion rootPicQuestion;
    /**
     * Graphic currently on screen: the root itself or the inner graphic whose id is last on the
     * root's stack.
     */
    private PicQuestion picQuestion;
    private TouchableImageView touchableImageView;
    private LoadTurboGraphicView loadTurboGraphicView;
    private TurboGraphicDialog turboGraphicDialog;
    private FullScreenTableViewDialog tableViewDialog;
    private NavigationModeChangeCallback navigationModeChangeCallback;
    /**
     * Color key of the last tapped region, also used as the question key in picQuestion's question
     * map.
     */
    private int currentColor;
    /**
     * Cached orientation that picks the bitmap pair and the coordinate set; refreshed in initView,
     * bindView and onRestoreInstance.
     */
    private int currentOrientation;
    /**
     * Ids of the questions picked in multiselect mode. Going from empty to non-empty starts
     * selection mode, and chooseMark shows IN_POOL for every id held here.
     */
    private ArrayList<String> uuidPool;
    /**
     * The four cached bitmaps are filled by the load callbacks and reset by clearCacheBitmap, so a
     * new canvas never reuses another canvas's images.
     */
    private Bitmap colorBitmapPortrait;
    private Bitmap greyBitmapPortrait;
    private Bitmap colorBitmapLandscape;
    private Bitmap greyBitmapLandscape;
    private static final int UPDATE_SIZE_DIALOG_DP = 20;
    /**
     * Whether the dialog's dismiss handler clears the pool; a media action in multiselect mode
     * sets it to false so the pool survives that dismiss.
     */
    public boolean clearPoolOnDismiss = true;
    private TipInnerMessageView tip;
    private LoadImageUtils imageUtils;
    private EnableButtonCallback enableButtonCallback;
    private ImageView fullScreenImage;
    /**
     * Fullscreen toggle state; updateViewByFullScreen passes the current value to the panel
     * callback and then flips it.
     */
    private boolean fullScreenVisible;
    private boolean isShowRequiredIcon;
    private VisibilityPanelCallback visibilityPanelCallback;
    private Question question;
    private AlertDialog dialogError;
    private UpdateBackgroundCallback updateBackgroundCallback;
    /**
     * Milliseconds restorePoints waits before drawing; zero draws right away.
     */
    private int delayCacheImage = 0;
    private static final int DELAY_FULLSCREEN = 300;
    private ConstraintLayout turboGraphicAnimationView;
    private ImageView closeImageView;
    private ImageView inboxImageView;
    private ImageView vehicleInfoImageView;
    /**
     * Color key asked for by setCurrentQuestion; zero means no dialog is pending.
     */
    private int currentDialogData;
    /**
     * JavaScript evaluator for the pre, post and on-closed scripts; processPostScript replaces it
     * with a fresh instance.
     */
    private JsEvaluator evaluator;

    public TurboGraphicView(Context context) {
        super(context);
    }

    public TurboGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TurboGraphicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int layoutId() {
        return R.layout.view_turbo_graphic;
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void initView(Context context, View view) {
        tip = view.findViewById(R.id.tipMessageView);
        imageUtils = new LoadImageUtils(getContext());
        fullScreenImage = view.findViewById(R.id.imageViewFullScreen);
        // Fullscreen toggling only does anything once a panel callback has been set.
        fullScreenImage.setOnClickListener(clicked -> processFullscreen());
        touchableImageView = view.findViewById(R.id.touchable_image_view);
        loadTurboGraphicView = view.findViewById(R.id.image_view_load_view);
        turboGraphicAnimationView = view.findViewById(R.id.touchable_animation_view);
        closeImageView = view.findViewById(R.id.image_view_close);
        // Closing passes the text of the graphic on screen, which may be an inner one rather than
        // the root.
        closeImageView.setOnClickListener((clicked -> {
            if(getCloseInspectionFromTGCallback() != null) {
                getCloseInspectionFromTGCallback().close(picQuestion.getText());
            }
        }));
        inboxImageView = view.findViewById(R.id.image_view_inbox);
        inboxImageView.setOnClickListener((clicked -> {
            if(getCloseInspectionFromTGCallback() != null) {
                getCloseInspectionFromTGCallback().hide();
            }
        }));
        vehicleInfoImageView = view.findViewById(R.id.image_view_vehicle_info);
        vehicleInfoImageView.setOnClickListener((clicked -> {
            // Opens vehicle information for the current inspection options.
            Utils.getVehicleInfo(context,getInspectionOption());
        }));
        // The touchable image drives this animation layer for marks such as the animated step
        // mark.
        touchableImageView.setAnimationView(turboGraphicAnimationView);

        if (getCloseInspectionFromTGCallback() != null) {
            // Registers a plain step back from an inner graphic; bindView registers the action
            // again with a check that required answers are given.
            getCloseInspectionFromTGCallback().actionOnCloseFromInner(() -> backFromInnerTG());
        }

        // The orientation is read here so the right coordinate set is used before the first bind.
        Configuration configuration = context.getResources().getConfiguration();
        currentOrientation = configuration.orientation;
        touchableImageView.setOrientation(configuration.orientation);
    }

    @Override
    public void bindView(PicQuestion data) {
        // A new log per bind; logQuestionStart here is matched by logQuestionEnd in unbindView.
        data.setLog(new ElementLog(data.getId()));
        // Each bind starts with an empty pool; onRestoreInstance may replace it with the saved
        // ids.
        uuidPool = new ArrayList<>();

        Utils.logQuestionStart(data.getLog());

        Configuration configuration = getContext().getResources().getConfiguration();
        currentOrientation = configuration.orientation;
        touchableImageView.setOrientation(configuration.orientation);
        // Drawing on the image is enabled only for multiselect graphics.
        touchableImageView.setDrawingEnabled(ActionUtils.isMultiselectTG(data));
        // Cached bitmaps are dropped before the new root is stored, so the previous question's
        // images are not shown for this canvas.
        clearCacheBitmap();
        rootPicQuestion = data;
        stateFullScreenImage();
        // If the root's inner-id stack already holds ids, the last inner graphic is shown instead
        // of the root.
        chooseAndBindData();
        evaluator = JsEvaluator.init(getContext(), getJsCallback());
        if (ActionUtils.hasTextToSpeak(rootPicQuestion)) {
            VibrationUtils.vibrate(getContext(), null);
            TTS.speech(ActionUtils.getTextToSpeak(rootPicQuestion), rootPicQuestion.getId());
        }

        // The pre-script result decides whether the user may move on; a false result blocks the
        // action button.
        if (ActionUtils.hasPreJS(rootPicQuestion)) {
            boolean scriptResult = evaluator.evaluate(ActionUtils.getPreJsString(rootPicQuestion));
            rootPicQuestion.setCanMoveNext(scriptResult);
            getBlockActionButtonCallback().blockActionButton(!scriptResult);
        }

        if (getCloseInspectionFromTGCallback() != null) {
            // Stepping back from an inner graphic is allowed only when its required questions are
            // answered; otherwise the required-error message is refreshed.
            getCloseInspectionFromTGCallback().actionOnCloseFromInner(() -> {
                if (AnswersUtils.checkRequiredQuestionsAnsweredInTG(getCurrentTG())) {
                    backFromInnerTG();
                } else {
                    updateRequiredError();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: " );
    }

    @Override
    public void onPause() {
        // The answer dialog is dismissed and speech stopped before the host pauses.
        hideCurrentDialog();
        TTS.stop();
        super.onPause();
        Log.e("TAG", "onPause: " );
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    /**
     * Resolves what to show: the root, or the graphic found by the last id on the root's stack. If
     * that search returns null, nothing is bound.
     */
    private void chooseAndBindData() {
        if (rootPicQuestion != null) {
            PicQuestion current = rootPicQuestion;
            if (InnerUtils.hasInnerTGId(rootPicQuestion)) {
                String lastTGId = InnerUtils.getLastInnerTGId(rootPicQuestion);
                current = InnerUtils.searchTurboGraphicById(lastTGId, rootPicQuestion);
            }
            if (current != null) {
                bindDataToTurboGraphic(current);
            }
        }
    }

    /**
     * Arms the fullscreen delay before toggling and rebinding, so the points are drawn
     * DELAY_FULLSCREEN ms later through restorePoints.
     */
    private void processFullscreen() {
        if(visibilityPanelCallback != null) {
            delayCacheImage = DELAY_FULLSCREEN;
            updateViewByFullScreen();
            chooseAndBindData();
        }
    }

    /**
     * Example: with fullScreenVisible false the panel gets false, the icon becomes the exit icon
     * and the flag turns true; the next call reverses all three.
     */
    private void updateViewByFullScreen() {
        if(visibilityPanelCallback != null) {
            visibilityPanelCallback.visibilityPanel(fullScreenVisible);
            fullScreenImage.setImageResource(fullScreenVisible ? R.drawable.ic_fullscreen_grey : R.drawable.ic_fullscreen_exit_grey);
            fullScreenVisible = !fullScreenVisible;
        }
    }

    /**
     * The fullscreen button is shown only in landscape.
     */
    private void stateFullScreenImage() {
        fullScreenImage.setVisibility(isLandscape()? VISIBLE : GONE);
    }

    /**
     * In portrait the flag is forced to true and toggled once, so the panel always gets true and
     * the flag ends false.
     */
    private void processFullScreenByOrientation() {
        stateFullScreenImage();
        if (!isLandscape()) {
            fullScreenVisible = true;
            updateViewByFullScreen();
        }
    }

    /**
     * Unlike updateViewByFullScreen this never flips the flag. Landscape applies the opposite of
     * the flag and portrait always shows the panel.
     */
    private void processFullScreenByGallery() {
        stateFullScreenImage();
        if (visibilityPanelCallback != null) {
            if (isLandscape()) {
                visibilityPanelCallback.visibilityPanel(!fullScreenVisible);
            } else {
                visibilityPanelCallback.visibilityPanel(true);
            }
        }
    }

    /**
     * Shows one graphic: a table_view element opens a full-screen table dialog and returns early,
     * leaving picQuestion and the stack unchanged. Any other element becomes picQuestion, is
     * pushed on the root stack and has its canvas loaded.
     */
    private void bindDataToTurboGraphic(PicQuestion item) {
        List<String> nestedTgArray = rootPicQuestion.getInnerTGId();
        if (item.getType().equals("table_view")) {
            // The context must be an AppCompatActivity for the fragment manager lookup to succeed.
            FragmentManager fragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
            Bundle args = FullScreenTableViewDialog.Companion.createArguments(item, getInspectionOption());
            tableViewDialog = new FullScreenTableViewDialog();
            tableViewDialog.setArguments(args);
            tableViewDialog.setTableViewData(
                    getInspectionOption(),
                    getCanvases(),
                    getAnswerCallback(),
                    getUpdateRequiredErrorCallback(),
                    getUpdateLevelUpButtonCallback(),
                    getCloseInspectionFromTGCallback(),
                    getMediaActionCallback(),
                    getWriteNfcTextCallback(),
                    getBlockActionButtonCallback(),
                    getJsCallback(),
                    getApproveActionCallback()
            );
            // Closing the table dialog redraws the marks of the graphic beneath and drops the
            // dialog reference, which mediaLoaded and onActivityResult check.
            tableViewDialog.setOnDismissListener(dialog -> {
                restorePoints();
                tableViewDialog = null;
            });
            tableViewDialog.show(fragmentManager, FullScreenTableViewDialog.Companion.getTAG());
            return;
        }
        // The loader replaces the image until fillTouchableImage receives both bitmaps.
        stateLoadTg(true);
        touchableImageView.clear();
        picQuestion = item;
        // When the graphic defines values, the first one is written as its answer value on every
        // bind.
        if (picQuestion.getValues() != null && picQuestion.getValues().size() > 0) {
            picQuestion.getAnswer().setValue(picQuestion.getValues().get(0));
        }
        // An id is pushed only if absent, so rebinding the same graphic after a fullscreen toggle
        // or restore does not grow the stack.
        if (!nestedTgArray.contains(item.getId())) {
            nestedTgArray.add(item.getId());
        }
        // A canvas set on the question wins; otherwise it is looked up in the shared canvas map by
        // canvas id.
        QuestionCanvas canvas = picQuestion.getQuestionCanvas();
        if (canvas == null) {
            canvas = getCanvases().get(picQuestion.getCanvasId());
        }
        loadCanvasOnImageView(canvas);
        manageTouchOnImageView(canvas, item);
    }

    private void loadCanvasOnImageView(QuestionCanvas canvas) {
        // Cached bitmaps are used only when both exist for the current orientation; otherwise both
        // orientations are loaded from source.
        if(hasPreLoadBitmap()) {
            loadCacheImage();
        } else {
            loadOriginalImage(canvas);
        }
    }

    /**
     * Example: in landscape with a landscape color bitmap but no grey one this returns false, even
     * if both portrait bitmaps are cached.
     */
    private boolean hasPreLoadBitmap() {
        return (isLandscape() && colorBitmapLandscape != null && greyBitmapLandscape != null) || (!isLandscape() && colorBitmapPortrait != null && greyBitmapPortrait != null);
    }

    private void loadCacheImage() {
        if (isLandscape()) {
            loadLandscapeImagesByCache();
        } else {
            loadPortraitImagesByCache();
        }
    }

    /**
     * Both cached bitmaps pass through the loader in turn, and the view is filled only if the
     * orientation is still landscape when the grey load finishes.
     */
    private void loadLandscapeImagesByCache() {
        imageUtils.loadTurboGraphicImageByCache(colorBitmapLandscape, new TouchableImageViewTarget(backgroundTarget -> {
            imageUtils.loadTurboGraphicImageByCache(greyBitmapLandscape, new TouchableImageViewTarget(greyTarget -> {
                if (isLandscape()) {
                    fillTouchableImage(colorBitmapLandscape, greyBitmapLandscape);
                }
            }));
        }));
    }

    /**
     * Portrait twin of the landscape cache path; the orientation check runs inside the last
     * callback.
     */
    private void loadPortraitImagesByCache() {
        imageUtils.loadTurboGraphicImageByCache(colorBitmapPortrait, new TouchableImageViewTarget(backgroundTarget -> {
            imageUtils.loadTurboGraphicImageByCache(greyBitmapPortrait, new TouchableImageViewTarget(greyTarget ->  {
                if(!isLandscape()) {
                    fillTouchableImage(colorBitmapPortrait, greyBitmapPortrait);
                }
            }));
        }));
    }

    /**
     * Both orientations are loaded so a later rotation finds a cached pair; only the pair matching
     * the orientation is shown.
     */
    private void loadOriginalImage(QuestionCanvas canvas) {
        if (canvas != null) {
                loadLandscapeImages(canvas);
                loadPortraitImages(canvas);
        }
    }

    /**
     * The grey load starts only inside the color callback, so the color bitmap is always stored
     * first. Each image comes from the local canvas file if present, else from the canvas URL when
     * online, else from the root directory joined with the canvas path.
     */
    private void loadLandscapeImages(QuestionCanvas canvas) {
        TouchableImageViewTarget background = new TouchableImageViewTarget(colorTarget -> {
            // The bitmap is cached even if the device is now in portrait, so a rotation can reuse
            // it.
            colorBitmapLandscape = colorTarget;
            TouchableImageViewTarget greyTarget = new TouchableImageViewTarget(grayTarget -> {
                greyBitmapLandscape = grayTarget;
                if (isLandscape()) {
                    fillTouchableImage(colorBitmapLandscape, greyBitmapLandscape);
                }
            });
            if (CanvasUtils.isGrayLandscapeFileExist(getContext(), canvas)) {
                imageUtils.loadTurboGraphicImageFromFile(CanvasUtils.getGrayLandscapeCanvas(getContext(), canvas), greyTarget);
            } else {
                if (!getInspectionOption().isInOfflineMode()) {
                    imageUtils.loadTurboGraphicImage(canvas.getGrayLandscape(), greyTarget);
                } else {
                    imageUtils.loadTurboGraphicImageFromFile(new File(getInspectionOption().getRootDir() + "/" + canvas.getGrayLandscape()), greyTarget);
                }
            }
        });
        if (CanvasUtils.isColorLandscapeFileExist(getContext(), canvas)) {
            imageUtils.loadTurboGraphicImageFromFile(CanvasUtils.getColorLandscapeCanvas(getContext(), canvas), background);
        } else {
            if (!getInspectionOption().isInOfflineMode()) {
                imageUtils.loadTurboGraphicImage(canvas.getColorLandscape(), background);
            } else {
                imageUtils.loadTurboGraphicImageFromFile(new File(getInspectionOption().getRootDir() + "/" + canvas.getColorLandscape()), background);
            }
        }
    }

    /**
     * Same chain as the landscape loader, using the portrait canvas paths and the portrait cache
     * fields.
     */
    private void loadPortraitImages(QuestionCanvas canvas) {
        TouchableImageViewTarget background = new TouchableImageViewTarget(colorTarget -> {
            colorBitmapPortrait = colorTarget;
            TouchableImageViewTarget greyTarget = new TouchableImageViewTarget(grayTarget -> {
                greyBitmapPortrait = grayTarget;
                if (!isLandscape()) {
                    fillTouchableImage(colorBitmapPortrait, greyBitmapPortrait);
                }
            });
            if (CanvasUtils.isGrayPortraitFileExist(getContext(), canvas)) {
                imageUtils.loadTurboGraphicImageFromFile(CanvasUtils.getGrayPortraitCanvas(getContext(), canvas), greyTarget);
            } else {
                if (!getInspectionOption().isInOfflineMode()) {
                    imageUtils.loadTurboGraphicImage(canvas.getGray(), greyTarget);
                } else {
                    imageUtils.loadTurboGraphicImageFromFile(new File(getInspectionOption().getRootDir() + "/" + canvas.getGray()), greyTarget);
                }
            }
        });
        if (CanvasUtils.isColorPortraitFileExist(getContext(), canvas)) {
            imageUtils.loadTurboGraphicImageFromFile(CanvasUtils.getColorPortraitCanvas(getContext(), canvas), background);
        } else {
            if (!getInspectionOption().isInOfflineMode()) {
                imageUtils.loadTurboGraphicImage(canvas.getColor(), background);
            } else {
                imageUtils.loadTurboGraphicImageFromFile(new File(getInspectionOption().getRootDir() + "/" + canvas.getColor()), background);
            }
        }
    }

    /**
     * Does nothing until both bitmaps exist. Then it shows the image, hides the loader, enables
     * the host button, refreshes the level-up button and may draw the inner-graphic tip.
     */
    private void fillTouchableImage(Bitmap colorBitmap, Bitmap greyBitmap) {
        if (colorBitmap != null && greyBitmap != null) {
            // The color bitmap is the mask whose pixel color picks the question; the grey bitmap
            // is the visible image.
            touchableImageView.setColorMask(colorBitmap);
            touchableImageView.setTouchableImage(greyBitmap);
            stateLoadTg(false);
            if(enableButtonCallback != null) {
                enableButtonCallback.enableButton(true);
            }
            updateLevelUpButton();
            showTipForInner();
        }
    }

    private boolean isLandscape() {
        return currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Opens the dialog for the color key set from the gallery. The pending key is cleared only
     * when a dialog opens, so a question linked to an NFC read keeps it.
     */
    private void openDialogFromGallery() {
        if(currentDialogData != 0) {
            currentColor = currentDialogData;
            question = picQuestion.getQuestions().get(currentDialogData);
            if(question != null) {
                if (!TurboGraphicUtils.isLinkedNfcReadQuestion(question)) {
                    showTurboGraphicDialog(question, currentColor, true);
                    currentDialogData = 0;
                }
            }
        }
    }

    /**
     * Coordinates follow the cached orientation. The listener captures the graphic being bound, so
     * taps keep resolving against it.
     */
    private void manageTouchOnImageView(QuestionCanvas canvasItem, PicQuestion item) {
        if (canvasItem != null) {
            touchableImageView.setCoordinates(isLandscape()? canvasItem.getCoordinatesLandscape() : canvasItem.getCoordinates());
            // Marks are restored only when a canvas was found; without one the coordinates stay
            // unset and runAllQuestions does nothing.
            restorePoints();
        }
        touchableImageView.setOnTouchImageViewListener(new TouchableImageView.OnTouchImageViewListener() {
            @Override
            public void onTouch(int currentColor) {
                handleTouchEvent(item, currentColor);
            }

            @Override
            public void onLongTouch(int currentColor) {
                handleLongTouchEvent(item, currentColor);
            }
        });
    }

    /**
     * Resolves the tapped color to a question and ignores missing, hidden and NFC-linked
     * questions.
     */
    private void handleTouchEvent(PicQuestion item, int currentColor) {
        tip.hide();
        // Stored on the view field, unlike the parameter, so later restore and media code know the
        // last tapped region.
        TurboGraphicView.this.currentColor = currentColor;
        question = item.getQuestions().get(currentColor);
        if (question != null && !TurboGraphicUtils.isLinkedNfcReadQuestion(question) && !question.isHidden()) {
            if (ActionUtils.isMultiselectTG(item)) {
                // Multiselect tap toggles membership. Example: with an empty pool, tapping A
                // starts selection mode and adds A; tapping A again removes it and ends selection
                // mode. This relies on the navigation callback having been set.
                if (uuidPool.isEmpty() || !uuidPool.contains(question.getId())) {
                    if (uuidPool.isEmpty()) {
                        navigationModeChangeCallback.startSelectionMode(); // call on first item
                    }
                    uuidPool.add(question.getId());
                    updateMark(question, currentColor);
                } else {
                    uuidPool.remove(question.getId());
                    updateMark(question, currentColor);
                    if (uuidPool.isEmpty()) {
                        navigationModeChangeCallback.endSelectionMode(); // call on last item
                    }
                }
            } else {
                // A step in the order that is available, or a question outside the order, is acted
                // on; a step in the order that is not yet available is ignored.
                if (ActionUtils.isInOrder(item, question.getId()) && ActionUtils.isStepAvailable(item, question.getId())) {
                    // With the short-tap inner flag on, a tap behaves like a long press and opens
                    // the linked element.
                    if(ActionUtils.goToInnerByTap(question, "innerShortTap:").equals("on")) {
                        handleLongTouchEvent(item, currentColor);
                    } else if (ActionUtils.isTapToAnswer(question)) {
                        handleTapToAnswer(question, TurboGraphicView.this.currentColor);
                    } else {
                        showTurboGraphicDialog(question, currentColor, true);
                    }
                } else if (!ActionUtils.isInOrder(item, question.getId())) {
                    if(ActionUtils.goToInnerByTap(question, "innerShortTap:").equals("on")) {
                        handleLongTouchEvent(item, currentColor);
                    } else if (ActionUtils.isTapToAnswer(question)) {
                        handleTapToAnswer(question, TurboGraphicView.this.currentColor);
                    } else {
                        showTurboGraphicDialog(question, currentColor, true);
                    }
                }
            }
        }
    }

    /**
     * On a long press, a tap-to-answer question opens its dialog. Other questions open their
     * linked element: an inner graphic if access is granted, otherwise a dialog for that element.
     */
    private void handleLongTouchEvent(PicQuestion item, int currentColor) {
        tip.hide();
        Question question = item.getQuestions().get(currentColor);
        if (question != null) {
            if (!question.isHidden()) {
                if (ActionUtils.isTapToAnswer(question)) {
                    showTurboGraphicDialog(question, currentColor, true);
                } else {
                    BaseElement element = question.getLinkElement();
                    if (element != null) {
                        if (element.getType().equals("picture_question") || element.getType().equals("table_view")) {
                            PicQuestion linkedPicQuestion = (PicQuestion) element;
                            if (InnerUtils.accessToInnerTG(linkedPicQuestion, question)) {
                                bindDataToTurboGraphicForInner(linkedPicQuestion, true);
                            }
                        } else {
                            // Any open dialog is dismissed first so two answer dialogs are never
                            // shown at once.
                            hideCurrentDialog();
                            showTurboGraphicDialog(element, currentColor, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches to an inner graphic or back to an outer one. The cache is cleared because the
     * canvas changes, and the close callback learns whether the stack now holds ids.
     */
    private void bindDataToTurboGraphicForInner(PicQuestion item, boolean saveState) {
        clearCacheBitmap();
        if (getUpdateRequiredErrorCallback() != null) {
            getUpdateRequiredErrorCallback().hideRequiredMessage();
        }
        bindDataToTurboGraphic(item);
        if (getCloseInspectionFromTGCallback() != null) {
            getCloseInspectionFromTGCallback().isInInner(InnerUtils.hasInnerTGId(rootPicQuestion));
        }
        // A table_view opens its own dialog, so the background keeps the outer graphic's look.
        if (!item.getType().equals("table_view")) {
            updateBackgroundColor(item);
        }
        updateLevelUpButton();
    }

    private void updateBackgroundColor(PicQuestion pictureQuestion) {
        if (updateBackgroundCallback != null) {
            updateBackgroundCallback.updateBackground(pictureQuestion);
        }
    }

    /**
     * Tells the host whether the root stack holds any ids.
     */
    private void updateLevelUpButton() {
        if(getUpdateLevelUpButtonCallback() != null) {
            getUpdateLevelUpButtonCallback().updateLevelUpButton(InnerUtils.hasInnerTGId(rootPicQuestion));
        }
    }

    public void showTurboGraphicDialog(BaseElement element, int currentColor, boolean autoOpenCamera) {
        if(getAnswerCallback() == null || getFragmentManager() == null) {
            if(turboGraphicDialog == null || turboGraphicDialog.isVisible()){
                return;
            }
        }

        try {
            // A new dialog is created on each call and replaces the reference; code that checks
            // turboGraphicDialog sees only the latest one.
            turboGraphicDialog = TurboGraphicDialog.newInstance();

            turboGraphicDialog.setData(element)
                    .setColor(currentColor)
                    .setActionOpenInnerCallback(innerElement -> openInnerTG(innerElement, true))
                    .setInspectionOption(getInspectionOption())
                    .setActionAnswer(() -> {
                        if (element.getType().equals("question")) {
                            updateRequiredError();
                            markAnswer((Question) element, currentColor);
                        }
                    })
                    .setHideButtonPanel((element.getType().equals("question") && TurboGraphicUtils.isNfcReadMultiQuestion((Question) element)))
                    .setWriteNfcTextCallback(getWriteNfcTextCallback())
                    .setMediaActionCallback((id, state) -> {
                        // In multiselect mode a media action keeps the pool so the captured media
                        // can be mirrored to every selected question.
                        clearPoolOnDismiss = !ActionUtils.isMultiselectTG(rootPicQuestion);
                        TurboGraphicView.super.getMediaActionCallback().mediaAction(id, state);
                    })
                    .setCompleteMultiReadNfcCallback(this::hideCurrentDialog)
                    .setAutoOpenScanner(element.getType().equals("question") && TurboGraphicUtils.isLinkedScanQuestion((Question) element))
                    .setAutoOpenCamera(autoOpenCamera)
                    .setStateScanValueCallback(hasValue -> {
                        if(hasValue && element.getType().equals("question")) {
                            Question q = (Question) element;
                            if(TurboGraphicUtils.hasLinkedQuestion(q)) {
                                openInnerTG(q.getLinkElement(), false);
                            }
                        }
                    })
                    .setUpdateSizeDialogCallback(this::updateSizeDialog)
                    .setDataCallback(getAnswerCallback())
                    .setJsCallback(getJsCallback())
                    .setOnDismissListener(dialog -> {
                // A script on the graphic replaces a script on the question, because it is
                // assigned second; the result sets canMoveNext and the action button state.
                String onClosedPostString = null;
                if (element.getType().equals("question") && ActionUtils.hasOnClosedJS((Question) element)) {
                    onClosedPostString = ActionUtils.getOnClosedJsString((Question) element);
                }
                if (ActionUtils.hasOnClosedJS(picQuestion)) {
                    onClosedPostString = ActionUtils.getOnClosedJsString(picQuestion);
                }
                if (onClosedPostString != null) {
                    boolean onClosedScript = evaluator.evaluate(onClosedPostString, element.getId());
                    rootPicQuestion.setCanMoveNext(onClosedScript);
                    getBlockActionButtonCallback().blockActionButton(!onClosedScript);
                }
                // In multiselect mode the dialog answered one question for the whole pool. Value,
                // comment and a shallow copy of the media list are copied from it to each pooled
                // question before each answer is sent, so pooled questions do not share one list.
                if (ActionUtils.isMultiselectTG(rootPicQuestion)) {
                    uuidPool.forEach(s -> {
                        Optional<Map.Entry<Integer, Question>> entry = rootPicQuestion.getQuestions().entrySet().stream()
                                .filter(x -> x.getValue().getId().equals(s))
                                .findFirst();
                        if (entry.isPresent()) {
                            Question q = entry.get().getValue();
                            Question clone = (Question) element;
                            q.getAnswer().setValue(clone.getAnswer().getValue());
                            q.getAnswer().setComment(clone.getAnswer().getComment());
                            q.getAnswer().setMedias((ArrayList<String>) clone.getAnswer().getMedias().clone());
                            updateAnswer(q, true);
                        }
                    });
                    if(navigationModeChangeCallback != null) {
                        navigationModeChangeCallback.endSelectionMode();
                    }
                    // The pool is kept when a media action cleared the flag.
                    if (clearPoolOnDismiss) {
                        uuidPool.clear();
                    }
                    // The image is cleared and, when online, both orientations are reloaded from
                    // the canvas before the marks are drawn again.
                    touchableImageView.clear();
                    if (!getInspectionOption().isInOfflineMode()) {
                        loadOriginalImage(getCanvasFor(picQuestion));
                    }
                    restorePoints();
                }
            })
                    .show(getFragmentManager(), TurboGraphicDialog.TAG);

            // The dialog can be dismissed by the user unless it holds an NFC multi-read question
            // or an approve-type question; elements that are not questions always can.
            turboGraphicDialog.setCancelable(!element.getType().equals("question") || (!TurboGraphicUtils.isNfcReadMultiQuestion((Question) element) && !ActionUtils.isApproveType((Question) element)));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the current dialog, then shows the element: picture or table elements as inner
     * graphics, anything else as a dialog with color -1.
     */
    private void openInnerTG(BaseElement element, boolean state) {
        hideCurrentDialog();
        if (element != null) {
            if (element.getType().equals("picture_question") || element.getType().equals("table_view")) {
                PicQuestion pictureQuestion = (PicQuestion) element;
                bindDataToTurboGraphicForInner(pictureQuestion, state);
            } else {
                // Color -1 tells markAnswer to mark the parent region that links to this element
                // rather than a region of its own.
                showTurboGraphicDialog(element, -1, true);
            }
        }
    }

    /**
     * Error state is computed for the graphic on screen, not for the root.
     */
    private void updateRequiredError() {
        if (getUpdateRequiredErrorCallback() != null) {
            getUpdateRequiredErrorCallback().updateRequiredError(picQuestion);
        }
    }

    /**
     * Saves the last tapped color, the pool and a copy of the inner stack, then closes the dialog
     * so it can be reopened after restore.
     */
    @Override
    public void onSaveInstance(Bundle bundle) {
        super.onSaveInstance(bundle);
        Log.e("orientationTG", "onSaveInstance TGView");
        bundle.putInt(BUNDLE_SAVE_CURRENT_TG_COLOR_MARK_KEY, currentColor);
        bundle.putStringArrayList("uuid_pool_key", uuidPool);
        if (rootPicQuestion != null && rootPicQuestion.getInnerTGId() != null) {
            bundle.putStringArrayList(BUNDLE_SAVE_CURRENT_NESTED_TG_KEY, new ArrayList<>(rootPicQuestion.getInnerTGId()));
        }
        hideCurrentDialog();
    }

    @Override
    public void onRestoreInstance(Bundle bundle) {
        super.onRestoreInstance(bundle);
        Log.e("orientationTG", "onRestoreInstanceState TGView");
        // Without a saved gallery request a stale key could reopen a dialog, so it is reset first.
        currentDialogData = 0; // if not restore - need clear current cdata
        // Orientation is read again because a restore usually follows a rotation.
        currentOrientation = getContext().getResources().getConfiguration().orientation;
        ArrayList<String> transientList = bundle.getStringArrayList("uuid_pool_key");
        if (transientList != null) {
            uuidPool = new ArrayList<>(transientList);
        }

        // Portrait always shows the panel after rotation; landscape only updates the button
        // visibility.
        processFullScreenByOrientation();

        // Rebinding under the new orientation either reuses cached bitmaps or reloads them.
        chooseAndBindData();

        // A saved color above zero means a region was tapped; its dialog reopens without starting
        // the camera. In multiselect mode the question takes the root's text as its title.
        if (bundle.getInt(BUNDLE_SAVE_CURRENT_TG_COLOR_MARK_KEY) > 0) {
            int markColor = bundle.getInt(BUNDLE_SAVE_CURRENT_TG_COLOR_MARK_KEY);
            Question q = picQuestion.getQuestions().get(markColor);
            if (ActionUtils.isMultiselectTG(rootPicQuestion) && q != null) {
                q.setText(rootPicQuestion.getText());
            }
            if (q != null) {
                showTurboGraphicDialog(q, markColor, false);
            }
        }

        // The restored dialog receives the bundle to rebuild its own state.
        if(turboGraphicDialog != null) {
            turboGraphicDialog.onRestoreInstance(bundle);
        }
    }

    @Override
    public String getTypeKey() {
        return null;
    }

    /**
     * Redraws marks, then routes the media: to a visible table dialog only, or to a visible answer
     * dialog, or to the question matching the media's question id.
     */
    @Override
    public void mediaLoaded(MediaFile mediaFile) {
        super.mediaLoaded(mediaFile);
        restorePoints();
        if (tableViewDialog != null && tableViewDialog.isVisible()) {
            tableViewDialog.mediaLoaded(mediaFile);
            return;
        }
        if(turboGraphicDialog != null && turboGraphicDialog.isVisible()) {
            turboGraphicDialog.mediaLoaded(mediaFile);
            // Other pooled questions get the same URL. Order -1 appends; otherwise the entry at
            // that index is replaced if it exists. Example: order 2 on a list of two media is
            // skipped.
            if (ActionUtils.isMultiselectTG(rootPicQuestion)) {
                uuidPool.forEach(uuid -> {
                    if (!uuid.equals(turboGraphicDialog.getQuestionId())) {
                        Optional<Question> q = rootPicQuestion.getQuestions().values().stream().filter(x -> uuid.equals(x.getId())).findFirst();
                        if (q.isPresent()) {
                            if (mediaFile.getOrder() == -1) {
                                q.get().getAnswer().getMedias().add(mediaFile.getUrl());
                            } else {
                                int order = mediaFile.getOrder();
                                if (order >= 0 && order < q.get().getAnswer().getMedias().size()) {
                                    q.get().getAnswer().getMedias().set(order, mediaFile.getUrl());
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // With no dialog showing, the owning question is found by id and, in multiselect mode,
            // every other pooled question gets the URL and has its answer sent.
            if (mediaFile != null) {
                BaseElement baseElement = IssuesUtils.findInPicQuestion(rootPicQuestion, mediaFile.getQuestionId());
                if (baseElement != null && !IssuesUtils.isFallback(baseElement)) {
                    Question q = (Question) baseElement;
                    if (ActionUtils.isMultiselectTG(rootPicQuestion)) {
                        uuidPool.forEach(uuid -> {
                            if (!uuid.equals(q.getId())) {
                                Optional<Question> question = rootPicQuestion.getQuestions().values().stream().filter(x -> uuid.equals(x.getId())).findFirst();
                                if (question.isPresent()) {
                                    if (mediaFile.getOrder() == -1) {
                                        question.get().getAnswer().getMedias().add(mediaFile.getUrl());
                                    } else {
                                        int order = mediaFile.getOrder();
                                        if (order >= 0 && order < question.get().getAnswer().getMedias().size()) {
                                            question.get().getAnswer().getMedias().set(order, mediaFile.getUrl());
                                        }
                                    }
                                    getAnswerCallback().inspectionAnswer(question.get(), question.get().getAnswer().getValue(), true, false);
                                }
                            }
                        });
                    }
                    // A tap-to-answer approve question has its answer sent once its media arrives.
                    if (ActionUtils.isTapToAnswer(q) && ActionUtils.isApproveType(q)) {
                        getAnswerCallback().inspectionAnswer(q, q.getAnswer().getValue(), true, false);
                    }
                    restorePoints();
                }
            }
        }
    }

    @Override
    public void mediaStartLoad(String questionId) {
        super.mediaStartLoad(questionId);
        // Only a visible dialog is told that a media load started.
        if (turboGraphicDialog != null && turboGraphicDialog.isVisible()) {
            turboGraphicDialog.mediaStartLoad();
        }
    }

    @Override
    public void onNfcResult(NfcDataValue value) {
        super.onNfcResult(value);
        handleNfcQuestionForResult(value);
    }

    @Override
    public void onNfcError(NfcDataValue error) {
        super.onNfcError(error);
        handleNfcQuestionForError(error);
    }

    /**
     * Results tagged with the current graphic's id are matched against its questions in map order.
     * A multi-read question, or a single-read question whose values match, stops the walk; other
     * results go to the dialog with true.
     */
    private void handleNfcQuestionForResult(NfcDataValue nfcResult) {
        if (picQuestion != null && picQuestion.getId().equals(nfcResult.getQuestionId())) {
            runAllQuestions((q, color) -> {
                if (TurboGraphicUtils.isNfcReadMultiQuestion(q)) {
                    handleForDialogNfc(nfcResult, q, color);
                    return true;
                } else if (TurboGraphicUtils.isNfcReadQuestion(q) && ActionUtils.matchValues(q, nfcResult.getValue())) {
                    if (TurboGraphicUtils.hasLinkedQuestion(q)) {
                        fillNfcInnerAnswer(q, nfcResult.getValue());
                        openInnerTG(q.getLinkElement(), false);
                    } else {
                        handleForDialogNfc(nfcResult, q, color);
                    }
                    return true;
                }
                // A non-matching question shows the unexpected-tag error only if it is the last in
                // the map. Example: three questions, none matching, show the error on the third.
                handleNotEqualsNfcValueInTG(q);
                return false;
            });
        } else if (turboGraphicDialog != null) {
            turboGraphicDialog.onNfcResult(nfcResult, true);
        }
    }

    /**
     * Clears an earlier error message, stores the value and sends it as the answer.
     */
    private void fillNfcInnerAnswer(Question nfcQuestion, String nfcValue) {
        nfcQuestion.getAnswer().setErrorMessage("");
        nfcQuestion.getAnswer().setValue(nfcValue);
        getAnswerCallback().inspectionAnswer(nfcQuestion, nfcValue, true, false);
    }

    /**
     * The result is re-tagged with the matched question's id before it reaches a dialog.
     */
    private void handleForDialogNfc(NfcDataValue nfcResult, Question nfcQuestion, int color) {
        nfcResult.setQuestionId(nfcQuestion.getId());
        if (TurboGraphicUtils.isNfcReadMultiQuestion(nfcQuestion)) {
            if (turboGraphicDialog != null) {
                turboGraphicDialog.onNfcResult(nfcResult, false);
            }
        } else {
            if (turboGraphicDialog == null) {
                openNfcDialog(nfcResult, nfcQuestion, color);
            } else {
                // Same question and visible, or a different question not visible: the current
                // dialog gets the result. A different question visible: that dialog is dismissed
                // and a new one opened. Same question hidden: a new one is opened.
                boolean isSameQuestion = turboGraphicDialog.getQuestionId().equals(nfcQuestion.getId());
                if (!isSameQuestion && turboGraphicDialog.isVisible()) {
                    turboGraphicDialog.dismiss();
                    openNfcDialog(nfcResult, nfcQuestion, color);
                } else if (isSameQuestion && !turboGraphicDialog.isVisible()) {
                    openNfcDialog(nfcResult, nfcQuestion, color);
                } else {
                    if (turboGraphicDialog != null) {
                        turboGraphicDialog.onNfcResult(nfcResult, false);
                    }
                }
            }
        }
    }

    /**
     * The dialog is built asynchronously, so the result is handed over through a callback that
     * runs after it has loaded.
     */
    private void openNfcDialog(NfcDataValue nfcResult, Question nfcQuestion, int color) {
        showTurboGraphicDialog(nfcQuestion, color, true);
        if(turboGraphicDialog != null) {
            turboGraphicDialog.setActionAfterLoadCallback(() -> turboGraphicDialog.onNfcResult(nfcResult, false));
        }
    }

    private void hideCurrentDialog() {
        if (turboGraphicDialog != null && turboGraphicDialog.isVisible()) {
            turboGraphicDialog.dismiss();
        }
    }

    /**
     * Compares against the last question in map iteration order; the previous error dialog is
     * dismissed so only one is shown.
     */
    private void handleNotEqualsNfcValueInTG(Question nfcQuestion) {
        ArrayList<Question> nfcQuestions = new ArrayList<>(picQuestion.getQuestions().values());
        if (nfcQuestions.get(nfcQuestions.size() - 1).equals(nfcQuestion)) {
            if (dialogError != null) {
                dialogError.dismiss();
            }
            dialogError = com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils.showErrorDialog(getContext(), com.ralsatra.nfc_scanner.R.string.nfc_choice_valid_message_not_expected_tag);
        }
    }

    /**
     * The first NFC read question found closes the answer dialog and shows the error text; errors
     * for other ids go to the dialog.
     */
    private void handleNfcQuestionForError(NfcDataValue nfcError) {
        if (picQuestion != null && picQuestion.getId().equals(nfcError.getQuestionId())) {
            runAllQuestions((q, color) -> {
                if (TurboGraphicUtils.isNfcReadQuestion(q)) {
                    hideCurrentDialog();
                    if (dialogError != null) {
                        dialogError.dismiss();
                    }
                    dialogError = com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils.showErrorDialog(getContext(), nfcError.getValue());
                    return true;
                }
                return false;
            });
        } else if (turboGraphicDialog != null) {
            turboGraphicDialog.onNfcError(nfcError, true);
        }
    }

    /**
     * Draws marks at once, or after delayCacheImage ms when a fullscreen toggle armed the delay.
     */
    private void restorePoints() {
        if (delayCacheImage == 0) {
            drawPoints();
        } else {
            drawPointsWithDelay();
        }
    }

    /**
     * Called inside a posted runnable, so the sleep runs on the thread of the view's message
     * queue.
     */
    private void delayLoad() {
        try {
            Thread.sleep(delayCacheImage);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * The second post draws after the sleep and then resets the delay, so later restores draw
     * immediately.
     */
    private void drawPointsWithDelay() {
        post(() -> {
            delayLoad();
            post(() -> {
                drawPoints();
                delayCacheImage = 0;
            });
        });
    }

    /**
     * Visits every question, since the callback never asks to stop. Each is filled using the count
     * of unanswered graphics from the inspection options before its mark is updated.
     */
    private void drawPoints() {
        runAllQuestions((q, color) -> {
            TurboGraphicUtils.fillAATGQuestion(getInspectionOption().countNotAnsweredTurboGraphics(), q);
            updateMark(q, color);
            return false;
        });
    }

    /**
     * Color -1 means the question was opened without a region of its own. Its parent entry
     * supplies both the color to mark and the question whose state picks the mark.
     */
    private void markAnswer(Question q, int color) {
        if (q != null && q.getAnswer() != null) {
            if (color == -1) {
                Map.Entry<Integer, Question> parentEntry = InnerUtils.findParentEntry(rootPicQuestion, q);
                String colorString = ViewUtils.convertIntColorToStringValue(parentEntry.getKey());
                int mark = chooseMark(parentEntry.getValue(), true);
                if (mark != MarkAnswerTurboGraphic.NONE) {
                    touchableImageView.showMarkForColor(colorString, mark);
                } else {
                    touchableImageView.hideMarkForColor(colorString);
                }
            } else {
                String colorString = ViewUtils.convertIntColorToStringValue(color);
                int mark = chooseMark(q, true);
                if (mark != MarkAnswerTurboGraphic.NONE) {
                    touchableImageView.showMarkForColor(colorString, mark);
                } else {
                    touchableImageView.hideMarkForColor(colorString);
                }
            }
        }
    }

    /**
     * Sets marks for all regions with dialog-open rules. The mark is set without invalidating, and
     * the view is invalidated once per question.
     */
    public void showRequiredIcon() {
        runAllQuestions((q, color) -> {
            String colorString = ViewUtils.convertIntColorToStringValue(color);
            int mark = chooseMark(q, true);
            if (mark != MarkAnswerTurboGraphic.NONE) {
                touchableImageView.setMarkForColor(colorString, mark);
            } else {
                touchableImageView.hideMarkForColorWithoutInvalidate(colorString);
            }
            touchableImageView.invalidate();
            return false;
        });
    }

    @MarkAnswerTurboGraphic
    private int chooseMark(Question question, boolean isOpenDialog) {
        int markLogic = MarkUtils.manageIcon(question, getInspectionOption().isCanResolveIssues());
        if (!uuidPool.isEmpty() && uuidPool.contains(question.getId())) {
            return MarkAnswerTurboGraphic.IN_POOL;
        } else {
            if (markLogic != MarkAnswerTurboGraphic.NONE) {
                String answerType = question.getAnswerType();
                // Outside a dialog, required-style marks are hidden. Example: a question whose
                // logic gives REQUIRED returns NONE from updateMark.
                if(!isOpenDialog) {
                    if ((markLogic == MarkAnswerTurboGraphic.BLUE_INNER_REQUIRED) ||
                            (markLogic == MarkAnswerTurboGraphic.GREEN_INNER_REQUIRED) ||
                            (markLogic == MarkAnswerTurboGraphic.RED_INNER_REQUIRED) ||
                            (markLogic == MarkAnswerTurboGraphic.INNER_REQUIRED) ||
                            (markLogic == MarkAnswerTurboGraphic.REQUIRED)
                    ) {
                        return MarkAnswerTurboGraphic.NONE;
                    }
                } else {
                    // Inside a dialog, NFC and scanner questions turn BLUE_INNER_REQUIRED into
                    // INNER_REQUIRED and hide both inner-fill marks.
                    if (answerType.equals("nfc") || answerType.equals("scanner")) {
                        if (markLogic == MarkAnswerTurboGraphic.BLUE_INNER_REQUIRED) {
                            return MarkAnswerTurboGraphic.INNER_REQUIRED;
                        } else if (markLogic == MarkAnswerTurboGraphic.INNER_FILL_POS || markLogic == MarkAnswerTurboGraphic.INNER_FILL_NEG) {
                            return MarkAnswerTurboGraphic.NONE;
                        }
                    }

                }
                return markLogic;
            } else if (ActionUtils.isInOrder(rootPicQuestion, question.getId())) {
                if (ActionUtils.isStepAvailable(rootPicQuestion, question.getId())) {
                    if (ActionUtils.isInPassedStep(rootPicQuestion, question.getId())) {
                        return MarkAnswerTurboGraphic.NONE;
                    }
                    return MarkAnswerTurboGraphic.ANIMATED;
                } else {
                    return MarkAnswerTurboGraphic.DISABLED;
                }
            }
        }
        return MarkAnswerTurboGraphic.NONE;
    }

    /**
     * Walks the current graphic's questions in map order once the coordinates are set. It stops at
     * the first null question or when the callback returns true.
     */
    private void runAllQuestions(QuestionActionCallback callback) {
        if (picQuestion != null && touchableImageView.getCoordinates() != null) {
            for (Map.Entry<Integer, Question> entry : picQuestion.getQuestions().entrySet()) {
                Question q = entry.getValue();
                if (q != null) {
                    if (callback != null) {
                        boolean isBreak = callback.questionAction(q, entry.getKey());
                        if (isBreak) {
                            break;
                        }
                    }
                }else {
                    break;
                }
            }
        }
    }

    /**
     * A cancelled result may close a media dialog first. The result then goes to a visible answer
     * or table dialog, or is checked as a cancelled approval for a tap-to-answer question.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideDialogForCameraCancel(resultCode);
        if (turboGraphicDialog != null && turboGraphicDialog.isVisible()) {
            turboGraphicDialog.onActivityResult(requestCode, resultCode, data);
        } else if (tableViewDialog != null && tableViewDialog.isVisible()) {
            tableViewDialog.onActivityResult(requestCode, resultCode, data);
        } else {
            if (data != null) {
                String id = data.getStringExtra("question_id");
                BaseElement element = IssuesUtils.findInPicQuestion(rootPicQuestion, id);
                if (!IssuesUtils.isFallback(element) && ActionUtils.isTapToAnswer((Question) element)) {
                    if (ApproveUtils.isCancelApprove(resultCode, data)) {
                        // The reset targets the question in the field set by the last tap, not the
                        // element looked up from the intent id.
                        IssuesUtils.resetAnswerToPrevValue(question);
                        drawPoints();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // With no dialog visible, missing camera permissions lead to a prompt whose positive
        // button text is set to black.
        if (turboGraphicDialog != null && turboGraphicDialog.isVisible()) {
            turboGraphicDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            PermissionUtils permissionUtils = new PermissionUtils((AppCompatActivity) getContext());
            if (!permissionUtils.hasPermissionsGranted()) {
                androidx.appcompat.app.AlertDialog alertDialog = permissionUtils.showCameraPermissionDialog(getContext());
                Button positiveButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * On a cancelled activity result, the dialog closes if it shows a media-type question of the
     * current graphic.
     */
    private void hideDialogForCameraCancel(int resultCode) {
        if (resultCode == Activity.RESULT_CANCELED) {
            runAllQuestions((q, color) -> {
                if (turboGraphicDialog != null && q.getId().equals(turboGraphicDialog.getQuestionId()) && IssuesUtils.isMediaType(q)) {
                    hideCurrentDialog();
                }
                return false;
            });
        }
    }

    /**
     * The tip is always hidden here; showTipForInner decides whether it comes back.
     */
    private void stateLoadTg(boolean isLoad) {
        tip.setVisibility(View.INVISIBLE);
        touchableImageView.setVisibility(isLoad ? View.INVISIBLE : View.VISIBLE);
        loadTurboGraphicView.setVisibility(isLoad ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The tip appears only for graphics with a linked question, once the tip view reports it
     * should show and a mark position is found.
     */
    private void showTipForInner() {
        if(picQuestion != null) {
            if (TurboGraphicUtils.hasLinkedQuestionInTG(picQuestion)) {
                Mark mark = getMarkByQuestion();
                if (mark != null && tip.isShow()) {
                    // Bitmap and orientation flag both follow the cached orientation so the tip
                    // lines up with the visible image.
                    tip.drawTip(touchableImageView, mark, (isLandscape() ? colorBitmapLandscape :  colorBitmapPortrait), isLandscape());
                    tip.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Returns the mark for the first region whose question links to an element without the
     * short-tap inner flag. The position comes from the portrait coordinates.
     */
    private Mark getMarkByQuestion() {
        for (Integer id : picQuestion.getQuestions().keySet()) {
            Question question = picQuestion.getQuestions().get(id);
            if (TurboGraphicUtils.hasLinkedQuestion(question) && !ActionUtils.goToInnerByTap(question, "innerShortTap:").equals("on")) {
                String color = ViewUtils.convertIntColorToStringValue(id);
                return MarkUtils.getMarkForColor(getCanvasFor(picQuestion).getCoordinates(), color);
            }
        }
        return null;
    }

    /**
     * Same canvas fallback as bindDataToTurboGraphic: the question's own canvas, else the shared
     * map entry for its canvas id.
     */
    private QuestionCanvas getCanvasFor(PicQuestion item) {
        QuestionCanvas canvas = item.getQuestionCanvas();
        if (canvas == null) {
            canvas = getCanvases().get(item.getCanvasId());
        }
        return canvas;
    }

    public void setShowRequiredIcon(boolean showRequiredIcon) {
        this.isShowRequiredIcon = showRequiredIcon;
    }

    /**
     * Dropping all four bitmaps forces loadOriginalImage on the next bind.
     */
    private void clearCacheBitmap() {
        colorBitmapPortrait = null;
        greyBitmapPortrait = null;
        colorBitmapLandscape = null;
        greyBitmapLandscape = null;
    }

    public void moveSide() {
        isShowRequiredIcon = false;
    }

    /**
     * Clears the pending gallery key, the cache and the inner stack so the next bind starts at the
     * root, and closes the question log.
     */
    @Override
    public void unbindView() {
        currentDialogData = 0;
        clearCacheBitmap();
        TTS.stop();
        if(rootPicQuestion != null) {
            Utils.logQuestionEnd(rootPicQuestion.getLog());
            rootPicQuestion.getInnerTGId().clear();
        }
        hideCurrentDialog();
        super.unbindView();
    }

    public PicQuestion getCurrentTG() {
        return picQuestion;
    }

    /**
     * Pops the top id and shows the graphic now on top. Example: [root, A, B] pops B and binds A;
     * [root, A] pops A and binds the root; [root] pops to empty and nothing is rebound.
     */
    public void backFromInnerTG() {
        if(rootPicQuestion != null) {

            List<String> tgArray = rootPicQuestion.getInnerTGId();
            if (!tgArray.isEmpty()) {
                tgArray.remove(tgArray.size() - 1);
                if (!tgArray.isEmpty()) {
                    String lastTgId = InnerUtils.getLastInnerTGId(rootPicQuestion);
                    PicQuestion currentPicQuestion = InnerUtils.searchTurboGraphicById(lastTgId, rootPicQuestion);
                    if (currentPicQuestion != null) {
                        if(enableButtonCallback != null) {
                            // The host button is disabled until fillTouchableImage has loaded the
                            // outer graphic's images.
                            enableButtonCallback.enableButton(false);
                        }
                        bindDataToTurboGraphicForInner(currentPicQuestion, false);
                    }
                }
            }
        }
    }

    public void setEnableButtonCallback(EnableButtonCallback enableButtonCallback) {
        this.enableButtonCallback = enableButtonCallback;
    }

    public void setNavigationModeChangeCallback(NavigationModeChangeCallback navigationModeChangeCallback) {
        this.navigationModeChangeCallback = navigationModeChangeCallback;
    }

    /**
     * Stores the color key from the gallery, updates the panel for the orientation and opens the
     * dialog if the question allows it.
     */
    public void setCurrentQuestion(int item) {
        currentDialogData = item;
        processFullScreenByGallery();
        openDialogFromGallery();
    }

    public void setVisibilityPanelCallback(VisibilityPanelCallback visibilityPanelCallback) {
        this.visibilityPanelCallback = visibilityPanelCallback;
    }

    public void setUpdateBackground(UpdateBackgroundCallback updateBackgroundCallback) {
        this.updateBackgroundCallback = updateBackgroundCallback;
    }

    /**
     * Fills every question with the auto-answer code and redraws its mark, then sends the
     * graphic's answer. The move-next flag is overwritten on each pass, so only the last visited
     * question decides whether tryMoveNext runs.
     */
    public void autoAnswer(int answerCode) {
        AtomicBoolean isTryMove = new AtomicBoolean(false);
        runAllQuestions((q, color) -> {
            isTryMove.set(ActionUtils.isTapToAnswer(q) && ActionUtils.isAutoMoveNext(q) && !ActionUtils.isApproveType(q));
            TurboGraphicUtils.fillAutoAnswerQuestion(q, answerCode);
            updateMark(q, color);
            return false;
        });
        updateAnswer(picQuestion, true);
        if (isTryMove.get()) {
            getBlockActionButtonCallback().tryMoveNext();
        }
    }

    public Question getCurrentQuestion() {
        return question;
    }

    /**
     * The pool is copied and cleared before marks are redrawn, so chooseMark no longer returns
     * IN_POOL for those questions.
     */
    public void clearSelection() {
        ArrayList<String> itemIds = new ArrayList<>(uuidPool);
        uuidPool.clear();
        itemIds.forEach(s -> {
            Optional<Map.Entry<Integer, Question>> entry = rootPicQuestion.getQuestions().entrySet().stream()
                    .filter(x -> x.getValue().getId().equals(s))
                    .findFirst();
            if (entry.isPresent()) {
                Map.Entry<Integer, Question> e = entry.get();
                updateMark(e.getValue(), e.getKey());
            }
        });
        itemIds.clear();
        if(navigationModeChangeCallback != null) {
            navigationModeChangeCallback.endSelectionMode();
        }
    }

    /**
     * The first pooled question stands in for the whole selection; it gets the root's text as
     * title and its dialog's dismiss handler copies the answer to the rest.
     */
    public void onSelectionDone() {
        if (!uuidPool.isEmpty()) {
            Optional<Map.Entry<Integer, Question>> entry = rootPicQuestion.getQuestions().entrySet().stream()
                    .filter(x -> x.getValue().getId().equals(uuidPool.get(0)))
                    .findFirst();
            if (entry.isPresent()) {
                Map.Entry<Integer, Question> e = entry.get();
                e.getValue().setText(rootPicQuestion.getText());
                showTurboGraphicDialog(e.getValue(), e.getKey(), true);
            }
        }
    }

    /**
     * Sends the question's current answer value; nothing happens without an answer callback.
     */
    private void updateAnswer(Question question, boolean state) {
        if (getAnswerCallback() != null) {
            getAnswerCallback().inspectionAnswer(question, question.getAnswer().getValue(), state, false);
        }
    }

    /**
     * Uses the closed-dialog rules, so required-style marks are hidden on the image.
     */
    private void updateMark(Question item, int color) {
        String colorString = ViewUtils.convertIntColorToStringValue(color);
        int mark = chooseMark(item, false);
        if (mark != MarkAnswerTurboGraphic.NONE) {
            touchableImageView.showMarkForColor(colorString, mark);
        } else {
            touchableImageView.hideMarkForColor(colorString);
        }
    }

    /**
     * Cycles the answer: unanswered becomes the first positive value and positive becomes the last
     * negative. A negative answer becomes the first positive when required, is cleared when
     * optional, and is refused without resolve rights.
     */
    private void handleTapToAnswer(Question question, int color) {
        String clickedValue = null;
        if (IssuesUtils.isAnswered(question)) {
            if (IssuesUtils.hasPositiveAnswer(question)) {
                clickedValue = TurboGraphicUtils.getLastNegativeValue(question);
            } else {
                if(getInspectionOption().isResolvable()) {
                    if (question.isRequired()) {
                        clickedValue = TurboGraphicUtils.getFirstPositiveValue(question);
                    } else {
                        Answer answer = question.getAnswer();
                        // Clearing value, medias, media URL and comment leaves clickedValue null,
                        // so the approve remove dialog and a plain answer update follow.
                        answer.setValue(null);
                        answer.setMedias(new ArrayList<>());
                        answer.setMediaUrl(null);
                        answer.setComment(null);
                    }
                } else {
                    getApproveActionCallback().showResolvePermissionsDeniedMessage();
                    return;
                }
            }
        } else {
            clickedValue = TurboGraphicUtils.getFirstPositiveValue(question);
        }
        if (clickedValue != null) {
            String selectedValue = clickedValue;
            // The post-script checks the candidate value before it is stored. A true result runs
            // the popup and then approval or storing; a false result stores the value but keeps
            // the action button blocked.
            processPostScript(question, clickedValue, canMoveNext -> {
                rootPicQuestion.setCanMoveNext(canMoveNext);
                getBlockActionButtonCallback().blockActionButton(!canMoveNext);
                if (canMoveNext) {
                    showPopupIfNeeded(question, selectedValue, newChoiceValue -> {
                        if(ActionUtils.isApproveType(question)) {
                            ApproveUtils.processApproved(question,
                                    newChoiceValue,
                                    false,
                                    getApproveActionCallback(),
                                    getAnswerCallback(),
                                    getContext(),
                                    getFragmentManager());
                        } else {
                            question.getAnswer().setValue(newChoiceValue);
                            updateAnswer(picQuestion, true);
                            updateMark(question, color);

                            // Auto move-next runs only on the non-approve path, after the answer
                            // and mark are updated.
                            if (ActionUtils.isAutoMoveNext(question)) {
                                getBlockActionButtonCallback().tryMoveNext();
                            }
                        }
                    });
                } else {
                    question.getAnswer().setValue(selectedValue);
                    updateAnswer(picQuestion, true);
                    updateMark(question, color);
                    rootPicQuestion.setCanMoveNext(canMoveNext);
                    getBlockActionButtonCallback().blockActionButton(!canMoveNext);
                }
            });
        } else {
            // With no new value an approve-type question may ask about removing attachments; the
            // answer and mark are refreshed either way.
            if(ActionUtils.isApproveType(question)) {
                if (ApproveUtils.shouldShowRemoveDialog(question, null)) {
                    ApproveUtils.showRemoveAttachDialog(question,
                            null,
                            getAnswerCallback(),
                            getContext(),
                            getFragmentManager());
                }
            }
            updateAnswer(picQuestion, true);
            updateMark(question, color);
        }
    }

    /**
     * The script sees a temporary answer holding the candidate value, so the stored answer is
     * unchanged until the callback acts. Without a post-script the result is always true.
     */
    private void processPostScript(Question question, String choiceValue, JsProcessingCallback callback) {
        if (ActionUtils.hasPostJS(question)) {
            evaluator = JsEvaluator.init(getContext(), getJsCallback());
            Answer postJsAnswer = new Answer(question.getId(), question.isRequired());
            postJsAnswer.setValue(choiceValue);
            boolean scriptResult = evaluator.evaluate(ActionUtils.getPostJsString(question), postJsAnswer);
            callback.onScriptProcessed(scriptResult);
        } else {
            callback.onScriptProcessed(true);
        }
    }

    private void showPopupIfNeeded(Question question, String currentValue, AnswerValueProcessingCallback callback) {
        if (ActionUtils.hasPopupMessage(question)) {
            // A popup position of none means no dialog; both dialog buttons continue with the same
            // value, so declining does not cancel the answer.
            if (!question.getPopupByValue(currentValue).equals("none")) {
                String popupPosition = question.getPopupByValue(currentValue);
                com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils.showActionDialog(getContext(), ActionUtils.getPopupTitle(question, popupPosition), ActionUtils.getPopupMessage(question, popupPosition), new DialogAction("Ok", null) {
                    @Override
                    public void onAccept() {
                        callback.onProcessed(currentValue);
                    }

                    @Override
                    public void onDecline() {
                        callback.onProcessed(currentValue);
                    }
                });
            } else {
                callback.onProcessed(currentValue);
            }
        } else {
            callback.onProcessed(currentValue);
        }
    }

    private void updateSizeDialog() {
    }
}
