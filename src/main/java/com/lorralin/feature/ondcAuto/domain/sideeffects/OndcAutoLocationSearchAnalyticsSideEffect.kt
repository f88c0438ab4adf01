/*
 * Turns location-search screen actions into analytics calls and changes no state. In init, one
 * coroutine collects actionStates, each of which pairs an action with a screen state. Each matched
 * action type makes exactly one OndcAutoAnalyticsEvents call, or none when its guard fails.
 * Actions that no branch matches are ignored. Most values come from the action itself, but the GPS
 * flag and the back-press city are read from the paired state.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoLocationSearchActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoLocationSearchScreenState
import com.lorralin.feature.ondcAuto.events.OndcAutoAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class OndcAutoLocationSearchAnalyticsSideEffect(
    stateReserve: StateReserve<OndcAutoLocationSearchScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<OndcAutoLocationSearchScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once on the constructing thread up to its first
        // suspension, so collection starts while init is still running instead of after a later
        // dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The collector runs for the life of scope. Events are sent one at a time in the order
            // the actions arrive.
            actionStates.collect { actionState ->
                val action = actionState.action
                val state = actionState.state
                when (action) {
                    is OndcAutoLocationSearchActions.UpdateSourceLocationAction -> {
                        // A pickup is logged only when it has a latitude, so a source location
                        // without coordinates sends no event. A null city becomes an empty string.
                        if (action.location.latitude != null) {
                            OndcAutoAnalyticsEvents.onPickupEntered(
                                action.location.cityName ?: "",
                                action.selectionSource
                            )
                        }
                    }
                    is OndcAutoLocationSearchActions.UpdateDestinationLocationAction -> {
                        // Unlike the pickup branch, a destination is logged without any latitude
                        // check.
                        OndcAutoAnalyticsEvents.onDestinationEntered(
                            action.location.cityName ?: "",
                            action.selectionSource
                        )
                    }
                    is OndcAutoCommonAction.OnLocationScreenAnalyticAction -> {
                        // The GPS flag comes from the paired screen state, not from the action, so
                        // the event reports the state delivered with this action.
                        OndcAutoAnalyticsEvents.onLocationScreenActivity(
                            action.cta, action.screenName,
                            action.isClicked, action.isFineLocation,
                            state.isGpsEnabled
                        )
                    }
                    is OndcAutoCommonAction.OnLocationPermissionChangeAnalyticAction -> {
                        OndcAutoAnalyticsEvents.onLocationPermissionChanged(
                            action.screenName,
                            action.isAllowed, action.isFineLocationCheck
                        )
                    }
                    is OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction -> {
                        // The duration is (endTime - startTime) / 1000.0, sent as text. For
                        // example, start 1000 and end 3500 give "2.5". If end is before start, the
                        // text is negative.
                        OndcAutoAnalyticsEvents.geocoderResponseTime(
                            ((action.endTime - action.startTime) / 1000.0).toString(),
                            action.city
                        )
                    }
                    is OndcAutoLocationSearchActions.UpdateLocationIsNotServiceableAction -> {
                        // Only non-serviceable results are logged, and serviceable ones send
                        // nothing. isPickup chooses the label: true gives "pick non serviceable",
                        // false gives "drop non serviceable".
                        if (action.isServiceable.not())
                            OndcAutoAnalyticsEvents.onLocationErrorScenarios(
                                action.cityName,
                                if (action.isPickup)
                                    "pick non serviceable" else "drop non serviceable"
                            )
                    }
                    is OndcAutoLocationSearchActions.OnBackButtonPressed -> {
                        // The city is read from the state's source text, not from the action. A
                        // null city is sent as an empty string.
                        OndcAutoAnalyticsEvents.onBackButtonClicked(
                            state.sourceText.cityName ?: ""
                        )
                    }

                    is OndcAutoCommonAction.LocationNudgeDisplayed -> {
                        OndcAutoAnalyticsEvents.locationNudgeDisplayed(action.fromHome, action.cityName)
                    }

                    is OndcAutoCommonAction.LocationNudgeClicked -> {
                        OndcAutoAnalyticsEvents.locationNudgeClicked(action.fromHome, action.cityName)
                    }

                    is OndcAutoLocationSearchActions.CurrentLocationDisplayed -> {
                        OndcAutoAnalyticsEvents.currentLocationDisplayed(action.cityName)
                    }

                    is OndcAutoLocationSearchActions.CurrentLocationClicked -> {
                        OndcAutoAnalyticsEvents.currentLocationClicked(action.cityName)
                    }

                    is OndcAutoCommonAction.LocationPermissionGrantedAnalyticEvent -> {
                        OndcAutoAnalyticsEvents.locationPermissionEvent(action.isGranted)
                    }

                    is OndcAutoCommonAction.GpsPermissionGrantedAnalyticEvent -> {
                        OndcAutoAnalyticsEvents.gpsPermissionEvent(action.isGranted)
                    }
                    else -> {
                        // No Action
                    }
                }
            }
        }
    }
}
