/*
 * Turns each NavigateAction from the screen's store into a navigation step: a NavController route,
 * an activity launch through coreCommunicator or another communicator, a toast, or a follow-up
 * action sent back through dispatch. The composable collects the latest screen state and collects
 * the action flow once, inside a LaunchedEffect. Each branch reads that state at the moment its
 * action arrives, so the store must update state before it emits an action that depends on it.
 * Private helpers below do the work for each branch. Each helper takes the hosting
 * AppCompatActivity and, where it needs them, ticket fields from the state. A helper does nothing
 * when its ticket data or the communicator is null.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.lorralin.core.entities.velrenia.ReturnTripRedDeal
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsNavigateAction
import com.lorralin.core.uistate.gallery.entities.actions.GalleryNavigationAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.communicator.RedTvCommunicator
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaIntentData
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.navigationGraphs.coreCommunicator
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * getState gives the value shown before states first emits. dispatch sends actions back into the
 * store, so some branches only change UI state and do not navigate.
 */
@Composable
fun VelreNiaNavigationSideEffect(
    getState: () -> VelreNiaScreenState,
    states: Flow<VelreNiaScreenState>,
    navigateActions: Flow<NavigateAction>,
    dispatchers: DispatcherProvider,
    navController: NavController,
    featureConfig: FeatureConfig,
    dispatch: (Action) -> Unit
) {
    // Because state is delegated, each read inside the collector below gets the most recently
    // collected value, not a copy taken when the effect started.
    val state by states.collectAsStateWithLifecycle(getState())
    // The cast throws ClassCastException if the composition's context is not itself an
    // AppCompatActivity, for example a ContextWrapper around one.
    val activity = (LocalContext.current as AppCompatActivity)
    // Keyed on Unit, collection starts once when this composable enters composition and is
    // cancelled when it leaves, and recomposition does not restart it. flowOn moves only the
    // upstream emission to the default dispatcher. The collect block, including every
    // startActivity call, runs in the LaunchedEffect's own context. The cast throws if
    // dispatchers.default is not a CoroutineDispatcher.
    LaunchedEffect(Unit) {
        (dispatchers.default as CoroutineDispatcher).let { dispatcher ->
            navigateActions.flowOn(dispatcher).collect { action ->
                when (action) {
                    is VelreNiaAction.BackPressNavigationAction -> {
                        onBackPressed(navController, activity, state.velreNiaIntentData)
                    }
                    is VelreNiaAction.ProceedToCancellationAction -> {
                        // A null cancellable flag counts as not cancellable, and then the action
                        // does nothing.
                        if (state.cancellationPolicyState.isTicketCancellable == true) {
                            // A reschedulable ticket with free date change opens the flexi bottom
                            // sheet instead of cancellation, then logs a free bus change event.
                            // isFreeBusChange is true only when busChangePolicyType equals 2.
                            if (state.ticketDetailState?.ticket?.isReschedulable == true && state.isFreeDateChange) {
                                dispatch(
                                    VelreNiaAction.OpenFlexiBottomSheetViewAction(
                                        showBottomSheet = true,
                                    ),
                                )
                                dispatch(
                                    VelreNiaAction.FreeBusChangeActionEvent(
                                        clickSource = "cancellation bottom sheet shown",
                                        isFreeBusChange = state.busChangePolicyType == 2,
                                    ),
                                )
                            } else {
                                // Reads MemCache.getFeatureConfig(), not the featureConfig parameter of
                                // this composable.
                                openCancellationScreen(activity, state, MemCache.getFeatureConfig())
                            }
                        }
                    }
                    is VelreNiaAction.OpenRescheduleJourneyScreenAction -> {
                        // Requires a ticket with a non-null, numeric operatorId: the !! and
                        // toLong() throw otherwise. The streak store is given the operator id
                        // before the reschedule screen is requested.
                        StreaksVault.getInstance(activity.applicationContext).dispatch(
                            StreaksAction.UpdateSelectedOperatorIdAction(
                                operatorId = state.ticketDetailState?.ticket?.operatorId!!.toLong(),
                            ),
                        )
                        coreCommunicator?.navigateToRescheduleScreen(
                            activity = activity,
                            ticketId = state.ticketNumber,
                            cancellationPolicyForTicketResponse = state.cancellationPolicyForTicketResponse,
                            uuId = state.ticketDetailState?.ticket?.uuid,
                            isFullRescheduleScreen = action.isFullRescheduleScreen,
                        )
                    }
                    is VelreNiaAction.CloseVelreNiaScreenAction -> {
                        // Close first collapses the expanded ticket view. Only a close that
                        // arrives while that view is hidden performs back navigation.
                        if (state.isExpandedViewVisible) {
                            dispatch(VelreNiaAction.TicketExpandedViewAction(isVisible = false))
                        } else {
                            onBackPressed(navController, activity, state.velreNiaIntentData)
                        }
                    }

                    is VelreNiaAction.OpenWebViewV2ScreenAction -> openWebViewActivity(action, activity)
                    is VelreNiaAction.OpenSurveyLinkInfoScreenAction -> openSurveyLink(activity, state)
                    is VelreNiaAction.OpenHelpScreenAction -> {
                        // openHelpScreenDirectly skips the group chat check. Otherwise group chat
                        // wins whenever groupChatDetails exist, and without a ticket neither
                        // screen opens.
                        if (action.openHelpScreenDirectly) {
                            state.ticketDetailState?.ticket?.let {
                                openHelpScreen(
                                    activity,
                                    it,
                                )
                            }
                        } else if (state.ticketDetailState?.ticket?.groupChatDetails != null) {
                            openGroupChatScreen(activity, state.ticketDetailState?.ticket)
                        } else {
                            state.ticketDetailState?.ticket?.let {
                                openHelpScreen(
                                    activity,
                                    it,
                                )
                            }
                        }
                    }

                    is VelreNiaAction.SharePdfTicketAction -> sharePdfTicket(action.uri, activity)
                    is VelreNiaAction.RedTvAction -> {
                        // checkNotNull throws IllegalStateException if the RedTv content state has
                        // not been loaded when a RedTv action arrives.
                        handleRedTvAction(action, checkNotNull(state.redTvContentState), activity)
                    }

                    is VelreNiaAction.OpenNpsWebViewNavigationAction -> {
                        openNpsWebViewActivity(activity, action.uuid, action.ratingValue)
                    }

                    is VelreNiaAction.OpenSeatLayoutDetailsScreenAction -> {
                        // The route string must match a destination registered in the
                        // NavController's graph, or navigate throws IllegalArgumentException.
                        navController.navigate("SEAT_LAYOUT_DETAILS")
                    }

                    is SeatLayoutDetailsNavigateAction.CloseAmenitiesScreen -> {
                        onBackPressed(navController, activity, state.velreNiaIntentData)
                    }
                    is VelreNiaAction.OpenRefundGuaranteeTermsAndConditionsAction -> {
                        openRefundGuaranteeTermsAndConditionScreen(activity)
                    }
                    is VelreNiaAction.ViewRefundStatusAction -> {
                        state.ticketDetailState?.ticket?.let {
                            openRefundStatusScreen(
                                activity,
                                action.ticketId,
                                action.currentUuId,
                                action.orderUuid,
                                it,
                            )
                        }
                    }
                    is VelreNiaAction.OpenInAppReviewAction -> {
                        openInAppReviewBottomSheet(
                            activity,
                            featureConfig.isInAppRatingsAndReviewsEnabled,
                            featureConfig.inAppRatingsAndReviewBuffer,
                            dispatch,
                        )
                    }
                    is VelreNiaAction.OpenCancellationScreenAction -> openCancellationScreen(
                        activity,
                        state,
                        MemCache.getFeatureConfig(),
                    )

                    is VelreNiaAction.OpenFullScreenLiveTrackingScreenAction -> {
                        state.ticketDetailState?.ticket?.let { ticket ->
                            val sourceName = ticket.source
                            val destinationName = ticket.destination
                            // Every value is taken from the ticket under the string keys the
                            // tracking screen reads. The boarding point's date-time goes in as
                            // "Doj" and the dropping point's as "ARRIVAL_DATE".
                            val data = Bundle()
                            data.putString("OperatorId", ticket.operatorId)
                            data.putString("tin", ticket.ticketNo)
                            data.putString("Doj", ticket.bPDetails.dateTimeValue)
                            data.putString("ROUTE_ID", ticket.routeId)
                            data.putString("ServiceId", ticket.serviceId)
                            data.putInt("rbBpID", ticket.bPDetails.id)
                            data.putInt("rbDpID", ticket.dPDetails.id)
                            data.putString("Source", ticket.source)
                            data.putString("Destination", ticket.destination)
                            data.putString("bus_type", ticket.busType)
                            data.putString("Seat_nos", ticket.seatNos)
                            data.putString("ARRIVAL_DATE", ticket.dPDetails.dateTimeValue)
                            data.putString("userMobileNo", ticket.mobileNo)
                            coreCommunicator?.openVehicleTrackingScreen(data, activity)
                        }
                    }
                    is VelreNiaAction.CallAction -> {
                        val phoneNumberWithInfo = action.phoneNumbers
                        // With one number, its second element is dialled directly. With two or
                        // more, a chooser bottom sheet is dispatched with the full list. A null or
                        // empty list shows a long toast.
                        if (phoneNumberWithInfo?.size == 1) {
                            coreCommunicator?.navigateToCall(activity, phoneNumberWithInfo[0].second)
                        } else if (phoneNumberWithInfo != null && phoneNumberWithInfo.size > 1) {
                            dispatch(VelreNiaAction.OpenCallDialogBottomSheet(phoneNumberWithInfo))
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.sorry_phone_number_not_available),
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }
                    is VelreNiaAction.OpenDialerAppAction -> {
                        coreCommunicator?.navigateToCall(activity, action.phoneNumber)
                    }

                    is VelreNiaAction.NavigateToBpDpWithGoogleMapsAppAction -> {
                        openGoogleMaps(activity, action.latLng)
                    }
                    is GalleryNavigationAction.CloseGalleryScreen -> {
                        onBackPressed(navController, activity, state.velreNiaIntentData)
                    }

                    is GalleryNavigationAction.OpenGalleryScreen -> {
                        // The gallery data becomes JSON and is URI-encoded so its quotes and
                        // braces survive as a route argument. For example, startIndex 3 ends the
                        // route with "/?index=3". launchSingleTop keeps a second copy off the
                        // stack when this destination is already on top.
                        val gsonData = Gson().toJson(action.galleryData)
                        navController.navigate(
                            "seat_layout_gallery_screen?galleryData=${Uri.encode(gsonData)}" + "/?index=${action.startIndex}",
                        ) {
                            launchSingleTop = true
                        }
                    }

                    is GalleryNavigationAction.CloseGalleryListScreen -> {
                        onBackPressed(navController, activity, state.velreNiaIntentData)
                    }

                    is GalleryNavigationAction.OpenGalleryListScreen -> {
                        // Same encoding and single-top rule as the single gallery screen, for the
                        // list route.
                        val gsonData = Gson().toJson(action.galleryData)
                        navController.navigate(
                            "seat_layout_gallery_list_screen?galleryData=${Uri.encode(gsonData)}" + "/?index=${action.startIndex}",
                        ) {
                            launchSingleTop = true
                        }
                    }

                    is VelreNiaAction.NavigateTo360ViewAction -> {
                        // No resolveActivity check is made here, so startActivity throws
                        // ActivityNotFoundException when no installed app handles the link.
                        val ourl = Uri.parse(action.link)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, ourl))
                    }

                    is VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction -> {
                        // The calendar is started through the caller's resultLauncher, so its
                        // result goes to that launcher and not to this effect.
                        openCalendarForReturnTripRedDeal(
                            activity,
                            state.ticketDetailState?.ticket,
                            action.state,
                            action.resultLauncher,
                        )
                    }
                    is VelreNiaAction.OpenBusSearchScreenForReturnTripAction -> {
                        coreCommunicator?.openBusSearchScreenForReturnTrip(activity, state.ticketDetailState?.ticket, action.intent)
                    }
                    is VelreNiaAction.DeeplinkRedirection -> {
                        handleRedirection(action.url, activity)
                    }
                    is VelreNiaAction.NavigateToSearchRtoOfferAction -> {
                        navigateToSrpAfterCalender(activity, state.ticketDetailState?.ticket)
                    }
                }
            }
        }
    }
}

