/*
 * Builds one table row view per question, choosing the row class from the answer type and whether
 * the question is autocomplete, then filling in title, answer, comment and media state and wiring
 * listeners. Listeners are stored by setters and read at different times: the next-button,
 * value-changed and row-click listeners are handed to the row while it is built, so they must be
 * set before createTableRowView, whereas the photo and comment listeners are looked up only when a
 * button is clicked. Button enablement comes from the question's button actions, falling back to
 * defaults based on media and scanner types.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.ralsatra.inspection.Utils.ActionUtils.ActionUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TG.TurboGraphic.TurboGraphicUtils;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.AutocompleteMultiSelectTableRow2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.AutocompleteSingleSelectTableRow2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.MultiSelectTableRow2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.SingleSelectTableRow2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.TableRowView2;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2.TextTableRowView2;
import com.ralsatra.inspection.ViewQuestion.Model.Question;

public class TableRowViewFactory {

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * Passed to TurboGraphicUtils.fillAATGQuestion for every question that gets filled.
     */
    private boolean isAatgModeEnabled;

    private PhotoButtonOnClickListener photoButtonClickListener;
    private CommentButtonOnClickListener commentButtonClickListener;
    /**
     * Used only by text rows and captured when each one is created, so changing it later does not
     * affect existing rows.
     */
    private View.OnClickListener nextButtonClickListener;
    private ValueChangedListener valueChangedListener;
    private View.OnClickListener tableRowClickListener;

    public TableRowViewFactory(Context context, FragmentManager fragmentManager, boolean isAatgModeEnabled) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.isAatgModeEnabled = isAatgModeEnabled;
    }

    /**
     * Drops the context and fragment manager; rows created afterwards receive null for both.
     */
    public void destroy() {
        context = null;
        fragmentManager = null;
    }

    /**
     * Select and multiselect rows each have an autocomplete variant chosen by
     * ActionUtils.isAutocomplete, while text rows ignore autocomplete.
     */
    public TableRowView2 createTableRowView(Question question) {
        TableRowView2 tableRowView = null;
        switch (question.getAnswerType()) {
            case "select":
                if (ActionUtils.isAutocomplete(question))
                    tableRowView = createAutocompleteSingleSelectTableRowView(question);
                else tableRowView = createSingleSelectTableRowView(question);
                break;
            case "subselect":
            // Subselect questions share the multiselect rows.
            case "multiselect":
                if (ActionUtils.isAutocomplete(question))
                    tableRowView = createAutocompleteMultiSelectTableRowView(question);
                else tableRowView = createMultiSelectTableRowView(question);
                break;
            case "text":
                tableRowView = createTextTableRowView(question);
                break;
        }
        // Any other answer type leaves the row null, so it is returned unfilled and callers must
        // handle null.
        if (tableRowView != null) fillTableRowView(question, tableRowView);
        return tableRowView;
    }

    public void setPhotoButtonClickListener(PhotoButtonOnClickListener photoButtonClickListener) {
        this.photoButtonClickListener = photoButtonClickListener;
    }

    public void setCommentButtonClickListener(CommentButtonOnClickListener commentButtonClickListener) {
        this.commentButtonClickListener = commentButtonClickListener;
    }

    public void setNextButtonClickListener(View.OnClickListener nextButtonClickListener) {
        this.nextButtonClickListener = nextButtonClickListener;
    }

    public void setValueChangedListener(ValueChangedListener valueChangedListener) {
        this.valueChangedListener = valueChangedListener;
    }

    public void setTableRowClickListener(View.OnClickListener tableRowClickListener) {
        this.tableRowClickListener = tableRowClickListener;
    }

    /**
     * Copies each text setting from the question's actions by prefix, such as mask: or regex:, and
     * attaches the next-button listener stored at this moment.
     */
    private TextTableRowView2 createTextTableRowView(Question question) {
        TextTableRowView2 tableRowView = new TextTableRowView2(context, question.getId());
        tableRowView.setMask(ActionUtils.getFromAction(question, "mask:"));
        tableRowView.setInputType(ActionUtils.getFromAction(question, "input_type:"));
        tableRowView.setRegex(ActionUtils.getFromAction(question, "regex:"));
        tableRowView.setBounds(ActionUtils.getFromAction(question, "in_bound:"));
        tableRowView.setPlaceholder(ActionUtils.getFromAction(question, "p_holder:"));
        tableRowView.setDateTimeFormat(ActionUtils.getFromAction(question, "date_format:"));
        tableRowView.setFragmentManager(fragmentManager);
        tableRowView.setOnNextButtonClickListener(nextButtonClickListener);
        // Clear resets this row's own answer view to the empty string.
        tableRowView.setOnClearButtonClickListener(view -> tableRowView.updateAnswerView(""));
        return tableRowView;
    }

    /**
     * The select creators differ only in row class; each gets the choice list built from the
     * question.
     */
    private SingleSelectTableRow2 createSingleSelectTableRowView(Question question) {
        SingleSelectTableRow2 tableRowView = new SingleSelectTableRow2(context, question.getId());
        tableRowView.setAnswerValues(ChoiceItem.convertQuestionToChoiceList(question));
        return tableRowView;
    }

    private AutocompleteSingleSelectTableRow2 createAutocompleteSingleSelectTableRowView(Question question) {
        AutocompleteSingleSelectTableRow2 tableRowView = new AutocompleteSingleSelectTableRow2(context, question.getId());
        tableRowView.setAnswerValues(ChoiceItem.convertQuestionToChoiceList(question));
        return tableRowView;
    }

    private MultiSelectTableRow2 createMultiSelectTableRowView(Question question) {
        MultiSelectTableRow2 tableRowView = new MultiSelectTableRow2(context, question.getId());
        tableRowView.setAnswerValues(ChoiceItem.convertQuestionToChoiceList(question));
        return tableRowView;
    }

    private AutocompleteMultiSelectTableRow2 createAutocompleteMultiSelectTableRowView(Question question) {
        AutocompleteMultiSelectTableRow2 tableRowView = new AutocompleteMultiSelectTableRow2(context, question.getId());
        tableRowView.setAnswerValues(ChoiceItem.convertQuestionToChoiceList(question));
        return tableRowView;
    }

    /**
     * Shared setup for every row type, run after the type-specific creator.
     */
    private void fillTableRowView(Question question, TableRowView2 tableRowView) {
        // A freshly generated id per row, so rows built here do not share view ids.
        tableRowView.setId(View.generateViewId());
        // set question title
        tableRowView.setTitle(question.getText());
        // fill aatg mode
        TurboGraphicUtils.fillAATGQuestion(isAatgModeEnabled, question);
        // set row answer value
        tableRowView.setRowAnswerValue(question.getAnswer().getValue());
        // set comment filled
        tableRowView.setCommentFilled(IssuesUtils.hasComment(question));
        // set media count
        tableRowView.setMediaAttachCount(question.getAnswer().getMedias().size());
        // set comment button properties
        tableRowView.setCommentButtonEnabled(isCommentButtonEnabled(question));
        // set photo button properties
        tableRowView.setPhotoButtonEnabled(isPhotoButtonEnabled(question));
        // set button click listener
        tableRowView.setOnPhotoButtonClickListener(view -> photoButtonClickListener.onPhotoButtonClicked(question.getId(), !question.getAnswer().getMedias().isEmpty()));
        // Both button lambdas read the factory's photo and comment listener fields at click time,
        // so those may be set after rows are built; the photo one also checks the media list at
        // that moment, unlike the count set above, which is taken at build time.
        tableRowView.setOnCommentButtonClickListener(view -> commentButtonClickListener.onCommentButtonClicked(question.getId()));
        // set value changed listener
        tableRowView.setOnValueChangedListener(valueChangedListener);
        // set table row click listener
        tableRowView.setOnClickListener(tableRowClickListener);
    }

    /**
     * True when the comment action is on, or when it is none and the question is not a media type;
     * none on a media question, or any other value such as off, gives false.
     */
    protected boolean isCommentButtonEnabled(Question question) {
        String buttonVisibility = ActionUtils.isShowButton(question, "button_comment:");
        return buttonVisibility.equals("on") || (buttonVisibility.equals("none") && !IssuesUtils.isMediaType(question));
    }

    /**
     * Same rule as for comments, but the none default also excludes scanner questions: none on a
     * scanner question gives false, on a plain text question true.
     */
    protected boolean isPhotoButtonEnabled(Question question) {
        String buttonVisibility = ActionUtils.isShowButton(question, "button_media:");
        return buttonVisibility.equals("on") || (buttonVisibility.equals("none") && !IssuesUtils.isScannerType(question) && !IssuesUtils.isMediaType(question));
    }

    /**
     * Gets the question id and whether that question had any media when the button was clicked.
     */
    public interface PhotoButtonOnClickListener {
        void onPhotoButtonClicked(String questionId, boolean isPhotoAttached);
    }

    public interface CommentButtonOnClickListener {
        void onCommentButtonClicked(String questionId);
    }

    /**
     * Passed to every row as is; its parameters carry the question id and the old and new value.
     */
    public interface ValueChangedListener {
        void onValueChanged(String questionId, String oldValue, String newValue);
    }
}
