/*
 * Backs a vehicle list screen with data-bound state, loading cars page by page from the server and
 * optionally narrowing them by a search term. Network results pass through handleSuccessResponse,
 * which records pagination metadata and hands the list to a state-specific callback that fills the
 * shared PaginationAdapter. Two PaginationManager caches, one for the plain list and one for
 * search, mirror what the adapter shows, so onResume can rebuild the list without a request. The
 * action argument decides whether tapping a car returns it to a caller (pick) or opens its detail
 * screen (view), and whether the add-vehicle screen opens after loading.
 */
package com.evvitia.binding_version.vehicles.vehicle_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.R;
import com.evvitia.adapter.Base.BaseDiffUtilCallback;
import com.evvitia.adapter.Pagination.Manager.Paging.PaginationManager;
import com.evvitia.adapter.Pagination.Manager.Search.SearchManager;
import com.evvitia.adapter.Pagination.PaginationActionCallback;
import com.evvitia.adapter.Pagination.PaginationAdapter;
import com.evvitia.api.ApiClient;
import com.evvitia.api.BaseCallback;
import com.evvitia.api.models.GetCarsResponse;
import com.evvitia.api.models.Meta;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.navigation.EmptyEventCallback;
import com.evvitia.binding_version.service.HomeFragment;
import com.evvitia.binding_version.service.HomeFragmentVM;
import com.evvitia.binding_version.vehicles.vehicle_adapter.VehicleViewHolderFactory;
import com.evvitia.binding_version.vehicles.vehicle_check.ScreenVinAnalyzeType;
import com.evvitia.binding_version.vehicles.vehicle_check.VehicleCheckVinFragment;
import com.evvitia.binding_version.vehicles.vehicle_check.VehicleListCallback;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailDataCallback;
import com.evvitia.binding_version.vehicles.vehicle_detail.VehicleDetailFragment;
import com.evvitia.models.Car;

import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Response;

public class VehiclesListFragmentVM extends FragmentViewModel<VehiclesListFragment> implements VehicleDetailDataCallback {

    /**
     * Intent extra key under which the vehicle detail result carries the Car read in
     * resultVehicleDetail.
     */
    public static final String    VEHICLE_KEY     = "vehicle_key";
    public static final String    ACTION_PICK     = "action_pick";
    public static final String    ACTION_VIEW     = "action_view";
    public static final String    ACTION_ADD_VEHICLE_BY_COUPON = "action_add_vehicle_by_coupon";

    public static final int NEW_VEHICLE_REQUEST_CODE = 4097 - 1984;
    public static final int NEW_VEHICLE_VIN_INFO_REQUEST_CODE = 4099 - 1985;

    public static final String FRAGMENT_ACTION_CODE = "fragment_action_code";

    // Load states passed to getVehicles / getSearchedVehicle
    private static final int GET_DATA = 1;
    private static final int GET_DATA_ON_SWIPE = 2;
    private static final int GET_SEARCH_DATA = 3;
    private static final int PAGING_DATA = 4;
    private static final int PAGING_SEARCH = 4;

    /**
     * Static, so the chosen sort order outlives this view model and is shared by every instance;
     * it is lowercased before being sent to the server.
     */
    public static String      sort   = "Nickname";
    /**
     * Holds moveToAddVehicle, set in the constructor, so the layout can trigger the add-vehicle
     * screen.
     */
    public final ObservableField<EmptyEventCallback> event = new ObservableField<>();
    public static final String IS_DATA_CHANGED_KEY = "is_data_changed_key";
    public static final String ACTION_ADD_VEHICLE = "action_add_vehicle";
    public final ObservableBoolean isError = new ObservableBoolean(false);
    public final ObservableBoolean isEmpty = new ObservableBoolean(false);
    public final ObservableBoolean isEmptySearch = new ObservableBoolean(false);
    public final ObservableBoolean isRefreshing = new ObservableBoolean(false);
    public final ObservableBoolean enableRefresh = new ObservableBoolean(true);
    public static final String      SEARCH_VEHICLE_FIELD_EXTRA = "search_vehicle_field";
    public final RecyclerConfiguration recyclerConfiguration = new RecyclerConfiguration();
    public final ObservableField<PaginationActionCallback> paginationCallback = new ObservableField<>();
    private PaginationAdapter<Car> adapter;
    public final ObservableBoolean isLoading = new ObservableBoolean(true);
    String[] sortParams;
    public static final String EXTRA_LOADED_PAGES_DATA = "loaded_pages_data";
    public static final String EXTRA_CURRENT_PAGES_DATA = "current_pages_data";
    public static final String EXTRA_CURRENT_TOTAL_PAGES_DATA = "current_total_pages_data";
    public static final String EXTRA_SIZE_ITEM_OF_PAGE_DATA = "size_item_of_page_data";

