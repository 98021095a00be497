/*
 * Table row for a multi-select answer picked from a dropdown list of ticked choices. Each item
 * click toggles that choice in the adapter data. It then reports the comma-joined ticked values
 * from before and after the click to the value-changed listener.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.TableView.TableRow2;

import android.content.Context;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice.MultiChoiceSingleAdapter;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class MultiSelectTableRow2 extends SelectableTableRowView2 {
    private MultiChoiceSingleAdapter adapter;

    public MultiSelectTableRow2(Context context,String uuid) {
        super(context,uuid);
        adapter = new MultiChoiceSingleAdapter(getContext(), R.layout.item_choice_multi_dropdown, new ArrayList<>());
        adapter.setExternalItemClickCallback((viewType, item, position) -> {
            // The old value is taken before the toggle and follows adapter order, not click order.
            String oldValue = adapter.getData().stream()
                    .filter(ChoiceItem::isState)
                    .map(ChoiceItem::getValue)
                    .collect(Collectors.joining(","));

            // peek runs on every item because collect consumes the whole stream, and it flips the
            // clicked choice in place. With red and blue ticked, clicking blue gives old
            // "red,blue" and new "red".
            String newValue = adapter.getData().stream().peek(choiceItem -> {
                if (choiceItem.getValue().equals(item.getValue()) && choiceItem.isState()) choiceItem.setState(false);
                else if (choiceItem.getValue().equals(item.getValue())) choiceItem.setState(true);
            }).filter(ChoiceItem::isState).map(ChoiceItem::getValue).collect(Collectors.joining(","));

            getOnValueChangedListener().onValueChanged(getUuid(), oldValue, newValue);
        });
    }

    @Override
    void onRowAnswerViewValueChanged(String value) {
        super.onRowAnswerViewValueChanged(value);
    }

    @Override
    protected BaseSingleAdapter getAdapter() {
        return adapter;
    }

}
