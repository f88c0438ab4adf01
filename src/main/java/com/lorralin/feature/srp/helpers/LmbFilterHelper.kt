package com.lorralin.feature.srp.helpers

import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Singleton object responsible for processing and manipulating LMB filter data and cards on the SRP screen.
 * This helper class handles the transformation of LMB filter responses into UI items and manages filter interactions.
 */
object LmbFilterHelper {
    /**
     * Adds LMB cards to be inserted in the SRP list.
     *
     * This function processes inline filters from the interstitial and overlay response
     * and creates LMB FilterItemState instances at specified index positions. The cards
     * are spaced at intervals defined by the repeat offset configuration.
     *
     * @param interstitialAndOverlayResponse The response containing inline filter configurations
     * @param isLMBFilterApplied Whether any LMB filter is currently applied
     * @param nxtIndex The starting index where the first LMB card should be inserted
     * @return A map of index positions to their corresponding LMB FilterItemState objects,
     *         or null if processing fails
     */
    fun addLMBCard(
        interstitialAndOverlayResponse: SearchInterstitialAndOverlayResponse?,
        isLMBFilterApplied: Boolean,
        nxtIndex: Int
    ): Map<Int, SearchUiItemState>? {
        val lmbFiltersCardMap = HashMap<Int, SearchUiItemState>()
        try {
            // With no response or the flag off, the result is an empty map, not null.
            val inlineFilters = if (interstitialAndOverlayResponse != null && SrpUtils.isNewRedDealsSRPV4Enabled()){
                interstitialAndOverlayResponse.inlineFilters
            } else {
                null
            }

            val lmbFilterData = inlineFilters?.lmbFilterData

            // An empty filter list also gives an empty map, unlike isLMBBookingFlow, which accepts
            // an empty list.
            if (inlineFilters != null && !lmbFilterData.isNullOrEmpty()) {
                val repeatAfter = inlineFilters.repeatOffset

                val maxLMBCardLimitInSRP: Int = inlineFilters.repeatLimit

                var lmbFilterCardIndex = nxtIndex

                // The half-open range gives repeatLimit minus one cards. With nxtIndex 5,
                // repeatOffset 10 and repeatLimit 4, cards land at 5, 15 and 25. A limit of 1 or
                // less yields none.
                for (index in 1..<maxLMBCardLimitInSRP) {
                    // With repeatOffset 0 every card writes the same key, so the map ends with a
                    // single entry.
                    lmbFiltersCardMap[lmbFilterCardIndex] =
                        SearchUiItemState.LmbFilterItemState(
                            isLMBFilterApplied = isLMBFilterApplied
                        )
                    lmbFilterCardIndex += repeatAfter
                }
            }

        } catch (e: Exception) {
            // Null signals a processing failure, distinct from the empty map meaning no cards.
            e.printStackTrace()
            return null
        }
        return lmbFiltersCardMap
    }

    /**
     * Converts a list of LMBFilterData objects into FilterData objects for display.
     *
     * This function transforms LMB filter data from the API into the generic FilterData
     * format used by the filter UI components. The text format includes the filter count
     * when available.
     *
     * @param filters The list of LMB filter data to convert, or null
     * @return An ArrayList of FilterData objects ready for display in the filter UI
     */
    fun convertLmbToFilterData(filters: List<LMBFilter.LMBFilterData>?): ArrayList<FilterData> {
        val listLMBFilterData = arrayListOf<FilterData>()
        filters?.let {
            for (index in it.indices) {
                val lmbFilterItem = it[index]
                // A count of zero or less shows the bare name, and a count of 3 shows "name (3)".
                val filterContent =
                    if (lmbFilterItem.count > 0) "${lmbFilterItem.name} (${lmbFilterItem.count})" else "${lmbFilterItem.name}"
                // The name becomes the key that refreshFilter matches, so filters sharing a name
                // are selected together. The id is kept only as text in bfIdentifier.
                listLMBFilterData.add(
                    FilterData(
                        key = lmbFilterItem.name.orEmpty(),
                        description = "",
                        bfIdentifier = "${lmbFilterItem.id}",
                        value = filterContent,
                        isEnabled = lmbFilterItem.isSelected,
                        imageURL = "",
                        filterType = "", sectionPosition = 0, sectionItemPosition = 0
                    )
                )
            }
        }
        return listLMBFilterData
    }

    /**
     * Determines whether the current booking flow is an LMB booking flow.
     *
     * When route metadata is present, this function checks:
     * 1. Direct booking type check (bookingType == 1)
     * 2. Whether LMB filter data is available in the programme feature response
     *
     * @param searchResult The routes response containing metadata about booking type
     * @param programmeFeatureResponse Optional response containing inline filter information
     * @return true if this is an LMB booking flow, false otherwise
     */
    fun isLMBBookingFlow(searchResult:RoutesResponse?, programmeFeatureResponse: SearchInterstitialAndOverlayResponse? = null): Boolean {
        // Without route metadata the answer is false, even if filter data is present.
        if(searchResult?.meta == null) return false
        // A bookingType of 1 decides the flow regardless of filter data.
        if(searchResult.meta?.bookingType == 1) return true
        val lmbFilterData = programmeFeatureResponse?.inlineFilters?.lmbFilterData
        // Only non-null is checked, so an empty filter list still counts as an LMB flow.
        return if(lmbFilterData != null) true else false
    }

    /**
     * Updates the selection state of a specific LMB filter in the filter list.
     *
     * The filter matching the key takes the given state and all other filters are deselected.
     * This implements a single-selection filter behavior.
     *
     * @param lmbFiltersList The current list of filter data
     * @param key The key of the filter to update
     * @param state Whether to select or deselect the filter
     * @return The updated list of filter data with the selection state modified
     */
    fun refreshFilter(
        lmbFiltersList: MutableList<FilterData>,
        key: String,
        state: Boolean
    ): MutableList<FilterData> {
        // The passed list is modified in place and the same instance is returned. Every item whose
        // key matches gets the given state.
        for ((index,item) in lmbFiltersList.withIndex()) {
            if (item.key == key) {
                lmbFiltersList[index] = lmbFiltersList[index].copy(isEnabled = state)
            } else {
                lmbFiltersList[index] = lmbFiltersList[index].copy(isEnabled = false)
            }
        }
        return lmbFiltersList
    }

    /**
     * Resets all LMB filters and clears the selected filter state.
     *
     * This function performs a complete reset of the filter state by:
     * 1. Clearing the selected LMB filter in the core communicator
     * 2. Marking all filters in the list as unselected
     *
     * @param lmbFiltersList The current list of filter data to reset
     * @return The updated list of filter data with all selections cleared
     */
    fun resetAllLmbFiltersLists(lmbFiltersList: MutableList<FilterData>): MutableList<FilterData> {
        // The list is still cleared when no core communicator instance is available.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.setSelectedLMbFilter(null)
        for (index in lmbFiltersList.indices) {
            lmbFiltersList[index] = lmbFiltersList[index].copy(isEnabled = false)
        }
        return lmbFiltersList
    }
}
