/*
 * RecyclerView adapter for multi-select choice rows. Each row is bound by a MultiChoiceViewHolder,
 * and the row layout is item_choice_multi unless the three-argument constructor supplies another.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.MultiChoice;

import android.content.Context;
import android.view.View;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseViewHolder;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

import java.util.List;

public class MultiChoiceSingleAdapter extends BaseSingleAdapter<ChoiceItem, ChoiceItem> {
    /**
     * Default row layout; only the three-argument constructor replaces it.
     */
    private int itemLayoutResId = R.layout.item_choice_multi;

    public MultiChoiceSingleAdapter(Context context, int itemLayoutResId, List<ChoiceItem> items) {
        super(context, items);
        this.itemLayoutResId = itemLayoutResId;
    }

    public MultiChoiceSingleAdapter(Context context, List<ChoiceItem> items) {
        super(context, items);
    }

    @Override
    public int layoutItemId() {
        return itemLayoutResId;
    }

    @Override
    public BaseViewHolder<ChoiceItem, ChoiceItem> customViewHolder(View view) {
        // Called for each new row view the adapter inflates.
        return new MultiChoiceViewHolder(view);
    }
}
