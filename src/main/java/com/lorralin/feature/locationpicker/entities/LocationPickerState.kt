/*
 * Holds the immutable screen state for a location picker: loading flags, errors, the search query,
 * location items keyed by string id, and the row states built from them. Row variants nest one
 * another: a triple row holds double rows, a double row holds single rows, and a single row may
 * carry a header. Each variant defaults to its own type number, 0 through 4. Changes are made by
 * copying the data classes.
 */
package com.lorralin.feature.locationpicker.entities

import com.alrovex.flywheel.State
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ItemState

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
    val isNetworkAvailable: Boolean?= null,
    val operatorId: String? = null,
    val searchLanguage: String? = null,
    val nudgeUiState: NudgeUiState? = null,
    val languageComponentState: LanguageComponentState = LanguageComponentState()
) : State {
    /**
     * Returns true only when both the suggestions and search requests have failed and there are no
     * row states (null or empty); one failure alone, or any rows present, gives false.
     */
    fun isError(): Boolean {
        return suggestionsError != null && searchError != null && itemStates.isNullOrEmpty()
    }

    data class LanguageComponentState(
        val isSwitchChecked: Boolean = false,
        val isListShown: Boolean = false
    ):State
    /**
     * The pair holds a required first location and an optional second one.
     */
    data class LocationItem(
        val id: String,
        val location: Pair<Location, Location?>
    ) : State {
        /**
         * The parent id is required, while the parent name, rank and region may be absent.
         */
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

    /**
     * Being sealed, a when over these row states can be exhaustive.
     */
    sealed interface LocationItemState : ItemState {

        data class LocationHeaderItemState(
            override val id: Any,
            override val type: Int = 0,
            val image: Int? = null,
            val title: String
        ) : LocationItemState

        /**
         * Built with the default id, every no-results row shares the same id.
         */
        data class LocationNoResultsItemState(
            override val id: Any = "sn",
            override val type: Int = 1,
            val title: String,
            val caption: String
        ) : LocationItemState

        data class LocationSingleItemState(
            val headerItemState: LocationHeaderItemState? = null,
            override val id: Any,
            override val type: Int = 2,
            val title: String,
            val subTitle: String?,
            val caption: String?,
            val isVirtualBp: Boolean = false,

            ) : LocationItemState

        data class LocationDoubleItemState(
            override val id: Any,
            override val type: Int = 3,
            val title: String,
            val subTitle: String?,
            val caption: String?,
            val subItems: List<LocationSingleItemState>? = null
        ) : LocationItemState

        /**
         * By default a triple row has no sub-items and is not expandable.
         */
        data class LocationTripleItemState(
            override val id: Any,
            override val type: Int = 4,
            val title: String,
            val subItems: List<LocationDoubleItemState>? = null,
            val expandable: Boolean = false
        ) : LocationItemState
    }
}
