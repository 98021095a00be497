/*
 * Supplies the pagination adapter with the order row layout, a plain BaseViewHolder for each
 * inflated row, and the key and binding-variable numbers that the base factory asks for.
 */
package com.evvitia.binding_version.history;

import android.view.View;

import com.evvitia.R;
import com.evvitia.adapter.Base.BaseViewHolder;
import com.evvitia.adapter.Base.BaseViewHolderFactory;

public class OrderViewHolderFactory extends BaseViewHolderFactory{

  public static final int ORDER_VIEW_HOLDER_KEY = 3;

  @Override
  public BaseViewHolder getViewHolder(View view) {
    return new BaseViewHolder(view);
  }

  @Override
  public int getKeyViewHolder() {
    return 1;
  }

  @Override
  public int getLayout() {
    return R.layout.item_order_list;
  }

  @Override
  public int getVariable() {
    return 38;
  }

}
