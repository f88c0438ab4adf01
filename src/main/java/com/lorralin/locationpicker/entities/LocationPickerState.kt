/*
 * Holds the immutable state of a location picker screen. It carries the business unit and request
 * type, loading flags for suggestions and search, the query, and fetched location items keyed by
 * string id. It also holds the item states to render, the errors, network availability and an
 * operator id. Item states form a sealed hierarchy with fixed type codes: 0 header, 1 no results,
 * 2 single, 3 double, 4 triple. Triple items nest double items, which nest single ones.
 */
package com.lorralin.locationpicker.entities

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState

/**
 * suggestionsLoading defaults to true, so a newly built state already counts as loading
 * suggestions while search stays idle.
 */
data class LocationPickerState(
    val businessUnit: BusinessUnit,
    val requestType: RequestType,

    val suggestionsLoading: Boolean = true,
    val searchLoading: Boolean = false,

    val preSelectedSource: Location? = null,
    val approximateLocationSourceName: String? = null,

    val query: String? = null,
    val items: Map<String, LocationItem> = emptyMap(),
    val itemStates: Set<ItemState>? = null,

    val suggestionsError: Exception? = null,
    val searchError: Exception? = null,

    val isNetworkAvailable: Boolean? = null,

    val operatorId: String? = null
) : State {
    /**
     * True only when suggestions and search have both failed and no item states are shown; a
     * search error alone, or both errors with rows still present, gives false.
     */
    fun isError(): Boolean =
        suggestionsError != null && searchError != null && itemStates.isNullOrEmpty()

    sealed interface LocationItemState : ItemState {
        data class LocationTripleItemState(
            override val id: Any,
            override val type: Int = 4,
            val title: String,
            val subItems: List<LocationDoubleItemState>? = null,
            val expandable: Boolean = false,
        ) : LocationItemState

        data class LocationDoubleItemState(
            override val id: Any,
            override val type: Int = 3,
            val title: String,
            val subTitle: String?,
            val caption: String?,
            val subItems: List<LocationSingleItemState>? = null,
        ) : LocationItemState

        data class LocationSingleItemState(
            override val id: Any,
            override val type: Int = 2,
            val title: String,
            val subTitle: String?,
            val caption: String?,
            val isVirtualBp: Boolean = false,
        ) : LocationItemState

        data class LocationHeaderItemState(
            override val id: Any,
            override val type: Int = 0,
            val image: Int,
            val title: String,

            ) : LocationItemState

        // The id defaults to the same fixed value in every instance, so callers that rely on the
        // default get equal ids for these rows.
        data class LocationNoResultsItemState(
            override val id: Any = "sn",
            override val type: Int = 1,
            val title: String,
            val caption: String,
        ) : LocationItemState
    }

    /**
     * Pairs a location with an optional second location.
     */
    data class LocationItem(
        val id: String,
        val location: Pair<Location, Location?>
    ) : State {
        data class Location(
            val countryCode: String,
            val id: Long,
            val locationType: String,
            val name: String,
            val parentLocationId: Long,
            val parentLocationName: String?,
            val rank: Int?,
            val region: String?
        )
    }
}
