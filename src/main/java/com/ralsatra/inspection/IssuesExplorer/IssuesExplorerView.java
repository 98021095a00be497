/*
 * Shows the inspection's issues set as a drill-down list in a dialog, so the user can jump to a
 * question. Set rows open their children, and the toolbar's back button climbs out again. The ids
 * of the opened sets are kept on a stack. Each list is built by convertToLockable, which hides
 * hidden elements and marks a row locked when checkItemClickable finds that the required question
 * before it is unanswered. Picking an unlocked leaf passes its id to the listener and closes the
 * dialog; picking a locked one only shows an error.
 */
package com.ralsatra.inspection.IssuesExplorer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.Utils.AnswersUtils;
import com.ralsatra.inspection.Utils.IssuesUtils;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.OnItemClickListener;
import com.ralsatra.inspection.ViewQuestion.Model.BaseElement;
import com.ralsatra.inspection.ViewQuestion.Model.Inspection;
import com.ralsatra.inspection.ViewQuestion.Model.PicQuestion;
import com.ralsatra.inspection.ViewQuestion.Model.Question;
import com.ralsatra.inspection.ViewQuestion.Model.Set;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class IssuesExplorerView extends DialogFragment implements OnItemClickListener, View.OnClickListener {

    public static final String TAG = "IssuesExplorerView";

    public static final String INSPECTION_KEY = "inspection_key";

    /**
     * Number of visible children at which opening a set skips its own listing and goes straight to
     * that one child.
     */
    public static final int SINGLE_ELEMENT = 1;

    private Toolbar toolbar;

    private Inspection inspection;

    /**
     * Rows now on screen. The adapter holds this same list object, so the list is only ever
     * changed in place.
     */
    private List<LockableItem> lockableItems;

    private IssuesExplorerViewAdapter adapter;

    /**
     * Ids of the opened sets, with the one on screen on top. Back pops it, and choosing a target
     * clears it.
     */
    private Stack<String> stack;

    /**
     * May stay null; a selection then only dismisses the dialog.
     */
    private OnTargetQuestionSelectedListener listener;

    /**
     * The inspection travels as a Serializable argument, so it is restored with the fragment's
     * arguments when the fragment is recreated.
     */
    public static IssuesExplorerView newInstance(Inspection inspection) {
        IssuesExplorerView fragment = new IssuesExplorerView();
        Bundle args = new Bundle();
        args.putSerializable(INSPECTION_KEY, inspection);
        fragment.setArguments(args);
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.IssuesExplorerTheme);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, inspection and stack stay null while later methods dereference both,
        // so the fragment has to be built through newInstance.
        if (getArguments() != null) {
            inspection = (Inspection) getArguments().getSerializable(IssuesExplorerView.INSPECTION_KEY);
            stack = new Stack<>();
            // The issues set id is the first entry, at the bottom of the stack.
            stack.push(inspection.getIssuesSet().getId());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_issues_explorer, container, false);

        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this);
        toolbar.setTitle(R.string.issues_explorer_title);

        RecyclerView recyclerView = v.findViewById(R.id.elements_list);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The top level lists the issues set's own elements under the fixed explorer title.
        lockableItems = convertToLockable(inspection.getIssuesSet().getElements());
        adapter = new IssuesExplorerViewAdapter(lockableItems, this);
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing lockableItems also empties the adapter's list, because both refer to the same
        // object.
        stack.clear();
        lockableItems.clear();
    }

    /**
     * Handles the toolbar navigation button as a back step through the opened sets.
     */
    @Override
    public void onClick(View v) {
        // When the top id is the literal "root", there is no level left to go back to, so the
        // dialog closes.
        if (stack.peek().equals("root")) {
            dismiss();
        } else {
            stack.pop();

            // After the pop, a "root" top redraws the top-level listing; any other id is looked up
            // among the issues set's elements and its children are shown.
            if (stack.peek().equals("root")) {
                updateScreen(convertToLockable(inspection.getIssuesSet().getElements()), R.string.issues_explorer_title);
            } else {
                // The parent set stays on the stack so the next back step returns above it
                Set set = (Set) IssuesUtils.findElementById(stack.peek(), inspection.getIssuesSet().getElements());
                updateScreen(convertToLockable(set.getElements()), set.getHeading());
            }
        }
    }

    public void setOnTargetQuestionSelectedListener(OnTargetQuestionSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Handles a row tap. The position indexes lockableItems, which is the list the adapter draws
     * from.
     */
    @Override
    public void onClick(int position, View v) {
        LockableItem lockableItem = lockableItems.get(position);
        // Types not listed here, such as "table_view", fall through with no action.
        switch (lockableItem.getData().getType()) {
            case "set":
                processSetType(lockableItem);
                break;

            case "question":
            case "picture_question":
            case "instuction":
                moveToTargetQuestion(lockableItem);
                break;
        }
    }

    /**
     * Opens a set by pushing its id, then either shows its visible children or, with exactly one
     * child, goes to that child at once.
     */
    private void processSetType(LockableItem lockableItem) {
        Set set = (Set) lockableItem.getData();
        stack.push(set.getId());
        List<LockableItem> lockableItems = convertToLockable(set.getElements());
        // For example, a set whose only visible child is a question skips the one-row list and
        // selects the question directly.
        if (lockableItems.size() == SINGLE_ELEMENT) {
            moveToTargetQuestion(lockableItems.get(0));
            // A locked child gets the error dialog, and the dialog stays open, so the id just
            // pushed is popped to keep the stack matched to the level still on screen.
            if (lockableItems.get(0).isLocked()) {
                stack.pop();
            }
        } else {
            updateScreen(lockableItems, set.getHeading());
        }
    }

    private void updateScreen(List<LockableItem> lockableItems, @StringRes int title) {
        updateScreen(lockableItems, getString(title));
    }

    /**
     * Replaces the contents rather than the reference, so the adapter's list and the indexes used
     * in onClick stay in sync.
     */
    private void updateScreen(List<LockableItem> lockableItems, String title) {
        this.lockableItems.clear();
        this.lockableItems.addAll(lockableItems);
        adapter.notifyDataSetChanged();
        toolbar.setTitle(title);
    }

    /**
     * A locked item only shows the error dialog. An unlocked one clears the stack, reports its id
     * and closes the dialog.
     */
    private void moveToTargetQuestion(LockableItem lockableItem) {
        if (lockableItem.isLocked()) {
            showErrorDialog();
            return;
        }
        stack.clear();
        if (listener != null) {
            listener.onTargetQuestionSelected(lockableItem.getData().getId());
        }
        dismiss();
    }

    /**
     * Builds the rows for one level: hidden elements are skipped, each leaf type gets its own lock
     * check, and sets are locked from their children.
     */
    private List<LockableItem> convertToLockable(List<BaseElement> elements) {
        List<LockableItem> lockableItems = new ArrayList<>();
        for (BaseElement element : elements) {
            if (!element.isHidden()) {
                LockableItem lockableItem = new LockableItem(element);
                switch (element.getType()) {

                    case "instuction":
                    case "picture_question":
                    case "question":
                    case "table_view":
                        // A leaf is locked when checkItemClickable says it cannot be reached yet.
                        lockableItem.setLocked(!checkItemClickable(lockableItem.getData()));
                        break;

                    case "set":
                        // Recurses into the set, so it is locked only if every visible child is
                        // locked. A set with no visible children counts as locked.
                        List<LockableItem> subList = convertToLockable(((Set) element).getElements());
                        lockableItem.setLocked(isInsideElementsLocked(subList));
                        break;
                }
                // Nested sets still feed their lock state into the parent, but they get no row of
                // their own.
                if (lockableItem.getData().getType().equals("set") && ((Set) lockableItem.getData()).isNested()) {
                    continue;
                }
                lockableItems.add(lockableItem);
            }
        }
        return lockableItems;
    }

    /**
     * Returns true for an empty list, because no unlocked item is found.
     */
    private boolean isInsideElementsLocked(List<LockableItem> lockableItems) {
        for (LockableItem item : lockableItems) {
            if (!item.isLocked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides reachability from the required question that comes before the element; the first
     * non-set element and fallback cases are always reachable.
     */
    private boolean checkItemClickable(BaseElement baseElement) {
        if (IssuesUtils.isFirstNotSetElement(baseElement, inspection.getIssuesSet().getElements())) {
            return true;
        }

        BaseElement previousElement = IssuesUtils.getPreviousRequiredQuestion(baseElement, inspection.getIssuesSet().getElements());

        if (IssuesUtils.isFallback(previousElement)) {
            return true;
        }

        switch (previousElement.getType()) {

            case "question":
                // Recursive down the chain. For the order Q1, Q2, Q3 with each returned as the
                // previous required question of the next, Q3 is clickable only if Q2 is answered
                // and Q2 is clickable, which in turn needs Q1 answered.
                return IssuesUtils.isAnswered((Question) previousElement) &&
                        checkItemClickable(previousElement);

            case "picture_question":
            case "table_view":
                // For composite questions, every required sub-question in the question map must be
                // answered; the chain is not followed further back.
                return AnswersUtils.checkRequiredQuestionsAnswered(
                        new ArrayList<>(((PicQuestion) previousElement).getQuestions().values()));

            default:
                return true;
        }
    }

    /**
     * The text colour is set after show(), because AlertDialog only returns its buttons once the
     * dialog has been shown.
     */
    private void showErrorDialog() {
        new AlertDialog.Builder(getContext(), com.ralsatra.nfc_scanner.R.style.DialogTheme)
                .setMessage(R.string.issues_explorer_locked_item_clicked_error)
                .setPositiveButton(android.R.string.ok, null).show()
                .getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.BLACK);
    }

}
