/*
 * Maps each loaded-data action of the bus buddy screen to a copy of the previous state with the
 * matching fields replaced. Loading is cleared both when screen items arrive and when ticket
 * details fail, and a successful tracking load also clears the last tracking error. The tracking
 * link and the PDF download each follow a start, then success or error sequence: the start action
 * sets the loading or downloading flag, and any finishing action clears it. A download sets
 * isDownloadAndViewPDFTicket only for the VIEW type. The four live tracking feedback branches
 * start from a default LiveTrackingFeedbackData when none exists yet.
 */
package com.lorralin.feature.velrenia.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.LiveTrackingFeedbackData
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

/**
 * Reducer for the data the bus buddy side effects load: screen items, trip, tracking, rest stop,
 * refund, rating and snackbar state. Any other action returns the previous state unchanged.
 */
val velreNiaMainReducer: (Action, VelreNiaScreenState) -> VelreNiaScreenState = { action: Action, previousState: VelreNiaScreenState ->
    when (action) {
        is VelreNiaAction.VelreNiaScreenItemsLoadedAction -> previousState.copy(
            loading = false,
            items = action.items,
            topHeaderItems = action.topHeaderItems,
            tabItems = action.tabItems.toMutableMap()
        )

        is VelreNiaAction.ItemRulesLoadedAction -> previousState.copy(itemRules = action.itemRules)

        is VelreNiaAction.ErrorLoadingTicketDetailsAction -> previousState.copy(
            loading = false,
            exception = action.exception
        )

        is VelreNiaAction.AmenitiesLoadedAction -> previousState.copy(
            showAmenityFeedbackButton = action.showAmenityFeedbackButton
        )

        is VelreNiaAction.BusDelayHistoryLoadedAction -> previousState.copy(busDelayHistory = action.busDelayHistory)

        is VelreNiaAction.BoardingPointImagesAction.ProcessBpImagesData -> previousState.copy(
            boardingPointImagesPoko = action.boardingPointImagesPoko
        )

        is VelreNiaAction.BoardingPointImagesAction.BoardingPointImagesLoadedAction -> previousState.copy(
            galleryData = action.galleryData
        )

        is VelreNiaAction.BusFeaturesMetaLoadedAction -> previousState.copy(
            velreNiaSafetyPlusItemState = action.velreNiaSafetyPlusItemState
        )

        is VelreNiaAction.ChangeRtrTimerStatusAction -> previousState.copy(isRtrFlowTimerRunning = action.isRtrFlowTimerRunning)

        is VelreNiaAction.SetRtrCountDownTimerAction -> previousState.copy(rtrCountdown = action.rtrCountdown)

        is VelreNiaAction.CrossSellBottomFixedBannerAction -> previousState.copy(crossSellBottomBannerData = action.bannerData)

        is VelreNiaAction.CrossSellBottomBannerShouldAnimateAction -> previousState.copy(animateCrossSellBanner = action.shouldAnimate)

        is VelreNiaAction.RestStopsLoadedAction -> previousState.copy(restStops = action.restStops)

        is VelreNiaAction.UpdateRestStopFeedbackAction -> previousState.copy(restStopForFeedback = action.restStopForFeedback)

        is VelreNiaAction.ClearRestStopFeedbackAction -> previousState.copy(restStopForFeedback = null)

        is VelreNiaAction.PackageCancellationPolicyLoadedAction -> previousState.copy(
            packageCancellationPoliciesPoko = action.packageCancellationPolicies
        )

        is VelreNiaAction.RefundStatusLoadedAction -> previousState.copy(refundData = action.refundData)

        is VelreNiaAction.ReturnTicketOfferLoadedAction -> previousState.copy(returnOffer = action.returnOffer)

        is VelreNiaAction.WakeUpItemDataLoadedAction -> previousState.copy(wakeUpItemData = action.wakeUpItemData)

        is VelreNiaAction.JourneyAddedToCalendarAction -> previousState.copy(isJourneyAddedToCalendar = true)

        is VelreNiaAction.RefreshTicketDetailsOnResumeAction -> previousState.copy(refreshTicketDetailsOnResume = true)

        is VelreNiaAction.RtcTabSelectedAction -> previousState.copy(selectedRtcTabPosition = action.selectedItem)

        is VelreNiaAction.SetJourneyStatusAction -> previousState.copy(journeyStatus = action.journeyStatus)

        is VelreNiaAction.SetTicketCancellationStatusAction -> if (action.isTicketCancelled) {
            // A true flag forces CANCELLED whatever the previous status was. A false flag leaves
            // the state untouched, journey status included, so within this reducer only
            // SetJourneyStatusAction can move the status away from CANCELLED.
            previousState.copy(journeyStatus = VelreNiaScreenState.JourneyStatus.CANCELLED)
        } else previousState

        is VelreNiaAction.SetLottieAnimationStatusAction -> previousState.copy(showLottie = action.showLottie)

        is VelreNiaAction.SetScreenTitleAction -> previousState.copy(screenTitle = action.title)

        is VelreNiaAction.StreakAvailable -> previousState.copy(isStreakAvailable = action.isAvbl)

        is VelreNiaAction.NoInternetErrorAction -> previousState.copy(isUserOffline = true)

        is VelreNiaAction.UpdateSelectedLiveTrackingAction -> previousState.copy(currentSelectedLiveTrackingTin = action.tin)

        is VelreNiaAction.UpdateTopHeaderItemListAction -> previousState.copy(topHeaderItemList = action.items.toMutableList())

        is VelreNiaAction.StartVehicleTrackingAction -> previousState.copy(isVehicleTrackingInProgress = true)

        is VelreNiaAction.StopVehicleTrackingAction -> previousState.copy(isVehicleTrackingInProgress = false)

        is VelreNiaAction.VehicleTrackingLoadedAction -> previousState.copy(
            vehicleLocationUpdatesResponse = action.response,
            liveTrackingException = null
        )

        is VelreNiaAction.ErrorLoadingVehicleTrackingAction -> previousState.copy(liveTrackingException = action.exception)

        is VelreNiaAction.VehicleTrackingLinkAction.GetVehicleTrackingLinkAction -> previousState.copy(
            vehicleTrackingLinkState = VelreNiaScreenState.VehicleTrackingLinkState(loading = true)
        )

        is VelreNiaAction.VehicleTrackingLinkAction.VehicleTrackingLinkLoadedAction -> previousState.copy(
            vehicleTrackingLinkState = VelreNiaScreenState.VehicleTrackingLinkState(loading = false, link = action.link)
        )

        is VelreNiaAction.VehicleTrackingLinkAction.ErrorGettingVehicleTrackingLinkAction -> previousState.copy(
            vehicleTrackingLinkState = VelreNiaScreenState.VehicleTrackingLinkState(loading = false, error = action.exception)
        )

        is VelreNiaAction.DownloadTicketAsPdfAction -> previousState.copy(
            istDownloadingPdfTicket = true,
            isDownloadAndViewPDFTicket = action.openPDFTicketActionType == VelreNiaScreenState.OpenPDFActionType.VIEW
        )

        is VelreNiaAction.ViewTicketAsPDFAction, is VelreNiaAction.SharePdfTicketAction,
        is VelreNiaAction.ErrorDownloadingTicketAsPdfAction -> previousState.copy(istDownloadingPdfTicket = false)

        is VelreNiaAction.ShowSnackBarAction -> previousState.copy(
            nudgeState = VelreNiaItemUIState.VelreNiaNudgeUiState(
                message = action.message,
                icon = action.icon,
                changeState = action.changeState,
                snackType = action.snackType
            )
        )

        is VelreNiaAction.TripRatingAction.TripRateCheckStateChangeAction -> previousState.copy(
            isTripRated = action.isRated,
            isUserEligibleToRate = action.isUserEligibleToRate,
            ratingBottomSheetData = previousState.ratingBottomSheetData.copy(rating = action.ratingCount)
        )

        is VelreNiaAction.TripRatingAction.UserEligibleToRate -> previousState.copy(
            ratingBottomSheetData = previousState.ratingBottomSheetData.copy(
                rating = action.ratingCount,
                uuid = previousState.ticketDetailState?.ticket?.uuid.orEmpty(),
                src = action.src,
                dest = action.dest,
                doj = action.doj,
                operatorName = action.operator
            )
        )

        is VelreNiaAction.RatingBarClickAction -> previousState.copy(
            ratingBottomSheetData = previousState.ratingBottomSheetData.copy(rating = action.ratingCount)
        )

        is VelreNiaAction.LiveTrackingFeedbackAction.GetLiveTrackingFeedbackTagsAction -> previousState.copy(
            trackingFeedbackData = (previousState.trackingFeedbackData ?: LiveTrackingFeedbackData()).copy(
                openBottomSheet = true,
                selectedIndex = action.selectedIndex
            )
        )

        is VelreNiaAction.LiveTrackingFeedbackAction.LiveTrackingFeedbackTagsLoadedAction -> previousState.copy(
            trackingFeedbackData = (previousState.trackingFeedbackData ?: LiveTrackingFeedbackData()).copy(
                tagList = action.tagList
            )
        )

        is VelreNiaAction.LiveTrackingFeedbackAction.CloseLiveTrackingFeedbackAction -> previousState.copy(
            trackingFeedbackData = (previousState.trackingFeedbackData ?: LiveTrackingFeedbackData()).copy(
                openBottomSheet = false,
                isLTFeedbackSubmitted = action.isFeedbackSubmitted
            )
        )

        is VelreNiaAction.LiveTrackingFeedbackAction.UpdateFeedBackRatingList -> previousState.copy(
            trackingFeedbackData = (previousState.trackingFeedbackData ?: LiveTrackingFeedbackData()).copy(
                ltRatingList = action.items
            )
        )

        else -> previousState
    }
}
