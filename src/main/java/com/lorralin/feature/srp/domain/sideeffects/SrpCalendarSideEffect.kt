/*
 * Handles calendar date changes for the search results screen in a store of actions and state.
 * Each action arrives paired with the state current at that time through actionStates. A date
 * taken from an intent extra becomes a SetCalendarValuesAction, which this same class then
 * handles. When that date differs from the current journey date, it dispatches a fixed series of
 * actions: it updates both headers, resets return trip data, and either reapplies filters or
 * reruns the search. It then passes the new date to the communicator value provider.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.AlternateSelectionType
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.ReturnTripData
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.helpers.SrpUtils

import java.util.Date

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class SrpCalendarSideEffect(
    private val communicatorValueProvider: CommunicatorValueProvider,
    stateReserve: StateReserve<SrpScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<SrpScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once in the constructor's thread up to its first
        // suspension, so collection begins without waiting for the dispatcher.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action, it.state)
            }
        }
    }

    /**
     * Only the two calendar actions are matched here; every other action passes through with no
     * effect.
     */
    private fun handleActions(action: Action, state: SrpScreenState) {
        when (action) {
            is SrpScreenAction.GetCalendarValuesAction -> {
                val intent = action.intent
                val isGroupFlow = action.isGroupFlow
                val isFromBOCard = action.isFromBOCard
                val isFromReturnPromoScreen = action.isFromReturnPromoScreen

                // Nothing is dispatched unless the intent carries a "dateObj" extra that is a
                // Date.
                if (intent.getSerializableExtra("dateObj") != null && intent.getSerializableExtra("dateObj") is Date
                ) {
                    val refreshDate = intent.getSerializableExtra("dateObj") as Date
                    refreshDate.toString()
                    // This action comes back through actionStates and is handled by the branch
                    // below, so both steps of a calendar change run in this class.
                    dispatch(
                        SrpScreenAction.SetCalendarValuesAction(
                            isGroupFlow = isGroupFlow,
                            data = refreshDate,
                            isFromBOCard = isFromBOCard,
                            isFromReturnPromoScreen = isFromReturnPromoScreen
                        )
                    )
                }
            }

            is SrpScreenAction.SetCalendarValuesAction -> {
                // Nothing to do when there is no journey date or the date did not change
                val isSameSearch = state.searchInputState?.journeyDate?.let {
                    // The check compares two strings, so it relies on both formatters giving the
                    // same text for the same day; a null searchInputState or journeyDate falls to
                    // true and skips all work.
                    DateUtils.formatYY_MM_DDV1.format(action.data) == DateUtils.getDate(it)
                } ?: true

                if (isSameSearch.not()) {
                    val isGroupFlow = action.isGroupFlow
                    val newJourneyDate = action.data
                    val fromRedDealConfirmAction = action.fromRedDealConfirmAction
                    val isFromBOCard = action.isFromBOCard
                    val isFromReturnPromoScreen = action.isFromReturnPromoScreen
                    val searchInputState = state.searchInputState
                    searchInputState?.let {
                        // Update calendar date
                        val updatedJourneyDate = it.journeyDate!!.apply {
                            calendar.time = newJourneyDate
                            modifyDate(calendar)
                        }
                        val updatedSearchInputState =
                            it.copy(journeyDate = updatedJourneyDate)

                        // Get search subtitle and update SRP screen state
                        val searchSubTitle =
                            SrpUtils.getSrpSubTitle(state.searchInputState!!.shortRouteInputData)

                        // Update search header with new date
                        val headerState = state.searchHeaderUiItemState
                        // Source and destination are kept from the existing header, with an empty
                        // string when the header is null. rtcName is read from the group header,
                        // and only the date, day and subtitle come from the new data.
                        val updatedHeader = SearchUiItemState.HeaderUiItemState(
                            source = headerState?.source ?: "",
                            destination = headerState?.destination ?: "",
                            date = SrpUtils.getToolbarDateText(updatedJourneyDate),
                            day = SrpUtils.getToolbarDayText(updatedJourneyDate),
                            rtcName = state.groupHeaderUiItemState?.rtcName ?: "",
                            subTitle = searchSubTitle
                        )
                        dispatch(SrpScreenAction.UpdateHeaderUiItemAction(updatedHeader))
                        // The same header object is sent to both the normal and the group header.
                        dispatch(SrpScreenAction.UpdateGroupHeaderStateAction(updatedHeader))

                        // Reset return trip data unless a return trip is booked or its date was chosen on home,
                        // and remove return trip components
                        if (state.returnTripData.bookingType != BookingType.RETURN && !state.returnTripData.isReturnDateSelectedOnHome) {
                            // A default ReturnTripData replaces the current one only when the
                            // booking is not RETURN and no return date was chosen on home.
                            val returnTripData = ReturnTripData()
                            dispatch(SrpScreenAction.UpdateReturnTripDataAction(returnTripData))
                        }
                        // Return trip components are removed even when the return data above was
                        // kept.
                        dispatch(SrpScreenAction.RemoveReturnTripUiComponentsAction)

                        // The group flow never dispatches UpdateSearchInputAction, so the updated
                        // search input is sent only in the other branch.
                        if (isGroupFlow) {
                            // Reapply filters and fetch data in group flow
                            dispatch(
                                FilterScreenAction.ClearItemOnFilterApplyAndGetDataAction()
                            )
                        } else {
                            // Update empty auxiliary map state and call search api
                            dispatch(SrpScreenAction.UpdateMapOfAuxilaryCardState)
                            // Items are cleared and the new input set before the loading state and
                            // the search request are dispatched, so the search is requested after
                            // the new date is sent.
                            dispatch(SrpScreenAction.ClearAllStateItemsAction)
                            dispatch(
                                SrpScreenAction.UpdateSearchInputAction(
                                    updatedSearchInputState
                                )
                            )
                            dispatch(SrpScreenAction.FullScreenLoadingStateAction)
                            // The alternate selection is reset to NONE, and that same value is
                            // passed to the search request.
                            val alternateSelectionType = AlternateSelectionType.NONE
                            dispatch(
                                SrpScreenAction.UpdateAlternateSelectionTypeAction(
                                    alternateSelectionType
                                )
                            )
                            // From the return promo screen, no search is requested here; that
                            // screen is told to refresh instead.
                            if (isFromReturnPromoScreen.not()) {
                                dispatch(
                                    SrpScreenAction.GetSearchDataAction(
                                        fromRedDealConfirmAction = fromRedDealConfirmAction,
                                        alternateSelectionType = alternateSelectionType
                                    )
                                )
                                // Train routes are requested only when the first value of the
                                // variant pair is true; a null communicator instance gives no
                                // request.
                                if (AppCommunicatorHelper.coreCommunicatorInstance?.getUnifiedSrpABVariant()?.first == true) {
                                    dispatch(SrpScreenAction.CallTrainRoutes)
                                }
                            } else {
                                //call refresh on RT promo screen
                                dispatch(
                                    SrpNavigateAction.RefreshRTPromoGroupDetailsScreen()
                                )
                            }
                        }

                        // Reload group screen
                        if (isFromBOCard) {
                            // This runs in both the group and the normal flow.
                            dispatch(SrpScreenAction.RefreshGroupScreenAction)
                        }

                        // Log filter applied event
                        val date = DateUtils.getDate(updatedJourneyDate)
                        // The event is labelled "Calendar" and carries the new date formatted by
                        // DateUtils.getDate.
                        dispatch(SrpAnalyticsAction.FiltersAppliedTriggerEventAction("Calendar", date))

                        // Communicate new journeyDate to booking store
                        val isBookingTypeReturn =
                            state.returnTripData.bookingType == BookingType.RETURN
                        // The return flag is read from the state as it was when the action
                        // arrived.
                        communicatorValueProvider.setDateValueBookingStore(
                            updatedJourneyDate,
                            isBookingTypeReturn
                        )
                        // The selected filter value in the communicator is cleared by passing null
                        // after every date change that reaches this point.
                        communicatorValueProvider.setSelectedLMbFilter(null)
                    }
                }
            }
        }
    }
}
