/*
 * Tells DiffUtil to compare choice lists by value and selected state.
 */
package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

import java.util.List;

public class ChoiceItemDiffUtilCallback extends BaseDiffCallback<ChoiceItem> {

    public ChoiceItemDiffUtilCallback(List<ChoiceItem> oldItems, List<ChoiceItem> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(ChoiceItem oldItem, ChoiceItem newItem) {
        // Identity includes state, so toggling a choice makes DiffUtil treat it as a removed and
        // inserted item rather than a changed one.
        return oldItem.isState() == newItem.isState() && oldItem.getValue().equals(newItem.getValue());
    }

    @Override
    public boolean areContentsTheSame(ChoiceItem oldItem, ChoiceItem newItem) {
        return oldItem.isState() == newItem.isState() && oldItem.getValue().equals(newItem.getValue());
    }

}