/**
 * The feed action opens the feed with no video selected. Selecting a video passes the cached feed
 * JSON and action.id as the starting position.
 */
private fun handleRedTvAction(
    action: VelreNiaAction.RedTvAction,
    properties: RedTvDataProperties,
    activity: AppCompatActivity,
) {
    when (action) {
        is VelreNiaAction.RedTvAction.OpenRedTvFeedAction -> {
            RedTvCommunicator.openRedTvScreen(activity)
        }

        is VelreNiaAction.RedTvAction.SelectVideoAction -> {
            val videoPosition = action.id
            RedTvCommunicator.openRedTvScreen(activity, properties.redTvFeedResponseJsonString, videoPosition)
        }
    }
}

/**
 * Show Native Ratings Bottomsheet/Open Playstore
 * @param activity :Activity Context
 * @param callback :Dispatches the action that shows the native ratings bottom sheet
 */
fun showRatingPromptIfEligible(activity: AppCompatActivity, callback: (Action) -> Unit) {
    // check for google play services
    if (AppUtils.isGooglePlayServicesOkay(activity) && AppUtils.triggerRatingsPrompt() &&
        activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && AppUtils.showNative()
    ) {
        // GooglePlayServices is okay but check if Native Ratings are enabled
        if (MemCache.getFeatureConfig().isGoogleNativeRatingEnabled) {
            // This path only dispatches an action and opens no UI itself. It is reached only when
            // Play Services, the prompt trigger, a RESUMED lifecycle and the native check all
            // pass.
            callback.invoke(VelreNiaAction.ShowNativeRatingsBottomSheetShown(true))
        } else {
            // GooglePlayServices is okay and Native Ratings flag is also disabled, now open playstore Ratings
            coreCommunicator?.openRatingPromptForPlayStore(activity)
        }
    }
}

