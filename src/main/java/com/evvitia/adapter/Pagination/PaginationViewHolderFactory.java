/*
 * Builds the progress row that PaginationAdapter shows for null items. It is registered under its
 * own key so it does not collide with the base key.
 */
package com.evvitia.adapter.Pagination;

import android.view.View;

import com.evvitia.BR;
import com.evvitia.R;
import com.evvitia.adapter.Base.BaseViewHolder;
import com.evvitia.adapter.Base.BaseViewHolderFactory;

public class PaginationViewHolderFactory extends BaseViewHolderFactory {

    public static final int PAGINATION_VIEW_HOLDER_KEY = 2;

    @Override
    public int getLayout() {
        return R.layout.item_progress;
    }

    @Override
    public BaseViewHolder getViewHolder(View view) {
        // A plain BaseViewHolder is enough because this row does nothing beyond its binding, which
        // receives a null item.
        return new BaseViewHolder(view);
    }

    @Override
    public int getKeyViewHolder() {
        return PAGINATION_VIEW_HOLDER_KEY;
    }

    @Override
    public int getVariable() {
        // Data binding variable id for the progress item layout
        return BR.progressItem;
    }
}
