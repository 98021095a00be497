/*
 * Shows a page question as a vertical table with one row per visible sub-question and routes every
 * row event through the inspection callbacks. bindView wires TableRowViewFactory listeners to this
 * class, runs the page pre-script and fills tableLayout, registering each row in rowViewHashMap
 * under its question id. A row value change flows through onAnswerChanged: post-script, then an
 * optional popup, then either a direct save or processApproved, which may ask for a photo, a
 * comment, or whether to remove attachments. photoRequestId links a camera launch to the later
 * onActivityResult or onRequestPermissionsResult call, so those callbacks act on the row that
 * asked. unbindView expects bindView to have run, since it uses the map and factory without null
 * checks.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralsatra.inspection.JsEvaluator;
import com.ralsatra.inspection.JsProcessingCallback;
import com.ralsatra.inspection.MediaCaptureManager.MediaManager;
import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.ApproveUtils.ApproveUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.Utils.Utils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.Inspection.InspectionView.InspectionAnswerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Base.BaseDelegate;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Camera.Video.Utils.PermissionUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.DialogAction;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Vision.PermissionActionScannerCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.AnswerValueProcessingCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.SelectableTableRowView2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.TableRowView2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog.ActionCommentCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.View.CommentDialog.CommentDialog;
import com.ralsatra.inspection.ViewQuestion.Model.Answer;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.ElementLog;
import com.ralsatra.inspection.ViewQuestion.Model.MediaFile;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.View.RemoveAttachmentsDialog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

/**
 * Delegate for elements with type key "table_view". bindView casts the bound element to
 * PicQuestion, so any other element type fails there with a ClassCastException.
 */
public class TableView extends BaseDelegate<BaseElement> {

    private LinearLayout tableLayout;
    private TextView titleView;
    /**
     * Created per bind with the delegate's JS callback and set to null in unbindView. It evaluates
     * the page pre-script and each question's pre- and post-scripts synchronously.
     */
    private JsEvaluator jsEvaluator;
    private PicQuestion picQuestion;
    /**
     * Id of the question whose camera, proof capture or permission request was started last. Each
     * new launch overwrites it, so result callbacks only ever resolve the most recent request.
     */
    private String photoRequestId;
    /**
     * Maps question id to its row. It only holds rows that fillTable actually added, so ids of
     * hidden questions or rows the factory did not create return null.
     */
    private HashMap<String, TableRowView2> rowViewHashMap;
    /**
     * Rebuilt on each bind and destroyed in unbindView; it owns the listeners that feed row events
     * back into this class.
     */
    private TableRowViewFactory rowViewFactory;

