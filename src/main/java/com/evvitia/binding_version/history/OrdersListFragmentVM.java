/*
 * Loads the order history page by page into a PaginationAdapter and drives the list's loading,
 * refreshing, empty and error flags. Every request goes through one shared OrderListCallback.
 * Before each call, the state field records whether it is the first load, a refresh or the next
 * page, and the callback uses that to replace or append data. vehicleId chooses between the
 * all-orders and the per-vehicle endpoint.
 */
package com.evvitia.binding_version.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.adapter.Pagination.PaginationActionCallback;
import com.evvitia.adapter.Pagination.PaginationAdapter;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.GetOrdersResponse;
import com.evvitia.api.models.Meta;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.Utils;
import com.evvitia.models.Order;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrdersListFragmentVM extends FragmentViewModel<OrdersListFragment> {
  public static final String VEHICLE_ID_KEY = "vehicle_id_key";
  public static final String ACTION_SPECIFIC_REPORT = "action_specific_report";

  public final RecyclerConfiguration recyclerConfiguration = new RecyclerConfiguration();

  private OrderListCallback callback;

  public final ObservableBoolean isLoading = new ObservableBoolean(true);
  public final ObservableBoolean isError = new ObservableBoolean(false);
  public final ObservableBoolean isEmpty = new ObservableBoolean(false);
  public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
  public final ObservableBoolean isFromVehicle = new ObservableBoolean(false);

  public final ObservableField<PaginationActionCallback> paginationCallback = new ObservableField<>();

  private PaginationAdapter<Order> adapter;
  /**
   * -1 means no vehicle filter, and every branch compares against it to choose the endpoint.
   */
  private long vehicleId = -1;
  /**
   * The order to open once it shows up; zero or below means none, and autoOpenReport resets it to
   * 0 after opening.
   */
  private long reportId;
  // 1: initial load, 2: refresh, 4: next page
  private int state;

  public OrdersListFragmentVM(OrdersListFragment fragment) {
    super(fragment);
    // The adapter must exist before the first request, because getOrders reads its page number.
    initRecycler();
    isLoading.set(true);

    callback = new OrderListCallback(getActivity());

    // Any bundle takes this path, including the deep-link one. A missing vehicle key leaves
    // vehicleId at -1, which loads all orders.
    if (fragment.getArguments() != null) {
      vehicleId = fragment.getArguments().getLong(VEHICLE_ID_KEY, -1);
      reportId = fragment.getArguments().getLong(OrdersListFragment.BUNDLE_VALUE_DEEPLINK_ORDER);
      isFromVehicle.set(vehicleId != -1);
      if (vehicleId != -1) {
        getVehicleOrders(1, vehicleId);
      } else {
        getOrders(1);
      }
    } else {
      getOrders(1);
    }
  }

  public void onNavigationIconClicked(View view) {
    getActivity().onBackPressed();
  }

  /**
   * Requests the adapter's current page without resetting it, so a caller starting over must call
   * setFirstPage first, as onRefresh does.
   */
  private void getOrders(int state) {
    this.state = state;
    ApiClient.build().getHistory(adapter.getPage(), callback);
  }

  private void getVehicleOrders(int state, long vehicleId) {
    this.state = state;
    // Unlike getOrders, this resets to the first page itself for the initial load and for a
    // refresh, so only state 4 continues from the current page.
    if (state != 4) adapter.setFirstPage();
    ApiClient.build().getVehicleHistory(adapter.getPage(), vehicleId, callback);
  }

  private void initRecycler() {
    recyclerConfiguration.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerConfiguration.setItemAnimator(new DefaultItemAnimator());

    adapter = new PaginationAdapter<>(getActivity());
    adapter.addFactory(new OrderViewHolderFactory());
    // The adapter calls this when it needs more rows; it keeps the filter chosen at construction
    // and asks for the next page.
    adapter.setPaginationUpdateCallback(() -> {
      if (vehicleId == -1) {
        getOrders(4);
      } else {
        getVehicleOrders(4, vehicleId);
      }
    });
    adapter.setItemClickListener((viewHolder, order) -> {
      showReportScreen(order.getServiceName(), order.getShareReport(), order.getReport());
    });
    paginationCallback.set(adapter.getPaginationCallback());
    recyclerConfiguration.setAdapter(adapter);
  }

  /**
   * Opens the report URL through an ACTION_VIEW intent in whatever app handles it; a null or empty
   * URL does nothing.
   */
  private void showReportScreen(String serviceName, String shareUrl, String reportUrl) {
    if (reportUrl != null) {
      if (!reportUrl.isEmpty()) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse(reportUrl);
        intent.setData(data);
        getActivity().startActivity(intent);
      }
    }
  }

  public void onRefresh() {
    isRefreshing.set(true);
    isEmpty.set(false);
    if (vehicleId != -1) {
      getVehicleOrders(2, vehicleId);
    } else {
      adapter.setFirstPage();
      getOrders(2);
    }
  }

  private void changeStateEmptyAndError(boolean isError, boolean isEmpty) {
    this.isError.set(isError);
    this.isEmpty.set(isEmpty);
  }

  private void changeStateLoadAndRefresh(boolean isLoad, boolean isRefresh) {
    this.isLoading.set(isLoad);
    this.isRefreshing.set(isRefresh);
  }

  /**
   * Searches only the rows already in the adapter. For example, with reportId 42 and a loaded
   * order whose id is 42, that report opens and reportId becomes 0, so a later refresh does not
   * open it again; if 42 is absent, it stays pending for the next load that replaces the data.
   */
  private void autoOpenReport() {
    List<Order> orders = adapter.getData();

    if (!orders.isEmpty() && reportId > 0) {
      for (Order order : orders) {
        if (order != null
                && order.getId() == reportId) {
          showReportScreen(order.getServiceName(), order.getShareReport(), order.getReport());
          reportId = 0;
        }
      }
    }
  }

  private void handleErrorAuth(Response<GetOrdersResponse> response) {
    if (!response.isSuccessful()) {
      // A 401 gets no dialog here; other HTTP failures show the response message, and an HTTP
      // success whose body reports failure shows the body's error message.
      if (response.code() != 401) {
        Utils.showErrorDialog(getActivity(), response.message());
      }
    } else if (!response.body().isSuccess()) {
      Utils.showErrorDialog(getActivity(), response.body().getErrorMessage());
    }
  }

  // data requests

  private class OrderListCallback extends BaseCallback<GetOrdersResponse> {

    public OrderListCallback(Context context) {
      super(context);
    }

    @Override
    public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
      super.onResponse(call, response);
      changeStateLoadAndRefresh(false, false);
      if (response.isSuccessful() && response.body().isSuccess()) {
        Meta meta = response.body().getMeta();
        // Without pagination metadata the response is dropped: the data does not change and
        // neither the empty flag nor the error flag is set.
        if (meta != null && meta.getPagination() != null) {
          List<Order> orders = new ArrayList<>(response.body().getOrders());
          adapter.setMetaDataPages(meta.getPagination());
          // State 4 appends the page, while states 1 and 2 replace the data, advance the adapter's
          // page, set the empty flag and try the pending report.
          switch (state) {
            case 4:
              adapter.pagingData(orders);
              break;
            case 2:
            case 1:
              adapter.setData(orders);
              adapter.addPage();
              changeStateEmptyAndError(false, orders.isEmpty());
              autoOpenReport();
              break;
          }
        }
      } else {
        changeStateEmptyAndError(true, false);
        handleErrorAuth(response);
      }
    }

    @Override
    public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
      super.onFailure(call, t);
      adapter.pagingError();
      changeStateLoadAndRefresh(false, false);
      changeStateEmptyAndError(true, false);
    }
  }

}
