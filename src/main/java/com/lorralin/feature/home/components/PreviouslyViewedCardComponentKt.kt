/*
 * Renders a home-screen row of previously viewed searches as trip cards and sends analytics for
 * rail searches. PreviouslyViewedCardView unwraps a successful UI state into a
 * RecentSearchHomeModel and picks the click handler. PreviouslyViewedCardItem then draws a title
 * and a horizontal list. getDataBasedOnBusinessUnit turns each item into rail or bus display data.
 * trackPreviouslyViewedEvent is called once when each item first composes and again on each card
 * click, but it only sends for rail items. Any state other than success draws nothing.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.lorralin.core.entities.home.RecentSearchUnits
import com.lorralin.core.entities.home.Verticals
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.events.HomePageEventsRDL
import com.lorralin.feature.home.uiState.RecentSearchHomeModel

@Composable
fun PreviouslyViewedCardView(
    uiState: GenericUIState,
    previouslyViewedCard: (Context, RecentSearchUnits, BaseEventProvider, ((itemClick: String) -> Unit)?) -> Unit = { _, _, _, _ -> },
    eventProvider: BaseEventProvider,
    cardIndex: Int,
    onClick: ((String) -> Unit)?,
    // The card click as HomeScreenCommon takes it: the tapped search, its position and its discount text.
    loadSearchWidgetWithModifiedData: ((RecentSearchUnits, Int, String?) -> Unit)? = null
    ) {
    // Loading and error states render nothing. The cast throws if successData holds a type other
    // than RecentSearchHomeModel.
    if (uiState is GenericUIState.Success<*>) {
        val model = uiState.successData as RecentSearchHomeModel
        // When loadSearchWidgetWithModifiedData is given, it replaces previouslyViewedCard with an
        // adapter. The adapter drops the context, event provider and click callback, and passes
        // the item, its index and its discount text. The index comes from indexOf, so a duplicate
        // search reports the position of its first equal item, and an item not in the list reports
        // -1.
        PreviouslyViewedCardItem(model,
            loadSearchWidgetWithModifiedData?.let { load ->
                { _, item, _, _ -> load(item, model.recentSearchItem.indexOf(item), item.discountText) }
            } ?: previouslyViewedCard,eventProvider,cardIndex,onClick)
    }
}

@Composable
fun PreviouslyViewedCardItem(
    model: RecentSearchHomeModel,
    previouslyViewedCard: (Context, RecentSearchUnits, BaseEventProvider, ((itemClick: String) -> Unit)?) -> Unit,
    eventProvider: BaseEventProvider,
    cardIndex: Int,
    onClick: ((String) -> Unit)?,
) {
    // Read once here so the non-composable helpers below can resolve string resources and build
    // the click handler.
    val context = LocalContext.current
        HomeContainerView(Modifier) {
            // The title falls back to the previously_viewed_txt string when model.title is null,
            // and either value is sentence-cased.
            RTitleCard(
                contentProperties = TitleContentProperties(
                    title = TextDesignProperties(titleType = TitleStyle.LARGE)
                ),
                dataProperties = RTitleDataProperties(
                    title = (model.title ?: stringResource(R.string.previously_viewed_txt)).sentenceCase(),
                    null
                )
            )
            // Cards get 16dp of padding at both ends of the row and a 10dp gap between them.
            LazyRow(
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // index is the card's place within this row and goes into TripData.position.
                // cardIndex, by contrast, is the same for every card and goes to analytics.
                itemsIndexed(model.recentSearchItem) { index: Int, item: RecentSearchUnits ->
                    val modifier = singleItemMatchParent(model.recentSearchItem.size)
                    // Remembered by the item's date, so the string is formatted once per date and
                    // reused on recomposition.
                    val date = remember(item.date) {
                        mutableStateOf(DateUtils.convertEpoch(item.date, "EEE dd MMM"))
                    }
                    // This runs in an effect keyed on the item, so recomposition does not send it
                    // again. It only sends for rails items.
                    LaunchedEffect(item) {
                        trackPreviouslyViewedEvent(cardIndex, item,"sectionLoaded")
                    }
                    Box(modifier = modifier) {
                        // The bold leading text and its icon are built together from bText and
                        // bImage. They are either both present or both null, and they are null
                        // whenever bText is null or empty.
                        val (annotatedText, tripRContent) = if(!item.bText.isNullOrEmpty()){
                            CustomStyle.Builder()
                                .setText(item.bText?: "")
                                .setTextStyleBold(
                                    MaterialTheme.localTypography.footnote_b
                                )
                                .build() to RContent(RContentType.ICON_URL, item.bImage)
                        }else{
                            null to null
                        }
                        // date.value is item.date formatted as "EEE dd MMM". It feeds the content
                        // description of both units and the bus card's first subtext.
                        val businessUnitData = getDataBasedOnBusinessUnit(item, context, date.value)
                        val tripData = TripData(
                            source = businessUnitData.sourceName,
                            destination = businessUnitData.destinationName,
                            time = businessUnitData.subText1,
                            date = businessUnitData.subText2,
                            statusText = businessUnitData.tagName,
                            position = index,
                            leadingAnnotatedText = annotatedText,
                            leadingIconRContent = tripRContent
                        )
                        // isFullWidth is true only when the row holds a single search. Every card
                        // is drawn at a fixed 328 by 164 dp.
                        val tripDesign = TripDesign(
                            statusColor = businessUnitData.tagStyle?.first ?: RColor.ALERTCONTAINER,
                            statusTextColor = businessUnitData.tagStyle?.second ?: RColor.PRIMARYTEXT,
                            isFullWidth = model.recentSearchItem.size == 1,
                            shadowProperties = MaterialTheme.localShadow.level_2,
                            tagLeadingIcon = businessUnitData.tagLeadingIcon,
                            customSize = Pair(
                                328.dp,
                                164.dp
                            )
                        )
                        RTripCard(
                            modifier = Modifier.clearAndSetSemantics {
                                contentDescription = businessUnitData.contentDesc
                            },
                            businessUnit = businessUnitData.businessName,
                            tagType = businessUnitData.tagType,
                            tripCardType = TripCardType.RESUMEBOOKING.TYPE1,
                            data = tripData,
                            design = tripDesign,
                            onclick = getRecentTripActionClick("Previously viewed",
                                context,
                                model.recentSearchItem,
                                previouslyViewedCard,
                                eventProvider,
                                cardIndex,
                                "Previously viewed",
                                onClick) {
                                // Sends a click event, which goes out only for rail items.
                                trackPreviouslyViewedEvent(cardIndex, item, "cardClicked")
                            }
                        )
                    }
                }
            }
        }
}

/**
 * Sends a home-page analytics event for a rail search and does nothing for any other business
 * unit. eventName becomes the event description, while the event name itself is fixed.
 */