/**
 * Open Plausible Deeplink
 * @param url :Deeplink url string
 * @param activity :AppCompatActivity
 */
private fun handleRedirection(url: String, activity: AppCompatActivity) {
    // Matching short links start a dispatcher activity, loaded by class name in a new task, with
    // the link in the "shortUrl" extra. Class.forName throws ClassNotFoundException if that class
    // is not in the app. Every other URL opens in the communicator's web view.
    if (url.startsWith("https://b.shortlink.example")) {
        val intent = Intent(activity, Class.forName("in.redbus.android.deeplink.DeeplinkDispatchActivity"))
            .apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("shortUrl", url)
            }
        activity.startActivity(intent)
    } else {
        AppCommunicatorHelper.coreCommunicatorInstance?.openWebView(
            url,
            activity,
        )
    }
}

/**
 * Without a ticket nothing happens. The ticket's city ids must parse as Long, or toLong throws
 * NumberFormatException.
 */
private fun navigateToSrpAfterCalender(activity: AppCompatActivity, ticketData: TicketDetailPoko?) {
    ticketData?.let {
        val destinationDetail: CityData = CityData(it.destinationId.toLong(), it.destination)
        val sourceDetail: CityData = CityData(it.sourceId.toLong(), it.source)
        coreCommunicator?.apply {
            openCalendarDialog(
                context = activity,
                src = sourceDetail,
                dst = destinationDetail,
                eventListener = {
                    if (it is Intent) {
                        // The calendar listener acts only on an Intent result, which becomes the
                        // search intent for the return trip. Any other result is ignored.
                        openBusSearchScreenForReturnTrip(activity, ticketData, it)
                    }
                },
            )
        }
    }
}

