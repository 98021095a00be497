/*
 * Hands the ViewModel provider an IssuesListViewModel that already has one asset id. create
 * ignores the requested class and casts, so it fits only requests for that view model.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail.issues;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class IssuesViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private long assetId;

    public IssuesViewModelFactory(long assetId) {
        this.assetId = assetId;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        IssuesListViewModel viewModel = new IssuesListViewModel();
        viewModel.setAssetId(assetId);
        return (T) viewModel;
    }
}
