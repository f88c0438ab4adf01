/*
 * Renders a live bus-tracking bottom sheet from a GenericUIState: a loader while loading and, on
 * success, a title row, an optional divider, a carousel-plus-timeline list and, when a USER-BP
 * stop exists, a boarding point card. WhereIsMyBusComponent takes the
 * ShortRouteLiveTrackingResponse out of WhereIsMyBusInfoItems and passes it to getListOfUiItems.
 * That function calls getCarouselList for the message cards, then walks the stops to build
 * timeline rows. User input goes back as Action objects through dispatch, except for the maps
 * intent, which the card starts directly. The builder functions are composable because they
 * resolve string resources while building their data.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDesignProperties
import com.belvalix.rubi.common.gems.bpDpCard.RBpDpCardComponent
import com.belvalix.rubi.common.gems.livetrackingui.LiveTrackingDetailScreen
import com.belvalix.rubi.common.gems.livetrackingui.LiveTrackingUiItems
import com.belvalix.rubi.common.gems.livetrackingui.carouselComponent.CarouselData
import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingBpDpViewDesign
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingItemDataProperties.TrackingBpDpViewData
import com.belvalix.rubi.common.gems.trackingTimelineView.TrackingTimeLineDesign
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.seat.short_route.ShortRouteLiveTrackingResponse
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailsAnalyticsActions
import com.lorralin.core.uistate.busdetails.helper.WhereIsMyBusInfoItems
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.L
import com.lorralin.core.ui.R
import kotlin.NotImplementedError

/**
 * The caller owns all tracking data. This composable keeps only the minimise flag locally and
 * sends user intents through dispatch. showShareIcon only decides whether the title shows a
 * trailing share icon.
 */
