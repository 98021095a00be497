/*
 * Hosts the order history list, and its three factories choose how the view model loads. With no
 * arguments it loads all orders; with a vehicle id it loads that vehicle's orders; with a report
 * id it loads all orders and opens the matching report once that order appears in loaded data.
 */
package com.evvitia.binding_version.history;

import android.os.Bundle;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.databinding.FragmentOrdersListBinding;

public class OrdersListFragment extends BaseFragment<FragmentOrdersListBinding, OrdersListFragmentVM> {

  public static final String BUNDLE_ACTION_DEEPLINK_ORDER = "action_deeplink_order";
  public static final String BUNDLE_VALUE_DEEPLINK_ORDER = "value_deeplink_order";

  public static OrdersListFragment newInstance() {
    return new OrdersListFragment();
  }

  public static OrdersListFragment newInstance(long vehicleId) {
    Bundle bundle = new Bundle();
    OrdersListFragment fragment = new OrdersListFragment();
    bundle.putLong(OrdersListFragmentVM.VEHICLE_ID_KEY, vehicleId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * No vehicle key is put here, so the view model falls back to all orders and looks for reportId
   * among the rows it loads.
   */
  public static OrdersListFragment newInstance(long reportId, String navigateAction) {
    Bundle bundle = new Bundle();
    OrdersListFragment fragment = new OrdersListFragment();
    bundle.putString(BUNDLE_ACTION_DEEPLINK_ORDER, navigateAction);
    bundle.putLong(BUNDLE_VALUE_DEEPLINK_ORDER, reportId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected OrdersListFragmentVM onCreateViewModel(FragmentOrdersListBinding binding) {
    return new OrdersListFragmentVM(this);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_orders_list;
  }

  @Override
  public int getVariable() {
    return 64;
  }

}
