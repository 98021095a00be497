/*
 * Table row with a single-choice dropdown. Clicking a choice reports the previously ticked value
 * and the new one to the value-changed listener, then closes the dropdown. A value arriving
 * through onRowAnswerViewValueChanged sets the answer text and ticks only the matching choice.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.ChoiceItemDiffUtilCallback;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice.SingleChoiceSingleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class SingleSelectTableRow2 extends SelectableTableRowView2 {
    private SingleChoiceSingleAdapter adapter;

    public SingleSelectTableRow2(Context context,String uuid) {
        super(context,uuid);
        adapter = new SingleChoiceSingleAdapter(
                getContext(),
                R.layout.item_choice_single_dropdown,
                new ArrayList<>()
        );
        adapter.setExternalItemClickCallback((viewType, value, position) -> {
            Optional<ChoiceItem> optional = adapter.getData()
                    .stream()
                    .filter(ChoiceItem::isState)
                    .findFirst();

            // The old value is the first ticked choice, or empty if none is ticked. Clicking the
            // ticked choice reports "", which deselects it; clicking another choice reports that
            // choice's value.
            String oldValue = optional.isPresent() ? optional.get().getValue() : "";
            String newValue = Objects.equals(oldValue, value) ? "" : value;
            getOnValueChangedListener().onValueChanged(getUuid(), oldValue, newValue);
            getDropdownView().hide();
        });
    }

    @Override
    void onRowAnswerViewValueChanged(String value) {
        super.onRowAnswerViewValueChanged(value);

        // peek sets state on the same item objects the adapter holds and ticks those equal to
        // value. With A, B and C and value "B", only B is ticked, and an empty value ticks none
        // unless a choice's value is empty.
        List<ChoiceItem> oldItems = new ArrayList<>(adapter.getData());
        List<ChoiceItem> newItems = oldItems.stream()
                .peek(choiceItem -> choiceItem.setState(choiceItem.getValue().equals(value)))
                .collect(Collectors.toList());

        adapter.updateData(newItems,
                new ChoiceItemDiffUtilCallback(newItems, oldItems));
        // A full refresh follows the diff, so every row redraws its ticked state.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseSingleAdapter getAdapter() {
        return adapter;
    }
}
