/*
 * Watches every action on the vehicle tracking screen together with the state it was dispatched
 * with, and turns the matching ones into analytics event calls. A single collector is started in
 * the constructor and runs in the inherited scope. Each branch builds the shared parameter map
 * from the current state through the companion helper, then adds values taken from the action or
 * the state. Actions with no branch pass through without any effect.
 */
package com.lorralin.feature.vehicletracking.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingNavigationAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.VehicleTrackingAnalyticsActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.events.VehicleTrackingAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Both constructor arguments go straight to the SideEffect base, which supplies the scope and
 * actionStates used in init.
 */
class VehicleTrackingAnalyticsSideEffect(
    stateReserve: StateReserve<VehicleTrackingScreenState>,
    dispatchers: DispatcherProviderImpl,
) : SideEffect<VehicleTrackingScreenState>(stateReserve, dispatchers) {
    init {
        // UNDISPATCHED runs the coroutine on the current thread up to its first suspension, so
        // collection starts before the constructor returns instead of waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission pairs an action with a state; inside with(actionWithState), state
            // refers to the state paired with that action.
            actionStates.collect { actionWithState ->
                with(actionWithState) {
                    // Copying action into a local val lets the is-checks smart cast it, so
                    // branches can read fields such as from or bpOrDp. The when is a statement, so
                    // it needs no else branch.
                    when (val action = action) {
                        is VehicleTrackingScreenAction.UpdateNewResponseAtState -> {
                            // This branch reacts to a screen action rather than an analytics
                            // action, so the opening event is sent again each time that action
                            // arrives.
                            VehicleTrackingAnalyticsEvents.onOpeningTrackerScreen(
                                openedFrom = action.from,
                                status = action.trackingStatus,
                                defaultMap = buildAnalyticsParams(state)
                            )
                        }

                        is VehicleTrackingAnalyticsActions.OnFeedbackDisplayedAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onFeedbackDisplayed(
                                buildAnalyticsParams(
                                    state
                                )
                            )
                        }

                        is VehicleTrackingAnalyticsActions.OnCenterLocationIconClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onCenterLocationIconClick(
                                buildAnalyticsParams(
                                    state
                                )
                            )
                        }

                        is VehicleTrackingAnalyticsActions.OnBusIconClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onBusIconCLick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.OnCallBusClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onCallBusClick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.UserClicksOnViewMapForBpDpAnalytic -> {
                            // The same bpOrDp value is forwarded unchanged here and in the 360
                            // photo branch below, so one action type serves both boarding and
                            // dropping points.
                            VehicleTrackingAnalyticsEvents.userClicksOnViewMapDirectionsForBpDp(
                                bpOrDp = action.bpOrDp,
                                defaultMap = buildAnalyticsParams(state)
                            )
                        }

                        is VehicleTrackingAnalyticsActions.UserClicksOnView360PhotoForBpDpAnalytic -> {
                            VehicleTrackingAnalyticsEvents.userClicksOnView360PhotoForBpDp(
                                bpOrDp = action.bpOrDp,
                                defaultMap = buildAnalyticsParams(state)
                            )
                        }

                        is VehicleTrackingAnalyticsActions.OnMapIndexIconClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onMapIndexIconClick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.OnCallBpClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onCallBpClick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.OnCallDpClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onCallDpClick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.OnShowStopsCtaClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onShowStopsClick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.OnHideStopsCtaClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onHideStopsClick(buildAnalyticsParams(state))
                        }

                        is VehicleTrackingAnalyticsActions.OnShareTrackingLinkClickAnalytic -> {
                            VehicleTrackingAnalyticsEvents.onShareTrackingLinkClick(
                                buildAnalyticsParams(
                                    state
                                )
                            )
                        }

                        is VehicleTrackingAnalyticsActions.HasBusCrossedUserBpAnalytic -> {
                            // The crossed flag comes from the action, not from state, so the
                            // sender of the action decides its value.
                            VehicleTrackingAnalyticsEvents.hasBusCrossedUserBp(
                                isUserBpCrossed = action.isUserBpCrossed,
                                defaultMap = buildAnalyticsParams(state)
                            )
                        }

                        is VehicleTrackingAnalyticsActions.UserClicksOnFeedbackAnalytic -> {
                            VehicleTrackingAnalyticsEvents.userClicksOnFeedback(
                                upOrDown = action.feedback,
                                defaultMap = buildAnalyticsParams(state)
                            )
                        }

                        is VehicleTrackingAnalyticsActions.UserClicksOnBackButtonAnalytic -> {
                            VehicleTrackingAnalyticsEvents.userClicksOnBackButton(
                                buildAnalyticsParams(
                                    state
                                )
                            )
                        }

                        is VehicleTrackingAnalyticsActions.OnOpenLiveTrackingScreen -> {
                            // This is the only branch that sends no parameter map; it passes a
                            // fixed screen name instead.
                            VehicleTrackingAnalyticsEvents.liveTrackingOpenScreen("live_tracking_screen")
                        }

                        is VehicleTrackingAnalyticsActions.UserClicksOnAdsScreen -> {
                            // The screen type is found by matching the action's screenId against
                            // the tracking messages and taking the first match. It is null when
                            // the response, tracking or message list is missing or no message
                            // matches.
                            VehicleTrackingAnalyticsEvents.userClicksOnAdsWindow(
                                buildAnalyticsParams(state),
                                state.updatedResponse?.tracking?.message?.filter { it.screenId == action.screenId }
                                    ?.firstOrNull()?.screenType
                            )
                        }

                        is VehicleTrackingAnalyticsActions.AdsScreenLoadAnalytics -> {
                            VehicleTrackingAnalyticsEvents.userSeesAdWindow(
                                buildAnalyticsParams(state),
                                action.screenType
                            )
                        }

                        is VehicleTrackingNavigationAction.RedTvAction.SelectVideoAction -> {
                            // The label adds one to position, so position 0 is sent as "Video1".
                            // The ticket id may be null when no ticket value is held.
                            VehicleTrackingAnalyticsEvents.sendRedTvClickedEvent(
                                buildAnalyticsParams(state),
                                "Video" + (action.position + 1),
                                state.ticketValue?.ticketId
                            )
                        }

                        is VehicleTrackingNavigationAction.RedTvAction.OpenRedTvFeedAction -> {
                            // This reuses the event from the video branch, with a fixed label in
                            // place of a video number.
                            VehicleTrackingAnalyticsEvents.sendRedTvClickedEvent(
                                buildAnalyticsParams(state),
                                "View more",
                                state.ticketValue?.ticketId
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds a new map on each call from the current state. Most missing values become empty
         * strings, so callers always get all five keys.
         */
        fun buildAnalyticsParams(state: VehicleTrackingScreenState): HashMap<String, String> {
            return HashMap<String, String>().apply {
                this["ybServiceNo"] = state.ticketValue?.operatorId.orEmpty()
                // The string template renders a null part as the text "null", so a source of "A"
                // with a null destination gives "A-null".
                this["source_destination"] = "${state.ticketValue?.source}-${state.ticketValue?.destination}"
                // Because orEmpty binds tighter than the Elvis, the detail item's operator name
                // wins when it is present. Otherwise the response's operator name is used, or an
                // empty string.
                this["bus_operator"] =
                    state.detailState.busDetailItem?.operatorName ?: state.updatedResponse?.busOperator?.name.orEmpty()
                this["doj"] = state.ticketValue?.dateOfJourney.orEmpty()
                // The parentheses apply orEmpty to the whole Elvis. The detail item's vehicle
                // number comes first, then the response's registration number, then an empty
                // string.
                this["vehicleNo"] = (state.detailState.busDetailItem?.vehicleNumber ?: state.updatedResponse?.vehicle?.registrationNumber).orEmpty()
            }
        }
    }
}