    public TableView(Context context) {
        super(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getTypeKey() {
        return "table_view";
    }

    @Override
    public int layoutId() {
        return R.layout.view_question_table;
    }

    @Override
    public void initView(Context context, View rootView) {
        // Both views come from the view_question_table layout and must exist before bindView,
        // which fills them.
        tableLayout = rootView.findViewById(R.id.table_layout);
        titleView = rootView.findViewById(R.id.text_view_title_table_question);
    }

    @Override
    public void initArguments(AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    }

    @Override
    public void bindView(BaseElement baseElement) {
        // A fresh ElementLog keyed by the element id is attached on every bind, so each display
        // starts its own log before the start is recorded.
        baseElement.setLog(new ElementLog(baseElement.getId()));
        Utils.logQuestionStart(baseElement.getLog());
        // The factory receives a count taken from the inspection option at bind time; it is not
        // refreshed while the table stays bound.
        rowViewFactory = new TableRowViewFactory(getContext(), getFragmentManager(),
            getInspectionOption().countNotAnsweredTurboGraphics());
        // The next button on a row moves focus to the row below it; on the last row moveToNextRow
        // does nothing.
        rowViewFactory.setNextButtonClickListener(this::moveToNextRow);
        // With no photo attached, the camera opens for an additional MediaFile with order -1 at
        // index 0. With photos attached, the existing media action for that question opens
        // instead.
        rowViewFactory.setPhotoButtonClickListener((questionId, isPhotoAttached) -> {
            MediaFile mediaInfo = new MediaFile();
            mediaInfo.setQuestionId(questionId);
            mediaInfo.setAdditional(true);
            mediaInfo.setOrder(-1);
            if (!isPhotoAttached) {
                // Stored so onRequestPermissionsResult can find the row if the camera permission
                // is refused.
                photoRequestId = questionId;
                getAnswerCallback().inspectionCamera(mediaInfo, 0);
            } else {
                // With photos attached, a non-autocomplete single- or multi-choice row loses focus
                // before the media action starts.
                Optional<Question> questionOptional = picQuestion.getQuestions().values().stream()
                    .filter(question -> question.getId().equals(questionId))
                    .findFirst();
                if (questionOptional.isPresent()) {
                    Question question = questionOptional.get();
                    TableRowView2 rowView = rowViewHashMap.get(questionId);
                    if (!(ActionUtils.isAutocomplete(question))
                        && rowView != null && (IssuesUtils.isSingleChoiceType(question) ||
                        IssuesUtils.isMultiChoiceType(question))) {
                        rowView.setFocused(false);
                    }
                }
                getMediaActionCallback().mediaAction(questionId, 0);
            }
        });
        // Opens the comment dialog for a row. Submit and cancel both recompute the comment
        // indicator from the answer's current comment, which counts as filled only when it is
        // non-null and non-empty.
        rowViewFactory.setCommentButtonClickListener(questionId -> {
            Optional<Question> questionOptional = picQuestion.getQuestions().values().stream()
                .filter(question -> question.getId().equals(questionId))
                .findFirst();
            if (questionOptional.isPresent()) {
                Question question = questionOptional.get();
                openCommentDialog(question, new ActionCommentCallback() {
                    @Override
                    public void submit() {
                        rowViewHashMap.get(questionId).setCommentFilled((question.getAnswer().getComment() != null) &&
                        !question.getAnswer().getComment().isEmpty());
                    }

                    @Override
                    public void cancel() {
                        rowViewHashMap.get(questionId).setCommentFilled((question.getAnswer().getComment() != null) &&
                        !question.getAnswer().getComment().isEmpty());
                    }
                });
            }
        });

        // Row value changes arrive with the row's question id and its old and new values.
        rowViewFactory.setValueChangedListener(this::onAnswerChanged);
        // Tapping a row gives it focus and removes focus from every other row.
        rowViewFactory.setTableRowClickListener(view -> changeTableRowFocusTo((TableRowView2) view));

        // The evaluator must exist before the pre-script below and before fillTable, because
        // processPreScript uses it.
        jsEvaluator = JsEvaluator.init(getContext(), getJsCallback());
        picQuestion = (PicQuestion) baseElement;
        com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils
            .fillTitleView(getContext(), titleView, picQuestion.getText());
        // A page-level pre-script decides whether the user may move on. A false result is stored
        // on the page question and blocks the action button.
        if (ActionUtils.hasPreJS(picQuestion)) {
            boolean canMoveNext = jsEvaluator.evaluate(ActionUtils.getPreJsString(picQuestion));
            picQuestion.setCanMoveNext(canMoveNext);
            getBlockActionButtonCallback().blockActionButton(!canMoveNext);
        }
        // Rows from an earlier bind are removed first, so rebinding the same delegate does not
        // duplicate them.
        tableLayout.removeAllViews();
        fillTable(picQuestion);
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    @Override
    public void mediaLoaded(MediaFile mediaFile) {
        // Media arriving before the table is built, or for a question without a row, is ignored.
        // Otherwise the row redraws its value and its attachment count from the question's current
        // answer.
        super.mediaLoaded(mediaFile);
        if (rowViewHashMap != null) {
            TableRowView2 rowView = rowViewHashMap.get(mediaFile.getQuestionId());
            if (rowView != null) {
                picQuestion.getQuestions().values().stream()
                    .filter(question -> question.getId().equals(mediaFile.getQuestionId()))
                    .findFirst()
                    .ifPresent(question -> {
                        rowView.setRowAnswerValue(question.getAnswer().getValue());
                        rowView.setMediaAttachCount(question.getAnswer().getMedias().size());
                    });
            }
        }
    }

    @Override
    public void setAnswerCallback(InspectionAnswerCallback answerCallback) {
        // Wraps the caller's callback. Each saved answer is also followed by updateView, and a
        // null caller callback turns every method into a no-op.
        super.setAnswerCallback(new InspectionAnswerCallback() {
            @Override
            public void inspectionAnswer(Question question, String value, boolean finished, boolean isFormatted) {
                if (answerCallback != null) {
                    answerCallback.inspectionAnswer(question, value, finished, isFormatted);
                    // Runs only after the outer callback has handled the answer, so the view
                    // refresh sees the saved value.
                    updateView();
                }
            }

            @Override
            public void inspectionComment(Question question, String comment) {
                if (answerCallback != null) {
                    answerCallback.inspectionComment(question, comment);
                }

            }

            @Override
            public void inspectionCamera(MediaFile mediaInfo, int index) {
                if (answerCallback != null) {
                    answerCallback.inspectionCamera(mediaInfo, index);
                }
            }

            @Override
            public void inspectionSignature(MediaFile mediaInfo, Bitmap bitmap) {
                if (answerCallback != null) {
                    answerCallback.inspectionSignature(mediaInfo, bitmap);
                }
            }

            @Override
            public void inspectionScanner(PermissionActionScannerCallback callback) {
                if (answerCallback != null) {
                    answerCallback.inspectionScanner(callback);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the proof camera
        if (requestCode == MediaManager.CAMERA_CAPTURE_REQUEST_CODE) {
            // photoRequestId was set when the camera was launched; if it matches no row, nothing
            // happens.
            TableRowView2 rowView = rowViewHashMap.get(photoRequestId);
            if (rowView != null) {
                picQuestion.getQuestions().values().stream()
                    .filter(q -> q.getId().equals(photoRequestId))
                    .findFirst()
                    .ifPresent(question -> {
                        if (ApproveUtils.isCancelApprove(resultCode, data)) {
                            IssuesUtils.resetAnswerToPrevValue(question);
                            rowView.showError(R.string.approve_message_comment_error);
                            rowView.setRowAnswerValue(question.getAnswer().getValue());
                        }
                    });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // camera permission request
        if (MediaManager.PHOTO_PERMISSIONS_REQUEST_CODE == requestCode) {
            // Permission state is checked again here instead of reading grantResults. The cast
            // requires the delegate's context to be an AppCompatActivity.
            PermissionUtils permissionUtils = new PermissionUtils((AppCompatActivity) getContext());
            // When photo permissions are still missing, the row that requested the photo shows an
            // error and its answer reverts to the previous value, which the row then displays.
            if (!permissionUtils.hasPermissionsGranted()) {
                TableRowView2 rowView = rowViewHashMap.get(photoRequestId);
                if (rowView != null) {
                    rowView.showError(R.string.approve_message_photo_error);
                    picQuestion.getQuestions().values().stream()
                        .filter(question -> question.getId().equals(photoRequestId))
                        .findFirst()
                        .ifPresent(question -> {
                            IssuesUtils.resetAnswerToPrevValue(question);
                            rowView.setRowAnswerValue(question.getAnswer().getValue());
                        });
                }
            }
        }
    }

    @Override
    public void unbindView() {
        // The soft keyboard is hidden for whichever row holds focus before the rows and factory
        // are released.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            View focused = tableLayout.getFocusedChild();
            if (focused != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        }
        // The map is cleared, the evaluator is dropped and the factory is destroyed before super
        // runs. A later row or media callback then finds no row.
        rowViewHashMap.clear();
        jsEvaluator = null;
        rowViewFactory.destroy();
        rowViewFactory = null;
        super.unbindView();
    }

    /**
     * Handles one row value change. The post-script runs first, then the value is split by answer
     * kind: multi-choice, empty or "p" typed, or any other single value. Each kind may show a
     * popup before the answer is saved or sent to approval.
     */
    private void onAnswerChanged(String questionId, String oldValue, String newValue) {
        Optional<Question> questionOptional = picQuestion.getQuestions().values().stream()
            .filter(question -> question.getId().equals(questionId))
            .findFirst();
        if (questionOptional.isPresent()) {
            Question question = questionOptional.get();
            // The post-script callback runs synchronously. A false result only blocks the action
            // button; the value is still processed below.
            processPostScript(question, newValue, canMoveNext -> {
                question.setCanMoveNext(canMoveNext);
                getBlockActionButtonCallback().blockActionButton(!canMoveNext);
                TableRowView2 rowView = rowViewHashMap.get(questionId);
                if (IssuesUtils.isMultiChoiceType(question)) {
                    // Example: old "a,b" and new "a,b,c" give diff "c". When the new value has no
                    // more items than the old, the whole new value is the diff.
                    String diff = getDiffForMultiSelect(oldValue, newValue);
                    showPopupIfNeeded(question, diff, option -> {
                        // The diff is empty when the last selection is cleared: old "a" and new ""
                        // split to one item each, so diff is "". The value is then saved as it is.
                        if (diff.isEmpty()) {
                            getAnswerCallback().inspectionAnswer(question, newValue, true, false);
                            rowView.setRowAnswerValue(newValue);
                        } else {
                            if (ActionUtils.isApproveType(question)) {
                                // Item counts come from splitting on commas. An added item is
                                // reconciled against conflicting choices first; a removal sends
                                // newValue unchanged.
                                boolean isItemAdded = oldValue.split(",").length < newValue.split(",").length;
                                String approveValue = isItemAdded ? updateItemByIndex(question,
                                    (SelectableTableRowView2) rowView, diff) : newValue;
                                // The diff is passed as pastValue, so the remove-attachments check
                                // looks at the added item rather than at the full selection.
                                processApproved(question, rowView, approveValue, diff, false);
                            } else {
                                // Non-approve multi-choice still removes choices of a conflicting
                                // type when an item is added, and saves and shows the reconciled
                                // list.
                                String finalValue = updateItemByIndex(question,
                                    (SelectableTableRowView2) rowView, diff);
                                getAnswerCallback().inspectionAnswer(question, finalValue, true, false);
                                rowView.setRowAnswerValue(finalValue);
                            }
                        }
                    });
                } else {
                    // Clearing a value, or choosing one whose type is "p", is allowed only when
                    // isAnswerCanBeChanged holds. Otherwise the row shows the resolve-permission
                    // error and nothing is saved.
                    if (newValue.isEmpty() || question.getTypeByValue(newValue).equals("p")) {
                        if (isAnswerCanBeChanged(question)) {
                            showPopupIfNeeded(question, newValue, option -> {
                                if (ActionUtils.isApproveType(question)) {
                                    // An empty value is passed as proofRemoved=true, which skips
                                    // every proof request in processApproved.
                                    processApproved(question, rowView, newValue, newValue.isEmpty());
                                } else {
                                    getAnswerCallback().inspectionAnswer(question, newValue, true, false);
                                    rowView.setRowAnswerValue(newValue);
                                }
                            });
                        } else {
                            rowView.showError(R.string.tg_message_view_message_resolve_permission_denied);
                        }
                    } else {
                        showPopupIfNeeded(question, newValue, option -> {
                            // For approve-type questions only single-choice rows continue to
                            // approval here; other approve types send no answer from this branch.
                            if (ActionUtils.isApproveType(question)) {
                                if (IssuesUtils.isSingleChoiceType(question)) {
                                    processApproved(question, rowView, newValue, newValue.isEmpty());
                                }
                            } else {
                                getAnswerCallback().inspectionAnswer(question, newValue, true, false);
                                // Text rows are saved without having their displayed value set
                                // again.
                                if (!IssuesUtils.isTextType(question)) {
                                    rowView.setRowAnswerValue(newValue);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Runs synchronously. The result is true when the question has no pre-script.
     */
    private void processPreScript(Question question, JsProcessingCallback callback) {
        if (ActionUtils.hasPreJS(question)) {
            callback.onScriptProcessed(jsEvaluator.evaluate(ActionUtils.getPreJsString(question)));
        } else {
            callback.onScriptProcessed(true);
        }
    }

    /**
     * The post-script is evaluated against a new Answer built from the question's id, its required
     * flag and the candidate value, not against the question's own Answer object. The result is
     * true when no post-script exists.
     */
    private void processPostScript(Question question, String answerValue, JsProcessingCallback callback) {
        if (ActionUtils.hasPostJS(question)) {
            Answer tempAnswer = new Answer(question.getId(), question.isRequired());
            tempAnswer.setValue(answerValue);
            callback.onScriptProcessed(jsEvaluator.evaluate(ActionUtils.getPostJsString(question), tempAnswer));
        } else {
            callback.onScriptProcessed(true);
        }
    }

    /**
     * Builds a new map and adds rows in the iteration order of the question map. Hidden questions
     * and questions the factory returns null for get no row.
     */
    private void fillTable(PicQuestion picQuestion) {
        rowViewHashMap = new HashMap<>();
        picQuestion.getQuestions().forEach((s, question) -> {
            if (!question.isHidden()) {
                TableRowView2 rowView = rowViewFactory.createTableRowView(question);
                if (rowView != null) {
                    // The pre-script result is ignored here. Every created row is added and
                    // registered synchronously, before the next question is processed.
                    processPreScript(question, canMoveNext -> {
                        tableLayout.addView(rowView);
                        rowViewHashMap.put(question.getId(), rowView);
                    });
                }
            }
        });
    }

    private void moveToNextRow(View view) {
        TableRowView2 nextRow = getNextRowView2((TableRowView2) view);
        if (nextRow != null) {
            changeTableRowFocusTo(nextRow);
        }
    }

    /**
     * Returns the row after the given one, or null for a null row or the last row. With three
     * rows, index 0 returns the row at 1 and index 2 returns null. A view that is not a child
     * gives index -1, so the first row comes back whenever the table is not empty.
     */
    public TableRowView2 getNextRowView2(TableRowView2 rowView) {
        if (rowView != null) {
            int index = tableLayout.indexOfChild(rowView);
            if (index != tableLayout.getChildCount() - 1) {
                return (TableRowView2) tableLayout.getChildAt(index + 1);
            }
        }
        return null;
    }

    /**
     * Exactly one row ends up focused. Passing a view that is not in the table unfocuses all rows.
     * The cast holds because fillTable only adds TableRowView2 children.
     */
    private void changeTableRowFocusTo(TableRowView2 focusedRow) {
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            TableRowView2 rowView = (TableRowView2) tableLayout.getChildAt(i);
            rowView.setFocused((rowView == focusedRow));
        }
    }

    /**
     * Ids without a row, such as hidden questions, are ignored.
     */
    private void showErrorForRow(String questionId, int resId) {
        TableRowView2 rowView = rowViewHashMap.get(questionId);
        if (rowView != null) {
            rowView.showError(resId);
        }
    }

    private void showErrorForRow(String questionId, String errorMessage) {
        TableRowView2 rowView = rowViewHashMap.get(questionId);
        if (rowView != null) {
            rowView.showError(errorMessage);
        }
    }

    /**
     * The dialog cannot be dismissed when the question needs an approval comment. It receives the
     * answer callback so it can store the comment itself.
     */
    private void openCommentDialog(Question question, ActionCommentCallback callback) {
        CommentDialog dialog = CommentDialog.newInstance(question);
        dialog.setCancelable(!ActionUtils.isApproveComment(question));
        dialog.setActionCommentCallback(callback)
            .setInspectionAnswerCallback(getAnswerCallback())
            .show(getFragmentManager(), CommentDialog.TAG);
    }

    /**
     * An answer without an issue can always change. An issue answer can change when the inspection
     * is resolvable, when the answer's getPreviousAnswer flag is false, or when
     * IssuesUtils.onlyPositiveAnswer holds.
     */
    protected boolean isAnswerCanBeChanged(Question question) {
        return !question.getAnswer().isIssue()
            || (getInspectionOption().isResolvable() || !question.getAnswer().getPreviousAnswer()
            || IssuesUtils.onlyPositiveAnswer(question));
    }

    /**
     * Rebuilds multi-choice states after newValue is added. Items whose type conflicts with the
     * new value's type, and the item equal to newValue, are cleared. The item at newValue's index
     * in getValues is then set, so choice list order must match getValues. Example: values A(p),
     * B(n), C(p) with A and C set, adding B clears A and C and returns "B".
     */
    private String updateItemByIndex(Question question, SelectableTableRowView2 rowView, String newValue) {
        List<ChoiceItem> itemList = ChoiceItem.convertQuestionToChoiceList(question);
        String newAnswerType = question.getTypeByValue(newValue);
        for (ChoiceItem item : itemList) {
            String oldAnswerType = question.getTypeByValue(item.getValue());
            if ((!oldAnswerType.equals(newAnswerType)
                && checkCondition(newAnswerType, oldAnswerType))
                || newValue.equals(item.getValue())) {
                item.setState(false);
            }
        }
        int position = question.getValues().indexOf(newValue);
        if (position != -1) {
            itemList.get(position).setState(true);
        }
        rowView.setAnswerValues(itemList);
        // The result joins the selected values with commas in choice-list order, which the row
        // displays and the callback saves.
        return itemList.stream()
            .filter(ChoiceItem::isState)
            .map(ChoiceItem::getValue)
            .collect(Collectors.joining(","));
    }

    /**
     * Type "p" conflicts with both "n" and "i" in either direction, while "n" and "i" do not
     * conflict with each other. Equal types never reach here, because the caller first requires
     * the types to differ.
     */
    private boolean checkCondition(String newAnswerType, String oldAnswerType) {
        return newAnswerType.equals("p") && (oldAnswerType.equals("n") || oldAnswerType.equals("i"))
            || newAnswerType.equals("n") && oldAnswerType.equals("p")
            || newAnswerType.equals("i") && oldAnswerType.equals("p");
    }

    /**
     * Stores approveValue on the answer first, then checks four proof kinds in order (photo,
     * comment, photo and comment, photo or comment) and acts on the first that is unmet for this
     * value. proofRemoved=true skips them all. With no proof needed, pastValue decides whether to
     * offer removing attachments.
     */
    public void processApproved(Question question, TableRowView2 rowView, String approveValue, String pastValue, boolean proofRemoved) {
        IssuesUtils.fillAnswer(question, approveValue);

        boolean isPhotoApprove = ApproveUtils.isNotApprovedPhoto(question)
            && "photo".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;
        boolean isCommentApprove = ApproveUtils.isNotApprovedComment(question)
            && "comment".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;
        boolean isPhotoAndCommentApprove = ApproveUtils.isNotApprovedPhotoAndComment(question)
            && "photo_and_comment".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;
        boolean isPhotoOrCommentApprove = ApproveUtils.isNotApprovedPhotoOrComment(question)
            && "photo_or_comment".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;

        if (isPhotoApprove) {
            photoRequestId = question.getId();
            // Camera type is 0 when no proof camera type is set, 2 for "video" and 1 for any other
            // value.
            int cameraType = ActionUtils.getProofCameraType(question) == null ? 0 :
                (ActionUtils.getProofCameraType(question)
                    .equals("video") ? 2 : 1);
            if (getApproveActionCallback() != null) {
                getApproveActionCallback().openCameraForProof(question.getId(), cameraType);
            }
        } else if (isCommentApprove) {
            // Comment proof: submit shows the value and the comment state. Cancel shows an error,
            // refreshes the comment state and reverts the answer to its previous value.
            openCommentDialog(question, new ActionCommentCallback() {
                @Override
                public void submit() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.setRowAnswerValue(approveValue);
                    rowView.setCommentFilled(IssuesUtils.hasComment(question.getAnswer()));
                }

                @Override
                public void cancel() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.showError(R.string.approve_message_comment_error);
                    rowView.setCommentFilled(IssuesUtils.hasComment(question.getAnswer()));
                    IssuesUtils.resetAnswerToPrevValue(question);
                }
            });
        } else if (isPhotoAndCommentApprove) {
            // Photo-and-comment proof asks for the comment first and opens the camera only after
            // submit. Cancel reverts the answer.
            openCommentDialog(question, new ActionCommentCallback() {
                @Override
                public void submit() {
                    photoRequestId = question.getId();
                    if (getApproveActionCallback() != null) {
                        getApproveActionCallback().openCamera(question.getId());
                    }
                }

                @Override
                public void cancel() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.showError(R.string.approve_message_photo_and_comment_error);
                    rowView.setCommentFilled((question.getAnswer().getComment() != null) &&
                        !question.getAnswer().getComment().isEmpty());
                    IssuesUtils.resetAnswerToPrevValue(question);
                }
            });
        } else if (isPhotoOrCommentApprove) {
            // Photo-or-comment proof: a submitted comment is enough. Cancelling the comment falls
            // back to the camera instead of reverting.
            openCommentDialog(question, new ActionCommentCallback() {
                @Override
                public void submit() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.setRowAnswerValue(approveValue);
                    rowView.setCommentFilled(!question.getAnswer().getComment().isEmpty());
                }

                @Override
                public void cancel() {
                    photoRequestId = question.getId();
                    if (getApproveActionCallback() != null) {
                        getApproveActionCallback().openCamera(question.getId());
                    }
                }
            });
        } else {
            // Without a proof request, the remove-attachments dialog may come first. Otherwise the
            // answer is saved and then shown.
            if (shouldShowRemoveDialog(question, pastValue)) {
                showRemoveAttachDialog(question, approveValue, rowView);
            } else {
                getAnswerCallback().inspectionAnswer(question, approveValue, true, false);
                rowView.setRowAnswerValue(approveValue);
            }
        }
    }

    /**
     * Follows the same proof sequence as the five-argument version. It differs in checking the
     * remove dialog with approveValue itself and in updating the row before saving.
     */
    public void processApproved(Question question, TableRowView2 rowView, String approveValue, boolean proofRemoved) {
        IssuesUtils.fillAnswer(question, approveValue);

        boolean isPhotoApprove = ApproveUtils.isNotApprovedPhoto(question)
            && "photo".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;
        boolean isCommentApprove = ApproveUtils.isNotApprovedComment(question)
            && "comment".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;
        boolean isPhotoAndCommentApprove = ApproveUtils.isNotApprovedPhotoAndComment(question)
            && "photo_and_comment".equals(
            ActionUtils.getProofTypeForValue(question, approveValue)) && !proofRemoved;
        boolean isPhotoOrCommentApprove = ApproveUtils.isNotApprovedPhotoOrComment(question)
            && !proofRemoved
            && "photo_or_comment".equals(
            ActionUtils.getProofTypeForValue(question, approveValue));

        if (isPhotoApprove) {
            photoRequestId = question.getId();
            int cameraType = ActionUtils.getProofCameraType(question) == null ? 0 :
                (ActionUtils.getProofCameraType(question)
                    .equals("video") ? 2 : 1);
            if (getApproveActionCallback() != null) {
                getApproveActionCallback().openCameraForProof(question.getId(), cameraType);
            }
        } else if (isCommentApprove) {
            openCommentDialog(question, new ActionCommentCallback() {
                @Override
                public void submit() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.setRowAnswerValue(approveValue);
                    rowView.setCommentFilled(!question.getAnswer().getComment().isEmpty());
                }

                @Override
                public void cancel() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.showError(R.string.approve_message_comment_error);
                    rowView.setCommentFilled(IssuesUtils.hasComment(question));
                    IssuesUtils.resetAnswerToPrevValue(question);
                }
            });
        } else if (isPhotoAndCommentApprove) {
            openCommentDialog(question, new ActionCommentCallback() {
                @Override
                public void submit() {
                    photoRequestId = question.getId();
                    if (getApproveActionCallback() != null) {
                        getApproveActionCallback().openCamera(question.getId());
                    }
                }

                @Override
                public void cancel() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.showError(R.string.approve_message_photo_and_comment_error);
                    rowView.setCommentFilled((question.getAnswer().getComment() != null) &&
                        !question.getAnswer().getComment().isEmpty());
                    IssuesUtils.resetAnswerToPrevValue(question);
                }
            });
        } else if (isPhotoOrCommentApprove) {
            openCommentDialog(question, new ActionCommentCallback() {
                @Override
                public void submit() {
                    TableRowView2 rowView = rowViewHashMap.get(question.getId());
                    rowView.setRowAnswerValue(approveValue);
                    rowView.setCommentFilled(!question.getAnswer().getComment().isEmpty());
                }

                @Override
                public void cancel() {
                    photoRequestId = question.getId();
                    if (getApproveActionCallback() != null) {
                        getApproveActionCallback().openCamera(question.getId());
                    }
                }
            });
        } else {
            // Here the dialog check uses the value being approved, since there is no separate past
            // value.
            boolean showDialog = shouldShowRemoveDialog(question, approveValue);
            if (showDialog) {
                showRemoveAttachDialog(question, approveValue, rowView);
            } else {
                rowView.setRowAnswerValue(approveValue);
                getAnswerCallback().inspectionAnswer(question, approveValue, true, false);
            }
        }
    }

    /**
     * Only approve-with-proof questions can trigger the dialog. For an answered question whose new
     * value needs "no_proof", the result is true when any previous value needed "proof" and the
     * new type is "p". Otherwise "select" questions return true for type "p" or "i", and other
     * questions only for "p". A new value that needs proof returns true for only-inert or
     * only-positive answers. Unanswered questions depend on hasAdditionalData.
     */
    private boolean shouldShowRemoveDialog(Question question, String approveValue) {
        if (ActionUtils.isApproveTypeWithProof(question)) {
            if (IssuesUtils.isAnswered(question.getAnswer())) {
                if (question.getProofByValue(approveValue).equals("no_proof")) {
                    // The flag is held in an AtomicBoolean so the lambda can set it. Once true,
                    // later previous values cannot reset it.
                    AtomicBoolean hasProof = new AtomicBoolean(false);
                    IssuesUtils.getPrevAnswer(question, s -> {
                        if (!hasProof.get()) {
                            hasProof.set(question.getProofByValue(s).equals("proof"));
                        }
                    });
                    if (hasProof.get() && question.getTypeByValue(approveValue).equals("p")) {
                        return true;
                    }
                    if (question.getAnswerType().equals("select")) {
                        return question.getTypeByValue(approveValue).equals("p") ||
                            question.getTypeByValue(approveValue).equals("i");
                    } else {
                        return !question.getTypeByValue(approveValue).equals("i")
                            && question.getTypeByValue(approveValue).equals("p");
                    }
                } else {
                    return IssuesUtils.onlyInertAnswer(question) || IssuesUtils.onlyPositiveAnswer(question);
                }
            }
            return IssuesUtils.hasAdditionalData(question);
        }
        return false;
    }

    private void showRemoveAttachDialog(Question question, String approveValue, TableRowView2 rowView) {
        // A stored "skip_dialog" preference reuses the saved "remove_attachments" choice without
        // asking. Otherwise the dialog's answer drives actionsWithProofs.
        if (IssuesUtils.loadBoolValue(getContext(), "skip_dialog")) {
            boolean removeAttach = IssuesUtils.loadBoolValue(getContext(), "remove_attachments");
            actionsWithProofs(question, removeAttach, approveValue, rowView);
            rowView.setRowAnswerValue(approveValue);
        } else {
            RemoveAttachmentsDialog dialog = RemoveAttachmentsDialog.newInstance();
            dialog.setCallback(removeAttach -> actionsWithProofs(question, removeAttach, approveValue, rowView))
                .show(getFragmentManager(), RemoveAttachmentsDialog.class.getCanonicalName());
        }
    }

    /**
     * When removal is chosen, proofs are cleared and the comment and media indicators reset to
     * empty. In both cases the stored previous value is cleared before the answer is saved and
     * shown.
     */
    private void actionsWithProofs(Question question, boolean removeAttach, String approveValue, TableRowView2 rowView) {
        if (removeAttach) {
            ApproveUtils.clearProofs(question);
            rowView.setCommentFilled(false);
            rowView.setMediaAttachCount(0);
        }
        question.getAnswer().setPrevValue(null);
        getAnswerCallback().inspectionAnswer(question, approveValue, true, false);
        rowView.setRowAnswerValue(approveValue);
    }

    /**
     * Only an increase in item count yields a true difference. Equal or fewer items return
     * newValue whole, for example old "a,b" and new "a" give "a". Note that "".split(",") yields
     * one empty item.
     */
    private String getDiffForMultiSelect(String oldValue, String newValue) {
        List<String> oldValues = Arrays.stream(oldValue.split(",")).collect(Collectors.toList());
        List<String> newValues = Arrays.stream(newValue.split(",")).collect(Collectors.toList());
        if (oldValues.size() < newValues.size()) {
            newValues.removeAll(oldValues);
            return listToString(newValues);
        } else {
            return newValue;
        }
    }

    /**
     * Joins with commas and drops the trailing one; an empty list gives "".
     */
    private String listToString(List<String> strings) {
        StringBuilder value = new StringBuilder();
        for (String s : strings) {
            value.append(s).append(",");
        }
        if (value.length() > 0) {
            return value.substring(0, value.length() - 1);
        } else {
            return value.toString();
        }
    }

    /**
     * When the question defines popups and the value's popup type is not "none", a dialog is shown
     * first. Accept and decline both continue with the same value, so the popup informs but never
     * stops the change. Without a popup the callback runs immediately.
     */
    private void showPopupIfNeeded(Question question, String newValue, AnswerValueProcessingCallback callback) {
        if (ActionUtils.hasPopupMessage(question)) {
            if (!question.getPopupByValue(newValue).equals("none")) {
                String type = question.getPopupByValue(newValue);
                int title = ActionUtils.getPopupTitle(question, type);
                String message = ActionUtils.getPopupMessage(question, type);
                com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ScannerChoice.Helper.Utils
                    .showActionDialog(getContext(), title, message, new DialogAction("Ok", null) {
                    @Override
                    public void onAccept() {
                        callback.onProcessed(newValue);
                    }

                    @Override
                    public void onDecline() {
                        callback.onProcessed(newValue);
                    }
                });
            } else {
                callback.onProcessed(newValue);
            }
        } else {
            callback.onProcessed(newValue);
        }
    }

    /**
     * Marks every required, unanswered question with the required error. It does nothing before
     * the table is built, and questions without a row are skipped.
     */
    public void showRequiredError() {
        if (rowViewHashMap != null) {
            for (Question question : picQuestion.getQuestions().values()) {
                if (question.isRequired() && !IssuesUtils.isAnswered(question)) {
                    showErrorForRow(question.getId(), R.string.tg_message_view_message_required_question);
                }
            }
        }
    }
}
