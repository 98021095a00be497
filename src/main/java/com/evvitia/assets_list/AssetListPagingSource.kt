/*
 * Supplies pages of Car assets to Paging 3, either from the server through ApiClient or, when
 * isOffline is set, from assets saved by OfflineModeManager. load adds the page number and
 * ascending order to a copy of the filter map. It then either slices the locally filtered and
 * sorted list ten items per page or asks the server for that page. Failures on either path go to
 * onError and are returned as LoadResult.Error. getAssetsLocal and its private helpers narrow the
 * saved list by search text, then status, team, asset type and category.
 */
package com.evvitia.assets_list

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evvitia.api.ApiClient
import com.evvitia.assets_list.filter.FilterKeyAssetList
import com.evvitia.binding_version.getRefreshKey
import com.evvitia.models.Car
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evvitia.binding_version.vehicles.vehicle_list.AssetsComparator
import com.evvitia.offline_mode.OfflineModeManager
import java.util.Locale

class AssetListPagingSource(
    private val apiClient: ApiClient,
    private val filterParams: Map<String, String>,
    private val isOffline: Boolean,
    private val onError: (String?) -> Unit
) : PagingSource<Int, Car>() {

    /**
     * Delegates to a PagingState extension from the binding_version package, which decides which
     * page a refresh restarts from.
     */
    override fun getRefreshKey(state: PagingState<Int, Car>): Int? {
        return state.getRefreshKey()
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Car> {
        // A null key means the initial load, which starts at page 1.
        val page = params.key ?: 1

        return withContext(Dispatchers.IO) {
            try {
                // Each load works on a copy, so the constructor's map stays unchanged across
                // pages.
                val mutableFilterParams = filterParams.toMutableMap()
                mutableFilterParams[FilterKeyAssetList.PAGE.key] = page.toString()
                mutableFilterParams[FilterKeyAssetList.ORDER.key] = "asc"

                return@withContext if (isOffline) {
                    // Locally stored assets are paged 10 at a time
                    val allAssets = getAssetsLocal(mutableFilterParams)
                    // Example: 23 saved assets give maxPage 3. Page 3 starts at index 20 and ends
                    // at 23, and it gets no next key.
                    val maxPage = ceil(allAssets.size.toDouble() / 10)

                    val start = (page - 1) * 10

                    // With fewer than ten assets the slice always ends at the list size, so page 1
                    // holds the whole list.
                    val end = if (allAssets.size < 10) {
                        allAssets.size
                    } else {
                        (start + 10).coerceAtMost(allAssets.size)
                    }
                    val sublist = allAssets.subList(start, end)

                    val prevKey = if (page == 1) null else page - 1
                    // An empty list gives no next key. Otherwise paging stops when the page equals
                    // the rounded-up page count.
                    val nextKey = if (allAssets.isNullOrEmpty() || maxPage == page.toDouble()) {
                        null
                    } else {
                        page + 1
                    }
                    return@withContext LoadResult.Page(sublist, prevKey, nextKey)

                } else {
                    val response = apiClient.getAssets(mutableFilterParams).execute()
                    // The server page is the last one when its cars list is empty or its
                    // totalPages equals the requested page. Missing pagination data leaves
                    // isLastPage false.
                    val isLastPage = if (response.body()?.cars?.isEmpty() == true) {
                        true
                    } else {
                        response.body()?.meta?.pagination?.totalPages == page
                    }
                    // An HTTP error status or an explicit unsuccessful body is an error; a null body
                    // on a successful status falls through to an empty page.
                    if (!response.isSuccessful || response.body()?.isSuccess() == false) {
                        // Prefers the error message from the body and falls back to the HTTP
                        // status message.
                        val message = response.body()?.errorMessage ?: response.message()
                        onError(message)
                        return@withContext LoadResult.Error(Throwable(message))
                    } else {
                        // A successful response without a body becomes an empty page.
                        val items = response.body()?.cars ?: emptyList()
                        val prevKey = if (page == 1) null else page - 1
                        val nextKey = if (isLastPage) null else page + 1
                        return@withContext LoadResult.Page(items, prevKey, nextKey)
                    }
                }

            } catch (exception: Throwable) {
                // Any exception, including a network failure thrown by execute, reports its
                // message through onError and becomes an error result.
                onError(exception.message)
                LoadResult.Error(exception)
            }
        }
    }
}


/**
 * Returns an empty list when no OfflineModeManager instance exists. An empty saved list is
 * returned as it is. Otherwise the filters apply in a fixed order: search, status, team, asset
 * type, category, then sort.
 */
fun getAssetsLocal(filters: Map<String, String>): List<Car> {
    if(OfflineModeManager.getInstance() != null) {
        var all = OfflineModeManager.getInstance().getSavedAssets() ?: mutableListOf()
        if(all.isNotEmpty()) {
            // Search applies only when its value is non-empty.
            if (filters.containsKey(FilterKeyAssetList.SEARCH.key)) {
                val value = filters[FilterKeyAssetList.SEARCH.key]
                value?.let {
                    if (value.isNotEmpty()) {
                        filters[FilterKeyAssetList.SEARCH.key]?.let {
                            all = searchFromLocalAssets(all, it)
                        }
                    }
                }
            }
            // The loop finds the first key with the status prefix and gathers the values of all
            // keys sharing it. For example, two status keys holding 3 and 5 give chunks 3 and 5.
            // The break ensures the filter runs once per family. The three loops below follow the
            // same pattern.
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
            // Sorts in place with AssetsComparator, driven by the SORT_BY value, which may be
            // absent.
            all.sortWith(AssetsComparator(filters[FilterKeyAssetList.SORT_BY.key]))
            return all
        }
        return all
    }
    return emptyList()
}

/**
 * Case-insensitive substring match in the default locale. A car is kept when its nickname, VIN,
 * year, model or maker contains the text, and a null field never matches.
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
 * Keeps cars whose status id, as text, equals any listed value; the break adds each car at most
 * once. An empty value list keeps no cars.
 */
private fun filterByStatusLocalAssets(all: List<Car>, statuses: List<String>) : MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    if(statuses.isNotEmpty()) {
        all.forEach { car ->
            for (status in statuses) {
                if (car.carStatus?.id.toString() == status) {
                    tempAssetsList.add(car)
                    break
                }
            }
        }
    }
    return tempAssetsList
}

/**
 * Keeps a car when any of its group ids matches any team value. The contains check stops a car
 * from being added twice when several groups match.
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

/**
 * Keeps cars whose vehicle type id, as text, equals any listed value; the break adds each car at
 * most once.
 */
private fun filterByAssetTypeLocalAssets(all: List<Car>, assetTypes: List<String>) : MutableList<Car> {
    val tempAssetsList = mutableListOf<Car>()
    if(assetTypes.isNotEmpty()) {
        all.forEach { car ->
            for (assetType in assetTypes) {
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
                // The safe call on id makes a car with no category id produce null, which never
                // equals a filter value.
                if (car.carCategory?.id?.toString() == category) {
                    tempAssetsList.add(car)
                    break
                }
            }
        }
    }
    return tempAssetsList
}
