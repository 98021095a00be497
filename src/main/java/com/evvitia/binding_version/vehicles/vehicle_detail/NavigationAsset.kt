/*
 * A closed set of navigation targets for the vehicle detail screen that carry no data; each is a
 * singleton object, so equality is identity.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

sealed class NavigationAsset {
    object OnBackPress : NavigationAsset()
    object OpenAssetAfterSearch : NavigationAsset()
    object OrderService : NavigationAsset()
    object ViewIssues : NavigationAsset()
    object ViewWorkOrders : NavigationAsset()
    object CarHistory : NavigationAsset()
    object Comments : NavigationAsset()
    object AssetDocs : NavigationAsset()
}
