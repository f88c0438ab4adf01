/*
 * Shows the home screen's upcoming-trips section: a title followed by a horizontally scrolling row
 * with one trip card per booking. `UpcomingTripCardView` unwraps a successful UI state and passes
 * the model to `UpcomingTripView`. For each item, `getDataBasedOnBusinessUnit` builds the card's
 * text, status tag and colours, using a rail path or a bus path. `getUpcomingTripActionClick`
 * turns a card click into navigation and tracking, and `upcomingTagCalculation` picks the bus
 * status tag. Rail items also send analytics events through `trackUpcomingTripEvent` when a card
 * is loaded and when it is clicked.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.tripcards.RTripCard
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.UpcomingTripsItems
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.home.helpers.DordeNiaCommonHelper
import com.lorralin.feature.home.uiState.UpcomingTripsHomeModel
import kotlin.math.abs
import com.lorralin.core.resource.R as RB

/**
 * Resolved once at file load and shared by every card. When it is null, the bus card click in
 * `openUpcomingTripCard` does nothing.
 */
private val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()

/**
 * Entry point for the section. `componentIndex` is the section's position on the home page and is
 * forwarded to every analytics call.
 */
@Composable
fun UpcomingTripCardView(
    uiState: GenericUIState,
    myBookingAction: () -> Unit,
    eventProvider: BaseEventProvider,
    componentIndex: Int
) {
    // Only a Success state renders anything, and its payload is cast to `UpcomingTripsHomeModel`.
    // Loading and error states draw nothing at all.
    when (uiState) {
        is GenericUIState.Success<*> -> UpcomingTripView(
            uiState.successData as UpcomingTripsHomeModel,
            myBookingAction,
            eventProvider,
            componentIndex,
        )

        else -> {
            //do nothing for now
        }
    }
}

@Composable
private fun UpcomingTripView(
    model: UpcomingTripsHomeModel,
    myBookingAction: () -> Unit,
    eventProvider: BaseEventProvider,
    componentIndex: Int,
) {
    val context = LocalContext.current

    // Builds the title card and the card row inside the shared home container.
    HomeContainerView(Modifier) {
        // Title choice: with exactly one trip it uses `model.title`, or the singular string if the
        // title is null. With two or more trips it always uses the plural string and ignores
        // `model.title`. The result is then sentence-cased.
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE),
            ),
            dataProperties = RTitleDataProperties(
                (if (model.upcomingTripsItems.size == 1) model.title
                    ?: stringResource(id = RB.string.upcoming_trip) else stringResource(
                    id = RB.string.upcoming_trips
                )).sentenceCase()
            )
        )

        // Horizontal padding of 16dp keeps the first and last cards off the screen edges, and
        // cards are spaced 10dp apart.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The size passed to `singleItemMatchParent` and to `isFullWidth` lets a lone trip
            // stretch to the full row width.
            itemsIndexed(model.upcomingTripsItems) { index, item ->
                Box(
                    modifier = singleItemMatchParent(model.upcomingTripsItems.size),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // remember is keyed on boardingTime, so these strings are formatted again only
                    // when this slot's boarding time changes.
                    val time by remember(item.boardingTime) { mutableStateOf(DateUtils.convertEpoch(item.boardingTime, "hh:mm a")) }
                    val date by remember(item.boardingTime) { mutableStateOf(DateUtils.convertEpoch(item.boardingTime, "EEE dd MMM")) }
                    // This runs in an effect keyed on the item rather than in a click handler, so the
                    // sectionLoaded event is tied to the item being composed.
                    LaunchedEffect(item) {
                        trackUpcomingTripEvent(componentIndex, item, "sectionLoaded")
                    }
                    // `apply` puts the fields of the business-unit data in scope, so names such as
                    // `tagStyle` and `contentDesc` below come from that object.
                    getDataBasedOnBusinessUnit(item, context, date, time).apply {
                        RTripCard(
                            modifier = Modifier.clearAndSetSemantics {
                                // Replaces the card's child semantics with one description, so
                                // screen readers announce the trip as a single phrase.
                                contentDescription = contentDesc
                            },
                            businessUnit = businessName,
                            tagType = tagType,
                            data = TripData(
                                numberOfPassenger = item.passengerCount,
                                source = sourceName,
                                destination = destinationName,
                                time = time,
                                date = date,
                                tripDetail = tripDetails,
                                statusText = tagName,
                                position = index,
                                coach = `class`
                            ),
                            design = TripDesign(
                                statusColor = if (tagStyle?.first != null) tagStyle.first else RColor.SUCCESSCONTAINER,
                                statusTextColor = tagStyle?.second ?: RColor.PRIMARYTEXT,
                                isFullWidth = model.upcomingTripsItems.size == 1,
                                passengerIcon = passengerIcon,
                                shadowProperties = MaterialTheme.localShadow.level_2
                            ),
                            tripCardType = TripCardType.UPCOMING,
                            onclick = getUpcomingTripActionClick(
                                context,
                                model.upcomingTripsItems,
                                eventProvider,
                                componentIndex,
                                model.title
                            ) {
                                // Runs before the click navigates anywhere. Only rail items
                                // produce an event here, because `trackUpcomingTripEvent` ignores
                                // other units.
                                trackUpcomingTripEvent(componentIndex, item, "cardClicked")
                            }
                        )
                    }
                }

            }
        }
    }
}

