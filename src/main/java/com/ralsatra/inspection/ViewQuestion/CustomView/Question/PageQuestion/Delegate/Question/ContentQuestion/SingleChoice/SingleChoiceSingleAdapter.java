/*
 * Supplies the row adapter for a single-choice list: it reports which item layout to inflate,
 * using the single-choice row layout unless a caller passes another, and wraps each inflated row
 * in a SingleChoiceViewHolder that binds ChoiceItem data with String values.
 */
package com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.SingleChoice;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.ralsatra.inspection.R;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseSingleAdapter;
import com.ralsatra.inspection.ViewQuestion.Base.Adapter.BaseViewHolder;
import com.ralsatra.inspection.ViewQuestion.CustomView.Question.PageQuestion.Delegate.Question.ContentQuestion.ChoiceItem;

import java.util.List;

public class SingleChoiceSingleAdapter extends BaseSingleAdapter<ChoiceItem, String> {
    /**
     * Default row layout; only the constructor that takes a layout id replaces it.
     */
    @LayoutRes private int itemLayoutResId = R.layout.item_choice_single;

    public SingleChoiceSingleAdapter(Context context, @LayoutRes int itemLayoutResId, List<ChoiceItem> model) {
        super(context, model);
        this.itemLayoutResId = itemLayoutResId;
    }

    public SingleChoiceSingleAdapter(Context context, List<ChoiceItem> model) {
        super(context, model);
    }

    @LayoutRes
    @Override
    public int layoutItemId() {
        return itemLayoutResId;
    }

    @Override
    public BaseViewHolder<ChoiceItem, String> customViewHolder(View itemView) {
        return new SingleChoiceViewHolder(itemView);
    }
}
