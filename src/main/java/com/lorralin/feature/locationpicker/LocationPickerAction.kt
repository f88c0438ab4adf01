/*
 * Defines the action types that a Flywheel-based location picker dispatches. They cover loading
 * suggestions, recent searches and top locations, search queries and results, errors, selection,
 * nudges, analytics and language handling. Each type carries only the data its handling needs.
 * Some types also implement the SkipReducer, NavigateAction, EventAction, ErrorAction or
 * AnalyticsAction markers, so code can route them by those interfaces as well as by concrete type.
 */
package com.lorralin.feature.locationpicker

import com.google.mlkit.nl.languageid.LanguageIdentifier
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.SkipReducer
import com.lorralin.core.entities.common.Location
import com.lorralin.core.utils.flywheelUtils.AnalyticsAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import com.lorralin.feature.locationpicker.entities.NudgeUiState

/**
 * The interface is not sealed, so a `when` over it is not checked for exhaustiveness and needs an
 * else branch.
 */
interface LocationPickerAction : Action {

    data class UpdateApproximateLocationSourceNameAction(
        val approximateLocationSourceName: String
    ) : LocationPickerAction

    data class GetLocationSuggestionsAction(
        val preSelectedSource: Location?
    ) : LocationPickerAction

    data class RecentSearchesLoadedAction(
        val items: Map<String, LocationPickerState.LocationItem>,
        val itemStates: Set<ItemState>
    ) : LocationPickerAction

    /**
     * The error defaults to null, so one action can carry loaded items and an exception together.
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
     * The exception overrides the ErrorAction property, so generic error handling can read it
     * without knowing this type.
     */
    data class ErrorLoadingSuggestionsLocation(
        override val exception: Exception,
    ) : ErrorAction,LocationPickerAction

    data class ErrorSearchingLocationAction(
        val query: String,
        val title:String,
        val caption:String,
        override val exception: Exception,
    ) : ErrorAction,LocationPickerAction

    data class UpdateOperatorID(val operatorID: String) : LocationPickerAction

    /**
     * Carries the chosen id together with a mutable ArrayList of locations, rather than the id
     * alone.
     */
    data class SetSelectedLocation(val id: String, val locations: ArrayList<Location>) : LocationPickerAction, SkipReducer, NavigateAction

    data class SelectLocationAction(val id : String) : LocationPickerAction,SkipReducer

    data class ShowNudge(val nudgeUiState: NudgeUiState?) : LocationPickerAction

    data class SendPersonalisedBpCountAction(val count: Int) : LocationPickerAction, AnalyticsAction

    /**
     * A singleton with no payload, so every dispatch is the same instance.
     */
    object FinishActivity : LocationPickerAction, NavigateAction

    data class SearchResultsLoadedAction(
        val query:String,
        val items: Map<String, LocationPickerState.LocationItem>,
        val itemStates: Set<ItemState>
    ) : LocationPickerAction, EventAction


    interface SearchAction : LocationPickerAction {
        data class QueryAction(val query: String) : SearchAction
        object ClearAction : SearchAction
        /**
         * Implements LocationPickerAction directly, so an `is SearchAction` check does not match
         * it.
         */
        object ValidateSearchClickedAction : LocationPickerAction, NavigateAction
    }
    interface LanguageComponentAction: LocationPickerAction {
        /**
         * Like DisplayLanguageList, this implements LocationPickerAction rather than
         * LanguageComponentAction, so neither matches `is LanguageComponentAction`.
         */
        data class UpdateSwitch(val isChecked: Boolean): LocationPickerAction
        data class DisplayLanguageList(val isShown: Boolean): LocationPickerAction
    }
    /**
     * srpClicks defaults to null, so callers may omit it.
     */
    data class SendLanguageGaAnalytics(val homeClicks: String,
                                       val beforeLanguage: String,
                                       val afterLanguage: String,
                                       val srpClicks: String? = null): LocationPickerAction

    /**
     * Carries the ML Kit LanguageIdentifier instance along with the query text to be checked.
     */
    data class CheckLanguage(
        val query: String,
        val languageIdentifier: LanguageIdentifier
    ): LocationPickerAction

    /**
     * The language may be null.
     */
    data class LanguageIdentified(
        val language: String?
    ): LocationPickerAction
}
