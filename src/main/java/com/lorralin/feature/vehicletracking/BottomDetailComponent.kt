/*
 * Builds the scrollable bottom detail panel of the vehicle tracking screen from a
 * VehicleTrackingDetailState. BottomDetailComponent walks the state's ordered list of view kinds,
 * and LiveTrackingUiItems turns each kind into a section from the shared UI kit, with dividers
 * between sections. User taps are translated into navigation, screen or analytics actions and
 * handed to the caller's dispatch function, so no handler here changes state directly. The
 * composables read the current Android Context only to fetch strings, launch activities or open a
 * web view.
 */
package com.lorralin.feature.vehicletracking

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDesignProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.RBpDpCardComponent
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryAction
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryComponent
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryData
import com.belvalix.rubi.common.gems.livetrackingui.busDetailsSummaryComponent.BusDetailsSummaryDesign
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselComponentV2
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsComponent
import com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent.RestStopDetailsData
import com.belvalix.rubi.common.gems.redtv.RedTvUIComponent
import com.belvalix.rubi.common.gems.redtv.actions.RedTvNavigationActions
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimeLineDesign
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimelineActions
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimelineView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingNavigationAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.uiactions.VehicleTrackingAnalyticsActions
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingDetailState
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingScreenState
import com.lorralin.feature.vehicletracking.utils.DetailListOrderUtil
import java.util.Locale

/**
 * Shows a message item's image at a fixed 92 by 52 dp; when the item has no image, an empty padded
 * row is still emitted.
 */
@Composable
fun AdWindow(item: VehicleLocationUpdateResponseV2.MessageItem) {
    Row(modifier = Modifier.padding(start = 16.dp), horizontalArrangement = Arrangement.Start) {
        // The stored value is treated as a base path: ".svg" is appended before loading, so a
        // value of "x/banner" loads "x/banner.svg".
        item.image?.let { imgUrl ->
            RImageView(
                imageModel = RContent(RContentType.IMAGE_URL, "$imgUrl.svg"),
                modifier = Modifier
                    .width(92.dp)
                    .height(52.dp)
            )
        }
    }
}

/**
 * skipScrollToTop lets the caller keep the current scroll position across recompositions;
 * ticketData may be null, in which case the bus section gets no bus type or seat numbers.
 */
@Composable
fun BottomDetailComponent(
    detailState: VehicleTrackingDetailState,
    dispatch: (Action) -> Unit,
    ticketData: VehicleTrackingScreenState.TicketIntentData?,
    skipScrollToTop: Boolean = false,
) {
    // The scroll state is remembered across recompositions, so a refreshed detail state does not
    // by itself reset the position.
    val state = rememberScrollState()
    // Keyed on skipScrollToTop, the effect runs on first composition and again each time the flag
    // changes, and it only jumps to the top when the flag is false.
    LaunchedEffect(skipScrollToTop) {
        if (!skipScrollToTop)
            state.scrollTo(0)
    }
    Column(
        modifier = Modifier
            .verticalScroll(state)
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Sections appear exactly in orderOfDetailComponent order; changing that list is how
        // sections are reordered or hidden.
        detailState.orderOfDetailComponent.forEachIndexed { index, it ->
            Column(verticalArrangement = Arrangement.Top) {
                LiveTrackingUiItems(it, detailState, ticketData, dispatch)
                // A divider follows every section except the last; with three entries, dividers
                // appear after index 0 and index 1 only.
                if (index < detailState.orderOfDetailComponent.size - 1)
                    LiveTrackingDivider()
            }
        }
    }
}

/**
 * Maps one view kind to its section; a kind whose backing data is null renders nothing, and any
 * kind not listed falls through to the empty else branch.
 */
