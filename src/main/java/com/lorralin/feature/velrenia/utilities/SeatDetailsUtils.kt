/*
 * Builds FilterData chip lists from review filter and sort options, keeps single selection on
 * those lists, and bundles boarding and dropping lists for the seat layout screen. Filter lists
 * open with a synthetic "ALL_FILTER_ID" entry that starts enabled, and the other entries use their
 * option id as text for the key. getFilterKey turns a toggled key into an Int, and the enable
 * helpers then match keys by text. The converters return null, not an empty list, for null or
 * empty input.
 */
package com.lorralin.feature.velrenia.utilities

import com.belvalix.rubi.common.gems.filters.FilterData
import com.lorralin.core.entities.busbooking.ratingandreview.FilterByOptions
import com.lorralin.core.entities.busbooking.ratingandreview.SortingOptions
import com.lorralin.core.uistate.busdetails.entitites.general.BoardingAndDroppingDataProperties
import com.lorralin.core.uistate.busdetails.entitites.general.BoardingItems
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object SeatDetailsUtils {
    /**
     * These ids tag the two BoardingItems entries so consumers can tell boarding points from
     * dropping points.
     */
    const val BOARDING_POINTS_EXTRA = 1001
    const val DROPPING_POINTS_EXTRA = 1002

    fun convertFiltersToFilterData(list: List<FilterByOptions>?): ImmutableList<FilterData>? {
        val filterDataList = mutableListOf<FilterData>()
        if (!list.isNullOrEmpty()) {
            // The all entry goes first and is the only one enabled at the start; its non-numeric
            // key is special-cased in getFilterKey.
            filterDataList.add(
                FilterData(
                    null,
                    null,
                    key = "ALL_FILTER_ID",
                    value = "All",
                    isEnabled = true,
                    null,
                    "",
                    -1,
                    -1
                )
            )
            list.forEach {
                filterDataList.add(
                    FilterData(
                        null,
                        null,
                        key = it.id.toString(),
                        value = it.name,
                        isEnabled = false,
                        null,
                        "",
                        -1,
                        -1
                    )
                )
            }
            return filterDataList.toImmutableList()
        }
        return null
    }

    fun convertSortToFilterData(list: List<SortingOptions>?): ImmutableList<FilterData>? {
        val filterDataList = mutableListOf<FilterData>()
        if (!list.isNullOrEmpty()) {
            // Only an option whose id equals 3 starts enabled; if none has that id, nothing is
            // preselected.
            list.forEach {
                filterDataList.add(
                    FilterData(
                        null,
                        null,
                        key = it.id.toString(),
                        value = it.value,
                        isEnabled = it.id == 3,
                        null,
                        "",
                        -1,
                        -1
                    )
                )
            }
            return filterDataList.toImmutableList()
        }
        return null
    }

    fun getBoardingAndDroppingDataProperties(state: SeatLayoutDetailsScreenState): BoardingAndDroppingDataProperties {
        val boardingItems = mutableListOf<BoardingItems>()

        // Each list is added only when it is non-null, so items holds zero, one or two entries,
        // with boarding before dropping.
        state.bpList?.let {
            boardingItems.add(
                BoardingItems(
                    id = BOARDING_POINTS_EXTRA,
                    item = it
                )
            )
        }
        state.dpList?.let {
            boardingItems.add(
                BoardingItems(
                    id = DROPPING_POINTS_EXTRA,
                    item = it
                )
            )
        }

        val boardingAndDroppingDataProperties = BoardingAndDroppingDataProperties(
            items = boardingItems,
        )

        return boardingAndDroppingDataProperties
    }

    fun getFilterKey(
        state: Boolean,
        key: String
    ) = if (state) {
        // Example: (true, "4") gives 4, (true, "ALL_FILTER_ID") gives 0, and (false, any key)
        // gives 0. Any other non-numeric key makes toInt throw NumberFormatException.
        if (key == "ALL_FILTER_ID") 0 else key.toInt()
    } else 0

    fun getFiltersAndEnableClickedItem(
        items: ImmutableList<FilterData>?,
        filterItemKey: Int
    ): ImmutableList<FilterData>? {
        if (!items.isNullOrEmpty()) {
            val list = items.toMutableList()
            // Enables each item whose key equals filterItemKey as text and disables the rest,
            // working on a copy so the argument stays unchanged. The all entry's key is never
            // numeric, so it never matches.
            list.forEachIndexed { index, item ->
                list[index] = item.copy(isEnabled = filterItemKey.toString() == item.key)
            }
            return list.toImmutableList()
        }
        return null
    }

    fun getReviewFilterList(filterByOptions: List<FilterByOptions>?): ImmutableList<FilterData>? {
        val list = convertFiltersToFilterData(filterByOptions)
        val reviewsFilterList = mutableListOf<FilterData>()
        if (!list.isNullOrEmpty()) {
            // Example: the all entry plus 8 options gives 9 entries, so 6 are kept and a "+3" chip
            // keyed "FILTER_MORE_ID" is added. The count includes the all entry.
            reviewsFilterList.addAll(list.take(6))
            if (list.size > 6) reviewsFilterList.add(
                FilterData(
                    null,
                    null,
                    key = "FILTER_MORE_ID",
                    value = "+${list.size - 6}",
                    isEnabled = false,
                    null,
                    "",
                    -1,
                    -1
                )
            )
            return reviewsFilterList.toImmutableList()
        }
        return null
    }

    fun refreshList(
        list: MutableList<FilterData>,
        key: String,
        state: Boolean
    ): List<FilterData> {
        // Mutates the caller's list in place and returns that same instance. Every entry with the
        // key gets state and all others are disabled, so state false leaves the whole list
        // disabled.
        list.forEachIndexed { index, item ->
            if (item.key == key) list[index] = item.copy(isEnabled = state)
            else list[index] = item.copy(isEnabled = false)
        }
        return list
    }
}
