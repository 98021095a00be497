/*
 * Navigation targets that carry a payload; most wrap a whole Car, while Comments and CarHistory
 * hold only a Long id.
 */
package com.evvitia.binding_version.vehicles.vehicle_detail

import com.evvitia.models.Car

sealed class NavigationAssetList {
    /**
     * As data classes, two Comments with the same id are equal, and the same holds for the other
     * cases with equal fields.
     */
    data class Comments(val id: Long) : NavigationAssetList()
    data class AssetDocs(val car: Car) : NavigationAssetList()
    data class CarHistory(val id: Long) : NavigationAssetList()
    data class OnDetailsPage(val car: Car) : NavigationAssetList()
    data class OrderService(val car: Car) : NavigationAssetList()
    data class ViewIssues(val car: Car) : NavigationAssetList()
    data class ViewWorkOrders(val car: Car) : NavigationAssetList()
}