fun trackPreviouslyViewedEvent(cardIndex:Int, item: RecentSearchUnits, eventName: String){
    if(item.businessUnit == Verticals.RAILS.verticalTag){
        // dojUnix and date are in seconds, so they are scaled to milliseconds: 1_700_000_000
        // becomes 1_700_000_000_000. A null dojUnix, or one of zero or less, falls back to date.
        val doj = item.dojUnix?.takeIf { it > 0 }?.let {
            DateUtils.getFormattedDateWithDayFromMillis(it*1000, "dd-MM-yyyy").toString()
        }?: DateUtils.getFormattedDateWithDayFromMillis(item.date*1000, "dd-MM-yyyy").toString()
        // A missing source, destination or train number is sent as "NA". position is the section's
        // cardIndex, not the card's place in the row.
        HomePageEventsRDL.onEventFestiveArp(
            eventName = "COMMON_HOME",
            eventDescription = eventName,
            homeValue = "Previously viewed",
            source = item.srcName?:"NA",
            destination = item.destName?:"NA",
            dateOfJourney = doj,
            position = cardIndex,
            lob = "rail",
            routeIdTrainNo = item.trainNo?:"NA"
        )
    }
}

/**
 * Maps a search to card text and styling. Only the rail tag gets rail data, and every other
 * businessUnit value, including an unknown one, is shown as a bus search.
 */
private fun getDataBasedOnBusinessUnit(item: RecentSearchUnits, context: Context, date: String?): BusinessUnitSpecificData{
    return if (item.businessUnit == Verticals.RAILS.verticalTag) {
        // Example: trainNo "12951" and trainName "Express" give "12951 Express". With only a name,
        // the leading space is trimmed to "Express". With neither, the label is null.
        val trainName = buildString {
            if(!item.trainNo.isNullOrEmpty()) append(item.trainNo)
            if(!item.trainName.isNullOrEmpty()) append(" ${item.trainName}")
        }.trim().ifEmpty { null }
        // The rail card shows the journey date from dojUnix when it is positive. The content
        // description still uses the date parameter, which was formatted from item.date.
        val resumeBookingDate = DateUtils.convertEpoch(
            item.dojUnix?.takeIf { it > 0 } ?: item.date,
            "EEE dd MMM"
        )
        // Rail cards always use ALERT behind ALWAYSWHITE text for the tag, with the date as the
        // first subtext and the train label as the second.
        BusinessUnitSpecificData(
            businessName = BusinessUnit.RAILS,
            sourceName = item.srcName?:"",
            destinationName = item.destName?:"",
            contentDesc = context.getString(R.string.recent_search_description,item.srcName,item.destName,date),
            tagName = item.pTag?:"",
            tagStyle = RColor.ALERT to RColor.ALWAYSWHITE,
            subText1 = resumeBookingDate,
            subText2 = trainName
        )
    } else {
        // Bus cards set no second subtext and carry a clock drawable as passengerIcon. Their first
        // subtext is the formatted item.date.
        BusinessUnitSpecificData(
            businessName = BusinessUnit.BUS,
            sourceName = item.departureName?:"",
            destinationName = item.destinationName?:"",
            contentDesc = context.getString(R.string.recent_search_description,item.departureName,item.destinationName,date),
            tagName = run {
                val count = item.count
                // count serves both as the plural selector and as the format argument. For
                // example, 3 picks the plural form for three and fills 3 into it.
                context.resources.getQuantityString(R.plurals.buses_viewed_text, count, count)
            }.run { this },
            tagStyle = RColor.INFOSURFACE to RColor.PRIMARYTEXT,
            passengerIcon = R.drawable.ic_previous_time_icon,
            subText1 = date
        )
    }
}