@Composable
private fun LiveTrackingUiItems(
    it: DetailListOrderUtil.UiViews,
    detailState: VehicleTrackingDetailState,
    ticketData: VehicleTrackingScreenState.TicketIntentData?,
    eventReceiver: (Action) -> Unit
) {
    val context = LocalContext.current
    when (it) {
        // The timeline is shown only when a focus list exists; an empty list is still passed
        // through.
        DetailListOrderUtil.UiViews.TRACKER_VIEW -> detailState.trackingItemFocusList?.let {
            TrackerView(
                it, eventReceiver
            )
        }

        DetailListOrderUtil.UiViews.BUS_DETAIL -> BusDetailView(
            detailState.busDetailItem,
            ticketData?.busType,
            ticketData?.seatNos,
            eventReceiver
        )

        // The "BP" and "DP" tags passed here pick the call sheet title and which analytics events
        // fire on taps.
        DetailListOrderUtil.UiViews.BOARDING_POINT -> BPDpComponent(
            detailState.boardingPointItem,
            eventReceiver,
            "BP"
        )

        DetailListOrderUtil.UiViews.DROPPING_POINT -> BPDpComponent(
            detailState.droppingPointItem,
            eventReceiver,
            "DP"
        )

        DetailListOrderUtil.UiViews.REST_STOP -> detailState.restStopData?.let {
            // A null or empty stop list shows no section at all; the details header is passed as
            // an empty string.
            if (it.isNotEmpty()) {
                RestStopDetailsComponent(
                    RestStopDetailsData(
                        "", it
                    )
                )
            }

        }
        // On a carousel tap, the tapped screen id is matched against every message, and the first
        // match supplies the redirect URL; an id that is not an Int matches nothing.
        DetailListOrderUtil.UiViews.TRACKING_MESSAGE_VIEW -> detailState.trackingMessages?.let { trackingMessages ->
            CarouselComponentV2(data = (trackingMessages.messageList), onClick = { screenId ->
                val filteredList =
                    ArrayList<CarouselData?>().apply { trackingMessages.messageList.forEach { if (screenId is Int && it?.screenId == screenId) add(it) } }
                filteredList.first()?.apply {
                    // Nothing happens, including analytics, when the matched message has no
                    // redirection URL.
                    this.redirectionUrl?.let { deepLink ->
                        if (deepLink.startsWith("https://short.example")) {
                            // The activity class is resolved by name at runtime, so this module
                            // needs no compile-time dependency on it; Class.forName throws if the
                            // class is absent.
                            val intentData =
                                Class.forName("in.redbus.android.deeplink.DeeplinkDispatchActivity")
                            val intent = Intent(context, intentData)
                            // NEW_TASK is set because the Context may not be an Activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            // The dispatch activity receives the link under the "shortUrl" extra.
                            intent.putExtra("shortUrl", deepLink)
                            context.startActivity(intent)
                        } else {
                            (context as? Activity)?.let { activity ->
                                AppCommunicatorHelper.coreCommunicatorInstance?.openWebView(
                                    deepLink, activity
                                )
                            }
                        }
                        // The ad-click analytics event is sent after either branch, carrying the
                        // screen id of the matched message.
                        eventReceiver.invoke(VehicleTrackingAnalyticsActions.UserClicksOnAdsScreen(this.screenId))
                    }
                }
            })
        }

        // Only the feed-open and video-select actions are forwarded, mapped to this feature's own
        // navigation actions; any other action is dropped.
        DetailListOrderUtil.UiViews.RED_TV -> detailState.redTvContentState?.let {
            RedTvUIComponent(Modifier, it, 104, 292) { action ->
                if (action is RedTvNavigationActions.RedTvAction.OpenRedTvFeedAction) {
                    eventReceiver.invoke(VehicleTrackingNavigationAction.RedTvAction.OpenRedTvFeedAction)
                } else if (action is RedTvNavigationActions.RedTvAction.SelectVideoAction) {
                    eventReceiver.invoke(
                        VehicleTrackingNavigationAction.RedTvAction.SelectVideoAction(
                            action.id, action.position
                        )
                    )
                }
            }
        }

        else -> {}
    }
}

/**
 * Shows vehicle and operator details with an optional seat line and call button. The whole section
 * is skipped when busDetail is null.
 */
