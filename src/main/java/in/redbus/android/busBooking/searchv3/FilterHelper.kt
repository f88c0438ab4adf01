/*
 * Turns a filter selection, given as a name-to-value map, into enabled filter entries, and builds
 * a search request from whatever is enabled. mapWithMasterFilter picks a category by name and
 * calls enableFilter. enableFilter sets isEnabled on the matching entry in a BusFilters list and
 * raises that category's state flag on AppMemCache.getBusFilters(). getFilterRequest later reads
 * those flags and the enabled entries, so entries must be enabled before it runs. Campaign
 * selections do not change any filter; they ask SearchResultsView to open a detail screen instead.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.entities.srp.searchV3.FilterResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SearchRequest
import com.lorralin.core.utils.L
import `in`.redbus.android.busBooking.searchv3.view.SearchResultsView
import `in`.redbus.android.data.objects.Filterable
import `in`.redbus.android.data.objects.searchv3model.BusFilters
import `in`.redbus.android.persistance.AppMemCache

object FilterHelper {

    /**
     * Scans the list in order and returns the name of the first entry whose id equals s read as an
     * Int, or null when none matches. A non-numeric s throws NumberFormatException on the first
     * pass through the loop. It serves both the boarding point and the dropping point lists.
     */
    fun findBpNameById(s: String, bpList: List<FilterResponse.BpList>): String? {
        for (i in 0 until bpList.size) {
            val item = bpList[i]
            if (Integer.parseInt(s) == item.id) {
                return item.name
            }
        }
        return null
    }

    /**
     * Maps a category code to its state flag, for example 4 to acTypeFilterState. Codes outside
     * 1–8 change nothing, so the op bus type, bcf and price range flags are never raised here.
     */
    private fun setFilterState(filterType: Int) {
        when (filterType) {
            1 -> AppMemCache.getBusFilters().boardingPointFilterState = true
            2 -> AppMemCache.getBusFilters().droppingPointFilterState = true
            3 -> AppMemCache.getBusFilters().seatTypeFilterState = true
            4 -> AppMemCache.getBusFilters().acTypeFilterState = true
            5 -> AppMemCache.getBusFilters().onlyShowFilterState = true
            6 -> AppMemCache.getBusFilters().travelsFilterState = true
            7 -> AppMemCache.getBusFilters().amenitiesFilterState = true
            8 -> AppMemCache.getBusFilters().rtcBusTypeFilterState = true
        }
    }

    // filterBy == 2 matches on the filter's value, anything else on its key
    fun enableFilter(itemToCheck: String, filterableList: List<Filterable>, type: Int, filterBy: Int): Boolean {

        // Stops at the first match: it enables that one entry and raises the flag for type. Other
        // entries are left as they are, and nothing is disabled. With filterBy 1 and itemToCheck
        // "3", the entry whose key is "3" is enabled. When nothing matches, it returns false and
        // changes nothing.
        for (i in 0 until filterableList.size) {
            val filterable = filterableList[i]
            if (filterBy == 2) {
                if (itemToCheck == filterable.value) {
                    filterable.isEnabled = true
                    setFilterState(type)
                    return true
                }
            } else {
                if (itemToCheck == filterable.key) {
                    filterable.isEnabled = true
                    setFilterState(type)
                    return true
                }

            }
        }
        return false
    }

    /**
     * Always returns a request object, even though the type allows null. A category contributes
     * only when its state flag is set and its list is non-empty, and then only its enabled entries
     * are added. Selected entries are appended to the BusFilters selected lists as a side effect.
     */
    fun getFilterRequest(): SearchRequest? {
        val search = SearchRequest()
        val busFilters = AppMemCache.getBusFilters()
        if (busFilters.boardingPointFilterState && BusFilters.boardingPoints.isNotEmpty()) {
            for (filterable in BusFilters.boardingPoints) {
                if (filterable.isEnabled) {
                    // Boarding and dropping entries are resolved through their value. One enabled
                    // entry can add several ids from bpMap or dpMap. The value must be a key in
                    // the map, because a missing key gives null and the cast then throws.
                    search.filters.bpList.addAll(BusFilters.bpMap[filterable.value] as List<Int>)
                    BusFilters.selectedBP.add(filterable)
                }
            }
        }

        if (busFilters.droppingPointFilterState && BusFilters.droppingPoints.isNotEmpty()) {
            for (filterable in BusFilters.droppingPoints) {
                if (filterable.isEnabled) {
                    search.filters.dpList.addAll(BusFilters.dpMap[filterable.value] as List<Int>)
                    BusFilters.selectedDP.add(filterable)
                }
            }
        }
        if (busFilters.seatTypeFilterState && BusFilters.seaterType.isNotEmpty()) {
            for (filterable in BusFilters.seaterType) {
                if (filterable.isEnabled) {
                    // Keys in these categories must be numeric strings, since toInt throws
                    // otherwise. Seat, AC and onlyShow entries are not recorded in any selected
                    // list.
                    search.filters.seaterType.add(filterable.key.toInt())
                }
            }
        }

        if (busFilters.acTypeFilterState && BusFilters.acType.isNotEmpty()) {
            for (filterable in BusFilters.acType) {
                if (filterable.isEnabled) {
                    search.filters.acType.add(filterable.key.toInt())
                }
            }
        }
        if (busFilters.onlyShowFilterState && BusFilters.additionalFilters.isNotEmpty()) {
            for (filterable in BusFilters.additionalFilters) {
                if (filterable.isEnabled) {
                    search.filters.onlyShow.add(filterable.key.toInt())
                }
            }
        }
        if (busFilters.amenitiesFilterState && BusFilters.amenities.isNotEmpty()) {
            for (filterable in BusFilters.amenities) {
                if (filterable.isEnabled) {
                    search.filters.amtList.add(filterable.key.toInt())
                    BusFilters.selectedAmenities.add(filterable)
                }
            }
        }
        if (busFilters.travelsFilterState && BusFilters.travels.isNotEmpty()) {
            for (filterable in BusFilters.travels) {
                if (filterable.isEnabled) {
                    search.filters.travelsList.add(filterable.key.toInt())
                    BusFilters.selectedTravels.add(filterable)
                }
            }
        }
        if (busFilters.opBusTypeFilterState && BusFilters.operatorBusType.isNotEmpty()) {
            for (filterable in BusFilters.operatorBusType) {
                if (filterable.isEnabled) {
                    search.filters.opBusTypeFilterList.add(filterable.key.toInt())
                    BusFilters.selectedOpBusType.add(filterable)
                }
            }
        }
        if (busFilters.rtcBusTypeFilterState && BusFilters.rtcBusType.isNotEmpty()) {
            for (filterable in BusFilters.rtcBusType) {
                if (filterable.isEnabled) {
                    search.filters.rtcBusTypeList.add(filterable.key.toInt())
                    BusFilters.selectedRtcBusTypes.add(filterable)
                }
            }
        }
        if (busFilters.bcfFilterState && BusFilters.bcf.isNotEmpty()) {
            for (filterable in BusFilters.bcf) {
                if (filterable.isEnabled) {
                    search.filters.bcf.add(filterable.key.toInt())
                    BusFilters.selectedBcfType.add(filterable)
                }
            }
        }
        if (busFilters.priceRangeFilterState && BusFilters.priceRange.isNotEmpty()) {
            for (filterable in BusFilters.priceRange) {
                if (filterable.isEnabled) {
                    // Price range keys are passed through as strings, without parsing.
                    search.filters.priceRange.add(filterable.key)
                    BusFilters.selectedPriceRange.add(filterable)
                }
            }
        }
        return search
    }

    /**
     * Returns false whenever the response or its campaign filters are missing, even for names that
     * never use the campaign list.
     */
    fun mapWithMasterFilter(filterBy: Map<String, String>, mFilterResponse: FilterResponse?, searchResultsView: SearchResultsView): Boolean {
        var campaignName: String? = null
        if (mFilterResponse == null || mFilterResponse.getCampaignFilters() == null) {
            return false
        }
        val mapCampaignIds: MutableList<FilterResponse.Filter> = mFilterResponse.getCampaignFilters().toMutableList()
        var key = ""
        // Only the last map entry counts; earlier ones are overwritten. An empty map leaves
        // campaignName null, so the method returns false.
        for ((key1, value) in filterBy) {
            campaignName = key1
            key = value
        }
        if (campaignName == null) return false
        var result = false
        when (campaignName) {

            "onlyShow" -> {
                // onlyShow, rtcBusType, amtList and travelsList match on an entry's key. bpList
                // and dpList first turn the id into a name and then match on the value.
                result = enableFilter(key, BusFilters.additionalFilters, 5, 1)
            }
            "campaignFilter" -> {
                // Opens the detail view at the index of the first campaign filter whose id text
                // equals key, then stops. result stays false even when a view is launched.
                // Exceptions from the view are logged and not thrown.
                run breaking@{
                    mapCampaignIds.forEachIndexed { index, emp ->
                        if (emp.id.toString() == key) {
                            try {
                                searchResultsView.launchOperatorLoyaltyDetailView(index)
                            } catch (ex: Exception) {
                                L.e(ex)
                            }
                            return@breaking
                        }
                    }
                }
            }
            "rtcBusType" -> {
                result = enableFilter(key, BusFilters.rtcBusType, 8, 1)
            }
            "bpList" -> {
                // Boarding entries are compared by name, so the numeric id has to become a name
                // first. An unknown id gives null, which leaves result false.
                val bpName = findBpNameById(key, mFilterResponse!!.bpList)
                bpName?.let {
                    result = enableFilter(it, BusFilters.boardingPoints, 1, 2)
                }
            }
            "dpList" -> {
                val dpName = findBpNameById(key, mFilterResponse!!.dpList)
                dpName?.let {
                    result = enableFilter(it, BusFilters.droppingPoints, 2, 2)
                }
            }
            "amtList" -> {
                result = enableFilter(key, BusFilters.amenities, 7, 1)
            }
            "travelsList" -> {
                result = enableFilter(key, BusFilters.travels, 6, 1)
            }
        }
        return result
    }

    /**
     * Only the "campaignFilter" name is searched. The view is launched on every call, including
     * when the name differs or nothing matches, and it receives the result and deal found here.
     * break leaves only the inner loop, so a later cards entry holding the same id replaces the
     * earlier deal.
     */
    fun mapWithMasterV4Filter(filterBy: Map<String, String>, interstitialAndOverlayResponse: SearchInterstitialAndOverlayResponse?, searchResultsView: SearchResultsView): Boolean {
        var campaignName: String? = null
        var key = ""
        var result = false
        var deal: SearchInterstitialAndOverlayResponse.Cd? = null
        for ((key1, value) in filterBy) {
            campaignName = key1
            key = value
        }

        if (campaignName == "campaignFilter" && interstitialAndOverlayResponse != null) {
            val deals = interstitialAndOverlayResponse.cards
            if (deals != null) {
                for (keySet in deals.entries) {
                    // Null entries and entries without dealsCards are skipped instead of ending
                    // the search.
                    if (keySet == null) continue
                    val dealsCards = keySet.value?.dealsCards ?: continue
                    for (campaignCard in dealsCards) {
                        if (campaignCard.id?.toString() == key) {
                            result = true
                            deal = campaignCard
                            break
                        }
                    }
                }
            }
        }
        searchResultsView.launchCampaignDealsDetailView(campaignName, key, result, deal)
        return result
    }
}
