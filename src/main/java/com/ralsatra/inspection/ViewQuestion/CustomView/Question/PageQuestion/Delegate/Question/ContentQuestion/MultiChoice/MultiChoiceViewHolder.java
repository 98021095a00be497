/*
 * Binds a ChoiceItem to a check box. On a click the holder flips the item's state, makes the box
 * show it, and passes the changed item itself, not a copy, to the external click callback.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice;

import android.view.View;
import android.widget.CompoundButton;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseViewHolder;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

/**
 * A check-box row. A tap toggles the item's state and then reports the item to the owner.
 */
public class MultiChoiceViewHolder extends BaseViewHolder<ChoiceItem, ChoiceItem> {

    private final CompoundButton checkBox;

    public MultiChoiceViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.checkbox_multichoice);
    }

    @Override
    public void bindView(ChoiceItem data, int position) {
        checkBox.setText(data.getValue());
        checkBox.setChecked(data.isState());
        // The position is read at click time rather than captured at bind, so it follows the row
        // if items move. viewType is always 0.
        checkBox.setOnClickListener(v -> onItemClick(0, data, getAdapterPosition()));
    }

    @Override
    public void onItemClick(int viewType, ChoiceItem data, int position) {
        data.setState(!data.isState());
        // Setting the box from the model overrides the toggle the box already made on its own
        // click, so the view shows the item's state.
        checkBox.setChecked(data.isState());
        if (getExternalItemClickCallback() != null)
            getExternalItemClickCallback().externalItemClick(viewType, data, position);
    }
}
