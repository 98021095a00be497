/*
 * Drives the daily-log screen: it loads the current daily log from the API, mirrors its departure,
 * arrival, mileage and notes into observable fields whose setters write back into that log, and
 * lists its statuses in a RecyclerView. A new status is built up in createdDailyStatus through the
 * status and time dialogs, then posted. Row edits and deletes arrive through the action callback
 * set on the adapter's view holder factory. The constructor sets up the adapter and the bottom
 * sheet before requesting the log, because fillData uses both when the reply arrives. Each
 * Retrofit callback clears its loading flag and reports the outcome with a toast.
 */
package com.evvitia.binding_version.daily_log;

import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.R;
import com.evvitia.activities.MainActivity;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.base.base_binding.BindingFragment;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.daily_log.adapter.DailyLogAdapter;
import com.evvitia.binding_version.daily_log.adapter.DailyLogViewHolderFactory;
import com.evvitia.binding_version.daily_log.adapter.callback.DailyActionCallback;
import com.evvitia.binding_version.daily_log.adapter.callback.DailyLoadCallback;
import com.evvitia.binding_version.daily_log.dialog.status_dialog.DailyStatusDialog;
import com.evvitia.binding_version.daily_log.dialog.time_dialog.DailyTimeDialog;
import com.evvitia.binding_version.daily_log.model.DailyInfo;
import com.evvitia.binding_version.daily_log.model.DailyLoadingType;
import com.evvitia.binding_version.vehicles.vehicle_list.InitMenuCallback;
import com.evvitia.location.RooLocationService;
import com.evvitia.models.DailyLog;
import com.evvitia.models.DailyStatus;
import com.evvitia.more_tab.MoreFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyLogFragmentVM extends FragmentViewModel {

    /**
     * Name of the status picked in the status dialog; clearCreatedFields resets it to an empty
     * string.
     */
    public final ObservableField<String> textStatus = new ObservableField<>("");
    /**
     * Starts as null, but clearCreatedFields later sets it to an empty string rather than back to
     * null.
     */
    public final ObservableField<String> textTime = new ObservableField<>(null);

    /**
     * True while no row is being edited: editedDailyStatus sets it false, and a successful row
     * save or a reload sets it true again.
     */
    public final ObservableBoolean saveCreatedView = new ObservableBoolean(true);
    /**
     * Set only around addDailyStatus's request, and cleared in both of its callbacks.
     */
    public final ObservableBoolean isLoadNew = new ObservableBoolean(false);
    /**
     * Set only around editDailyLog's request.
     */
    public final ObservableBoolean isLoadSave = new ObservableBoolean(false);
    /**
     * Turned on by updateInfoText and turned off when editDailyLog answers, whether it succeeds or
     * fails.
     */
    public final ObservableBoolean isEnableSave = new ObservableBoolean(false);
    /**
     * Tracks the getDailyLog request; both the response and the failure callback clear it.
     */
    public final ObservableBoolean isLoad = new ObservableBoolean(false);
    /**
     * True when the bottom sheet is collapsed; changePanelTitleText uses it to choose the title
     * string and the bold span length.
     */
    public final ObservableBoolean panelInfoState = new ObservableBoolean(true);

    public final ObservableField<SpannableString> panelInfoStateText = new ObservableField<>();
    /**
     * Set to 0 after a successful add, because new rows go to the top.
     */
    public final ObservableField<Integer> scrollPosition = new ObservableField<>();

    /**
     * Backing list handed to the adapter; fillData clears it and refills it from each loaded log.
     */
    public final ObservableArrayList<DailyInfo> array = new ObservableArrayList<>();
    public final RecyclerConfiguration configurationDailyLog = new RecyclerConfiguration();

    /**
     * onRefresh sets this back to false as soon as the request is sent, so it does not follow the
     * reply; isLoad does.
     */
    public final ObservableBoolean isRefreshing = new ObservableBoolean();

    /**
     * Each set also copies the value into currentDailyLog, so edits made through binding end up in
     * the log that editDailyLog sends. Before a log has loaded, only the field changes.
     */
    public final ObservableField<String> from = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            if (currentDailyLog != null) {
                currentDailyLog.setDeparture(value);
            }
        }
    };

    /**
     * An empty string is stored as mileage 0, and fillData shows 0 as an empty string, so the two
     * forms round-trip. "1250" becomes 1250L; any text that is not a plain long makes
     * Long.parseLong throw NumberFormatException.
     */
    public final ObservableField<String> startMil = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            if (currentDailyLog != null) {
                currentDailyLog.setStartMileage(value.isEmpty() ? 0 : Long.parseLong(value));
            }
        }
    };

    /**
     * Same write-through as from, into the log's arrival.
     */
    public final ObservableField<String> to = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            if (currentDailyLog != null) {
                currentDailyLog.setArrival(value);
            }
        }
    };

    /**
     * Same rule as startMil: empty means 0, otherwise the text must parse as a long.
     */
    public final ObservableField<String> endMil = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            if (currentDailyLog != null) {
                currentDailyLog.setEndMileage(value.isEmpty() ? 0 : Long.parseLong(value));
            }
        }
    };
    /**
     * Same write-through as from, into the log's notes.
     */
    public final ObservableField<String> note = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            if (currentDailyLog != null) {
                currentDailyLog.setNotes(value);
            }
        }
    };

    /**
     * Gives initMenu to the binding layer, which is how saveItem gets filled.
     */
    public final ObservableField<InitMenuCallback> menuValueCallback = new ObservableField<>(this::initMenu);

    /**
     * One object is reused for every new status: the dialogs fill it, createEvent posts it, and
     * clearCreatedFields empties it again.
     */
    private DailyStatus createdDailyStatus = new DailyStatus();

    /**
     * Stays null until the first successful response with a body; editDailyLog, fillData and the
     * field setters all check for that.
     */
    private DailyLog currentDailyLog;
    private DailyLogAdapter adapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private TextInputEditText currentField;
    private Geocoder geocoder;
    private MenuItem saveItem;
    private RooLocationService locationService;

    /**
     * Time of the row put into edit mode, captured in editedDailyStatus and passed into the
     * DailyStatus built when that row is saved.
     */
    private String currentEditTime;

    /**
     * Last focus state reported by onFocusChange; getDailyLogWithUIUpdate resets it to false so
     * that reloaded values do not enable saving.
     */
    private boolean hasFocus;

    public DailyLogFragmentVM(BindingFragment fragment) {
        super(fragment);
        // Addresses are looked up with the US locale whatever the device locale is.
        geocoder = new Geocoder(fragment.getContext(), Locale.US);
        fillDailyLog();
        changePanelTitleText();
        initBottomSheetPanel();
        getDailyLogWithUIUpdate();
        // The back button is routed to the same navigation as the toolbar icon. A fresh View is
        // passed only because the method signature needs one and does not use it.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onNavigationIconClicked(new View(getFragment().getContext()));
            }
        };

        // Registered against the view lifecycle owner, so the dispatcher drops the callback when
        // the fragment's view is destroyed.
        fragment.getActivity().getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new location service is created on each start and attached as an observer of the view
        // lifecycle.
        locationService = new RooLocationService((FragmentActivity) getActivity(), ((FragmentActivity) getActivity()).getActivityResultRegistry(), () -> null, () -> null);
        getFragment().getViewLifecycleOwner().getLifecycle().addObserver(locationService);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reloads the log, resets focus and edit state, and wipes the half-built new status.
     */
    public void onRefresh() {
        isRefreshing.set(true);
        getDailyLogWithUIUpdate();
        clearCreatedFields();
        isRefreshing.set(false);
    }

    /**
     * Only the save item is handled; returning true consumes the click, and false leaves other
     * items to other handlers.
     */
    public boolean onMenuItemClick(@NonNull MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.menu_save_daily) {
            editDailyLog();
            return true;
        }
        return false;
    }

    public void onNavigationIconClicked(@NonNull View view) {
        // Replaces this screen with MoreFragment in the parent fragment manager.
        Utils.replaceFragment(getFragment().getParentFragmentManager(), MoreFragment.Companion.newInstance());
    }

    /**
     * The save item is shown only when the menu has been captured and a field has focus. Text set
     * by code, as in fillData after a reload, therefore does not reveal it.
     */
    public void updateInfoText() {
        if (saveItem != null && hasFocus) {
            isEnableSave.set(true);
            saveItem.setVisible(true);
        }
    }

    /**
     * Keeps the last focused TextInputEditText so clearFocus can release it later; other view
     * types only update the flag.
     */
    public void onFocusChange(View field, boolean hasFocus) {
        if (field instanceof TextInputEditText) {
            currentField = (TextInputEditText) field;
        }
        this.hasFocus = hasFocus;
    }

    public void createEvent() {
        // Posting is refused until a status and a start time have been chosen (see
        // isNotFieldEntered).
        if (isNotFieldEntered()) {
            Utils.showErrorDialog(getActivity(), Utils.getString(getActivity(), R.string.daily_log_dialog_not_fill_fields));
            return;
        }
        // Coordinates come from MainActivity's companion at the moment of posting.
        createdDailyStatus.setLatitude(MainActivity.Companion.getLatitude());
        createdDailyStatus.setLongitude(MainActivity.Companion.getLongitude());
        addDailyStatus(createdDailyStatus);
    }

    /**
     * Does nothing until at least one row exists. The dialog is seeded with the top row of the
     * list.
     */
    public void openDialogStatus() {
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        DailyStatusDialog.newInstance(adapter.getData().get(0)).setResultCallback(stat -> {
            createdDailyStatus.setStatus(stat.getStatus());
            textStatus.set(stat.getName());
        }).show(Utils.getFragmentManager(getActivity()), DailyStatusDialog.TAG);
    }

    /**
     * Same guard as openDialogStatus. The dialog callback's timestamp argument is not used; only
     * startTime is stored, with its formatted text shown.
     */
    public void openDialogDate() {
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            return;
        }
        DailyTimeDialog.newInstance(adapter.getData().get(0)).setResultCallback((startTime, timestamp) -> {
            createdDailyStatus.setStartTime(startTime);
            textTime.set(DailyInfo.getFormattedTime(startTime, getFragment().getContext()));
        }).show(Utils.getFragmentManager(getActivity()), DailyTimeDialog.TAG);
    }

    public void setFromByLocation() {
        // When location is off, this only starts the service and returns. The field is left
        // unchanged until the user taps again.
        if (!RooLocationService.Companion.getEnabled()) {
            locationService.start();
            return;
        }
        // Blocks the caller while the geocoder runs (see convertLocationToAddress).
        from.set(convertLocationToAddress());
    }

    /**
     * Same flow as setFromByLocation, but it fills the arrival field.
     */
    public void setToByLocation() {
        if (!RooLocationService.Companion.getEnabled()) {
            locationService.start();
            return;
        }
        to.set(convertLocationToAddress());
    }

    /**
     * Returns the first address line of the first geocoder match. It returns an empty string when
     * there is no match or when the lookup throws IOException.
     */
    private String convertLocationToAddress() {
        String displayName = "";
        try {
            List<Address> addresses = geocoder.getFromLocation(RooLocationService.Companion.getLatitude(), RooLocationService.Companion.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                displayName = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return displayName;
    }

    private void initMenu(Menu menu) {
        // Stays null until the binding calls this, and updateInfoText checks for that.
        saveItem = menu.findItem(R.id.menu_save_daily);
    }

    /**
     * The configuration is built once, in the constructor; the adapter it holds is the same one
     * kept in the adapter field.
     */
    private void fillDailyLog() {
        configurationDailyLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        configurationDailyLog.setItemAnimator(new DefaultItemAnimator());
        configurationDailyLog.setAdapter(createAdapter(array));
    }

    /**
     * Connects the view holders' callbacks to this view model: neighbour lookup, delete, save and
     * entering edit mode.
     */
    private DailyLogAdapter createAdapter(ObservableArrayList<DailyInfo> array) {
        adapter = new DailyLogAdapter(getActivity(), array);
        DailyLogViewHolderFactory factory = new DailyLogViewHolderFactory();
        factory.setActionCallback(new DailyActionCallback() {
            @Override
            public List<DailyInfo> nearby(int position) {
                return getNearbyInfo(position);
            }

            @Override
            public void delete(DailyInfo item, DailyLoadCallback loadCallback) {
                deleteDailyStatus(item, loadCallback);
            }

            @Override
            public void save(int position, DailyInfo info, DailyLoadCallback loadCallback) {
                saveEditedDailyStatus(position, info, loadCallback);
            }

            @Override
            public void edit(int position, DailyInfo info) {
                editedDailyStatus(position, info);
            }
        });
        adapter.addFactory(factory);
        return adapter;
    }

    /**
     * Row 0 gets only its next row. Any other row gets its previous and next rows, so position 3
     * yields rows 2 and 4.
     */
    @NonNull
    private List<DailyInfo> getNearbyInfo(int position) {
        if (position == 0) {
            return Collections.singletonList(adapter.getItem(position + 1));
        }
        return Arrays.asList(adapter.getItem(position - 1), adapter.getItem(position + 1));
    }

    /**
     * At most one row is in edit mode at a time. Any row already flagged is reset and rebound
     * before the chosen row is flagged, and the new-status form is hidden through saveCreatedView.
     */
    private void editedDailyStatus(int itemPosition, DailyInfo item) {
        saveCreatedView.set(false);
        for (int i = 0; i < adapter.getData().size(); i++) {
            DailyInfo info = adapter.getItem(i);
            if (info.isEdit()) {
                info.setEdit(false);
                adapter.setItem(i, info);
            }
        }
        item.setEdit(true);
        currentEditTime = item.getTime();
        adapter.setItem(itemPosition, item);
    }


    /**
     * Replaces currentDailyLog only on a successful reply that has a body. An error reply shows
     * its HTTP message, and isLoad is cleared on every path.
     */
    private void getDailyLog() {
        ApiClient.build().getDailyLog(new Callback<BaseResponse<DailyLog>>() {
            @Override
            public void onResponse(Call<BaseResponse<DailyLog>> call, Response<BaseResponse<DailyLog>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        currentDailyLog = response.body().getData();
                        fillData();
                    }
                } else if (response.message() != null) {
                    showMessage(response.message());
                }
                isLoad.set(false);
            }

            @Override
            public void onFailure(Call<BaseResponse<DailyLog>> call, Throwable t) {
                isLoad.set(false);
                processFailResponse(t);
            }
        });
    }

    /**
     * Resets focus and edit state and raises isLoad before the request goes out, so the reply
     * lands on a reset screen.
     */
    private void getDailyLogWithUIUpdate() {
        hasFocus = false;
        isLoad.set(true);
        saveCreatedView.set(true);
        getDailyLog();
    }

    /**
     * Does nothing without a loaded log.
     */
    private void fillData() {
        if (currentDailyLog == null) {
            return;
        }
        // Collapsing the sheet runs panelActionCollapsed, which hides the keyboard and clears
        // focus before the fields are overwritten.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // These sets also run the write-through setters, which copy the same values back into
        // currentDailyLog.
        from.set(currentDailyLog.getDeparture());
        long startMil = currentDailyLog.getStartMileage();
        // A mileage of 0 is shown as an empty field, not as "0".
        this.startMil.set(startMil != 0 ? Long.toString(startMil) : "");
        to.set(currentDailyLog.getArrival());
        long endMil = currentDailyLog.getEndMileage();
        this.endMil.set(endMil != 0 ? Long.toString(endMil) : "");
        note.set(currentDailyLog.getNotes());
        // Reverses the log's own status list in place, so rows appear in the opposite order to the
        // response.
        Collections.reverse(currentDailyLog.getStatuses());
        array.clear();
        array.addAll(convertStatusToInfo(currentDailyLog.getStatuses()));
        // A full rebind, since the whole list has just been replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * The new row is built from createdDailyStatus before clearCreatedFields resets it. It goes to
     * the top, and the list scrolls to position 0.
     */
    private void addDailyStatus(DailyStatus status) {
        // isLoadNew is cleared first in both callbacks.
        isLoadNew.set(true);
        ApiClient.build().addDailyStatus(status, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                isLoadNew.set(false);
                adapter.addItemFirst(new DailyInfo(createdDailyStatus, getFragment().getContext()));
                clearCreatedFields();
                scrollPosition.set(0);
                // Reports success only for a 2xx response; otherwise the HTTP message is shown.
                processSuccessResponse(response, Utils.getString(getActivity(), R.string.daily_log_successfully_added));
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                isLoadNew.set(false);
                processFailResponse(t);
            }
        });
    }

    /**
     * The row's loader shows the delete state until the reply or the failure arrives.
     */
    private void deleteDailyStatus(DailyInfo item, DailyLoadCallback callback) {
        changeDeleteStatus(callback, true);
        // The server is addressed by the row's time, converted by
        // DailyStatus.convertEnglishToEuropeTimeStyle.
        ApiClient.build().deleteDailyStatus(DailyStatus.convertEnglishToEuropeTimeStyle(item.getTime()), new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                changeDeleteStatus(callback, false);
                adapter.removeItem(item);
                processSuccessResponse(response, Utils.getString(getActivity(), R.string.daily_log_successfully_deleted));
                // After the local removal, the whole log is fetched again with getDailyLog rather
                // than getDailyLogWithUIUpdate, so focus and edit mode are left as they are.
                getDailyLog();
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                changeDeleteStatus(callback, false);
                processFailResponse(t);
            }
        });
    }

    /**
     * An edited row is sent through the same addDailyStatus endpoint as a new one, built from the
     * row and currentEditTime, with fresh coordinates from MainActivity.
     */
    private void saveEditedDailyStatus(int position, DailyInfo item, DailyLoadCallback callback) {
        changeEditStatus(callback, true);
        DailyStatus editedDailyStatus = new DailyStatus(item, currentEditTime);
        editedDailyStatus.setLatitude(MainActivity.Companion.getLatitude());
        editedDailyStatus.setLongitude(MainActivity.Companion.getLongitude());
        ApiClient.build().addDailyStatus(editedDailyStatus, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                changeEditStatus(callback, false);
                // On reply the row leaves edit mode and the new-status form comes back.
                item.setEdit(false);
                adapter.setItem(position, item);
                saveCreatedView.set(true);
                processSuccessResponse(response, Utils.getString(getActivity(), R.string.daily_log_successfully_edited));
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                changeEditStatus(callback, false);
                processFailResponse(t);
            }
        });

    }

    /**
     * Sends currentDailyLog as the field setters have kept it; it does nothing before a log has
     * loaded.
     */
    public void editDailyLog() {
        if (currentDailyLog == null) {
            return;
        }
        isLoadSave.set(true);
        ApiClient.build().editDailyLog(currentDailyLog, new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                // Hides the save item again, drops focus and the keyboard, then reports the
                // result.
                saveItem.setVisible(false);
                isLoadSave.set(false);
                isEnableSave.set(false);
                clearFocus();
                UIUtil.hideKeyboard(getActivity());
                processSuccessResponse(response, Utils.getString(getActivity(), R.string.daily_log_successfully_edited));
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                isLoadSave.set(false);
                isEnableSave.set(false);
                processFailResponse(t);
            }
        });
    }

    /**
     * The DailyLoadingType values tell the row's loader an edit from a delete.
     */
    private void changeEditStatus(DailyLoadCallback callback, boolean isLoading) {
        changeLoadStatus(callback, DailyLoadingType.EDIT, isLoading);
    }

    private void changeDeleteStatus(DailyLoadCallback callback, boolean isLoading) {
        changeLoadStatus(callback, DailyLoadingType.DELETE, isLoading);
    }

    /**
     * A null callback is allowed and simply skipped.
     */
    private void changeLoadStatus(DailyLoadCallback callback, @DailyLoadingType int dailyLoadingType, boolean isLoading) {
        if (callback != null) {
            callback.showLoad(dailyLoadingType, isLoading);
        }

    }

    /**
     * Shows the given success text only for a 2xx response; otherwise it shows the HTTP status
     * message when there is one.
     */
    private void processSuccessResponse(Response<BaseResponse<Boolean>> response, String successMessage) {
        if (response.isSuccessful()) {
            showMessage(successMessage);
        } else if (response.message() != null) {
            showMessage(response.message());
        }
    }

    private void processFailResponse(Throwable throwable) {
        // A null throwable, or one whose message is exactly "closed", produces no toast and no
        // stack trace.
        if (throwable != null && !Objects.equals(throwable.getMessage(), "closed")) {
            throwable.printStackTrace();
            showMessage(throwable.getMessage());
        }
    }

    private void showMessage(String message) {
        // Uses the application context for the toast; getActivity() must still be attached here.
        Toast.makeText(getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A status of -1 or a start time of "0" counts as not chosen. getStartTime is called without a
     * null check.
     */
    private boolean isNotFieldEntered() {
        return createdDailyStatus == null
                || createdDailyStatus.getStatus() == -1
                || createdDailyStatus.getStartTime().equals("0");
    }

    /**
     * Wraps each status in a DailyInfo, keeping the input order.
     */
    private ObservableArrayList<DailyInfo> convertStatusToInfo(List<DailyStatus> statuses) {
        ObservableArrayList<DailyInfo> infoList = new ObservableArrayList<>();
        for (DailyStatus status : statuses) {
            infoList.add(new DailyInfo(status, getFragment().getContext()));
        }
        return infoList;
    }

    /**
     * Empties the reused createdDailyStatus and its two display texts, but leaves the log fields
     * alone.
     */
    private void clearCreatedFields() {
        createdDailyStatus.clear();
        textStatus.set("");
        textTime.set("");
    }

    private void initBottomSheetPanel() {
        // The sheet behaviour comes from the binding's scrollView, which ties this view model to
        // DailyLogFragment.
        bottomSheetBehavior = BottomSheetBehavior.from(((DailyLogFragment) getFragment()).getBinding().scrollView);
        bottomSheetBehavior.setBottomSheetCallback(createBottomSheetCallback());
    }

    private BottomSheetBehavior.BottomSheetCallback createBottomSheetCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the collapsed and expanded states act; dragging, settling and other states
                // are ignored.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        panelActionCollapsed();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        panelActionExpanded();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        };
    }

    /**
     * Collapsing also hides the keyboard and drops focus from the last field.
     */
    private void panelActionCollapsed() {
        panelInfoState.set(true);
        UIUtil.hideKeyboard(getActivity());
        clearFocus();
        changePanelTitleText();
    }

    /**
     * Expanding only flips the flag and the title; focus and keyboard are left as they are.
     */
    private void panelActionExpanded() {
        panelInfoState.set(false);
        changePanelTitleText();
    }

    /**
     * Builds the panel title from panelInfoState with its leading word in bold.
     */
    private void changePanelTitleText() {
        boolean infoState = panelInfoState.get();
        String text = Utils.getString(getActivity(), infoState ? R.string.daily_log_panel_title_show : R.string.daily_log_panel_title_hide);
        SpannableString spannableString = new SpannableString(text);
        // Length of the bold leading word in the panel title
        int to = infoState ? 8 : 10;
        // The span runs from 0 to 8 or 10, so each title string must be at least that long, or
        // setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        panelInfoStateText.set(spannableString);
    }

    /**
     * Only the last TextInputEditText reported through onFocusChange is cleared.
     */
    private void clearFocus() {
        if (currentField != null) {
            currentField.clearFocus();
        }
    }
}
