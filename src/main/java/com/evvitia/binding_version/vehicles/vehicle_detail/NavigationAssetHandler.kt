/*
 * Routes each navigation event to the matching fragment action, such as ordering service, showing
 * history or documents, opening comments or going back.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import com.evvitia.binding_version.Utils

internal fun AssetDetailsFragment.handleNavigationAsset(navigationAsset: NavigationAsset) {
    when(navigationAsset) {
        NavigationAsset.OrderService -> orderService()
        NavigationAsset.ViewIssues -> viewIssues()
        NavigationAsset.ViewWorkOrders -> viewWorkOrders()
        NavigationAsset.CarHistory -> showCarHistory()
        NavigationAsset.AssetDocs -> {
            showAssetDocs()
        }
        NavigationAsset.OnBackPress -> {
            onBackPressed()
        }
        NavigationAsset.Comments -> {
            openComments()
        }
        // Reloads the asset after a search, passing whether the device has an internet connection
        // at the moment of the call.
        NavigationAsset.OpenAssetAfterSearch -> {
            viewModel.getAsset(Utils.checkInternetConnection(requireContext()))
        }
    }
}