@Composable
private fun BusDetailView(
    busDetail: VehicleTrackingDetailState.BusDetailsModal?,
    operatorLiveTrackingUrl: String?,
    seatNos: String?,
    eventReceiver: (Action) -> Unit
) {
    val context = LocalContext.current
    busDetail?.let {
        BusDetailsSummaryComponent(data = BusDetailsSummaryData(
            it.vehicleNumber,
            it.operatorName,
            operatorLiveTrackingUrl,
            seatNos?.let { "${stringResource(com.lorralin.feature.vehicletracking.R.string.passenger_seat_no_lt)} $seatNos" },
            primaryCtaText = if (it.contactList.isNullOrEmpty()) {
                null
            } else {
                stringResource(com.lorralin.feature.vehicletracking.R.string.bus_lt)
            }
        ),
            design = BusDetailsSummaryDesign(primaryCtaIcon = com.lorralin.feature.vehicletracking.R.drawable.ic_call_icon_bolder),
            actions = { action ->
                when (action) {
                    is BusDetailsSummaryAction.PrimaryCtaClicked -> {
                        // Despite its name, this list holds phone numbers, copied from the
                        // contacts in their list order.
                        val intent: ArrayList<String> = ArrayList()
                        val title = context.resources.getString(com.lorralin.feature.vehicletracking.R.string.call_bus_text)
                        it.contactList.forEach {
                            intent.add(it.contact)
                        }
                        // The navigation action goes out first and the analytics event second,
                        // both through the same receiver.
                        eventReceiver.invoke(
                            VehicleTrackingNavigationAction.CallBpOrDpAction(
                                title = title, phoneNumbers = intent
                            )
                        )
                        eventReceiver.invoke(VehicleTrackingAnalyticsActions.OnCallBusClickAnalytic)
                    }

                    else -> {}
                }
            })
    }
}

/**
 * Renders a boarding or dropping point card, with optional direction, call and 360-view actions.
 * The type tag, "BP" or "DP", only affects the sheet title and the analytics. A null item renders
 * nothing.
 */
@Composable
private fun BPDpComponent(
    items: VehicleTrackingDetailState.BpDpRelatedItems?,
    eventReceiver: (Action) -> Unit,
    type: String,
) {
    val context = LocalContext.current
    items?.let {
        // A missing time falls back to 0, so the card shows the formatted epoch value instead of
        // failing.
        val departureTime = DateUtils.getDate("HH:mm", it.time ?: 0L)
        val contactList = it.contactList
        // The subtitle joins the clock time and the day label, for example "21:30 · " followed by
        // the today or tomorrow tag.
        val data = BpDpCardDataProperties(
            stringResource(it.headerTitle),
            "$departureTime · ${getDateString(it.time ?: 0L)}",
            bodyTitle = it.bodyTitle,
            bodySubTitle = it.bodySubTitle,
            primaryBtn = if (it.latitude != null && it.longitude != null) {
                BpDpCardDataProperties.BtnData(
                    stringResource(com.lorralin.feature.vehicletracking.R.string.direction)
                        .lowercase(Locale.ROOT), ImageVector.vectorResource(
                        id = com.lorralin.feature.vehicletracking.R.drawable.ic_navigate_direction_icon
                    )
                )
            } else {
                null
            },
            secondaryBtn = if (contactList.isNullOrEmpty()) {
                null
            } else {
                BpDpCardDataProperties.BtnData(
                    stringResource(com.lorralin.feature.vehicletracking.R.string.call_lt)
                        .lowercase(Locale.ROOT), ImageVector.vectorResource(
                        id = com.lorralin.feature.vehicletracking.R.drawable.ic_call_icon_thinner
                    )
                )
            },
            imageList = null,
            view360ImageThumbnail = if (it.streetView != null) {
                RContent(
                    RContentType.LOCAL_ID,
                    com.lorralin.feature.vehicletracking.R.drawable.default_bp_dp_360_image
                )
            } else null,
            vanPickupData = items.vanPickupData
        )
        RBpDpCardComponent(
            bpDpCardDataProperties = data,
            bpDpCardDesignProperties = BpDpCardDesignProperties(is360ImageViewAvailable = !items.streetView.isNullOrEmpty()),
            actions = { action ->
                when (action) {
                    is BpDpActions.PrimaryActionClicked -> {
                        // The coordinates are passed as a latitude and longitude pair. The
                        // analytics event is sent after the navigation action.
                        eventReceiver.invoke(
                            VehicleTrackingNavigationAction.NavigateToBpDpWithGoogleMapsAppAction(
                                Pair(
                                    items.latitude!!, items.longitude!!
                                )
                            )
                        )
                        eventReceiver.invoke(
                            VehicleTrackingAnalyticsActions.UserClicksOnViewMapForBpDpAnalytic(
                                type
                            )
                        )
                    }

                    is BpDpActions.SecondaryActionClicked -> {
                        // Collects each contact's number field in order. The sheet title comes
                        // from getSheetTitle with this card's type.
                        val intent: ArrayList<String> = ArrayList()
                        val title = getSheetTitle(type, context)
                        items.contactList.forEach {
                            intent.add(it.number)
                        }
                        eventReceiver.invoke(
                            VehicleTrackingNavigationAction.CallBpOrDpAction(
                                title = title, phoneNumbers = intent
                            )
                        )
                        // Any type other than "BP" is reported as a dropping point call.
                        if (type == "BP") {
                            eventReceiver.invoke(VehicleTrackingAnalyticsActions.OnCallBpClickAnalytic)
                        } else {
                            eventReceiver.invoke(VehicleTrackingAnalyticsActions.OnCallDpClickAnalytic)
                        }
                    }

                    is BpDpActions.View360ImageActionClicked -> {
                        eventReceiver.invoke(
                            VehicleTrackingNavigationAction.NavigateToStreetViewOnGoogleMap(
                                items.streetView
                            )
                        )
                        eventReceiver.invoke(
                            VehicleTrackingAnalyticsActions.UserClicksOnView360PhotoForBpDpAnalytic(
                                type
                            )
                        )
                    }

                    else -> {}
                }
            })
    }

}