@Composable
fun WhereIsMyBusComponent(
    uiItems: GenericUIState,
    dispatch: (Action) -> Unit,
    showShareIcon: Boolean = true
) {
    // It is held with remember rather than rememberSaveable, so it returns to true whenever this
    // composable re-enters composition or the activity is recreated. It gates the drag handler on
    // the title.
    val isMinimize = remember { mutableStateOf(true) }
    var isDummyStopAdded = rememberSaveable { mutableStateOf(false) }

    when (uiItems) {
        is GenericUIState.Error<*> -> {
            throw NotImplementedError()
        }

        is GenericUIState.Loading -> {
            // Loading composes only the sheet loader; none of the success layout is built.
            BottomSheetLoader()
        }

        is GenericUIState.Success<*> -> {
            // Read here because LocalContext can only be read during composition. The card's click
            // lambda later uses it to start the maps activity.
            val context = LocalContext.current

            val successData = uiItems.successData
            // Any other success payload type composes nothing. A null response leaves only the
            // title visible, since the divider, list and card all need data.
            if (successData is WhereIsMyBusInfoItems) {
                val data = successData.response

                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    // These are the coordinates for the maps link. They stay 0.0 when there is no
                    // USER-BP stop or it lacks a latitude or longitude.
                    var lat = 0.0
                    var lng = 0.0

                    // Only the first matching stop is used, both here and for the boarding point
                    // card below. The type match is exact and case-sensitive.
                    val partnerPoint =
                        data?.stop?.filter { it.type == "USER-BP" }
                    if (!partnerPoint.isNullOrEmpty()) {
                        lat = partnerPoint.first().latitude ?: 0.0
                        lng = partnerPoint.first().longitude ?: 0.0
                    }

                    RTitle(
                        modifier = Modifier.pointerInput(isMinimize.value) {
                            if (isMinimize.value) {
                                // A drag in any direction counts. The callback logs the change,
                                // dispatches the header action with false, sends an analytics
                                // event only in the BTT flow, and then clears isMinimize.
                                detectDragGestures { change, dragAmount ->
                                    L.d(
                                        "TAGdetectDragGestures",
                                        change.toString() + " " + dragAmount.toString()
                                    )
                                    dispatch(SeatLayoutDetailActions.SeatHeaderClickedAction(false))
                                    if(successData.isBTTFlow) {
                                        dispatch(
                                            SeatLayoutDetailsAnalyticsActions.SeatLayoutBusDisplay60MinimiseEvent(
                                                "sl_click_info",
                                                successData.sourceDestination,
                                                successData.isGps
                                            )
                                        )
                                    }
                                    isMinimize.value = false
                                }
                            }
                        },
                        properties = TitleContentProperties(
                            title = TextDesignProperties(
                                titleType = TitleStyle.LARGE
                            ), trailingPrimaryAction = if (showShareIcon) RContent(
                                type = RContentType.LOCAL_ID,
                                source = R.drawable.ic_share,
                                scaleType = ContentScale.FillWidth
                            ) else null,
                        ),
                        dataProperties = RTitleDataProperties(
                            title = AppUtils.getStringResource(com.lorralin.core.resource.R.string.y_bus_title),
                        ),
                        provider = object : ActionProvider {
                            // Any TitleActionProvider.ActionClicked from the title dispatches
                            // ShortenedApiAction with the source-destination and GPS flag. Other
                            // action types are ignored.
                            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                                if (action is TitleActionProvider.ActionClicked) {
                                    dispatch(
                                        SeatLayoutDetailActions.ShortenedApiAction(
                                            successData.sourceDestination, successData.isGps
                                        )
                                    )
                                }
                            }
                        })

                    // Only the status of the first tracking message is read. A divider is drawn
                    // when that status is present and non-empty, and nothing is drawn when the
                    // message list is missing or empty.
                    val isTrackingDisabled = data?.tracking?.message?.firstOrNull()?.status
                    if (isTrackingDisabled != null && isTrackingDisabled.isNotEmpty()) {
                        Spacer(
                            modifier = Modifier
                                .padding(vertical = 8.dp)
                                .height(1.dp)
                                .fillMaxWidth()
                                .background(RColor.DIVIDER.getColor())
                        )
                    }

                    // The list is built only when a response exists. The two icons are resolved
                    // here because vectorResource must run in composition. The detail screen gets
                    // a no-op actions lambda, so its items send nothing back through dispatch.
                    val uiList: List<LiveTrackingUiItems>? = data?.let {
                        getListOfUiItems(
                            primaryCTA = ImageVector.vectorResource(id = R.drawable.directions_icon),
                            secondaryCTA = ImageVector.vectorResource(id = androidx.core.R.drawable.ic_call_answer),
                            response = it,
                        )
                    }
                    if (uiList != null) {
                        LiveTrackingDetailScreen(
                            uiItemList = uiList,
                            actions = {

                            }
                        )
                    }

                    val btnData = BpDpCardDataProperties.BtnData(
                        btnText = stringResource(id = R.string.directions_string),
                        btnIcon = ImageVector.vectorResource(id = R.drawable.directions_icon)
                    )

                    // The card uses the same first USER-BP stop that supplied lat and lng. Its tag
                    // formats the schedule time with a literal 'Today' label, and a missing
                    // schedule time is passed as 0L.
                    if (!partnerPoint.isNullOrEmpty()) {
                        RBpDpCardComponent(
                            bpDpCardDataProperties = BpDpCardDataProperties(
                                headerTitle = stringResource(
                                    id = R.string.y_boarding_point_title
                                ),
                                tagMsg = DateUtils.convertEpoch(
                                    partnerPoint.first().scheduleTime ?: 0L,
                                    "hh:mm aa · 'Today', dd MMM"
                                ),
                                bodyTitle = partnerPoint.first().name + ", " + (partnerPoint.first().cityName ?: ""),
                                bodySubTitle = data?.user?.address ?: "",
                                imageList = null,
                                primaryBtn = btnData

                            ),
                            bpDpCardDesignProperties = BpDpCardDesignProperties(true, false, false, false),
                            actions = { action ->
                                when (action) {
                                    // Both the analytics event and the maps launch sit inside the
                                    // isBTTFlow check, so outside that flow the directions button
                                    // has no effect. Other card actions fall to the empty branch.
                                    BpDpActions.PrimaryActionClicked -> {
                                        if(successData.isBTTFlow) {
                                            dispatch(
                                                SeatLayoutDetailsAnalyticsActions.OslClickInfoAnalytic(
                                                    "sl_click_info",
                                                    successData.sourceDestination,
                                                    successData.isGps
                                                )
                                            )
                                            // The destination comes from the coordinates captured
                                            // at composition. For example, lat 12.9 and lng 77.6
                                            // give daddr=12.9,77.6.
                                            context.startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("https://maps.google.com/maps?daddr=${lat},${lng}")
                                                )
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        )
                    }

                }

            }

        }

    }


}

/**
 * Maps each tracking message to one carousel card in the same order, and a missing message list
 * yields an empty list. A null status gives no snippet text or colour. A status containing delay
 * in any letter case gives the delayed string on the alert colour. Every other status, empty
 * included, gives the on-time string on the success colour. For example, a status of Delayed 10
 * min becomes a delayed, alert-coloured card.
 */
@Composable
fun getCarouselList(
    response: ShortRouteLiveTrackingResponse
): List<CarouselData> {
    val list = ArrayList<CarouselData>()
    val messageArray = response.tracking?.message
    if (messageArray != null) {
        for (item in messageArray) {
            val status = item.status
            // A null note becomes the text null through toString.
            val titleText = item.note.toString()
            val secondaryText = when {
                status == null -> {
                    null
                }

                status.contains("delay", ignoreCase = true) -> {
                    stringResource(R.string.delayed_status)
                }

                else -> {
                    stringResource(R.string.on_time_status)
                }
            }
            val tagBgColor = when {
                status == null -> {
                    null
                }

                status.contains("delay", ignoreCase = true) -> {
                    RColor.ALERT.getColor()
                }

                else -> {
                    RColor.SUCCESS.getColor()
                }
            }
            // A missing screenId falls back to 0.
            val screenId = item.screenId
            list.add(
                CarouselData(
                    message = titleText,
                    snippetText = secondaryText,
                    snippetColor = tagBgColor,
                    screenId = (screenId ?: 0)
                )
            )
        }
    }
    return list
}

/**
 * Always returns exactly two items, the message carousel first and the stop timeline second, even
 * when there are no messages or stops. Each timeline row gets a covered flag, carried across the
 * loop in isDeparted, and a progress value computed from its own and the next stop's status.
 */
@Composable
fun getListOfUiItems(
    primaryCTA: ImageVector,
    secondaryCTA: ImageVector,
    response: ShortRouteLiveTrackingResponse
): List<LiveTrackingUiItems> {
    val list = ArrayList<LiveTrackingUiItems>()

    val carouselList = getCarouselList(response)
    list.add(LiveTrackingUiItems.LiveTrackingCarouselUiItem(carouselList))

    val listOfTracker = ArrayList<TrackingBpDpViewData>()
    var isDeparted = false
    // Only a LIVE trip starts with stops covered. Any other statusCode, COMPLETED included, starts
    // uncovered and relies on the last-stop rule inside the loop.
    if (response.statusCode == "LIVE") {
        isDeparted = true
    }
    // Walks every stop in order; isDeparted carries over from one stop to the next and becomes
    // each stop's isTrackCovered. Example with "LIVE" and statuses DEPARTED, DEPARTED,
    // UPCOMING, UPCOMING: the flags are true, true, false, false.
    for ((index, data) in response.stop.orEmpty().withIndex()) {
        // This holds the stop count, not an index, so stopsLastIndex - 1 is the final stop. For 5
        // stops it is 5 and the final index is 4.
        val stopsLastIndex = (response.stop?.size ?: 0)
        // The rewrite is stored in the response's stop object, so it lasts across later calls with
        // the same response. The previous stop's lookahead ran before this rewrite, so it saw
        // SKIPPED on the first call but sees DEPARTED on later calls.
        if (data.status.equals("SKIPPED", ignoreCase = true)) {
            data.status = "DEPARTED"
        }
        if (isDeparted) {
            val nextPoint =
                data.status.equals("UPCOMING", ignoreCase = true) || data.status.equals(
                    "ARRIVED",
                    ignoreCase = true
                )
            // The first UPCOMING or ARRIVED stop ends coverage and is itself uncovered, except at
            // index 0, where coverage stays on. With LIVE and statuses ARRIVED, DEPARTED,
            // UPCOMING, DEPARTED, the flags are true, true, false, false.
            if (nextPoint) {
                isDeparted = (index == 0)
            }
        } else if (index == stopsLastIndex - 1 && response.statusCode == "COMPLETED") {
            // Marks the final stop covered when the trip is COMPLETED and coverage was off. For
            // example, COMPLETED with three stops gives false, false, true.
            isDeparted = true
        }

        // Statuses here are compared case-sensitively, unlike the ignoreCase checks above. Stop 0
        // UPCOMING followed by an UPCOMING stop 1 gives 1. An ARRIVED stop gives 0. A DEPARTED
        // stop followed by an UPCOMING one gives the movement share. Anything else gives null.
        val btmLineCompletedPercentage: Float? = when {
            (index == 0 && data.status == "UPCOMING" || data.status == "DEPARTED" && data.status == "ARRIVED") -> {
                // Once this branch matches, its result stands even when null. So stop 0 UPCOMING
                // followed by a non-UPCOMING stop 1 gets null instead of reaching the later
                // branches.
                response.stop?.get(1)?.status.let { nextPointStatus ->
                    if (nextPointStatus == "UPCOMING") 1f else null
                }
            }

            data.status == "ARRIVED" -> {
                0f
            }

            // The size check keeps the lookahead inside the list, so a DEPARTED final stop never
            // takes this branch and gets null.
            data.status == "DEPARTED" && stopsLastIndex > index + 1 -> {
                val finalBtmLineCompletedPercentage =
                    response.stop?.get(index + 1).let { nextPointStatus ->
                        if (nextPointStatus?.status == "UPCOMING") {
                            // Movement is scaled down by 100, so 75 becomes 0.75. A missing
                            // tracking object or movement gives null.
                            val movement = response.tracking?.movement
                            movement?.div(100f)
                        } else null
                    }
                finalBtmLineCompletedPercentage
            }

            else -> {
                null
            }
        }
        when {
            // Branch order decides the row kind. Index 1 is checked first, so stop 1 always gets
            // the starting-point style row, even when it is the final stop. That row is labelled
            // boarding point only when the stop is USER-BP.
            index == 1 -> {
                listOfTracker.add(
                    TrackingBpDpViewData(
                        leadingPrimaryText = DateUtils.convertEpoch(data.scheduleTime ?: 0L, "HH:mm"),
                        leadingSecondaryText = if (data.departure != null && data.status == "DEPARTED") {
                            // The actual departure time shows beside the scheduled one only for a
                            // DEPARTED stop that has departure data. A missing departure time is
                            // passed as 0L.
                            DateUtils.convertEpoch((data.departure?.time ?: 0L), "HH:mm")
                        } else null,
                        primaryText = data.name ?: "",
                        secondaryText = data.address,
                        tag = FloatingTagProperties(
                            tag = stringResource(
                                if (data.type == "USER-BP") R.string.y_boarding_point_title
                                else R.string.starting_point
                            ),
                            leadingIcon = R.drawable.ic_bp,
                            tagColor = RColor.INFOSURFACE,
                        ),
                        trackProgressValue = btmLineCompletedPercentage,
                        isTrackCovered = isDeparted,
                        bpDpDesign = TrackingBpDpViewDesign(
                            textStyle = RLocalTypography.body_m,
                            leadSecondaryTextColor = if (data.departure != null && data.status == "DEPARTED") {
                                // The departure colour string is parsed as given. The same
                                // DEPARTED condition as the time decides whether a colour is set.
                                Color.parse(data.departure?.color ?: "")
                            } else null
                        )
                    )
                )
            }

            // Stop 0 becomes a blank first row with no texts or tag, but it still carries its
            // covered flag and progress value.
            index == 0 -> {
                listOfTracker.add(
                    TrackingBpDpViewData(
                        leadingPrimaryText = "",
                        leadingSecondaryText = null,
                        primaryText = "",
                        secondaryText = null,
                        isFirstItem = true,
                        isTrackCovered = isDeparted,
                        trackProgressValue = btmLineCompletedPercentage,
                        bpDpDesign = TrackingBpDpViewDesign(
                            textStyle = RLocalTypography.body_m,
                        )
                    )
                )
            }

            // This branch is checked before the last-index branch. A USER-BP stop at index 2 or
            // later that is also the final stop therefore gets this row, with isLastItem false and
            // the boarding point tag instead of the final point tag.
            data.type == "USER-BP" -> {
                listOfTracker.add(
                    TrackingBpDpViewData(
                        leadingPrimaryText = DateUtils.convertEpoch(data.scheduleTime ?: 0L, "HH:mm"),
                        leadingSecondaryText = if (data.departure != null && data.status == "DEPARTED") {
                            DateUtils.convertEpoch((data.departure?.time ?: 0L), "HH:mm")
                        } else null,
                        primaryText = data.name ?: "",
                        secondaryText = data.address,
                        tag = FloatingTagProperties(
                            tag = stringResource(
                                id = R.string.y_boarding_point_title
                            ),
                            tagColor = RColor.SUCCESSCONTAINER,
                        ),
                        isLastItem = false,
                        trackProgressValue = btmLineCompletedPercentage,
                        isTrackCovered = isDeparted,
                        bpDpDesign = TrackingBpDpViewDesign(
                            textStyle = RLocalTypography.body_m,
                            leadSecondaryTextColor = if (data.departure != null && data.status == "DEPARTED") {
                                Color.parse(data.departure?.color ?: "")
                            } else null
                        )
                    )
                )
            }

            // Unlike the other rows, the final stop shows its departure time whenever a departure
            // exists, whatever its status. Its colour still needs DEPARTED.
            index == stopsLastIndex - 1 -> {
                listOfTracker.add(
                    TrackingBpDpViewData(
                        leadingPrimaryText = DateUtils.convertEpoch(data.scheduleTime ?: 0L, "HH:mm"),
                        leadingSecondaryText = if (data.departure != null) {
                            DateUtils.convertEpoch((data.departure?.time ?: 0L), "HH:mm")
                        } else null,
                        primaryText = data.name ?: "",
                        secondaryText = data.address,
                        tag = FloatingTagProperties(
                            tag = stringResource(
                                id = R.string.final_point
                            ),
                            leadingIcon = R.drawable.ic_dp,
                            tagColor = RColor.SUCCESSCONTAINER,
                        ),
                        isLastItem = true,
                        trackProgressValue = btmLineCompletedPercentage,
                        isTrackCovered = isDeparted,
                        bpDpDesign = TrackingBpDpViewDesign(
                            textStyle = RLocalTypography.body_m,
                            leadSecondaryTextColor = if (data.departure != null && data.status == "DEPARTED") {
                                Color.parse(data.departure?.color ?: "")
                            } else null
                        ),
                    )
                )
            }

            // Catches every stop not matched above, since the last index is already handled. Here
            // the departure-time colour needs only a departure, while the time itself also needs DEPARTED. A null
            // name shows as the text "null".
            index != stopsLastIndex - 1 -> {
                listOfTracker.add(
                    TrackingBpDpViewData(
                        leadingPrimaryText = DateUtils.convertEpoch(data.scheduleTime ?: 0L, "HH:mm"),
                        primaryText = data.name.toString(),
                        secondaryText = data.address,
                        leadingSecondaryText = if (data.departure != null && data.status == "DEPARTED") {
                            DateUtils.convertEpoch((data.departure?.time ?: 0L), "HH:mm")
                        } else null,
                        trackProgressValue = btmLineCompletedPercentage,
                        isTrackCovered = isDeparted,
                        bpDpDesign = TrackingBpDpViewDesign(
                            textStyle = RLocalTypography.body_m,
                            leadSecondaryTextColor = if (data.departure != null) {
                                Color.parse(data.departure?.color ?: "")
                            } else null
                        ),
                    )
                )
            }
        }
    }

    // The timeline item is appended after the loop, so it always follows the carousel. An empty or
    // missing stop list gives a timeline with no rows.
    list.add(
        LiveTrackingUiItems.LiveTrackingTrackerUiItem(
            trackingUiItemList = listOfTracker,
            trackingDesign = TrackingTimeLineDesign(
                trackerIcon = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.bus_tracking_icon,
                    scaleType = ContentScale.Crop,
                    // loop the tracker animation indefinitely
                    animIteration = Int.MAX_VALUE
                )
            )
        )
    )
    return list
}
