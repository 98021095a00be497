/*
 * Loads driver documents and vehicle documents through two independent asynchronous requests and
 * shows each in its own recycler list. Each request records its outcome in driverState or
 * vehicleState. updateStateView acts only once both are set: it picks the swipe-refresh, info and
 * error display from the pair, toggles list visibility, then resets both states and the collected
 * error text for the next load. onResume, onRefresh and refresh all start loadPage and differ only
 * in which progress indicator they turn on. Tapping an item opens its detail screen.
 */
package com.evvitia.binding_version.documents.documentList;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvitia.R;
import com.evvitia.api.ApiClient;
import com.evvitia.api.models.BaseResponse;
import com.evvitia.api.models.Document;
import com.evvitia.base.base_binding.FragmentViewModel;
import com.evvitia.binding_version.RecyclerConfiguration;
import com.evvitia.binding_version.SingleItemBindingAdapter;
import com.evvitia.binding_version.Utils;
import com.evvitia.binding_version.ViewHolderConfiguration;
import com.evvitia.binding_version.documents.documentDetail.DocumentDetailFragment;
import com.evvitia.binding_version.documents.model.DocumentModel;
import com.evvitia.binding_version.navigation.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DocumentsFragmentVM extends
        FragmentViewModel<DocumentsFragment> {

    private static final int LAYOUT_HOLDER = R.layout.item_document;

    /**
     * Each configuration owns an adapter bound to the matching list instance below.
     */
    public final RecyclerConfiguration configurationVehicle = new RecyclerConfiguration();
    public final RecyclerConfiguration configurationDriver = new RecyclerConfiguration();

    /**
     * Both start visible; after each load they follow whether that side succeeded, and a network
     * failure hides both.
     */
    public final ObservableBoolean visibleVehicle = new ObservableBoolean(true);
    public final ObservableBoolean visibleDriver = new ObservableBoolean(true);

    /**
     * Icon and text for the info panel, which is shown only when neither side succeeded.
     */
    public final ObservableField<String> textInfo = new ObservableField<>();
    public final ObservableField<Drawable> imageInfo = new ObservableField<>();

    public final ObservableBoolean showInfo = new ObservableBoolean();
    public final ObservableBoolean showProgress = new ObservableBoolean();
    public final ObservableArrayList<DocumentModel> driverList = new ObservableArrayList<>();
    public final ObservableArrayList<DocumentModel> vehicleList = new ObservableArrayList<>();

    /**
     * showRefresh is the manual refresh option and isRefreshEnable controls swipe;
     * stateSwipeRefresh always sets them to opposite values.
     */
    public final ObservableBoolean showRefresh = new ObservableBoolean();
    public final ObservableBoolean isRefreshing = new ObservableBoolean();
    public final ObservableBoolean isRefreshEnable = new ObservableBoolean(true);

    private long driverId;
    private long vehicleId;

    /**
     * NONE means this side has not answered during the current load; clearAllData resets it after
     * each combined update.
     */
    @DocumentsScreenState
    private int driverState = DocumentsScreenState.NONE;
    @DocumentsScreenState
    private int vehicleState = DocumentsScreenState.NONE;

    /**
     * Stops a second failure dialog from opening while one is still shown.
     */
    private boolean isErrorMessageShow;
    /**
     * Collects one line per failed side, joined by newlines, until clearAllData empties it.
     */
    private StringBuilder errorMessage = new StringBuilder();

    public DocumentsFragmentVM(@NonNull DocumentsFragment fragment) {
        super(fragment);
        // A missing key reads as 0, which is treated as having no id.
        driverId = fragment.getArguments().getLong(DocumentsFragment.BUNDLE_DRIVER_ID);
        vehicleId = fragment.getArguments().getLong(DocumentsFragment.BUNDLE_VEHICLE_ID);
        initAdapter();
    }


    /**
     * Restores the navigation bar that onResume hides.
     */
    public void onNavigationIconClicked(View view) {
        closeScreen();
        ((NavigationActivity) getActivity()).getViewModel().changeNavigationBarVisibility(true);
    }

    /**
     * Every resume reloads both sides behind the full progress indicator.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((NavigationActivity) getActivity()).getViewModel().changeNavigationBarVisibility(false);
        showProgress.set(true);
        loadPage();
    }

    /**
     * The swipe path uses isRefreshing instead of the full progress indicator.
     */
    public void onRefresh() {
        showRefresh.set(false);
        isRefreshing.set(true);
        loadPage();
    }


    private void initAdapter() {
        initAdapter(driverList, configurationDriver);
        initAdapter(vehicleList, configurationVehicle);
    }

    /**
     * The two requests run at the same time and may finish in either order; updateStateView waits
     * for the second answer.
     */
    private void loadPage() {
        showInfo.set(false);
        getDriverDocuments();
        getVehicleDocuments();
    }

    public void refresh() {
        showRefresh.set(false);
        showProgress.set(true);
        loadPage();
    }

    private void getDriverDocuments() {
        // Without an id the side is marked EMPTY at once. When both ids are 0, the driver call's
        // update returns early because the vehicle is still NONE, and the vehicle call then
        // completes the pair as EMPTY/EMPTY.
        if (driverId == 0) {
            driverState = DocumentsScreenState.EMPTY;
            updateStateView();
            return;
        }

        ApiClient.build().getDriverDocuments(driverId, new Callback<BaseResponse<List<Document>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Document>>> call, Response<BaseResponse<List<Document>>> response) {
                // A missing body on a successful response counts as empty. This check must come
                // first because the branches below dereference the body when it is present.
                if (response.body() == null && response.isSuccessful()) driverState = DocumentsScreenState.EMPTY;
                else if (response.isSuccessful() && response.body().isSuccess()) {
                    List<DocumentModel> documentList = convertToDocumentModel(response.body().getData());

                    // An empty result is EMPTY, not SUCCESS, so the old driver items stay in the
                    // list but updateList hides it.
                    if (documentList.isEmpty()) driverState = DocumentsScreenState.EMPTY;
                    else {
                        driverState = DocumentsScreenState.SUCCESS;
                        processSuccessResponse(driverList, documentList);
                    }
                } else {
                    // Covers an HTTP failure as well as a body reporting no success; with no body
                    // the error is null and the default text is used.
                    driverState = DocumentsScreenState.ERROR;
                    processErrorResponse(response.body() == null ? null : response.body().getError());
                }
                updateStateView();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Document>>> call, Throwable t) {
                // A failure hides both lists and may open a dialog before this side's state is
                // recorded; updateStateView can then set visibility again.
                processFailResponse(t);
                driverState = DocumentsScreenState.ERROR;
                processErrorResponse(t.getMessage());
                updateStateView();
            }
        });
    }

    private void getVehicleDocuments() {
        if (vehicleId == 0) {
            vehicleState = DocumentsScreenState.EMPTY;
            updateStateView();
            return;
        }

        ApiClient.build().getVehicleDocuments(vehicleId, new Callback<BaseResponse<List<Document>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<Document>>> call, Response<BaseResponse<List<Document>>> response) {
                // Same handling as for driver documents, applied to the vehicle side.
                if (response.body() == null && response.isSuccessful()) vehicleState = DocumentsScreenState.EMPTY;
                else if (response.isSuccessful() && response.body().isSuccess()) {
                    List<DocumentModel> documentList = convertToDocumentModel(response.body().getData());

                    if (documentList.isEmpty()) vehicleState = DocumentsScreenState.EMPTY;
                    else {
                        vehicleState = DocumentsScreenState.SUCCESS;
                        processSuccessResponse(vehicleList, documentList);
                    }
                } else {
                    vehicleState = DocumentsScreenState.ERROR;
                    processErrorResponse(response.body() == null ? null : response.body().getError());
                }
                updateStateView();
            }

            @Override
            public void onFailure(Call<BaseResponse<List<Document>>> call, Throwable t) {
                processFailResponse(t);
                vehicleState = DocumentsScreenState.ERROR;
                processErrorResponse(t.getMessage());
                updateStateView();
            }
        });
    }

    private void closeScreen() {
        // The keyboard is hidden before the fragment is removed.
        UIUtil.hideKeyboard(getActivity());
        Utils.removeFragment(Utils.getFragmentManager(getActivity()), getFragment());
    }

    private void processSuccessResponse(ObservableArrayList<DocumentModel> mainDocumentList,
                                        List<DocumentModel> remoteDocumentList) {
        // The contents are replaced instead of the list object, because the adapter holds this
        // very instance from initAdapter.
        mainDocumentList.clear();
        mainDocumentList.addAll(remoteDocumentList);
    }

    /**
     * For example, a driver error "Not found" followed by a vehicle error that is null gives "Not
     * found", a newline, then the default error string.
     */
    private void processErrorResponse(String error) {
        if (!errorMessage.toString().isEmpty()) errorMessage.append("\n");
        errorMessage.append(error == null || error.isEmpty() ?
                Utils.getString(getActivity(), R.string.documents_text_view_info_error) : error);
    }

    private void processFailResponse(Throwable throwable) {
        showProgress.set(false);
        isRefreshing.set(false);
        visibleVehicle.set(false);
        visibleDriver.set(false);

        // Only one failure dialog opens at a time; the flag clears when the listener passed with
        // the dialog runs.
        if (!isErrorMessageShow) {
            Utils.showErrorDialog(getActivity(), throwable.getMessage(),
                    (dialog, which) -> isErrorMessageShow = false);
            isErrorMessageShow = true;
        }
    }

    /**
     * Wraps each Document in a DocumentModel, keeping the server order.
     */
    private List<DocumentModel> convertToDocumentModel(List<Document> remoteDocumentList) {
        List<DocumentModel> documentList = new ArrayList<>();
        for (Document document : remoteDocumentList) {
            documentList.add(new DocumentModel(document));
        }
        return documentList;
    }

    /**
     * Both lists use the same item layout and the same click handling.
     */
    private void initAdapter(ObservableArrayList<DocumentModel> mainDocumentList,
                             RecyclerConfiguration configuration) {
        // 16: binding variable id of the document
        SingleItemBindingAdapter<DocumentModel> adapter =
                new SingleItemBindingAdapter<>(
                        new ViewHolderConfiguration(LAYOUT_HOLDER, 16), mainDocumentList);

        // A click adds the detail fragment on top.
        adapter.setOnItemClickListener(this::openDocument);

        configuration.setLayoutManager(new LinearLayoutManager(getActivity()));
        configuration.setItemAnimator(new DefaultItemAnimator());
        configuration.setAdapter(adapter);
    }

    private void openDocument(DocumentModel document) {
        Utils.addFragment(
                Utils.getFragmentManager(getActivity()),
                DocumentDetailFragment.newInstance(document));
    }

    /**
     * Any pair with a SUCCESS side keeps swipe enabled. SUCCESS with ERROR also shows the
     * collected error text in a dialog, ERROR with EMPTY or ERROR fills the info panel with the
     * error, and EMPTY/EMPTY shows the empty message. For example, driver SUCCESS and vehicle
     * ERROR "Timeout" leaves the driver list visible, hides the vehicle list and the info panel,
     * and shows "Timeout".
     */
    private void updateStateView() {
        if (driverState == DocumentsScreenState.NONE || vehicleState == DocumentsScreenState.NONE)
            return;

        if (isCurrentState(DocumentsScreenState.SUCCESS, DocumentsScreenState.SUCCESS))
            processSuccessState();
        else if (isCurrentState(DocumentsScreenState.SUCCESS, DocumentsScreenState.EMPTY) ||
                isCurrentState(DocumentsScreenState.EMPTY, DocumentsScreenState.SUCCESS))
            processSuccessState();
        else if (isCurrentState(DocumentsScreenState.SUCCESS, DocumentsScreenState.ERROR) ||
                isCurrentState(DocumentsScreenState.ERROR, DocumentsScreenState.SUCCESS)) {
            processSuccessState();
            Utils.showErrorDialog(getActivity(), errorMessage.toString());
        } else if (isCurrentState(DocumentsScreenState.ERROR, DocumentsScreenState.EMPTY) ||
                isCurrentState(DocumentsScreenState.EMPTY, DocumentsScreenState.ERROR))
            processErrorState();
        else if (isCurrentState(DocumentsScreenState.ERROR, DocumentsScreenState.ERROR))
            processErrorState();
        else if (isCurrentState(DocumentsScreenState.EMPTY, DocumentsScreenState.EMPTY))
            processEmptyState();

        updateList();
        isRefreshing.set(false);
        showProgress.set(false);
        // Must come last, since the branches and updateList above read the states and the error
        // text; the reset makes the next load wait for two fresh answers.
        clearAllData();
    }

    /**
     * Arguments are compared in driver-then-vehicle order.
     */
    private boolean isCurrentState(@DocumentsScreenState int driverState,
                                   @DocumentsScreenState int vehicleState) {
        return this.driverState == driverState && this.vehicleState == vehicleState;
    }

    private void processSuccessState() {
        stateSwipeRefresh(true);
    }

    private void processErrorState() {
        stateSwipeRefresh(false);
        setInfoData(Utils.getDrawable(
                getActivity(), R.drawable.ic_error_documents),
                errorMessage.toString());
    }

    private void processEmptyState() {
        stateSwipeRefresh(true);
        setInfoData(Utils.getDrawable(
                getActivity(), R.drawable.ic_empty_documents),
                Utils.getString(getActivity(), R.string.documents_text_view_info));
    }

    private void stateSwipeRefresh(boolean state) {
        showRefresh.set(!state);
        isRefreshEnable.set(state);
    }

    private void updateList() {
        stateDocumentsList(visibleDriver, driverState);
        stateDocumentsList(visibleVehicle, vehicleState);
        // The info panel appears only when neither side succeeded.
        showInfo.set(driverState != DocumentsScreenState.SUCCESS &&
                vehicleState != DocumentsScreenState.SUCCESS);
    }

    private void setInfoData(Drawable drawable, String info) {
        imageInfo.set(drawable);
        textInfo.set(info);
    }

    private void clearAllData() {
        driverState = DocumentsScreenState.NONE;
        vehicleState = DocumentsScreenState.NONE;
        errorMessage.setLength(0);
    }

    private void stateDocumentsList(ObservableBoolean visible,
                                    @DocumentsScreenState int state) {
        visible.set(state == DocumentsScreenState.SUCCESS);
    }

    public void backPress() {
        closeScreen();
    }
}