/**
 * Back navigation first pops inside the nav graph. Only when the graph is down to its start
 * destination does it leave the screen, either by finishing the activity or by launching home.
 */
private fun onBackPressed(controller: NavController, activity: AppCompatActivity, intentData: VelreNiaIntentData?) {
    // The user's language is re-applied on every back action, before the stack is inspected.
    AppCommunicatorHelper.coreCommunicatorInstance?.setUserSetLanguage()
    // currentBackStack includes the graph's own entry, so 2 means graph plus start destination.
    // With graph, VelreNia and gallery the size is 3, and the gallery is popped.
    if (controller.currentBackStack.value.size > 2) {
        controller.popBackStack()
    } else {
        // With no previous entry, the activity finishes only when it came from My Trips and
        // neither the home PiP nor the splash flag is set. Every other case, including null
        // intentData (all flags then default to false), launches home.
        if (controller.previousBackStackEntry == null) {
            val fromMyTrips = intentData?.isFromMyTrips ?: false
            val shouldLaunchHomePip = intentData?.shouldLaunchHomePip ?: false
            val isFromSplashScreen = intentData?.isFromSplashScreen ?: false
            if (fromMyTrips && !shouldLaunchHomePip && !isFromSplashScreen) {
                if (fromMyTrips) {
                    activity.finish()
                } else {
                    coreCommunicator?.launchHomeScreenFromVelreNia(activity)
                }
            } else {
                coreCommunicator?.launchHomeScreenFromVelreNia(activity)
            }
        } else {
            // A previous entry outside the graph's start destination means an earlier screen
            // exists, so the activity finishes and returns to it.
            activity.finish()
        }
    }
}

/**
 * Builds a return-trip deal from the ticket and this item's UI text and launches the calendar for
 * it. The offer starts on the ticket's journey date and expires at returnOfferExpiry. The ticket
 * must carry returnOfferDetail with a non-null rTODiscountType, or the !! throws.
 */