// Time is in seconds; today and tomorrow get a tagged label, other days the weekday and date
@Composable
private fun getDateString(time: Long): String {
    // Both formats use an English locale, so weekday and month names do not follow the device
    // language.
    val dayAndDate = DateUtils.getDate("EEE, dd MMM", time, Locale.ENGLISH)
    val date = DateUtils.getDate("dd MMM", time, Locale.ENGLISH)
    // isToday and isTomorrow take milliseconds, so seconds are scaled by 1000; for example,
    // 1,700,000,000 s becomes 1,700,000,000,000 ms.
    return if (DateUtils.isToday(time * 1000)) {
        // The tag strings take the short "dd MMM" date as their format argument, while other days
        // return the full "EEE, dd MMM" form.
        stringResource(com.lorralin.feature.vehicletracking.R.string.tag_today_text, date)
    } else if (DateUtils.isTomorrow(time * 1000)) {
        stringResource(com.lorralin.feature.vehicletracking.R.string.tag_tomorrow_text, date)
    } else {
        dayAndDate
    }
}

@Composable
private fun LiveTrackingDivider() {
    // The divider color is applied both as the line color and as a background.
    val dividerColor = RColor.DIVIDER
    Divider(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillMaxWidth()
            .background(dividerColor.getColor()), thickness = 1.dp, color = dividerColor.getColor()
    )
}

/**
 * Renders the stop timeline. Expanding or collapsing a stop group is handed back as a screen
 * action; this composable keeps no local expansion state.
 */
@Composable
private fun TrackerView(
    list: List<TrackingItemDataProperties>, eventReceiver: (Action) -> Unit
) {
    val data = list

    TrackingTimelineView(
        trackingUiItemList = data,
        design = TrackingTimeLineDesign(
            trackerIcon = RContent(
                type = RContentType.LOCAL_ID,
                source = com.lorralin.feature.vehicletracking.R.drawable.ic_bus_tracker_icon
            )
        ),
        actions = { action ->
            if (action is TrackingTimelineActions.StopCtaClicked) {
                // The incoming isExpanded is the state before the tap, so a collapsed group logs
                // "show stops" and an expanded one logs "hide stops".
                if (!action.isExpanded)
                    eventReceiver.invoke(VehicleTrackingAnalyticsActions.OnShowStopsCtaClickAnalytic)
                else
                    eventReceiver.invoke(VehicleTrackingAnalyticsActions.OnHideStopsCtaClickAnalytic)
                // The update request carries the flipped flag plus the tapped group's id and index
                // range, so the state holder can rebuild the focus list; the analytics event is
                // always sent before this.
                eventReceiver.invoke(
                    VehicleTrackingScreenAction.UpdateTrackerFocusList(
                        stopId = action.stopCtaId,
                        startIndex = action.startIndex,
                        endIndex = action.endIndex,
                        isExpanded = !action.isExpanded
                    )
                )
            }
        }
    )
}

/**
 * Picks the call sheet title from the type tag; any tag other than "BP" or "DP", including the bus
 * section's own case, gets the bus text.
 */
fun getSheetTitle(
    type: String,
    context: Context
): String {
    return when (type) {
        "BP" -> {
            context.resources.getString(com.lorralin.feature.vehicletracking.R.string.call_bp_text)
        }

        "DP" -> {
            context.resources.getString(com.lorralin.feature.vehicletracking.R.string.call_dp_text)
        }

        else -> context.resources.getString(com.lorralin.feature.vehicletracking.R.string.call_bus_text)
    }
}
