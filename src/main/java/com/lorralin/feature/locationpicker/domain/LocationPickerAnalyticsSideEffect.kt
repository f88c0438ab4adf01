/*
 * Turns location picker actions into analytics events. An init block collects the side effect's
 * action stream, keeps only LocationPickerAction values and hands each to handle. handle builds a
 * key-value map from the action, the constructor's lob and the current state's query. Selected
 * locations go through pushEvent, which picks the event name from lob; language changes go through
 * pushCommonHomeEvent, which always uses the common home event.
 */
package com.lorralin.feature.locationpicker.domain

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.locationpicker.LocationPickerAction
import com.lorralin.feature.locationpicker.entities.LocationPickerState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * lob chooses the event name and fills the "lob" field, and a null lob is treated as "Bus" in both
 * places.
 */
class LocationPickerAnalyticsSideEffect(
    stateReserve: StateReserve<LocationPickerState>,
    dispatchers: DispatcherProvider,
    private val lob: String?,
) : SideEffect<LocationPickerState>(stateReserve, dispatchers) {

    init {
        scope.launch {
            actions.filterIsInstance<LocationPickerAction>().collect { returnAction ->
                handle(returnAction)
            }
        }
    }

    private fun handle(action: Action) {
        when (action) {
            is LocationPickerAction.SetSelectedLocation -> {
                // One map is shared by all selected locations, so a later location overwrites
                // home_clicks, home_values and the other common keys, while a source and a
                // destination can both be kept; an empty list still pushes one event with an empty
                // map.
                val data = hashMapOf<String, Any?>()
                action.locations.forEach { location ->
                    if (location.requestType === RequestType.SOURCE) {
                        data["home_clicks"] = "source city selection type"
                        data["source"] = location.name
                    } else {
                        data["home_clicks"] = "Destination city selection type"
                        data["destination"] = location.name
                    }
                    data["home_values"] = location.sectionType ?: "CITY"
                    data["lob"] = lob ?: "Bus"
                    AppCommunicatorHelper.coreCommunicatorInstance?.getUserType()?.let { userType ->
                        data["userType"] = userType
                    }
                    // A null or empty query is recorded as "no search" and leaves sectionName out;
                    // any other query is recorded as typed and adds the location's type.
                    val query = state().query ?: ""
                    data["search_query"] = query.ifEmpty { "no search" }
                    if (query.isNotEmpty()) {
                        data["sectionName"] = location.locationType
                    }
                }
                pushEvent(data, lob ?: "Bus")
            }

            is LocationPickerAction.SendLanguageGaAnalytics -> {
                val map = hashMapOf<String, Any?>()
                map["home_clicks"] = action.homeClicks
                // Before and after values "x" and "y" give "x_y".
                map["home_values"] = action.beforeLanguage + "_" + action.afterLanguage
                map["userType"] = AuthUtil.getUserType()
                map["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
                action.srpClicks?.let { map["srp_clicks"] = it }
                pushCommonHomeEvent(map)
            }

            is LocationPickerAction.SendPersonalisedBpCountAction -> {
            }

            else -> {
            }
        }
    }

    fun pushCommonHomeEvent(data: Map<String, Any?>? = HashMap()) {
        AnalyticsEngine.getInstance().pushEvent("COMMON_HOME", data)
    }

    fun pushEvent(data: Map<String, Any?>? = HashMap(), lob: String) {
        // Only an exact "Bus" gives BUS_HOME; any other lob, including a different letter case,
        // gives COMMON_HOME.
        val eventName = if (lob == "Bus") {
            "BUS_HOME"
        } else {
            "COMMON_HOME"
        }
        AnalyticsEngine.getInstance().pushEvent(eventName, data)
    }
}
