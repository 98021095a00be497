/*
 * Binds one ChoiceItem to a radio button and turns a click on that button into an external
 * item-click report carrying the item's value text and its adapter position. When no external
 * callback has been set, clicks are dropped.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice;

import android.view.View;
import android.widget.CompoundButton;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseViewHolder;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

/**
 * A radio-button row. A tap on the row or the button reports the row's value to the owner.
 */
public class SingleChoiceViewHolder extends BaseViewHolder<ChoiceItem, String> {

    private final CompoundButton radioButton;

    public SingleChoiceViewHolder(View itemView) {
        super(itemView);
        radioButton = itemView.findViewById(R.id.radio_button_singlechoice);
    }

    @Override
    public void bindView(ChoiceItem data, int position) {
        radioButton.setText(data.getValue());
        radioButton.setChecked(data.isState());
        // getAdapterPosition is read when the click happens, not at bind time, so the reported
        // position follows later inserts or removals; the view type passed on is always 0.
        radioButton.setOnClickListener(v -> onItemClick(0, data, getAdapterPosition()));
    }

    @Override
    public void onItemClick(int viewType, ChoiceItem data, int position) {
        if (getExternalItemClickCallback() != null)
            getExternalItemClickCallback().externalItemClick(viewType, data.getValue(), position);
    }
}