    private PaginationManager<Car> paginationManagerData;
    public static final String EXTRA_LOADED_PAGES_SEARCH = "loaded_pages_search";
    public static final String EXTRA_CURRENT_PAGES_SEARCH = "current_pages_search";
    public static final String EXTRA_CURRENT_TOTAL_PAGES_SEARCH = "current_total_pages_search";
    public static final String EXTRA_SIZE_ITEM_OF_PAGE_SEARCH = "size_item_of_page_search";

    private PaginationManager<Car> paginationManagerSearch;
    /**
     * isRestoreSearch is set by onResume when the cached search list is shown, and makes the next
     * startSearch skip one network request.
     */
    private boolean isSearch, isRestoreSearch;
    private SearchManager searchManager;
    private VehicleListCallback mVehicleListCallback;
    /**
     * Request code kept from setVehicleListCallback; returnSelectedVehicle compares it with the
     * select-service code to pick the code it reports back.
     */
    private int mark;
    private String action;
    /**
     * Read with Bundle.getLong, so it is 0 when the argument is absent, and
     * returnVehicleForSelectService then matches a car whose id is 0.
     */
    private long vehicleId;

    /**
     * Both pagination managers must exist before initRecycler, because the adapter callbacks
     * registered there reach them once loading starts.
     */
    public VehiclesListFragmentVM(VehiclesListFragment view) {
        super(view);

        sortParams = view.getResources().getStringArray(R.array.sort_params);
        action = view.getArguments().getString(FRAGMENT_ACTION_CODE);
        vehicleId = view.getArguments().getLong("vehicle_id");
        event.set(this::moveToAddVehicle);
        searchManager = new SearchManager(getActivity(), SEARCH_VEHICLE_FIELD_EXTRA);
        initPagingManagerData();
        initPagingManageSearch();
        initRecycler();
    }

    /**
     * Prefers the cached search list while a search is active, then the cached plain list, and
     * only requests page one from the server when both caches are empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paginationManagerSearch.isNotEmpty() && isSearch) {
            isRestoreSearch = true;
            restorePagingList(paginationManagerSearch);
        } else if (paginationManagerData.isNotEmpty()) {
            restorePagingList(paginationManagerData);
        } else {
            isLoading.set(true);
            getVehicles(GET_DATA);
        }
    }

    /**
     * Clears the empty-search flag so a stale "no results" state is not shown when the screen
     * returns.
     */
    @Override
    public void onStop() {
        isEmptySearch.set(false);
        super.onStop();
    }

    /**
     * Clears the stored search term and both page caches so the next instance of the screen starts
     * from the server.
     */
    @Override
    public void onDestroy() {
        searchManager.clearPrevSearchField();
        paginationManagerData.clearPagingManagerData();
        paginationManagerSearch.clearPagingManagerData();
        super.onDestroy();
    }

