/*
 * Turns actions on the home screen's state reserve into analytics calls. On construction it starts
 * a coroutine that collects each action with the state paired with it and passes both to one
 * dispatcher. The dispatcher matches the action type and forwards that action's fields to an
 * OndcAutoAnalyticsEvents method. The state is read in one branch, for the GPS flag. Nothing is
 * written back, and unmatched actions are dropped.
 */
package com.lorralin.feature.ondcAuto.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoCommonAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoHomeActions
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoHomeScreenState
import com.lorralin.feature.ondcAuto.events.OndcAutoAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal class OndcAutoHomeScreenAnalyticsSideEffect(
    stateReserve: StateReserve<OndcAutoHomeScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<OndcAutoHomeScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread up to its first suspension,
        // so collection is already under way when the constructor returns instead of waiting for a
        // dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // collect suspends for as long as scope is active and handles emissions one at a time,
            // in the order they arrive.
            actionStates.collect { actionState ->
                handleActions(actionState.action, actionState.state)
            }
        }
    }

    @Suppress("CyclomaticComplexMethod")
    private fun handleActions(action: Action, state: OndcAutoHomeScreenState) {
        // Every branch is a one-way call with no return value. A new analytic action type logs
        // nothing until a branch is added here.
        when (action) {
            is OndcAutoHomeActions.OnOngoingHomeCardDisplayedAnalyticAction -> {
                OndcAutoAnalyticsEvents.onOngoingHomeCardDisplayed(action.rideType)
            }

            is OndcAutoHomeActions.GetActiveBookingResponseAction -> {
                OndcAutoAnalyticsEvents.onOngoingHomeCardClicked(action.rideType)
            }

            is OndcAutoHomeActions.OnRecentSearchesDisplayedAnalyticAction -> {
                // One display action produces two events, recent-search displayed and then
                // view-action displayed, both keyed by the same city name.
                OndcAutoAnalyticsEvents.onRecentSearchDisplayed(action.cityName, action.count)
                OndcAutoAnalyticsEvents.onViewActionDisplayed(action.cityName, action.isViewMore)
            }

            is OndcAutoHomeActions.OnRecentSearchesClickedAnalyticAction -> {
                OndcAutoAnalyticsEvents.onRecentSearchClicked(action.cityName, action.index)
            }

            is OndcAutoHomeActions.OnViewMoreActionClickedAnalyticAction -> {
                OndcAutoAnalyticsEvents.onViewActionClicked(action.cityName, action.isViewMore)
            }

            is OndcAutoHomeActions.OnOndcAutoHomePageLoadAnalyticAction -> {
                OndcAutoAnalyticsEvents.onHomePageLoad(
                    action.cityName,
                    action.isOngoingCard,
                    action.tripType,
                )
            }

            is OndcAutoHomeActions.HomePageLoadAnalyticAction -> {
                OndcAutoAnalyticsEvents.homeLoadEvent()
            }

            is OndcAutoHomeActions.SearchWidgetAnalyticAction -> {
                OndcAutoAnalyticsEvents.searchWidgetClickEvent(action.isSourceTapped)
            }

            is OndcAutoCommonAction.LocationNudgeDisplayed -> {
                OndcAutoAnalyticsEvents.locationNudgeDisplayed(action.fromHome, action.cityName)
            }

            is OndcAutoCommonAction.LocationNudgeClicked -> {
                OndcAutoAnalyticsEvents.locationNudgeClicked(action.fromHome, action.cityName)
            }

            is OndcAutoCommonAction.LocationPermissionGrantedAnalyticEvent -> {
                OndcAutoAnalyticsEvents.locationPermissionEvent(action.isGranted)
            }

            is OndcAutoCommonAction.GpsPermissionGrantedAnalyticEvent -> {
                OndcAutoAnalyticsEvents.gpsPermissionEvent(action.isGranted)
            }

            is OndcAutoCommonAction.OnLocationScreenAnalyticAction -> {
                // The GPS flag comes from the state delivered with this action, not from the
                // action itself, so it reflects the state at the moment the action was emitted.
                OndcAutoAnalyticsEvents.onLocationScreenActivity(
                    action.cta,
                    action.screenName,
                    action.isClicked,
                    action.isFineLocation,
                    state.isGpsEnabled,
                )
            }

            is OndcAutoCommonAction.OnLocationPermissionChangeAnalyticAction -> {
                OndcAutoAnalyticsEvents.onLocationPermissionChanged(
                    action.screenName,
                    action.isAllowed,
                    action.isFineLocationCheck
                )
            }

            is OndcAutoCommonAction.SendGeocoderResponseTimeAnalyticAction -> {
                // The elapsed value is (endTime - startTime) / 1000.0, passed as a String. For
                // example, start 1200 and end 3450 give 2250 / 1000.0 = 2.25, sent as "2.25".
                OndcAutoAnalyticsEvents.geocoderResponseTime(
                    ((action.endTime - action.startTime) / 1000.0).toString(),
                    action.city
                )
            }

            else -> {
                // no-op
            }
        }
    }
}