private fun openCalendarForReturnTripRedDeal(
    activity: AppCompatActivity,
    ticketData: TicketDetailPoko?,
    state: VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {
    ticketData?.let {
        val operatorId = it.operatorId
        val serviceId = it.serviceId
        val discountType = it.returnOfferDetail?.rTODiscountType!!
        val discountMsg = state.offerMsg
        val offerStartDate = it.journeyDate
        val offerEndDate = it.returnOfferDetail!!.returnOfferExpiry
        val validityMsg = state.validityMsg
        val deal = ReturnTripRedDeal(
            operatorId = operatorId,
            serviceId = serviceId,
            rTODiscountType = discountType,
            rTOOffer = discountMsg,
            journeyStartDate = offerStartDate,
            expiryDate = offerEndDate,
            expiryDateReadable = validityMsg,
        )
        // If the communicator is null or returns no intent, nothing is launched.
        coreCommunicator?.getCalendarActivityIntent(
            activity,
            deal,
        )?.let(resultLauncher::launch)
    }
}

/**
 * The isCancellationV2Enabled flag of the featureConfig passed in picks the V2 screen or the
 * legacy one. In both cases nothing opens without a ticket.
 */
private fun openCancellationScreen(
    activity: AppCompatActivity,
    state: VelreNiaScreenState,
    featureConfig: FeatureConfig,
) {
    if (featureConfig.isCancellationV2Enabled) {
        state.ticketDetailState?.let {
            it.ticket?.let { ticketData ->
                coreCommunicator?.openCancellationV2Screen(
                    activity = activity,
                    ticketId = ticketData.ticketNo,
                    uuId = ticketData.uuid,
                    orderId = ticketData.orderId,
                    orderUuid = ticketData.orderUuid,
                    emailId = ticketData.emailId,
                    mobileNo = ticketData.mobileNo,
                    ticketDetailPoko = ticketData,
                )
            }
        }
    } else {
        // opening Legacy Cancellation Screen
        state.ticketDetailState?.ticket?.let { ticketData ->
            val ujDetails: JourneyFeatureData = VelreNiaUtilsV3.getLegacyJourneyFeatureData(ticketData)
            // The legacy screen receives the ticket converted to JourneyFeatureData, together with
            // the literal arguments 100 and true as written.
            coreCommunicator?.navigateToCancellationScreen(activity, ujDetails, 100, true)
        }
    }
}

/**
 * The coordinates are interpolated as written. For example, (12.9, 77.6) gives "daddr=12.9,77.6",
 * and a null coordinate becomes the text "null".
 */
private fun openGoogleMaps(activity: AppCompatActivity, data: Pair<Double?, Double?>) {
    val (lat, lon) = data
    val redirectUri =
        Uri.parse("http://maps.google.com/maps?daddr=$lat,$lon")
    val mapProviderIntent = Intent(Intent.ACTION_VIEW, redirectUri)
    // resolveActivity keeps startActivity from throwing when no app handles the URI. In that case
    // the user gets a short toast instead.
    if (mapProviderIntent.resolveActivity(activity.packageManager) != null) {
        activity.startActivity(mapProviderIntent)
    } else {
        Toast.makeText(
            activity,
            activity.getString(R.string.toast_msg_error_activity_not_found),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

/**
 * Nothing opens when the ticket or its groupChatDetails is null. The communicator receives the
 * chat's user id, path and in-app flag, plus a fixed true.
 */
private fun openGroupChatScreen(activity: AppCompatActivity, poko: TicketDetailPoko?) {
    poko?.let {
        poko.groupChatDetails?.let { details ->
            coreCommunicator?.openGroupChatScreen(
                activity,
                details.userId,
                details.groupPath,
                details.isInAppChat,
                true,
            )
        }
    }
}

/**
 * Passes the ticket's identifiers and route endpoints, plus a fixed true, to the communicator's
 * help screen.
 */
private fun openHelpScreen(activity: AppCompatActivity, ticketDetailPoko: TicketDetailPoko) {
    coreCommunicator?.openHelpScreen(
        activity,
        ticketDetailPoko.ticketNo,
        ticketDetailPoko.uuid,
        ticketDetailPoko.orderUuid,
        ticketDetailPoko.source,
        ticketDetailPoko.destination,
        true,
    )
}

/**
 * Handler() binds to the calling thread's Looper and throws if that thread has none. The collector
 * calls this from the effect's context. The sheet is requested 2000 ms later, and each request
 * gets its own LongRef for the timestamp callback. The review status comes back into the store as
 * InAppReviewResultAction.
 */
private fun openInAppReviewBottomSheet(activity: AppCompatActivity, isInAppRatingsAndReviewsEnabled: Boolean, inAppRatingsAndReviewBuffer: Int, dispatch: (Action) -> Unit) {
    Handler().postDelayed(
        {
            coreCommunicator?.openInAppReviewBottomSheet(
                activity,
                isInAppRatingsAndReviewsEnabled,
                InAppReviewTimestampCallback(Ref.LongRef()),
            ) { status ->
                dispatch(
                    VelreNiaAction.InAppReviewResultAction(
                        status,
                    ),
                )
            }
        },
        2000L,
    )
}

/**
 * Open Nps WebView Screen
 * @param activity :AppCompatActivity
 * @param uuid :Unique id corresponding to the selected Card
 * @param ratingValue :Rating which is selected by the user
 */
private fun openNpsWebViewActivity(activity: AppCompatActivity, uuid: String?, ratingValue: Int) {
    // A rating of -1 opens nothing.
    if (ratingValue != -1) {
        val intent: Intent? =
            coreCommunicator?.getNpsWebViewActivityIntent(activity)
        // The URL is the mobile web base, then the language code before any '-', then the survey
        // path. For example, an app language of "en-IN" contributes "en", so rating 4 produces
        // ".../en/npsSurvey?src=android&rating=4&uuid=<uuid>". A null uuid is written as "null".
        intent?.let {
            it.putExtra(
                "url",
                AppUtils.mobWebBaseUrl + AppUtils.getAppLanguage()
                    .substringBefore("-") + "/npsSurvey?src=android&rating=${ratingValue}&uuid=$uuid",
            )
        }
        activity.startActivity(intent)
    }
}

private fun openRefundGuaranteeTermsAndConditionScreen(activity: AppCompatActivity) {
    // Opens the fixed terms URL through the communicator's card-click handler.
    coreCommunicator?.onGarveVoCardClick(activity, "https://m.bookings.example/freeCancellation")
}

private fun openRefundStatusScreen(
    activity: AppCompatActivity,
    ticketId: String?,
    currentUuId: String?,
    orderUuid: String?,
    ticketDetailPoko: TicketDetailPoko,
) {
    // Each id from the action overrides the matching ticket field, and each falls back to the
    // ticket on its own. For example, a null ticketId with a given orderUuid uses ticket.ticketNo
    // together with the action's orderUuid.
    val convertedTicketId = ticketId ?: ticketDetailPoko.ticketNo
    val convertedCurrentUuId = currentUuId ?: ticketDetailPoko.uuid
    val convertedOrderUuId = orderUuid ?: ticketDetailPoko.orderUuid
    coreCommunicator?.openRefundStatusScreen(
        activity = activity,
        ticketId = convertedTicketId,
        uUID = convertedCurrentUuId,
        orderUUID = convertedOrderUuId,
        ticketDetailPoko = ticketDetailPoko,
    )
}

private fun openSurveyLink(
    activity: AppCompatActivity,
    state: VelreNiaScreenState,
) {
    state.ticketDetailState?.ticket?.let {
        val ticketData = it
        // The survey URL comes from the cached URL config, built from the ticket number. Without a
        // ticket nothing opens.
        val surveyLink = MemCache.getURLConfig().getSurveyLinkURL(ticketData.ticketNo)
        coreCommunicator?.openSurveyMonkeyLink(
            activity,
            surveyLink,
        )
    }
}

private fun openWebViewActivity(action: VelreNiaAction.OpenWebViewV2ScreenAction, activity: AppCompatActivity) {
    // Every field of the action is forwarded unchanged, so the web view's behaviour depends only
    // on what the action carries.
    coreCommunicator?.openWebViewActivity(
        activity,
        action.url,
        action.formSubmissionIntent,
        action.title,
        action.externalSettings,
        action.addDefaultHeaders,
        action.exitUrl,
    )
}

private fun sharePdfTicket(
    uri: Uri,
    activity: AppCompatActivity,
) {
    // The PDF is shared by ACTION_SEND without a chooser. FLAG_GRANT_READ_URI_PERMISSION lets the
    // receiving app read the content URI. The MIME type comes from the content resolver and is
    // null when the resolver cannot tell it.
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.type = activity.contentResolver.getType(uri)
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    activity.startActivity(intent)
}
