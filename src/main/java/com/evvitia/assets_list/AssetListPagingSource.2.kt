package com.evvitia.assets_list

import com.evvitia.assets_list.filter.FilterKeyAssetList
import com.evvitia.binding_version.vehicles.vehicle_list.AssetsComparator
import com.evvitia.models.Car
import com.evvitia.offline_mode.OfflineModeManager
import java.util.Locale

/**
 * Filters the offline-saved assets with the same filter keys the server list uses, then sorts
 * them. The stages run in order: search, status, team, asset type, category. Each stage narrows
 * the previous result, so different stages combine as AND, while values within one stage combine
 * as OR. Returns an empty list when no OfflineModeManager instance exists.
 */
fun getAssetsLocale(filters: Map<String, String>): List<Car> {
    if(OfflineModeManager.getInstance() != null) {
        // The list is reassigned by each stage and must stay mutable because sortWith sorts it in
        // place.
        var all = OfflineModeManager.getInstance().getSavedAssets() ?: mutableListOf()
        if(all.isNotEmpty()) {
            if (filters.containsKey(FilterKeyAssetList.SEARCH.key)) {
                val value = filters[FilterKeyAssetList.SEARCH.key]
                value?.let {
                    // An empty search text skips the search pass and leaves the list unchanged.
                    if (value.isNotEmpty()) {
                        filters[FilterKeyAssetList.SEARCH.key]?.let {
                            all = searchFromLocalAssets(all, it)
                        }
                    }
                }
            }
            // Multi-select values share a key prefix, so every value whose key starts with the
            // prefix is gathered into one list. The break makes the stage run once however many
            // keys match.
            for (key in filters.keys) {
                if (key.startsWith(FilterKeyAssetList.STATUS.key)) {
                    val chunks = mutableListOf<String>()
                    filters.keys.forEach {
                        if (it.startsWith(FilterKeyAssetList.STATUS.key)) {
                            filters[it]?.let { value ->
                                chunks.add(value)
                            }
                        }
                    }
                    // Handle Status filter chunk
                    all = filterByStatusLocalAssets(all, chunks)
                    break
                }
            }
            for (key in filters.keys) {
                if (key.startsWith(FilterKeyAssetList.TEAM.key)) {
                    val chunks = mutableListOf<String>()
                    filters.keys.forEach {
                        if (it.startsWith(FilterKeyAssetList.TEAM.key)) {
                            filters[it]?.let { value ->
                                chunks.add(value)
                            }
                        }
                    }
                    // Handle Team filter chunk
                    all = filterByTeamsLocalAssets(all, chunks)
                    break
                }
            }
            for (key in filters.keys) {
                if (key.startsWith(FilterKeyAssetList.ASSET_TYPE.key)) {
                    val chunks = mutableListOf<String>()
                    filters.keys.forEach {
                        if (it.startsWith(FilterKeyAssetList.ASSET_TYPE.key)) {
                            filters[it]?.let { value ->
                                chunks.add(value)
                            }
                        }
                    }
                    // Handle Asset Type filter chunk
                    all = filterByAssetTypeLocalAssets(all, chunks)
                    break
                }
            }
            for (key in filters.keys) {
                if (key.startsWith(FilterKeyAssetList.CATEGORY.key)) {
                    val chunks = mutableListOf<String>()
                    filters.keys.forEach {
                        if (it.startsWith(FilterKeyAssetList.CATEGORY.key)) {
                            filters[it]?.let { value ->
                                chunks.add(value)
                            }
                        }
                    }
                    // Handle Category filter chunk
                    all = filterByCategoryLocalAssets(all, chunks)
                    break
                }
            }
            // SORT_BY may be absent, in which case null is passed to the comparator.
            all.sortWith(AssetsComparator(filters[FilterKeyAssetList.SORT_BY.key]))
            return all
        }
        // An empty saved list is returned as is, without sorting.
        return all
    }
    return emptyList()
}

/**
 * Case-insensitive substring match on nickname, VIN, year, model and make; a null field never
 * matches. For example, "f15" matches model "F150".
 */
private fun searchFromLocalAssets(
    all: List<Car>,
    search: String
): MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    val searchText = search.lowercase(Locale.getDefault())
    all.forEach {
        val isNicknameMatch = it.nickname?.lowercase(Locale.getDefault())?.contains(searchText) == true
        val isVinMatch = it.vin?.lowercase(Locale.getDefault())?.contains(searchText) == true
        val isYearMatch = it.year?.lowercase(Locale.getDefault())?.contains(searchText) == true
        val isModelMatch = it.model?.lowercase(Locale.getDefault())?.contains(searchText) == true
        val isMakersMatch = it.maker?.lowercase(Locale.getDefault())?.contains(searchText) == true
        if(isNicknameMatch || isVinMatch || isYearMatch || isMakersMatch || isModelMatch) {
            tempAssetsList.add(it)
        }
    }
    return tempAssetsList
}

/**
 * A car is kept when its status id, as text, equals any given value. A missing status becomes the
 * text "null".
 */
private fun filterByStatusLocalAssets(all: List<Car>, statuses: List<String>) : MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    if(statuses.isNotEmpty()) {
        all.forEach { car ->
            for (status in statuses) {
                if (car.carStatus?.id.toString() == status) {
                    tempAssetsList.add(car)
                    // Stops at the first match so each car is added once.
                    break
                }
            }
        }
    }
    return tempAssetsList
}

/**
 * A car is kept when any of its group ids is among the teams, and cars without groups are dropped.
 * The contains check stops a car being added twice when several teams match.
 */
private fun filterByTeamsLocalAssets(all: List<Car>, teams: List<String>) : MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    if(teams.isNotEmpty()) {
        all.forEach { car ->
            teams.forEach { team ->
                car.groups?.forEach { group ->
                    if(team == group.id.toString() && !tempAssetsList.contains(car)) {
                        tempAssetsList.add(car)
                    }
                }
            }
        }
    }
    return tempAssetsList
}

private fun filterByAssetTypeLocalAssets(all: List<Car>, assetTypes: List<String>) : MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    if(assetTypes.isNotEmpty()) {
        all.forEach { car ->
            for (assetType in assetTypes) {
                // A missing vehicle type becomes the text "null".
                if (car.vehicleType?.id.toString() == assetType) {
                    tempAssetsList.add(car)
                    break
                }
            }
        }
    }
    return tempAssetsList
}

private fun filterByCategoryLocalAssets(all: List<Car>, categories: List<String>) : MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    if(categories.isNotEmpty()) {
        all.forEach { car ->
            for (category in categories) {
                // Here a missing category yields null, which never equals a filter value.
                if (car.carCategory?.id?.toString() == category) {
                    tempAssetsList.add(car)
                    break
                }
            }
        }
    }
    return tempAssetsList
}
