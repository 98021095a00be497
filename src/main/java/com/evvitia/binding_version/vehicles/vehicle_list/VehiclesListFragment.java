/*
 * Hosts the vehicle list screen. A static factory stores an action code and an optional vehicle id
 * as arguments, and the caller passes a callback with a mark. View model creation hands both on
 * and builds the toolbar menu, whose debounced search view hides the add and sort items while
 * open. Closing the search view restores both items, showing add only with the vehicle-add
 * permission. Text changes and closing are forwarded to the view model.
 */
package com.evvitia.binding_version.vehicles.vehicle_list;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.evvitia.R;
import com.evvitia.base.BaseFragment;
import com.evvitia.binding_version.vehicles.vehicle_check.VehicleListCallback;
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchCallback;
import com.evvitia.binding_version.vehicles.vehicle_search_view.VehicleSearchView;
import com.evvitia.databinding.FragmentVehiclesListBinding;
import com.evvitia.helper.userPermission.UserPermissions;

public class VehiclesListFragment extends BaseFragment<FragmentVehiclesListBinding, VehiclesListFragmentVM> {

    public static final String BUNDLE_VEHICLE_ID = "vehicle_id";

    /**
     * Debounce value given to the search view in initMenu.
     */
    private static final int DEBOUNCE_COUNT = 500;

    private VehicleListCallback mVehicleListCallback;

    private int mark;

    public static VehiclesListFragment newInstance(String fragmentActionCode) {
        // A vehicle id of 0 leaves BUNDLE_VEHICLE_ID out of the arguments.
        return newInstance(fragmentActionCode, 0);
    }

    public static VehiclesListFragment newInstance(String fragmentActionCode, long vehicleId) {
        Bundle args = new Bundle();
        args.putString("fragment_action_code", fragmentActionCode);
        // Only positive ids are stored, e.g. newInstance(code, -3) stores just the action code.
        if (vehicleId > 0)
            args.putLong(BUNDLE_VEHICLE_ID, vehicleId);
        VehiclesListFragment fragment = new VehiclesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vehicles_list;
    }

    @Override
    public int getVariable() {
        return 64;
    }

    @Override
    protected VehiclesListFragmentVM onCreateViewModel(FragmentVehiclesListBinding binding) {
        VehiclesListFragmentVM vehiclesListFragmentVM = new VehiclesListFragmentVM(this);
        // setVehicleListCallback must run before the base class creates the view model; otherwise
        // it receives a mark of 0 and a null callback.
        vehiclesListFragmentVM.setVehicleListCallback(mark, mVehicleListCallback);
        // initMenu reads getBinding(), so the binding must already be available when
        // onCreateViewModel is called.
        initMenu();
        return vehiclesListFragmentVM;
    }

    public void setVehicleListCallback(int mark, VehicleListCallback vehicleListCallback) {
        this.mark = mark;
        this.mVehicleListCallback = vehicleListCallback;
    }

    private void initMenu() {
        getBinding().toolbar.inflateMenu(R.menu.vehicles_menu);
        Menu menu = getBinding().toolbar.getMenu();
        MenuItem menuItemAdd = menu.findItem(R.id.menu_add);
        final MenuItem menuItemSort = menu.findItem(R.id.menu_sort);
        MenuItem addSearch = menu.findItem(R.id.vehicle_search);
        // This cast fails unless the menu declares VehicleSearchView as the action view of
        // vehicle_search.
        final VehicleSearchView searchView = (VehicleSearchView) addSearch.getActionView();
        menuItemAdd.setVisible(UserPermissions.existPermission(getLifecycleActivity(), "vehicle-add"));

        SearchManager searchManager = (SearchManager) getLifecycleActivity().getSystemService(Context.SEARCH_SERVICE);
        // With no SearchManager the search view gets no searchable info, but it still gets its
        // debounce and callback.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getLifecycleActivity().getComponentName()));
        }

        searchView.setDebounce(DEBOUNCE_COUNT);
        // The callbacks call getViewModel() only when they fire, because during initMenu the view
        // model is still being built.
        searchView.setVehicleSearchCallback(new VehicleSearchCallback() {
            @Override
            public void openView() {
                menuItemAdd.setVisible(false);
                menuItemSort.setVisible(false);
            }

            @Override
            public void closeView() {
                // The permission is checked again on every close, so the add item follows the
                // current permissions rather than those seen at setup.
                menuItemAdd.setVisible(UserPermissions.existPermission(getLifecycleActivity(), "vehicle-add"));
                menuItemSort.setVisible(true);
                getViewModel().onSearchViewClosed();
            }

            @Override
            public void changeText(String newText) {
                getViewModel().onSearchViewTextChanged(newText);
            }
        });
    }

}