/**
 * Any business unit that is not the rail tag is shown as a bus. The date and time strings arrive
 * already formatted and are used only in the accessibility description.
 */
private fun getDataBasedOnBusinessUnit(
    it: UpcomingTripsItems,
    context: Context,
    date: String,
    time: String
): BusinessUnitSpecificData {
    return if (it.businessUnit == Verticals.RAILS.verticalTag) {
        // Defaults to alert colours, so an unknown or null booking status stays highlighted as a
        // warning.
        var railStatusTextColor: Pair<RColor, RColor> = Pair(RColor.ALERT, RColor.INVERSETEXT)
        // The status is compared case-insensitively against five statuses. A null status matches
        // none of them and keeps the alert colours.
        if (it.railBookingStatus.equals(
                "CNF",
                true
            ) || it.railBookingStatus.equals(
                "Partial CNF", true
            ) || it.railBookingStatus.equals(
                "Available", true
            ) || it.railBookingStatus.equals("RAC", true) || it.railBookingStatus.equals(
                "CURR_AVBL",
                true
            )
        ) {
            // Any listed status switches the tag to success container colours with primary text.
            railStatusTextColor = Pair(RColor.SUCCESSCONTAINER, RColor.PRIMARYTEXT)
        }
        // Missing station names become empty strings for display. The raw nullable names still go
        // into the description string.
        BusinessUnitSpecificData(
            businessName = BusinessUnit.RAILS,
            sourceName = it.sourceStationName ?: "",
            destinationName = it.destinationStationName ?: "",
            contentDesc = context.getString(
                R.string.upcoming_trip_description,
                date,
                time,
                it.sourceStationName,
                it.destinationStationName
            ),
            tripDetails = "${it.trainNo} ${it.trainName}",
            passengerIcon = R.drawable.rubi_ic_passenger,
            tagName = it.railBookingStatus ?: "",
            tagStyle = railStatusTextColor,
            tagType = TagType.NONE,
            `class` = it.`class`?.ifEmpty { null }
        )
    } else {
        // Bus tags depend on the date, not the booking status. See `upcomingTagCalculation`.
        val tagInfo = upcomingTagCalculation(context, it.boardingTime, it.doj)
        // No tag style is passed here. If it is null, the card design falls back to
        // SUCCESSCONTAINER and PRIMARYTEXT.
        BusinessUnitSpecificData(
            businessName = BusinessUnit.BUS,
            sourceName = it.source,
            destinationName = it.destination ?: "",
            contentDesc = context.getString(
                R.string.upcoming_trip_description,
                date,
                time,
                it.source,
                it.destination
            ),
            tripDetails = it.travelsName ?: "",
            tagName = tagInfo.tagName,
            tagType = tagInfo.tagType
        )
    }
}

/**
 * Hands the open-ticket flag, UUID and TIN to the core communicator, which opens the bus trip.
 * This does nothing while the communicator is null.
 */
private fun openUpcomingTripCard(context: Context, item: UpcomingTripsItems) {
    coreCommunicator?.openBusUpcomingTripActionClick(
        context,
        item.isOpenTicket,
        item.itemUuid,
        item.tin
    )
}

