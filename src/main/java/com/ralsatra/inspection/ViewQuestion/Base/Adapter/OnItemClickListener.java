package com.ralsatra.inspection.ViewQuestion.Base.Adapter;

import android.view.View;

/**
 * A click on a list row.
 */
public interface OnItemClickListener {
    void onClick(int position, View view);
}
