/*
 * Hosts one inspection page: the element's delegate view, the title, the previous-answer, required
 * and approve message rows, the bottom action bar, a progress bar and an issue panel. The caller
 * sets the element with setCurrentValue and then attaches its view with addDelegate, because the
 * type checks in addDelegate read the stored element. Bottom-bar taps reach the
 * ActionQuestionListener built in initView, which checks answers and optional scripts before
 * asking the side-button listener to move pages. showMainButton rebuilds the bar from baseElement,
 * nextIsFinish, doneVisible and isShowLevelUp, so any change to these must be followed by it.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PageQuestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.ralsatra.inspection.IssuesResolve.InspectionIssue;
import com.ralsatra.inspection.IssuesResolve.IssueView.IssueView;
import com.ralsatra.inspection.IssuesResolve.IssueViewBtnClickListener;
import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.MediaCaptureManager.MediaManager;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.RemoveAnswer.RemoveAnswerUtils;
import com.ralsatra.inspection.Utils.ViewUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.MediaActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.SideButtonListener;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Instruction.InstructionQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ApproveActionCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.BlockActionButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.QuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.SendPageQuestionDataCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.ChangeButtonInPictureViewCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.NavigationModeChangeCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.PictureQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.MarkUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphicDialog.MarkAnswerState;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateLevelUpButtonCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.UpdateRequiredErrorCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.ScrollElementCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion.ActionQuestionListener;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.ActionQuestion.ActionQuestionView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog.ActionCommentCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog.CommentDialog;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.PreviousAnswer.MessageView;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.TitleQuestion.TitleQuestionView;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

public class PageQuestionView extends ConstraintLayout implements PageQuestionActionCallback,
    UpdateRequiredErrorCallback, UpdateLevelUpButtonCallback, BlockActionButtonCallback,
    ApproveActionCallback {

  private static final int DEF_STYLE_RES = 0;
  private static final int DEF_STYLE_ATTR = 0;
  /**
   * Bundle key for doneVisible, so a picture-question page keeps its Done button across
   * recreation.
   */
  private static final String BUNDLE_IS_DONE_BUTTON_TG_KEY = "is_done_button_tg_key";

  /**
   * Frame inside the scroll container that holds the delegate for every element except picture
   * questions and fullscreen video.
   */
  private FrameLayout pageQuestionView;
  /**
   * Frame outside the scroll container used for picture-question delegates and for fullscreen
   * video; it is visible exactly when the scroll container is gone.
   */
  private FrameLayout pageQuestionViewTG;
  private TitleQuestionView titleQuestionView;
  private MessageView previousAnswerMessageView;
  private MessageView requiredAnswerMessageView;
  private MessageView approvedAnswerMessageView;
  private ActionQuestionView actionQuestionView;
  private NestedScrollView nestedScrollView;
  /**
   * The view now attached to one of the two frames; it is replaced by addDelegate, and the action
   * handlers cast it by the type of baseElement.
   */
  private BaseDelegate currentDelegate;
  private SideButtonListener sideButtonListener;
  private InspectionActionCallback inspectionActionCallback;
  private InspectionAnswerCallback inspectionAnswerCallback;
  private MediaActionCallback mediaActionCallback;
  private ConstraintLayout constraintPageQuestionView;
  private CommentDialog commentDialog;

  private boolean isFirstElement;
  private boolean nextIsFinish;
  private boolean isShowLevelUp;
  private BaseElement baseElement;
  /**
   * Set when a picture-question delegate asks for its Done button and cleared when "done" moves
   * the page; it picks "done" over "right" or "finish" in updateButtonForTG.
   */
  private boolean doneVisible;
  private ProgressBar progressBarPages;
  /**
   * Filled by checkCameraParams from the question's action settings, falling back to "default",
   * and copied into each MediaFile that processOpenCamera builds.
   */
  private String videoQuality;
  private String photoQuality;

  private IssueView issueView;

  private ChangePageScreen changePageScreen;

  /**
   * The one layout listener registered for the current picture-question delegate, kept so that it
   * can be removed before the next one is added.
   */
  private ViewTreeObserver.OnGlobalLayoutListener tgLayoutListener;

  public PageQuestionView(Context context) {
    super(context);
    initView(context);
  }

  public PageQuestionView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, DEF_STYLE_ATTR);
  }

  public PageQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }

  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    initView(context);
    initArguments(attrs, defStyleAttr);
  }

  private void initArguments(AttributeSet attrs, int defStyleAttr) {
  }

  private void initView(final Context context) {
    // Inflates the layout into this view, so every findViewById below searches this page's own
    // hierarchy.
    View view = inflate(context, R.layout.view_page_question, this);
    constraintPageQuestionView = view.findViewById(R.id.constraint_layout_page_question_view);
    titleQuestionView = view.findViewById(R.id.title_question_page_question);
    previousAnswerMessageView = view.findViewById(R.id.previous_answer_view);
    requiredAnswerMessageView = view.findViewById(R.id.require_answer_view);
    approvedAnswerMessageView = view.findViewById(R.id.approve_answer_view);
    pageQuestionView = view.findViewById(R.id.frame_layout_page_question);
    pageQuestionViewTG = view.findViewById(R.id.frame_layout_page_question_tg);
    actionQuestionView = view.findViewById(R.id.action_page_question);
    nestedScrollView = view.findViewById(R.id.scroll_view_container);
    // ChangePageScreen gets the containers and message rows and handles scrolling, the TG
    // container mode and fullscreen layout changes for them.
    changePageScreen = new ChangePageScreen(getContext(), constraintPageQuestionView,
        titleQuestionView, nestedScrollView, pageQuestionViewTG, previousAnswerMessageView,
        requiredAnswerMessageView, approvedAnswerMessageView, actionQuestionView);
    progressBarPages = view.findViewById(R.id.progressBarPages);
    issueView = view.findViewById(R.id.issueView);

    actionQuestionView.setActionListener(new ActionQuestionListener() {
      @Override
      public void removeAction() {
        // Only questions have removable answers; the delegate is cast to QuestionView, so a
        // question element must have a QuestionView delegate.
        if (IssuesUtils.isQuestion(baseElement)) {
          RemoveAnswerUtils
              .removeAnswer(currentDelegate.getInspectionOption().isResolvable(),
                  (Question) baseElement,
                  ((QuestionView) currentDelegate).getManager().getCurrentDelegate(),
                  inspectionAnswerCallback, (shouldShow, messageId) -> {
                    // The callback shows the approve message only when asked to, and always
                    // rebuilds the buttons, because removing an answer can change which of them
                    // apply.
                    if (shouldShow) {
                      ApproveUtils.showApproveMessage(approvedAnswerMessageView, messageId);
                    }
                    showMainButton();
                  });
          // Runs right after removeAnswer returns, whether or not the callback has fired yet.
          currentDelegate.updateView();
        }
      }

      @Override
      public void leftAction() {
        // Collapses the TG container before leaving, so the next page does not open in TG mode.
        changeViewByActionTurboGraphic(false);
        // The context is cast to Activity, so this view must be inflated with an Activity context.
        UIUtil.hideKeyboard((Activity) context);
        if (sideButtonListener != null) {
          sideButtonListener.moveSide("left");
        }
        if (baseElement != null) {
          // Recomputes the required row for the stored element: it is shown only for a picture
          // question whose TG still has unanswered required questions.
          requiredMessage(baseElement);
        }
      }

      @Override
      public void cameraAction() {
        if (IssuesUtils.isQuestion(baseElement)) {
          Question question = (Question) baseElement;
          // With no media yet, the camera opens directly using the question's resolution settings;
          // once media exist, the tap opens the media view at index 0.
          if (question.getAnswer().getMedias().isEmpty()) {
            checkCameraParams(question);
            processOpenCamera(question.getId());
          } else {
            if (mediaActionCallback != null) {
              mediaActionCallback.mediaAction(question.getId(), 0);
            }
          }
          // After either path a question delegate drops its media resources.
          if (currentDelegate.getTypeKey().equals("question")) {
            ((QuestionView) currentDelegate).clearMediaResource();
          }
        }
      }

      @Override
      public void commentAction() {
        showCommentDialog(false, false, true);
      }

      @Override
      public void autoAnswer(int answerCode) {
        // Auto answer applies only to picture questions; the required row is then refreshed
        // because the automatic answers can complete the TG.
        if (IssuesUtils.isPictureQuestion(baseElement)) {
          PictureQuestionView pictureQuestionView = (PictureQuestionView) currentDelegate;
          pictureQuestionView.autoAnswer(answerCode);
          showRequiredIconAndMessage(baseElement);
        }
      }

      @Override
      public void rightAction(String action) {
        // "level_up" leaves an inner TG only when all its required questions are answered, and
        // otherwise shows the required indicator for that inner TG.
        if (action.equals("level_up")) {
          PictureQuestionView questionView = getCurrentPicQuestionByDelegate();
          if (questionView != null) {
            PicQuestion picQuestion = questionView.getCurrentTG();
            if (picQuestion != null) {
              if (AnswersUtils.checkRequiredQuestionsAnsweredInTG(picQuestion)) {
                actionQuestionView.enableButton("level_up", true);
                questionView.backFromInnerTG();
              } else {
                showRequiredIconAndMessage(picQuestion);
              }
            }
          }
        } else {
          // A picture question moves on only when the TG's required questions are answered and no
          // inner linked question is in the NO_ANSWER_REQUIRED_QUESTION state; either failure
          // shows the required row.
          if (baseElement.getType().equals("picture_question")) {
            if (AnswersUtils.checkRequiredQuestionsAnsweredInTG(baseElement)) {
              if (checkPictureQuestionHasInnerRequired(baseElement)) {
                // With a post script, the post script is used, or the should-close script when
                // that is null or empty; the page moves only if the script returns true.
                if (AnswersUtils.checkTgHasPostScript(baseElement)) {
                  JsEvaluator jsEvaluator = JsEvaluator
                      .init(getContext(), currentDelegate.getJsCallback());
                  PicQuestion question = (PicQuestion) baseElement;
                  String jsString = ActionUtils.getPostJsString(question);
                  String js = jsString == null || jsString.isEmpty() ?
                      ActionUtils.getShouldCloseJsString(question) : jsString;
                  boolean result = jsEvaluator.evaluate(js, question.getAnswer());
                  if (result) {
                    UIUtil.hideKeyboard((Activity) context);
                    moveRightPage(action);
                  }
                } else {
                  UIUtil.hideKeyboard((Activity) context);
                  moveRightPage(action);
                }
              } else {
                showRequiredIconAndMessage(true);
              }
            } else {
              showRequiredIconAndMessage(true);
            }
          } else if (baseElement.getType().equals("table_view")) {
            // Tables check required cells before and after the script, so a script that changes
            // answers is checked again before the page moves.
            if (AnswersUtils.checkRequiredQuestionsAnsweredInTable(baseElement)) {
              if (AnswersUtils.checkTableHasPostScript(baseElement)) {
                JsEvaluator jsEvaluator = JsEvaluator
                    .init(getContext(), currentDelegate.getJsCallback());
                PicQuestion question = (PicQuestion) baseElement;
                String jsString = ActionUtils.getPostJsString(question);
                String js = jsString == null || jsString.isEmpty() ?
                    ActionUtils.getShouldCloseJsString(question) : jsString;
                boolean result = jsEvaluator.evaluate(js, question.getAnswer());
                if (result) {
                  // Example: unanswered required cells before the script lead straight to
                  // showRequiredError; a script returning false moves nothing and shows the error
                  // only if required cells are now unanswered.
                  if (AnswersUtils.checkRequiredQuestionsAnsweredInTable(baseElement)) {
                    UIUtil.hideKeyboard((Activity) context);
                    moveRightPage(action);
                  } else {
                    ((TableView) currentDelegate).showRequiredError();
                  }
                } else {
                  if (!AnswersUtils.checkRequiredQuestionsAnsweredInTable(baseElement)) {
                    ((TableView) currentDelegate).showRequiredError();
                  }
                }
              } else {
                UIUtil.hideKeyboard((Activity) context);
                moveRightPage(action);
              }
            } else {
              ((TableView) currentDelegate).showRequiredError();
            }
          } else {
            // Plain questions move without checks unless they have a should-close script, in which
            // case its result decides.
            if (baseElement.getType().equals("question")) {
              Question question = (Question) baseElement;
              if (!ActionUtils.hasShouldCloseJS(question)) {
                moveRightPage(action);
              } else {
                JsEvaluator jsEvaluator = JsEvaluator
                    .init(getContext(), currentDelegate.getJsCallback());
                boolean result = jsEvaluator
                    .evaluate(ActionUtils.getShouldCloseJsString(question), question.getAnswer());
                if (result) {
                  UIUtil.hideKeyboard((Activity) context);
                  moveRightPage(action);
                }
              }
            } else {
              // Instructions and any other types move with no checks.
              moveRightPage(action);
            }
          }
        }
      }

      @Override
      public void actionClearSelection() {
        // Selection-mode buttons only apply to picture questions; other pages ignore them.
        if (IssuesUtils.isPictureQuestion(baseElement)) {
          PictureQuestionView pictureQuestionView = (PictureQuestionView) currentDelegate;
          pictureQuestionView.clearSelection();
        }
      }

      @Override
      public void actionSelectionDone() {
        if (IssuesUtils.isPictureQuestion(baseElement)) {
          PictureQuestionView pictureQuestionView = (PictureQuestionView) currentDelegate;
          pictureQuestionView.onSelectionDone();
        }
      }
    });
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // In landscape a media question other than a signature scrolls to the bottom so the media
    // controls stay in view; portrait and other element types are left alone.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      if (baseElement != null) {
        if (IssuesUtils.isQuestion(baseElement)) {
          if (IssuesUtils.isMediaType((Question) baseElement)) {
            if (!IssuesUtils.isSignatureType((Question) baseElement)) {
              scrollPageToBottom();
            }
          }
        }
      }
    }
  }

  private void processOpenCamera(String questionId) {
    // Opening the camera from the bottom bar has no comment and uses camera type 0.
    processOpenCamera(questionId, null, 0);
  }

  private void processOpenCamera(String questionId, String comment, int cameraType) {
    MediaFile mediaFile = new MediaFile();
    mediaFile.setQuestionId(questionId);
    mediaFile.setMessage(comment);
    // The file is marked additional with order -1; inspectionAnswerCallback must be set before any
    // camera opens, since it is called without a null check.
    mediaFile.setAdditional(true);
    mediaFile.setOrder(-1);
    mediaFile.setVideoQuality(videoQuality);
    mediaFile.setPhotoQuality(photoQuality);
    inspectionAnswerCallback.inspectionCamera(mediaFile, cameraType);
  }

  /**
   * Returns false on the first inner question whose linked tree is in the
   * NO_ANSWER_REQUIRED_QUESTION state; elements that are not picture questions, and an empty
   * question map, give true.
   */
  private boolean checkPictureQuestionHasInnerRequired(BaseElement baseElement) {
    if (baseElement.getType().equals("picture_question")) {
      PicQuestion picQuestion = (PicQuestion) baseElement;
      for (Question question : picQuestion.getQuestions().values()) {
        if (MarkUtils.checkRequiredLinkTreeQuestion(question) == MarkAnswerState.NO_ANSWER_REQUIRED_QUESTION) {
          return false;
        }
      }
    }
    return true;
  }

  private void moveRightPage(String action) {
    // "right" and "skip" move the same way; "done" also clears doneVisible so the next page starts
    // without the Done button; "finish" ends the inspection without moving; any other action
    // string does nothing.
    switch (action) {
      case "right":
      case "skip":
        moveNextPage(action);
        break;
      case "done":
        doneVisible = false;
        moveNextPage(action);
        break;
      case "finish":
        if (inspectionActionCallback != null) {
          inspectionActionCallback.finishInspection();
        }
        break;
    }
  }

  private void moveNextPage(String action) {
    changeViewByActionTurboGraphic(false);
    if (sideButtonListener != null) {
      sideButtonListener.moveSide(action);
    }
  }

  private PictureQuestionView getCurrentPicQuestionByDelegate() {
    // Returns null when no delegate is set or it is not a picture-question view, so callers can
    // ignore the other page types.
    if (currentDelegate != null && currentDelegate instanceof PictureQuestionView) {
      return (PictureQuestionView) currentDelegate;
    }
    return null;
  }

  /**
   * The flag is true only for a picture question whose TG has unanswered required questions.
   */
  private void showRequiredIconAndMessage(BaseElement baseElement) {
    boolean show = IssuesUtils.isPictureQuestion(baseElement) && !AnswersUtils
        .checkRequiredQuestionsAnsweredInTG(baseElement);
    showRequiredIconAndMessage(show);
  }

  private void showRequiredIconAndMessage(boolean show) {
    // Does nothing unless the current delegate is a picture-question view; tables report missing
    // answers through showRequiredError instead.
    PictureQuestionView questionView = getCurrentPicQuestionByDelegate();
    if (questionView != null) {
      questionView.showRequiredIcon();
      requiredMessage(show);
    }
  }

  public void setTGAnswerRequiredMessage(String message) {
    requiredMessage(message);
  }

  /**
   * Null delegates are ignored. The new delegate is cast by the type of baseElement, so
   * setCurrentValue must come first with the matching element or the cast throws
   * ClassCastException.
   */
  public void addDelegate(BaseDelegate delegate) {
    if (delegate != null) {
      // Detaches the old delegate from whichever frame holds it, including the TG frame after a
      // fullscreen switch.
      removeView(currentDelegate);
      if (IssuesUtils.isPictureQuestion(baseElement)) {
        PictureQuestionView pictureQuestionView = (PictureQuestionView) delegate;
        handleChangeViewAndLevelUp(pictureQuestionView);
        // Hiding the picture view's panel turns on fullscreen and hides the action bar; showing it
        // reverses both.
        pictureQuestionView.setVisibilityPanelCallback(visible -> {
          inspectionActionCallback.fullscreenAction(!visible);
          actionQuestionView.setVisibility(visible);
        });
        pictureQuestionView.setNavigationModeChangeCallback(new NavigationModeChangeCallback() {
          @Override
          public void startSelectionMode() {
            actionQuestionView.setSelectionModeEnabled(true);
          }

          @Override
          public void endSelectionMode() {
            actionQuestionView.setSelectionModeEnabled(false);
          }
        });
      } else if (IssuesUtils.isInstruction(baseElement)) {
        InstructionQuestionView instructionQuestionView = (InstructionQuestionView) delegate;
        handleVideoFullscreen(instructionQuestionView);
      } else if (IssuesUtils.isQuestion(baseElement)) {
        QuestionView questionView = (QuestionView) delegate;
        handleVideoFullscreen(questionView);
      }
      // The page layout is switched and the view attached before currentDelegate is updated, so
      // removeView above still refers to the view being replaced.
      changePageViewByQuestion(delegate);
      currentDelegate = delegate;
    }
  }

  public void scrollPageToTop() {
    changePageScreen.scrollToTop();
  }

  public void scrollPageToBottom() {
    changePageScreen.scrollToBottom();
  }

  public ScrollElementCallback getScrollCallback() {
    return changePageScreen;
  }


  public void showValidationError(String message) {
    // Uses the previous-answer row as the message area; a null or empty message hides it.
    if (message == null || message.isEmpty()) {
      previousAnswerMessageView.hide();
    } else {
      previousAnswerMessageView.setData(message);
      previousAnswerMessageView.setShow(true);
      previousAnswerMessageView.show();
    }
  }

  private void changePageViewByQuestion(BaseDelegate delegate) {
    // Clears the required and approve rows left by the previous element before the new one is laid
    // out.
    hideRequiredMessage();
    ApproveUtils.hideApproveMessage(approvedAnswerMessageView);
    updateViewFromIssuesExplorer();
    boolean isPicQuestion = IssuesUtils.isPictureQuestion(baseElement);
    // Picture questions hide the scroll container and show the TG frame; all other elements do the
    // reverse.
    nestedScrollView.setVisibility(isPicQuestion ? GONE : VISIBLE);
    pageQuestionViewTG.setVisibility(isPicQuestion ? VISIBLE : GONE);
    if (isPicQuestion) {
      // Only the required text is set here; the row stays hidden until a later
      // requiredMessage(true).
      requiredMessage(getResources().getString(R.string.tg_message_view_message_required_question));
    }
    (isPicQuestion ? pageQuestionViewTG : pageQuestionView).addView(delegate);
  }

  private void updateViewFromIssuesExplorer() {
    // The container starts in TG mode only when the element is an auto-opening picture question;
    // the background is reset to white in case the last page changed it.
    changePageScreen.changeContainerViewByTG(IssuesUtils.isAutoOpenPictureQuestion(baseElement));
    constraintPageQuestionView.setBackgroundColor(ContextCompat
        .getColor(getContext(), android.R.color.white));
  }

  private void handleChangeViewAndLevelUp(PictureQuestionView pictureQuestionView) {
    changeConstraintPageByTG(pictureQuestionView);
    pictureQuestionView
        .setEnableButtonCallback(enabled -> actionQuestionView
            .enableButton("level_up", enabled));
  }

  private void handleVideoFullscreen(InstructionQuestionView instructionQuestionView) {
    // On each fullscreen toggle the page is restyled first and the delegate then moves between
    // frames.
    instructionQuestionView.setFullScreenVideoCallback(fullscreen -> {
      rotateView(fullscreen);
      changeInstructionViewByFullScreen(instructionQuestionView, fullscreen);
    });
  }

  private void handleVideoFullscreen(QuestionView questionView) {
    questionView.setFullScreenVideoCallback(fullscreen -> {
      rotateView(fullscreen);
      changeQuestionViewByFullScreen(questionView, fullscreen);
    });
  }


  private void rotateView(boolean fullscreen) {
    // Fullscreen uses a black background and tells the inspection to go fullscreen.
    constraintPageQuestionView.setBackgroundColor(ContextCompat
        .getColor(getContext(), fullscreen ? android.R.color.black : android.R.color.white));
    inspectionActionCallback.fullscreenAction(fullscreen);
    changePageScreen.changeViewByFullscreenVideo(fullscreen);
    if (IssuesUtils.isQuestion(baseElement)) {
      Question question = (Question) baseElement;
      // The previous-answer row is hidden while fullscreen and shown again afterwards only if the
      // answer is a previous answer.
      prevAnswerMessage(question.getAnswer(), !fullscreen);
    }
  }

  private void changeInstructionViewByFullScreen(InstructionQuestionView instructionQuestionView,
      boolean fullscreen) {
    // A view can have only one parent, so it is detached before being added to the other frame;
    // this also relies on the instruction view being currentDelegate.
    removeView(currentDelegate);
    nestedScrollView.setVisibility(fullscreen ? GONE : VISIBLE);
    pageQuestionViewTG.setVisibility(fullscreen ? VISIBLE : GONE);
    (fullscreen ? pageQuestionViewTG : pageQuestionView).addView(instructionQuestionView);

  }

  private void changeQuestionViewByFullScreen(QuestionView questionView, boolean fullscreen) {
    // Same frame swap as for instructions, for question delegates.
    removeView(currentDelegate);
    nestedScrollView.setVisibility(fullscreen ? GONE : VISIBLE);
    pageQuestionViewTG.setVisibility(fullscreen ? VISIBLE : GONE);
    (fullscreen ? pageQuestionViewTG : pageQuestionView).addView(questionView);
  }

  private void changeConstraintPageByTG(PictureQuestionView pictureQuestionView) {
    // Removes the listener for the previous picture-question delegate so that layout passes do not
    // keep updating replaced views.
    if (tgLayoutListener != null) {
      constraintPageQuestionView.getViewTreeObserver()
          .removeOnGlobalLayoutListener(tgLayoutListener);
    }
    // The listener runs on every global layout pass, so sizes are sent again after rotation or
    // resizing.
    tgLayoutListener = () -> changeProportionByTG(pictureQuestionView);
    constraintPageQuestionView.getViewTreeObserver().addOnGlobalLayoutListener(tgLayoutListener);
    changeButtonByTG(pictureQuestionView);
  }

  private void changeProportionByTG(PictureQuestionView pictureQuestionView) {
    // Sends the TG frame height and the page width and height, converted from pixels to dp.
    pictureQuestionView.setProportionContainer(getDpViewSize(pageQuestionViewTG.getMeasuredHeight()),
        getDpViewSize(constraintPageQuestionView.getMeasuredWidth()),
        getDpViewSize(constraintPageQuestionView.getMeasuredHeight()));
  }

  private void changeButtonByTG(PictureQuestionView pictureQuestionView) {
    pictureQuestionView.setChangeButtonCallback(new ChangeButtonInPictureViewCallback() {
      @Override
      public void changeButton() {
        // The picture view asks for its Done button; the flag picks "done" in updateButtonForTG,
        // and showMainButton rebuilds the bar at once.
        doneVisible = true;
        showMainButton();
      }

      @Override
      public void changeButtonBackgroundColor(boolean isOpenTG, int color) {
        // White unless isOpenTG is set, in which case the given color is used.
        constraintPageQuestionView
            .setBackgroundColor(!isOpenTG ? ContextCompat
                .getColor(getContext(), android.R.color.white) : color);
      }
    });
  }

  private float getDpViewSize(int sizePx) {
    return ViewUtils.dpFromPx(getContext(), sizePx);
  }

  public void updateTitleView(String title, int indexNumber, int totalNumber) {
    titleQuestionView.updateTitle(title, indexNumber, totalNumber);
  }

  private void updateActionButtonView() {
    // The flag is passed inverted, as the action view expects it. "left" is always added first,
    // then the states for the element type.
    actionQuestionView.setFirstElement(!isFirstElement);
    actionQuestionView.addState("left");
    if (IssuesUtils.isInstruction(baseElement)) {
      updateButtonForInstruction();
    } else if (IssuesUtils.isPictureQuestion(baseElement) || IssuesUtils
        .isTableQuestion(baseElement)) {
      updateButtonForTG();
    } else if (IssuesUtils.isQuestion(baseElement)) {
      updateButtonForQuestion();
    }
  }

  private void updateButtonForInstruction() {
    // Instructions only move forward, with "finish" on the last page.
    actionQuestionView.addState(nextIsFinish ? "finish" : "right");
  }

  private void updateButtonForTG() {
    PicQuestion picQuestion = (PicQuestion) baseElement;
    // While inside an inner TG, "level_up" is the only state added after "left".
    if (isShowLevelUp) {
      actionQuestionView.addState("level_up");
      return;
    }
    if (ActionUtils.isAutoAnswer(picQuestion)) {
      actionQuestionView.addState("auto_answer");
    }
    if (picQuestion.isAutoOpen()) {
      // Example: an auto-opening TG on the last page gets "finish"; a TG that is not auto-open
      // with doneVisible set gets "done" whether or not it is last.
      actionQuestionView.addState(!nextIsFinish ? "right" : "finish");
    } else {
      if (nextIsFinish) {
        actionQuestionView.addState(doneVisible ? "done" : "finish");
      } else {
        actionQuestionView.addState(doneVisible ? "done" : "right");
      }
    }
  }

  private void updateButtonForQuestion() {
    Question question = (Question) baseElement;
    String answerType = question.getAnswerType();
    // Optional questions can always be skipped.
    if (!question.isRequired()) {
      actionQuestionView.addState("skip");
    }
    Answer answer = question.getAnswer();
    // "remove" appears when some answer exists, or for an optional question that is not signature
    // or media when checkIsAATGAnswer holds; text questions never get it.
    if (IssuesUtils.hasSomeAnswer(question) || (checkIsAATGAnswer(answer)
        && !question.isRequired() && !isSigOrMedia(question))) {
      if (!IssuesUtils.isTextType(question)) {
        actionQuestionView.addState("remove");
      }
    }
    // An "on" setting always shows the comment button; "none" shows it except for signature and
    // media questions; any other value hides it. "fill_comment" marks an existing comment.
    String showComment = ActionUtils.isShowButton(question, "button_comment:");
    if (showComment.equals("on") || (showComment.equals("none")
        && !isSigOrMedia(question))) {
      actionQuestionView
          .addState(IssuesUtils.hasComment(answer) ? "fill_comment" : "comment");
    }
    boolean hasMedia = IssuesUtils.hasMedia(answer);
    String showMedia = ActionUtils.isShowButton(question, "button_media:");
    // The media button follows the same settings and is also hidden by default for scanner
    // answers.
    if (showMedia.equals("on") || (showMedia.equals("none")
        && !answerType.equals("scanner") && !isSigOrMedia(question))) {
      actionQuestionView
          .addState(hasMedia ? "fill_picture" : "picture");
    }
    if (hasMedia) {
      actionQuestionView.changeCountPhoto(answer.getMedias().size());
    }
    if (IssuesUtils.isMediaType(question) && IssuesUtils.isAnsweredMedia(answer)) {
      actionQuestionView.addState("right");
    }
    // Example: a required unanswered question that is not last gets "right_hide"; once answered it
    // gets "right", and on the last page "finish" instead.
    if (!IssuesUtils.isAnswered(question) && question.isRequired()) {
      if (nextIsFinish) {
        actionQuestionView.addState("finish_hide");
      } else {
        actionQuestionView.addState("right_hide");
      }
    }
    if (IssuesUtils.isAnswered(question) || !question.isRequired()) {
      if (nextIsFinish) {
        actionQuestionView.addState("finish");
      } else {
        actionQuestionView.addState("right");
      }
    }
  }

  private boolean checkIsAATGAnswer(Answer answer) {
    // True only with a delegate whose inspection option reports countNotAnsweredTurboGraphics and
    // an answer value that is null or not empty.
    return currentDelegate != null && currentDelegate.getInspectionOption()
        .countNotAnsweredTurboGraphics() && (answer.getValue() == null || !answer.getValue()
        .isEmpty());
  }

  private boolean isSigOrMedia(Question question) {
    return question.getAnswerType().equals("signature") || IssuesUtils
        .isMediaType(question);
  }

  /**
   * The states are rebuilt before refresh so the bar reflects the current element, then the
   * required indicator is recomputed.
   */
  public void showMainButton() {
    updateActionButtonView();
    actionQuestionView.refresh();
    showRequiredIconAndMessage(baseElement);
  }

  public void showRightButton(boolean show) {
    // The extra "right" state is added before the bar is rebuilt by showMainButton.
    if (show) {
      actionQuestionView.addState("right");
    }
    showMainButton();
  }

  public void updateRemoveButton() {
    if (IssuesUtils.isQuestion(baseElement)) {
      Question question = (Question) baseElement;
      actionQuestionView.changeButtonRemove(IssuesUtils.hasSomeAnswer(question));
    }
  }

  private Question prepareQuestion() {
    // Non-question elements give null, so a comment dialog opened on them receives no question.
    return IssuesUtils.isQuestion(baseElement) ? (Question) baseElement : null;
  }

  /**
   * Must run before addDelegate. isFirst is stored as isFirstElement, and finish decides between
   * right and finish.
   */
  public void setCurrentValue(BaseElement baseElement, boolean isFirst, boolean finish) {
    this.baseElement = baseElement;
    this.isFirstElement = isFirst;
    this.nextIsFinish = finish;
    // The finish flag is also pushed to the action view.
    actionQuestionView.setShowFinish(this.nextIsFinish);
  }

  public void showPrevAnswerView() {
    // Only the type strings listed here show or hide the previous-answer row; other types leave it
    // unchanged.
    switch (baseElement.getType()) {
      case "instuction":
        prevAnswerMessage(false);
        break;
      case "question":
        Question question = (Question) baseElement;
        prevAnswerMessage(question.getAnswer(), true);
        break;
      case "picture_question":
      case "table_view":
        // Picture questions and tables show it only when they are auto-open and questions in the
        // TG have previous answers.
        boolean show = AnswersUtils.checkPrevQuestionsAnsweredInTG(baseElement)
            && ((PicQuestion) baseElement).isAutoOpen();
        prevAnswerMessage(show);
        break;
    }
  }

  private void prevAnswerMessage(Answer answer, boolean continueCheck) {
    // A null answer hides the row; otherwise the answer must be marked as previous and the caller
    // must allow it.
    prevAnswerMessage(answer != null && answer.getPreviousAnswer() && continueCheck);
  }

  private void prevAnswerMessage(boolean show) {
    // The icon and text are fixed; only visibility changes with show.
    previousAnswerMessageView
        .setData(R.drawable.ic_previews_finding,
            R.string.tg_message_view_message_previous_findings);
    previousAnswerMessageView.show(show);
  }

  private void requiredMessage(BaseElement baseElement) {
    boolean show = IssuesUtils.isPictureQuestion(baseElement) && !AnswersUtils
        .checkRequiredQuestionsAnsweredInTG(baseElement);
    requiredMessage(show);
  }

  private void requiredMessage(String message) {
    // Sets only the icon and text; visibility is controlled by requiredMessage(boolean).
    requiredAnswerMessageView
        .setData(R.drawable.ic_error_has_required, message);
  }

  private void requiredMessage(boolean show) {
    requiredAnswerMessageView.show(show);
  }

  public void setSideButtonListener(SideButtonListener sideButtonListener) {
    this.sideButtonListener = sideButtonListener;
  }

  public void setAnswerCallback(InspectionAnswerCallback answerCallback) {
    inspectionAnswerCallback = answerCallback;
  }

  public void setInspectionActionCallback(
      InspectionActionCallback inspectionActionCallback) {
    this.inspectionActionCallback = inspectionActionCallback;
  }

  public void setMediaActionCallback(
      MediaActionCallback mediaActionCallback) {
    this.mediaActionCallback = mediaActionCallback;
  }

  public void setSendPageQuestionDataCallback(
      SendPageQuestionDataCallback sendPageQuestionDataCallback) {
    // The callback is not stored; this view is handed to it at once.
    sendPageQuestionDataCallback.sendPageQuestionData(this);
  }

  @Override
  public void changeViewByActionTurboGraphic(boolean isOpenPictureQuestion) {
    // Opening the TG refreshes the previous-answer row from the TG's previous answers; closing
    // leaves the row alone.
    if (isOpenPictureQuestion && IssuesUtils.isPictureQuestion(baseElement)) {
      prevAnswerMessage(AnswersUtils.checkPrevQuestionsAnsweredInTG(baseElement));
    }
    changePageScreen.changeContainerViewByTG(isOpenPictureQuestion);
  }

  private void removeView(BaseDelegate currentDelegate) {
    // A null delegate or one without a parent is ignored.
    if (currentDelegate != null && currentDelegate.getParent() != null) {
      ((ViewGroup) currentDelegate.getParent()).removeView(currentDelegate);
    }
  }

  @Override
  public void updateRequiredError(PicQuestion picQuestion) {
    // An unanswered inner linked required question forces the required row on; otherwise it
    // follows the TG's own required state.
    if (!checkPictureQuestionHasInnerRequired(picQuestion)) {
      showRequiredIconAndMessage(true);
    } else {
      showRequiredIconAndMessage(picQuestion);
    }
  }

  @Override
  public void updateRequiredMessage(PicQuestion picQuestion) {
    requiredMessage(picQuestion);
  }

  @Override
  public void hideRequiredMessage() {
    requiredMessage(false);
  }

  @Override
  public void updateLevelUpButton(boolean showLevelUp) {
    // Stored for updateButtonForTG and applied at once through showMainButton.
    isShowLevelUp = showLevelUp;
    showMainButton();
  }

  public void setSaveInstance(Bundle outState) {
    outState.putBoolean(BUNDLE_IS_DONE_BUTTON_TG_KEY, doneVisible);
    if (commentDialog != null) {
      commentDialog.saveInstanceComment(outState);
    }
  }

  public void setRestoreInstance(Bundle savedInstanceState) {
    // The stored value is used when the bundle has no key; the key is then set to false so
    // restoring from the same bundle again does not bring back the Done button.
    doneVisible = savedInstanceState.getBoolean(BUNDLE_IS_DONE_BUTTON_TG_KEY, doneVisible);
    savedInstanceState.putBoolean(BUNDLE_IS_DONE_BUTTON_TG_KEY, false);
    // The comment dialog is reopened only for pages other than picture questions and only when the
    // bundle flags it; the flag is cleared afterwards so the dialog is not reopened twice.
    if (baseElement != null
        && !IssuesUtils.isPictureQuestion(baseElement)
        && savedInstanceState.getBoolean("show_comment_key")) {
      showCommentDialog(false, false, false);
      if (commentDialog != null) {
        commentDialog.setDefaultText(
            savedInstanceState.getString("comment_text_key", ""));
      }
      savedInstanceState.putBoolean("show_comment_key", false);
    }
  }

  private void showCommentDialog(boolean openCameraNext, boolean needToOpenCameraOnCancel,
      boolean isFromBottomBar) {
    final Question question = prepareQuestion();
    showCommentDialog(question, openCameraNext, needToOpenCameraOnCancel, isFromBottomBar);
  }

  private void showCommentDialog(final Question question, final boolean openCameraNext,
      final boolean needToOpenCameraOnCancel, final boolean isFromBottomBar) {
    // Each call replaces commentDialog, so setSaveInstance only saves the newest dialog.
    commentDialog = CommentDialog.newInstance(question);
    // A comment needed for approval cannot be dismissed without submit or cancel.
    commentDialog.setCancelable(!ActionUtils.isApproveComment(question));
    commentDialog
        .setActionCommentCallback(new ActionCommentCallback() {
          @Override
          public void submit() {
            showMainButton();
            ApproveUtils.hideApproveMessage(approvedAnswerMessageView);
            // Opening the camera next needs a non-null question, because its id is read.
            if (openCameraNext) {
              openCamera(question.getId());
            }
          }

          @Override
          public void cancel() {
            // Cancel opens the camera when asked; otherwise the approve state is reset unless the
            // dialog came from the bottom bar and the question already has a comment.
            if (needToOpenCameraOnCancel) {
              openCamera(question.getId());
            } else if (!isFromBottomBar || !IssuesUtils.hasComment(question)) {
              processCancelComment(question);
            }
          }
        })
        .setInspectionAnswerCallback(inspectionAnswerCallback)
        .show(currentDelegate.getFragmentManager(), CommentDialog.TAG);
  }

  private void processCancelComment(Question question) {
    ApproveUtils.processCancelApproveComment(approvedAnswerMessageView, question,
        () -> {
          showMainButton();
          // Question pages refresh only the inner delegate of their QuestionView; tables and other
          // delegates refresh the whole delegate.
          if (!IssuesUtils.isTableQuestion(baseElement) && currentDelegate
              instanceof QuestionView) {
            ((QuestionView) currentDelegate)
                .getManager().getCurrentDelegate()
                .updateView();
          } else {
            currentDelegate.updateView();
          }
        });
  }

  @Override
  public void blockActionButton(boolean isBlocked) {
    // Blocking also passes the flag to the approve message and disables the right button.
    ApproveUtils.hideApproveMessage(approvedAnswerMessageView, isBlocked);
    actionQuestionView.setEnableRight(!isBlocked);
  }


  @Override
  public void tryMoveNext() {
    // Goes through the same handler as tapping the right button, so required checks and scripts
    // still apply.
    actionQuestionView.getActionListener().rightAction("right");
  }

  @Override
  public void openCamera(String id) {
    ApproveUtils.hideApproveMessage(approvedAnswerMessageView);
    Question question = (Question) baseElement;
    // On table and picture pages the id is searched inside the element; if it is not found, a
    // table page stops, while a picture page looks in its linked table and stops if it is not
    // there either.
    if ((IssuesUtils.isTableQuestion(baseElement) || IssuesUtils.isPictureQuestion(baseElement))
        && IssuesUtils.isFallback(IssuesUtils.findInPicQuestion((PicQuestion) baseElement, id))) {
      if (!IssuesUtils.isPictureQuestion(baseElement)) {
        return;
      }
      PicQuestion picQuestion = (PicQuestion) baseElement;
      // Not found on this page: look it up in the linked table instead
      if (picQuestion.getLinkElement() != null
          && IssuesUtils.isTableQuestion(picQuestion.getLinkElement())) {
        BaseElement innerQuestion = IssuesUtils
            .findInPicQuestion((PicQuestion) picQuestion.getLinkElement(), id);
        if (IssuesUtils.isFallback(innerQuestion)) {
          return;
        }
        question = (Question) innerQuestion;
      }
    }
    // Camera type: no proof type gives 0, "video" gives 2, any other value gives 1.
    int cameraType = ActionUtils.getProofCameraType(question) == null ? 0 :
        (ActionUtils.getProofCameraType(question).equals("video") ? 2 : 1);
    checkCameraParams(question);
    processOpenCamera(id, getResources().getString(R.string.approve_message_photo), cameraType);
  }

  private void checkCameraParams(Question question) {
    // Each resolution comes from the question's action when present, otherwise "default"; the
    // values stay in the fields for later camera opens.
    if (ActionUtils.getFromAction(question, "video_res:") != null) {
      videoQuality = ActionUtils.getVideoResolution(question, "video_res:");
    } else {
      videoQuality = "default";
    }
    if (ActionUtils.getFromAction(question, "photo_res:") != null) {
      photoQuality = ActionUtils.getPhotoResolution(question, "photo_res:");
    } else {
      photoQuality = "default";
    }
  }

  @Override
  public void openCameraForProof(String id, int proofCameraType) {
    // Uses the given camera type and the resolutions last set by checkCameraParams, without
    // reading them from the question again.
    processOpenCamera(id, getResources().getString(R.string.approve_message_photo),
        proofCameraType);
  }

  @Override
  public void openComment(boolean openMediaNext, boolean openMediaOnCancel) {
    showCommentDialog(openMediaNext, openMediaOnCancel, false);
  }

  @Override
  public void openComment(Question question, boolean openMediaNext, boolean openMediaOnCancel) {
    showCommentDialog(question, openMediaNext, openMediaOnCancel, false);
  }

  @Override
  public void showResolvePermissionsDeniedMessage() {
    ApproveUtils.showApproveMessage(approvedAnswerMessageView,
        R.string.tg_message_view_message_resolve_permission_denied);
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    // Only camera-capture results are handled; other request codes are ignored.
    if (MediaManager.CAMERA_CAPTURE_REQUEST_CODE == requestCode) {
      if (IssuesUtils.isPictureQuestion(baseElement)
          && data != null && data.getStringExtra("question_id") != null) {
        BaseElement innerQuestion = IssuesUtils
            .findInPicQuestion(
                (PicQuestion) baseElement,
                data.getStringExtra("question_id"));
        // A result for a question found in the TG may show the approve message for tap-to-answer
        // questions, then goes to the picture view.
        if (!IssuesUtils.isFallback(innerQuestion)) {
          Question question = (Question) innerQuestion;
          if (ActionUtils.isTapToAnswer(question)) {
            if (ApproveUtils.isCancelApprove(resultCode, data)) {
              ApproveUtils.showApproveMessage(approvedAnswerMessageView, question, resultCode, data);
            }
          }
          if (currentDelegate instanceof PictureQuestionView) {
            ((PictureQuestionView) currentDelegate).onActivityResult(requestCode, resultCode, data);
          }
        } else {
          PicQuestion picQuestion = (PicQuestion) baseElement;
          // A result for an id not found in the TG still goes to the picture view when an inner TG
          // id is set, and is dropped otherwise.
          if (picQuestion.getInnerTGId() != null && !picQuestion.getInnerTGId().isEmpty()) {
            if (currentDelegate instanceof PictureQuestionView) {
              ((PictureQuestionView) currentDelegate).onActivityResult(requestCode, resultCode, data);
            }
          }
        }
      } else if (IssuesUtils.isQuestion(baseElement)) {
        // On a plain question page the photo result may cancel the approval; afterwards the
        // buttons and the inner delegate are refreshed.
        ApproveUtils.processCancelApprovePhoto(approvedAnswerMessageView, (Question) baseElement, resultCode, data,
            () -> {
              showMainButton();
              if (!IssuesUtils.isTableQuestion(baseElement)
                  && currentDelegate instanceof QuestionView) {
                ((QuestionView) currentDelegate).getManager()
                    .getCurrentDelegate().updateView();
              }
            });
      }
    }
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only the photo-permission request on a question page is handled; a denied approval photo
    // updates the approve message and refreshes the page.
    if (MediaManager.PHOTO_PERMISSIONS_REQUEST_CODE == requestCode && IssuesUtils.isQuestion(baseElement)) {
      ApproveUtils.processPermissionDenyApprovePhoto(getContext(), approvedAnswerMessageView,
          (Question) baseElement,
          () -> {
            showMainButton();
            if (currentDelegate instanceof QuestionView) {
              ((QuestionView) currentDelegate).getManager()
                  .getCurrentDelegate().updateView();
            }
          });
    }
  }

  public void fillProgress(int progress, int maxProgress) {
    // Fills a 0 to 100 bar; example: progress 3 of 12 gives 300 / 12 = 25. A zero maximum is
    // skipped, since integer division by zero throws.
    if (maxProgress != 0) {
      progressBarPages.setProgress((progress * 100) / maxProgress);
    }
  }

  public void setIssueViewStateLoading(boolean isLoading) {
    // Shows the issue panel in any case, then switches it between loading and content.
    issueView.setVisibility(VISIBLE);
    issueView.setLoadingState(isLoading);
  }

  public void updateIssueView(InspectionIssue issue, boolean canResolve, boolean canFix, IssueViewBtnClickListener issueViewBtnClickListener) {
    issueView.setIssueReportedByText(issue.getReporter().getUserName());
    String pattern = "yyyy-MM-dd HH:mm:ss";
    String outputPattern = "MM/dd/yyyy hh:mm a";
    issueView.setIssueReportedOnText(formatDate(pattern, outputPattern, issue.getReportedAt()));
    issueView.setIssueStatusText(issue.getStatusLabel());
    issueView.setIssueCommentText(issue.getComment());
    // Acknowledge shows only for issues that can be acknowledged and are not assigned; resolve
    // shows only when the caller allows it and the issue is not assigned.
    issueView.setAcknowledgeButtonVisible(issue.canBeAcknowledgement() && !issue.isAssigned());
    issueView.setAcknowledgeButtonListener(v -> issueViewBtnClickListener.onAcknowledgeButtonClicked(issue));
    issueView.setResolveButtonVisible(canResolve && !issue.isAssigned());
    // Button text: a fixed issue offers verify, otherwise fix if canFix, otherwise resolve; the
    // listener also passes isFixed.
    issueView.setResolveButtonText(getContext().getString(issue.isFixed() ? R.string.inspection_issue_verify : (canFix ? R.string.inspection_issue_fix : R.string.inspection_issue_resolve)));
    issueView.setResolveButtonListener(v -> issueViewBtnClickListener.onResolveButtonClicked(issue, issue.isFixed()));
  }

  public void hideIssueView() {
    issueView.setVisibility(GONE);
  }

  private String formatDate(String pattern, String outputPattern, String date) {
    // Parses with a 24-hour input pattern and prints 12-hour time with AM or PM in US format; both
    // formatters use the device's default time zone, so the time is not shifted.
    SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
    SimpleDateFormat formatterOutput = new SimpleDateFormat(outputPattern, Locale.US);
    formatterOutput.setTimeZone(TimeZone.getDefault());

    try {
      return formatterOutput.format(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
      return "";
    }
  }

}