/**
 * Sends events for rail items only. Items of any other business unit are silently ignored.
 */
private fun trackUpcomingTripEvent(componentIndex: Int, item: UpcomingTripsItems, event: String) {
    if (item.businessUnit == Verticals.RAILS.verticalTag) {
        // `boardingTime` is in epoch seconds, so it is multiplied by 1000 to get milliseconds
        // before it is formatted as dd-MM-yyyy.
        val date =
            DateUtils.getFormattedDateWithDayFromMillis(
                item.boardingTime * 1000,
                "dd-MM-yyyy"
            ).toString()
        // Missing stations and train number are reported as "NA" rather than left empty.
        val source = item.boardingStationName ?: "NA"
        val destination = item.destinationStationName ?: "NA"
        val trainNo = item.trainNo
        HomePageEventsRDL.onEventFestiveArp(
            "COMMON_HOME",
            event,
            "Upcoming trips",
            source = source,
            destination = destination,
            dateOfJourney = date,
            position = componentIndex,
            lob = "rail",
            routeIdTrainNo = trainNo ?: "NA"
        )
    }
}

/**
 * The click handler looks up the clicked card by `it.position` in `items`. It therefore needs the
 * same list, in the same order, that was used to build the row; a position outside the list
 * throws.
 */
fun getUpcomingTripActionClick(
    context: Context,
    items: List<UpcomingTripsItems>,
    eventProvider: BaseEventProvider,
    componentIndex: Int,
    title: String?,
    onClick: (() -> Unit)? = null,
): ActionProvider = object : ActionProvider { override fun performedAction(it: Action) {
    // Every action other than `ItemClicked` is ignored.
    when (it) {
        is TripAction.ItemClicked -> {
            // The extra callback runs first, before any navigation starts.
            onClick?.invoke()
            items[it.position].apply {
                // Rail trips open ticket details by `uuid` and do not send `cardClickedEvent`. Bus
                // trips open through the core communicator and do send it.
                if (this.businessUnit == Verticals.RAILS.verticalTag) {
                    (DordeNiaCommonHelper.railsCommunicatorInstance)?.startTicketDetails(
                        context,
                        this.uuid
                    )
                } else {
                    openUpcomingTripCard(context, this)
                    // The component name carries the card's position, e.g. position 2 gives
                    // "Upcoming trip_2".
                    val componentName = "Upcoming trip_${it.position}"
                    eventProvider.cardClickedEvent(
                        componentName,
                        componentIndex,
                        it.position,
                        title
                    )
                }
            }
        }
    }
} }

/**
 * Checks run in priority order: boarding today, boarding tomorrow, a non-zero day count, and
 * otherwise "confirmed" with a SUCCESS tag. Example: boarding five days ahead with `doj` on that
 * date gives the days-to-go text with 5 and an ALERT tag.
 */
fun upcomingTagCalculation(context: Context, boardingTime: Long, doj: Long): TagInfo {
    var tagText = ""
    var type = TagType.NONE
    var daysRemaining: Long = 0

    // A `doj` of zero or less skips the day count, leaving 0. Such a trip then falls through to
    // "confirmed" unless it boards today or tomorrow.
    if (doj > 0) {
        daysRemaining =
            DateUtils.getDaysDifferenceFromCurrentWithoutTime(
                DateUtils.formatDate(
                    doj * 1000,
                    toFormat = DateUtils.SDF_YYYY_MM_DD
                ) ?: ""
            )
        // `abs` turns a past journey date into a positive count, so it also gets the days-to-go
        // text.
        daysRemaining = abs(daysRemaining)
    }
    // Today and tomorrow are judged from `boardingTime`, while the day count comes from `doj`.
    val timeMillis = boardingTime * 1000
    if (DateUtils.isToday(timeMillis)) {
        tagText = context.getString(RB.string.today_text)
        type = TagType.ALERT
    } else if (DateUtils.isTomorrow(timeMillis)) {
        tagText = context.getString(RB.string.tomorrow)
        type = TagType.ALERT
    } else if (daysRemaining.toInt() != 0) {
        tagText = context.getString(RB.string.days_to_go_text, daysRemaining)
        type = TagType.ALERT
    } else {
        tagText = context.getString(RB.string.confirmed)
        type = TagType.SUCCESS
    }

    return TagInfo(tagText, type)
}
