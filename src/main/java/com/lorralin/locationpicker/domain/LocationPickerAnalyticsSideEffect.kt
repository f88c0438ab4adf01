/*
 * Turns location picker actions into analytics events. On construction it subscribes to the action
 * stream, keeps only LocationPickerAction values, and at once reports that the source screen
 * loaded. handle picks an event by action subtype: suggestions loaded, location selected,
 * personalised BP count, or search screen loaded. Source-screen events go through
 * trackSourceSuggestion, which merges user and experiment properties with per-event values and
 * does nothing for destination pickers.
 */
package com.lorralin.locationpicker.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.locationpicker.entities.LocationPickerAction
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.communicator.LocationPickerCommunicator
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class LocationPickerAnalyticsSideEffect(
    private val analytics: AnalyticsEngineProvider,
    private val businessUnit: BusinessUnit,
    private val userType: String,
    private val isLocationPermissionGiven: Boolean,
    private val requestType: RequestType,
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
    private val origin: String? = null,
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    /**
     * Receives each action and data pair after it is pushed; as a hash set it keeps equal pairs
     * only once.
     */
    private val trackedPairs = hashSetOf<Pair<String, Map<String, String?>?>>()

    /**
     * May be null, in which case pushEventBranch sends nothing.
     */
    private val communicator : CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

    init {
        // Route every picker action to the analytics handler
        scope.launch {
            actions.filterIsInstance<LocationPickerAction>().collect(::handle)
        }

        // Runs once per instance, right after the collector is launched, and is dropped for
        // destination pickers like every source event.
        trackSourceSuggestion("Source screen loaded")
    }

    private fun handle(action: Action) {
        if (action is LocationPickerAction.LocationSuggestionsLoadedAction) {
            // Closest BP counts as shown when any suggestion key starts with 'c'; keys "c1" and
            // "p2" give "closest BP shown".
            val isClosestBpExists = action.items.keys.map { it.first() }.contains('c')
            val value = if (isClosestBpExists) {
                "closest BP shown"
            } else {
                "closest BP not shown"
            }
            trackSourceSuggestion("is closest BP shown", mapOf("home_values" to value))
        } else if (action is LocationPickerAction.SetSelectedLocation) {

            // Each selected location gets its own events, and all of them share the selection type
            // taken from the first character of the action id.
            action.locations.forEach { location ->
                val selectionType: String =
                    LocationPickerCommunicator.getType(action.id.first())

                val data = mapOf(
                    "id" to location.id,
                    "name" to location.name,
                    "type" to location.requestType.name,
                    "selectionType" to selectionType,
                    "businessUnit" to businessUnit.name,
                    "userType" to userType
                )

                // The city-selection bus_event is sent only when an origin was given and is not
                // empty; selected_location and the source event are sent either way.
                if (!origin.isNullOrEmpty()) {
                    analytics.pushEvent(
                        "bus_event",
                        hashMapOf(
                            "category" to origin,
                            "action" to "${location.requestType.name} City Selection",
                            "label" to selectionType
                        )
                    )
                }

                analytics.pushEvent(
                    "selected_location", data
                )

                // Joins selection type and location type with an underscore, so "X" and "Y" give
                // "X_Y".
                trackSourceSuggestion(
                    "BP/City selected",
                    mapOf("home_values" to "${selectionType}_${location.locationType}")
                )

            }

        } else if (action is LocationPickerAction.SendPersonalisedBpCountAction) {
            analytics.pushEvent(
                "bus_event", mapOf(
                    "category" to "BP on City Selection",
                    "action" to "Personalized BP shown",
                    "label" to action.count,
                    "userType" to userType
                )
            )
        } else if (action is LocationPickerAction.SearchScreenLoadAction) {
            // Passes the business unit name, which pushEventBranch lowercases and suffixes.
            pushEventBranch(businessUnit.name)
        }
    }

    // Source-screen events only; destination pickers are not tracked here
    private fun trackSourceSuggestion(
        eventAction: String,
        eventData: Map<String, String?>? = null
    ) {
        // Destination pickers neither push the event nor add it to trackedPairs.
        if (requestType != RequestType.DESTINATION) {
            val eventPair = eventAction to eventData
            val data: Map<String, Any?> = mapOf(
                "userType" to AuthUtils.getUserType(),
                "variantName" to Pokus.isLocationBasedBpSuggestionEnabled().second,
                "isLocationPermissionGiven" to isLocationPermissionGiven,
                "screenName" to "Source screen"
            )

            val props = HashMap<String, Any>().apply {
                // Null values are removed so the rest can be cast to non-null values; a null
                // variant name simply leaves that key out.
                val nonNullParams = data.filterValues { it != null }
                putAll(nonNullParams as Map<out String, Any>)
            }
            // home_clicks goes in first, so any common property or event data entry with the same
            // key replaces it.
            val map: HashMap<String, Any> = hashMapOf("home_clicks" to eventAction)
            props.let { it -> map.putAll(it) }
            // Event data is added last and overrides common properties with matching keys; null
            // entries are dropped as above.
            map.putAll((eventData?.filterValues { it != null } ?: emptyMap<String, String>()) as Map<out String, Any>)
            analytics.pushEvent("src_suggestion", map)
            trackedPairs.add(eventPair)
        }
    }

    fun pushEventBranch(bussinessUnit: String?) {
        // The name is lowercased and suffixed, so "BUS" becomes "bus-search".
        communicator?.sendBranchStandardEventForVelreNia(bussinessUnit?.lowercase() + "-search")

    }
}
