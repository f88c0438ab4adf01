/*
 * Handles one network response from a route search. Error kinds go to the side effect's matching
 * processors, while a success dispatches the search result and a series of follow-up actions. The
 * screen state and flags passed at construction decide which first-page work runs, how the result
 * is processed and whether the install sheet opens. On success, streak and tab-status updates come
 * before the search action, analytics follow it, and clearing the stored oops error comes last.
 */
package com.lorralin.feature.srp.domain.sideeffects

import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.extensions.isRescheduleFlow
import com.lorralin.streaks.entities.actions.StreaksAction

internal class SearchDataResponseHandler(
    private val sideEffect: SearchRoutesSideEffect,
    private val screenState: SrpScreenState,
    private val isLoadingMore: Boolean,
    private val isRefresh: Boolean,
    private val sectionIdOverride: Long?,
    private val showAppInstallSheet: Boolean,
) : (NetworkResponse<RoutesResponse, SrpErrorResponse>) -> Unit
{
    override fun invoke(response: NetworkResponse<RoutesResponse, SrpErrorResponse>) {
        when (response) {
            is NetworkResponse.InternalError -> {
                with(sideEffect) {
                    processInternalServerError(response.exception)
                }
            }

            is NetworkResponse.NetworkError -> {
                with(sideEffect) {
                    processStatusError(response.error)
                }
            }

            is NetworkResponse.ServerError -> {
                with(sideEffect) {
                    processServerError(response, screenState)
                }
            }

            is NetworkResponse.Success -> {
                response.body.meta
                // Streak items are set only when offset and gId are both zero; missing streaks are
                // sent as an empty map.
                if(screenState.privateSearchDetailsState.offset == 0 && screenState.privateSearchDetailsState.gId == 0L) {
                    sideEffect.streaksVault?.dispatch(
                        StreaksAction.SetStreaksDataAction.SetStreakItemsResponseAction(
                            response.body.streaks
                            ?: emptyMap(), screenState.isRescheduleFlow()
                        )
                    )
                }

                screenState.trainSrpData.toString().apply {
                    // The tab status label is rebuilt only when the offset is zero and train data
                    // exists.
                    if (screenState.trainSrpData != null && screenState.privateSearchDetailsState.offset == 0) {
                        val newStatus = sideEffect.buildStatusLabel(screenState, false)
                        sideEffect.dispatch(SrpScreenAction.UpdateSrpTabStatus(newStatus))
                    }
                }

                // isLoadingMore, isRefresh and sectionIdOverride come unchanged from the
                // constructor, and totalInventoryLoaded is read from the state given at
                // construction.
                sideEffect.dispatch(
                    SrpScreenAction.ProcessSearchResponseAction(
                        response.body,
                        screenState.privateSearchDetailsState.sectionId,
                        isLoadingMore,
                        isRefresh,
                        screenState.totalInventoryLoaded,
                        sectionIdOverride
                    )
                )

                // This event is sent only when the communicator and its variant are both non-null.
                // Source and destination come from the first meta section and are null when there
                // are no sections.
                AppCommunicatorHelper.coreCommunicatorInstance?.getPrimoVariant()?.let { primoVariant ->
                    val dateOfJourney = screenState.searchInputState?.journeyDate?.getDateOfJourney(1)
                    val todaysDate = DateUtils.getCurrentDateTime("dd-MM-yyyy")
                    val source = response.body.meta?.sections?.firstOrNull()?.src
                    val destination = response.body.meta?.sections?.firstOrNull()?.dst
                    val primoExp = response.body.meta?.primoExp
                    sideEffect.dispatch(
                        SrpAnalyticsAction.SendPrimoLoadDataAction(
                            primoVariant = primoVariant,
                            busDoi = dateOfJourney,
                            todayDate = todaysDate,
                            trainSource = source,
                            trainDestination = destination,
                            primoExp = primoExp,
                            journey_code = AppCommunicatorHelper.coreCommunicatorInstance?.getUserType()
                        )
                    )
                }

                // Any non-null result of isFemaleBooking counts as the women funnel, whatever its
                // value.
                val womenFunnel = WomenFunnelUtils.isFemaleBooking() != null
                sideEffect.dispatch(SrpAnalyticsAction.SendWomenSrpLoadAction(womenFunnel))

                val socialProofingData = screenState.socialProofRandomAccess
                sideEffect.dispatch(SrpAnalyticsAction.SocialProofingDisplayEvent(socialProofingData))

                // The install sheet opens only when the constructor flag is set and the search
                // input holds app install data.
                if (showAppInstallSheet && screenState.searchInputState?.appInstallData != null) {
                    sideEffect.dispatch(SrpScreenAction.UpdateBottomSheetState(true, "OpenAppInstallBottomSheet"))
                }
                // Runs last on every success, clearing any stored oops error response.
                sideEffect.dispatch(SrpScreenAction.UpdateOopsErrorResponse(null))
            }
        }
    }

}