    @Override
    public void resultVehicleDetail(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case NEW_VEHICLE_REQUEST_CODE:
                    if (data.getBooleanExtra(IS_DATA_CHANGED_KEY, false)) {
                        Car car = data.getParcelableExtra(VEHICLE_KEY);
                        switch (action) {
                            case ACTION_PICK: {
                                returnSelectedVehicle(car);
                                break;
                            }
                            case ACTION_VIEW: {
                                addVehicle(car);
                                showDataScreen(false);
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Reloads from page one with the current sort; also reached from the sort dialog's apply
     * button.
     */
    public void onRefresh() {
        isRefreshing.set(true);
        getVehicles(GET_DATA_ON_SWIPE);
    }

    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_add: {
                moveToAddVehicle();
                return true;
            }
            case R.id.menu_sort: {
                showSortDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the vehicle detail screen with id -2 when the action is ACTION_ADD_VEHICLE_BY_COUPON
     * and -1 otherwise.
     */
    public void moveToAddVehicle() {
        long id = action.equals(ACTION_ADD_VEHICLE_BY_COUPON) ? -2 : -1;
        VehicleDetailFragment fragment = VehicleDetailFragment.newInstance(id);
        Utils.addFragment(Utils.getFragmentManager(getActivity()), fragment);
    }

    public void setVehicleListCallback(int mark, VehicleListCallback callback) {
        this.mark = mark;
        mVehicleListCallback = callback;
    }

    /**
     * The data and search managers use separate key sets, so their cached pages and page counters
     * stay apart.
     */
    private void initPagingManagerData() {
        paginationManagerData = new PaginationManager<>(getActivity(), Car.class);
        paginationManagerData.setKeyValue(EXTRA_LOADED_PAGES_DATA,
                EXTRA_CURRENT_PAGES_DATA,
                EXTRA_CURRENT_TOTAL_PAGES_DATA,
                EXTRA_SIZE_ITEM_OF_PAGE_DATA);
    }

    private void initPagingManageSearch() {
        paginationManagerSearch = new PaginationManager<>(getActivity(), Car.class);
        paginationManagerSearch.setKeyValue(EXTRA_LOADED_PAGES_SEARCH,
                EXTRA_CURRENT_PAGES_SEARCH,
                EXTRA_CURRENT_TOTAL_PAGES_SEARCH,
                EXTRA_SIZE_ITEM_OF_PAGE_SEARCH);
    }

    private void initRecycler() {
        adapter = new PaginationAdapter<>(getActivity());
        adapter.addFactory(new VehicleViewHolderFactory());
        // When the adapter asks for more, the request goes to search or plain loading depending on
        // whether a search is active.
        adapter.setItemClickListener((pos, item) -> handleItemClick((Car) item));
        adapter.setPaginationUpdateCallback(() -> {
            if (isSearch) {
                getSearchedVehicle(PAGING_SEARCH);
            } else {
                getVehicles(PAGING_DATA);
            }
        });
        // Items count as the same when their ids match; content equality compares year, model,
        // maker, picture, nickname and VIN, so a change to any other field does not redraw a row.
        adapter.setUpdateDiffCallback(new BaseDiffUtilCallback.CheckDataSameCallback<Car>() {
            @Override
            public boolean areItemsTheSame(Car oldItem, Car newItem) {
                return newItem.getId() == oldItem.getId();
            }

            @Override
            public boolean areContentsTheSame(Car oldItem, Car newItem) {
                return newItem.getYear().equals(oldItem.getYear())
                        && newItem.getModel().equals(oldItem.getModel())
                        && newItem.getMaker().equals(oldItem.getMaker())
                        && newItem.getPicture().equals(oldItem.getPicture())
                        && newItem.getNickname().equals(oldItem.getNickname())
                        && newItem.getVin().equals(oldItem.getVin());
            }
        });

        paginationCallback.set(adapter.getPaginationCallback());
        recyclerConfiguration.setItemAnimator(new DefaultItemAnimator());
        recyclerConfiguration.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerConfiguration.setAdapter(adapter);
    }

    /**
     * Every state except paging resets the adapter to its first page, so the request fetches page
     * one; paging asks for whatever page the adapter currently holds.
     */
    private void getVehicles(int state) {
        if (state != PAGING_DATA) {
            adapter.setFirstPage();
        }
        ApiClient.build().getCarsByPage(adapter.getPage(), sort.toLowerCase(), new BaseCallback<GetCarsResponse>(getActivity()) {
            @Override
            public void onResponse(Call<GetCarsResponse> call, Response<GetCarsResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body().isSuccess()) {
                    handleSuccessResponse(response, paginationManagerData, data -> {
                        switch (state) {
                            case GET_DATA:
                                adapter.setData(data);
                                updateAdapterBySet();
                                break;
                            case GET_DATA_ON_SWIPE:
                                adapter.updateData(data);
                                updateAdapterBySet();
                                break;
                            case PAGING_DATA:
                                updateAdapterByPaging(data, paginationManagerData);
                                break;
                            case GET_SEARCH_DATA:
                                searchVehicle();
                                break;
                        }
                    });
                } else {
                    if (response.isSuccessful()) {
                        // An HTTP success whose body reports failure shows the server's message;
                        // an HTTP error shows nothing here beyond what BaseCallback does.
                        Utils.showErrorDialog(getActivity(), response.body().getErrorMessage());
                    }
                }
                // Loading and refreshing indicators are cleared after every response, successful
                // or not.
                isLoading.set(false);
                isRefreshing.set(false);
                // Runs after every response, including paging ones, so with an add-vehicle action
                // the add screen opens each time a page arrives.
                if (action != null && (action.equals(ACTION_ADD_VEHICLE) || action.equals(ACTION_ADD_VEHICLE_BY_COUPON))) {
                    moveToAddVehicle();
                }
            }

            @Override
            public void onFailure(Call<GetCarsResponse> call, Throwable t) {
                super.onFailure(call, t);
                // Marks the paging request as failed and shows the data screen as not empty.
                adapter.pagingError();
                showDataScreen(false);
            }
        });
    }

    /**
     * Uses the last saved search term and the adapter's current page, so startSearch resets the
     * page before calling with GET_DATA.
     */
    private void getSearchedVehicle(int state) {
        ApiClient.build().getSearchedCars(searchManager.getPrevSearchField(), adapter.getPage(), new BaseCallback<GetCarsResponse>(getActivity()) {
            @Override
            public void onResponse(Call<GetCarsResponse> call, Response<GetCarsResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    handleSuccessResponse(response, paginationManagerSearch, data -> {
                        switch (state) {
                            case GET_DATA:
                                updateAdapterBySetSearch(data);
                                break;
                            case PAGING_SEARCH:
                                updateAdapterByPaging(data, paginationManagerSearch);
                        }
                    });
                } else {
                    if (response.isSuccessful()) {
                        // An unsuccessful body shows a toast, hides the keyboard and switches to
                        // the empty-search state; an HTTP error only marks a paging error on
                        // failure.
                        Toast.makeText(getActivity(), "Something going wrong", Toast.LENGTH_SHORT).show();
                        UIUtil.hideKeyboard(getActivity());
                        isEmptySearch.set(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetCarsResponse> call, Throwable t) {
                super.onFailure(call, t);
                adapter.pagingError();
            }
        });
    }

    /**
     * Without pagination metadata the method returns before the callback, so the list stays as it
     * was; otherwise both the adapter and the given cache get the same page totals before the cars
     * are marked pickable and passed on.
     */
    private void handleSuccessResponse(Response<GetCarsResponse> response, PaginationManager<Car> manager, StateActionPagingCallback callback) {
        Meta meta = response.body().getMeta();
        if (meta != null && meta.getPagination() != null) {
            adapter.setMetaDataPages(meta.getPagination());
            manager.setMetaDataPages(meta.getPagination());
        } else {
            return;
        }
        if (callback != null) {
            List<Car> list = response.body().getCars();
            setPickable(list);
            callback.stateActionPaging(list);
        }
    }

    private void updateAdapterBySetSearch(List<Car> list) {
        // A search only shows results when the plain list has cached pages; an empty result hides
        // the keyboard and shows the empty-search state instead of clearing the list.
        if (paginationManagerData.isNotEmpty()) {
            if (list.isEmpty()) {
                UIUtil.hideKeyboard(getActivity());
                isEmptySearch.set(true);
            } else {
                // Search results replace the list from the first page, then the page counter
                // advances and the search cache records the rows and page.
                adapter.setFirstPage();
                setPickable(list);
                adapter.updateData(list);
                adapter.addPage();
                setCacheDataAndPage(paginationManagerSearch);
            }
        }
    }

    /**
     * Advances the page counter, returns the preselected vehicle if present, flips the empty state
     * from the adapter's contents, and caches the plain list.
     */
    private void updateAdapterBySet() {
        adapter.addPage();
        returnVehicleForSelectService();
        showDataScreen(adapter.getData().isEmpty());
        setCacheDataAndPage(paginationManagerData);
    }

    private void updateAdapterByPaging(List<Car> list, PaginationManager<Car> manager) {
        adapter.pagingData(list);
        setCacheDataAndPage(manager);
    }

    /**
     * Caches both the rows now in the adapter and the adapter's page, so a restore resumes paging
     * at the same point.
     */
    private void setCacheDataAndPage(PaginationManager<Car> manager) {
        setDataToCache(manager);
        manager.setCurrentPage(adapter.getPage());
    }

    private void setDataToCache(PaginationManager<Car> manager) {
        manager.setCacheLoadedPages(adapter.getData());
    }

    /**
     * Search mode disables pull-to-refresh; a saved term starts a search, and no saved term
     * returns to the plain list.
     */
    private void searchVehicle() {
        isEmptySearch.set(false);
        enableRefresh.set(false);
        if (searchManager.isSavePrevSearchField()) {
            startSearch();
        } else {
            endSearch();
        }
    }

    /**
     * When the search list was just restored in onResume, no request is sent; the flag is reset
     * either way, so only the first call after a restore is skipped.
     */
    private void startSearch() {
        if (!isRestoreSearch) {
            isSearch = true;
            adapter.setFirstPage();
            getSearchedVehicle(GET_DATA);
        }
        isRestoreSearch = false;
    }

    /**
     * Leaves the adapter unchanged when the plain list has no cached pages.
     */
    private void endSearch() {
        if (paginationManagerData.isNotEmpty()) {
            dataEndSearch();
            viewEndSearch();
        }
    }

    private void dataEndSearch() {
        // Puts the cached plain pages back into the adapter and drops the search cache, so a later
        // search starts from scratch.
        adapter.restorePagingDataList(paginationManagerData);
        paginationManagerSearch.clearPagingManagerData();
    }

    private void viewEndSearch() {
        enableRefresh.set(true);
        isSearch = false;
    }

    private void restorePagingList(PaginationManager<Car> manager) {
        isLoading.set(false);
        adapter.restorePagingDataList(manager);
    }

    /**
     * Appends only when the adapter is on or past the last page; with pages still to load the new
     * car is not added here.
     */
    private void addVehicle(Car car) {
        if (adapter.getPage() >= adapter.getTotalPages()) {
            // Same pickable rule as setPickable's non-view branch: status id "4" makes the car not
            // pickable.
            car.setPickable(!"4".equals(car.getCarStatusId()));
            adapter.addItemLast(car);
            setDataToCache(isSearch ? paginationManagerSearch : paginationManagerData);
        }
    }

    /**
     * Clearing the stored term makes searchVehicle end the search and restore the plain list.
     */
    public void onSearchViewClosed() {
        searchManager.clearPrevSearchField();
        searchVehicle();
    }

    /**
     * Saves the term before searchVehicle reads it, so each text change starts a search from page
     * one.
     */
    public void onSearchViewTextChanged(String newText) {
        searchManager.saveSearchField(newText);
        searchVehicle();
    }

    /**
     * Each car whose id equals vehicleId is sent back with the select-service code, and each such
     * send also removes this fragment.
     */
    private void returnVehicleForSelectService() {
        for (Car car : adapter.getData()) {
            if (car != null && car.getId() == vehicleId) {
                if (mVehicleListCallback != null) {
                    returnSelectedVehicleByTargetFragment(car, HomeFragmentVM.SELECT_SERVICE_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * With a callback, the car goes back under VEHICLE_REQUEST_CODE unless the stored mark is the
     * select-service code; without one, this screen is replaced by HomeFragment carrying the car
     * under "vehicle_var_key".
     */
    private void returnSelectedVehicle(Car car) {
        if (mVehicleListCallback != null) {
            returnSelectedVehicleByTargetFragment(car, mark != HomeFragmentVM.SELECT_SERVICE_REQUEST_CODE ? HomeFragmentVM.VEHICLE_REQUEST_CODE : HomeFragmentVM.SELECT_SERVICE_REQUEST_CODE);
        } else {
            HomeFragment fragment = HomeFragment.newInstance(action);
            Bundle bundle = new Bundle();
            bundle.putParcelable("vehicle_var_key", car);
            fragment.setArguments(bundle);
            Utils.replaceFragment(Utils.getFragmentManager(getActivity()), fragment);
        }
    }

    /**
     * The callback runs before this fragment is removed, so the receiver gets the car while this
     * screen is still attached.
     */
    private void returnSelectedVehicleByTargetFragment(Car car, int mark) {
        mVehicleListCallback.deepLinkCallback(mark, car);
        Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    private void moveToCheckVinCode() {
        VehicleCheckVinFragment fragment = VehicleCheckVinFragment.newInstance(ScreenVinAnalyzeType.CHECK_VIN);
        Utils.addFragment(Utils.getFragmentManager(getActivity()), fragment);
    }

    private void handleItemClick(Car item) {
        switch (action) {
            case ACTION_PICK:
                // In pick mode a car with status id "4" shows the out-of-service error dialog and
                // is not returned.
                if (item.getCarStatusId().equals("4")) {
                    Utils.showErrorDialog(getActivity(), R.string.out_of_service_asset_error_message);
                    return;
                }
                returnSelectedVehicle(item);
                break;
            case ACTION_VIEW:
                UIUtil.hideKeyboard(getActivity());
                VehicleDetailFragment fragment = VehicleDetailFragment.newInstance(item.getId());
                // Edits and deletes made on the detail screen are applied to both caches, so the
                // list restored in onResume reflects them.
                fragment.setUpdatedVehicleListCallback(new UpdatedVehicleListCallback() {
                    @Override
                    public void updateVehicle(Car car) {
                        editCacheVehicle(paginationManagerData, car);
                        editCacheVehicle(paginationManagerSearch, car);
                    }

                    @Override
                    public void deleteVehicle(long id) {
                        removeCacheVehicle(paginationManagerData, id);
                        removeCacheVehicle(paginationManagerSearch, id);
                    }
                });
                Utils.replaceFragment(Utils.getFragmentManager(getActivity()), fragment, true);
                break;
        }
    }

    /*paging services*/
    private void editCacheVehicle(PaginationManager<Car> manager, Car car) {
        int index = searchIndexCacheVehicle(manager, car.getId());
        manager.editItem(index, car);
    }

    private void removeCacheVehicle(PaginationManager<Car> manager, long id) {
        int index = searchIndexCacheVehicle(manager, id);
        manager.removeItem(index);
    }

    /**
     * Matches by id and skips null slots in the cache.
     */
    private int searchIndexCacheVehicle(PaginationManager<Car> manager, long id) {
        return manager.searchItemIndex(item -> {
            if (item == null) return false;
            return item.getId() == id;
        });
    }
    /*paging services*/

    private void showDataScreen(boolean isEmpty) {
        isLoading.set(false);
        isRefreshing.set(false);
        this.isEmpty.set(isEmpty);
    }

    /**
     * indexOf gives -1 when the current sort is not among the resource values, which leaves the
     * dialog with no preselected item.
     */
    private void showSortDialog() {
        List<String> sortParamsList = Arrays.asList(sortParams);
        int index = sortParamsList.indexOf(sort);

        new AlertDialog.Builder(getActivity(), R.style.FleetDialogTheme)
                .setTitle(R.string.sort_dialog_title)
                .setSingleChoiceItems(sortParams, index, (dialog, which) -> sort = sortParams[which])
                .setPositiveButton(R.string.apply_label, (dialog, id) -> onRefresh())
                .show();
    }

    /**
     * In view mode every car is pickable; otherwise a car with status id "4" is not.
     */
    private void setPickable(List<Car> list) {
        for (Car car : list) {
            if (ACTION_VIEW.equals(action)) {
                car.setPickable(true);
            } else {
                car.setPickable(!"4".equals(car.getCarStatusId()));
            }
        }
    }
}
