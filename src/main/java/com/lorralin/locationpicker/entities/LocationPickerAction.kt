/*
 * Defines the closed set of actions for the location picker: search input, loaded result lists,
 * errors, selection, and updates to operator and approximate source name. Because the root
 * interface is sealed, a `when` over it can be checked for exhaustiveness. Marker interfaces such
 * as ErrorAction, EventAction, SkipReducer, NavigateAction and AnalyticsAction tag subsets of
 * these actions that code can test by type.
 */
package com.lorralin.locationpicker.entities

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.core.entities.common.Location
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.ItemState

sealed interface LocationPickerAction : Action {
    /**
     * Implements SearchAction rather than the root directly, so it is matched together with
     * QueryAction and ClearAction wherever SearchAction is handled.
     */
    object SearchScreenLoadAction : SearchAction

    sealed interface SearchAction : LocationPickerAction {
        data class QueryAction(val query: String) : SearchAction
        object ClearAction : SearchAction
    }

    /**
     * Keeps the failed query alongside display text, and supplies its exception through
     * ErrorAction's exception property.
     */
    data class ErrorSearchingLocationAction(
        val query: String,
        val title: String,
        val caption: String,
        override val exception: Exception
    ) :
        LocationPickerAction, ErrorAction

    data class ErrorLoadingSuggestionsLocation(override val exception: Exception) :
        LocationPickerAction, ErrorAction

    /**
     * Carries the query these results belong to; items are keyed by a String id, with itemStates
     * sent separately from the map.
     */
    data class SearchResultsLoadedAction(
        val query: String,
        val items: Map<String, LocationPickerState.LocationItem>,
        val itemStates: Set<ItemState>
    ) :
        LocationPickerAction, EventAction

    data class RecentSearchesLoadedAction(
        val items: Map<String, LocationPickerState.LocationItem>,
        val itemStates: Set<ItemState>
    ) : LocationPickerAction

    /**
     * Unlike the other loaded actions, it can carry items and an exception together; error
     * defaults to null, so senders may omit it.
     */
    data class TopLocationsLoadedAction(
        val items: Map<String, LocationPickerState.LocationItem>,
        val itemStates: Set<ItemState>,
        val error: Exception? = null
    ) : LocationPickerAction

    data class LocationSuggestionsLoadedAction(
        val items: Map<String, LocationPickerState.LocationItem>,
        val itemStates: Set<ItemState>
    ) : LocationPickerAction


    /**
     * Carries both the chosen id and the location list; unlike SelectLocationAction, it also
     * implements NavigateAction.
     */
    data class SetSelectedLocation(
        val id: String,
        val locations: ArrayList<Location>
    ) : LocationPickerAction, SkipReducer, NavigateAction

    data class GetLocationSuggestionsAction(
        val preSelectedSource: Location?
    ) : LocationPickerAction

    data class SelectLocationAction(val id: String) : LocationPickerAction, SkipReducer

    data class SendPersonalisedBpCountAction(val count: Int) : LocationPickerAction, AnalyticsAction

    data class UpdateOperatorID(val operatorID: String) : LocationPickerAction

    data class UpdateApproximateLocationSourceNameAction(val approximateLocationSourceName: String) :
        LocationPickerAction

}
