/*
 * Renders the home screen's cancelled-trips section from a GenericUIState. While loading it shows
 * a shimmer placeholder; once loaded it shows a titled horizontal list of cancelled-trip cards.
 * CancelledComponent picks the branch, casts the success payload to CancelledModel and hands it to
 * CancelledItemComponent, which draws one CancelledCard per entry of cancelledDataList. A tap on a
 * card, or on its contact button, travels back up as (index, item): the caller's onClick gets the
 * item first, then eventProvider.cardClickedEvent gets the status, section position, section title
 * and index. Error and any other state draw nothing.
 */
package com.lorralin.feature.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripInfoContent
import com.belvalix.rubi.crystals.tripcards.VerticalIcon
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.home.CancelledData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.CancelledModel
import kotlin.collections.hashMapOf
import kotlin.text.startsWith

/**
 * Kotlin's lazy delegate resolves this once, on first access, and caches it for the life of the
 * process; the declared type allows the helper to return null.
 */
private val coreCommunicator: CommunicatorValueProvider? by lazy {
    AppCommunicatorHelper.getCoreCommunicatorInstance()
}

/**
 * Top-level entry for the section: sectionIndex is the section's position on the home screen and
 * is passed through unchanged as the event's position.
 */
@Composable
internal fun CancelledComponent(
    uiState: GenericUIState,
    onClick: (CancelledData) -> Unit,
    eventProvider: BaseEventProvider,
    sectionIndex: Int
) {
    // Only Loading and Success draw anything; Error and every other state leave this slot empty,
    // so the section takes no space.
    when (uiState) {
        is GenericUIState.Loading -> {
            CancelledLoadingComponent()
        }

        is GenericUIState.Success<*> -> {
            // The Success payload must be a CancelledModel; the as-cast throws ClassCastException
            // during composition for any other type.
            val successUIState = uiState.successData as CancelledModel
            // The map is built anew on each recomposition of this branch, seeded with the
            // section's score under "sectionRank"; each click writes the tapped index under
            // "cardRank".
            val cancelledEvent = hashMapOf<String, Any?>(
                "sectionRank" to successUIState.sectionData.score
            )
            // The item callback runs before the analytics call, so if onClick throws, no event is
            // sent. For example, tapping the third card in a section composed with sectionIndex 4
            // reports position 4 and cardRank 2.
            CancelledItemComponent(
                model = successUIState,
                onClick = { itemIndex, item ->
                    onClick(item)
                    cancelledEvent["cardRank"] = itemIndex
                    eventProvider.cardClickedEvent(
                        value = item.status,
                        position = sectionIndex,
                        sectionName = successUIState.title,
                        cardRank = itemIndex
                    )
                }
            )
        }

        is GenericUIState.Error<*> -> {

        }

        else -> {}
    }
}

/**
 * Draws one card at a fixed 328dp width. The card body and its contact button both invoke the same
 * onClick. When sectionRank is true, the message block is laid out even when data.message is
 * empty.
 */
@Composable
internal fun CancelledCard(
    modifier: Modifier = Modifier,
    data: CancelledData,
    index: Int,
    sectionRank: Boolean,
    onClick:() -> Unit,
) {
    Box(modifier = modifier.width(328.dp)) {
        RBaseCardStructure(
            MaterialTheme.localShadow.level_2,
            2,
            { onClick() },
        ) {
            // The label colours depend only on a prefix match of sType. A value that starts with
            // "REFUND_SUCCESSFUL" gets a dark green strip with white text; anything else,
            // including the preview's "0_REFUND_SUCCESSFUL", gets the light green strip with
            // primary text colour.
            val refundStatus = data.sType
            val (labelBackground, labelTextColor) =
                if (refundStatus.startsWith("REFUND_SUCCESSFUL")) {
                    Color(0xFF008531) to Color(0xFFFFFFFF)
                } else {
                    Color(0xFFB3FAB9) to RColor.PRIMARYTEXT.getColor()
                }

            // The outer column is painted with the label colour and the inner content column is
            // clipped with rounded top corners. The colour therefore shows as a 24dp strip above
            // the content and behind its rounded corners.
            Column(
                modifier = Modifier
                    .background(color = labelBackground)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top
            ) {
                // status label layout
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp)
                        .padding(8.dp, 0.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The status text and the arrow icon both use labelTextColor, so they stay
                    // readable against whichever strip colour was chosen.
                    RText(
                        text = data.status,
                        color = labelTextColor,
                        style = MaterialTheme.localTypography.footnote_b,
                        maxLines = 1,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = Modifier.width(4.dp))

                    Icon(
                        painter = painterResource(id = R.drawable.rubi_arrow_front),
                        contentDescription = null,
                        tint = labelTextColor,
                        modifier = Modifier.size(16.dp)
                    )
                }

                // content layout
                Column(
                    modifier = Modifier
                        .clip(
                            RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp
                            )
                        )
                        .background(color = MaterialTheme.localColors.surface)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // remember is keyed on boardingTime, so the time is formatted again whenever
                    // a different boardingTime reaches this slot. The pattern is 12-hour with an
                    // AM/PM marker.
                    val convertedTime = remember(data.boardingTime) { mutableStateOf(DateUtils.convertEpoch(data.boardingTime, "hh:mm a")) }
                    // Keyed on doj in the same way as the time, using the pattern "EEE dd MMM":
                    // short weekday, day, then short month.
                    val formattedDate = remember(data.doj) { mutableStateOf(DateUtils.convertEpoch(data.doj, "EEE dd MMM")) }

                    // trip details
                    val tripLogoParam = TripData(
                        0,
                        data.source,
                        data.destination,
                        convertedTime.value,
                        formattedDate.value,
                        data.travelsName,
                        data.type,
                        index
                    )
                    // The logo sits at the start, and the weighted spacer pushes the type chip to
                    // the far end of the row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        VerticalIcon(
                            RContent(RContentType.LOCAL_ID, R.drawable.rblogo)
                        )
                        Spacer(Modifier.weight(1f))
                        // The chip has a fixed 24dp height and horizontal padding only, and its
                        // text is limited to one line.
                        Box(
                            modifier = Modifier
                                .height(24.dp)
                                .clip(shape = RoundedCornerShape(8.dp))
                                .background(color = Color(0xFFFFDAD6))
                                .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                        ) {
                            RText(
                                modifier = Modifier.align(alignment = Alignment.Center),
                                text = data.type,
                                color = Color(0xFF1D1D1D),
                                style = MaterialTheme.localTypography.caption_b,
                                maxLines = 1
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))

                    // This receives the TripData built above, including the time and date strings
                    // remembered per boardingTime and doj.
                    TripInfoContent(
                        modifier = Modifier,
                        tripData = tripLogoParam
                    )

                    // cancelled amt layout
                    val cancelledAmt = "${CurrencyUtils.getCurrencySymbol()}${data.amt.amount}"
                    // cancelledAmt joins the symbol from CurrencyUtils directly to the string form
                    // of amt.amount. No separator, rounding or locale formatting is applied here.
                    RText(
                        text = cancelledAmt,
                        modifier = Modifier.padding(top = 12.dp),
                        color = Color(0xFF1D1D1D),
                        style = MaterialTheme.localTypography.body_b,
                        maxLines = 1
                    )
                    Spacer(Modifier.height(4.dp))

                    // status desc
                    if (data.message.isNullOrBlank().not() || sectionRank) {
                        // This block is reached when the message has text or sectionRank is true.
                        // With text, it gets a tinted rounded background. Without text, the
                        // background is transparent but the block still takes up space.
                        Spacer(Modifier.height(12.dp))
                        Box(
                            modifier = Modifier
                                .background(
                                    color =
                                        if (data.message.isNullOrBlank()) Color.Transparent else Color(
                                            0xFFF8ECE3
                                        ),
                                    shape = RoundedCornerShape(8.dp)
                                )
                                .padding(8.dp)
                                .fillMaxWidth()
                        ) {
                            // A null message is replaced by a single newline, which renders as two
                            // empty lines and gives the block height. A blank but non-null message
                            // is drawn as it is.
                            Text(
                                text = data.message ?: "\n",
                                modifier = Modifier.align(Alignment.Center),
                                color = Color(0xFF1D1D1D),
                                style = MaterialTheme.localTypography.footnote_r
                            )
                        }

                        Spacer(Modifier.height(4.dp))
                    }

                    // This weighted spacer takes up the leftover height of the fill-height column,
                    // keeping the contact button at the bottom of every card whether or not the
                    // message block is present.
                    Spacer(Modifier.weight(1f))

                    // contact us layout
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // This forwards to the same callback as the card body, so in the list it
                        // produces the same (index, item) callback and analytics event as a card
                        // tap.
                        RTextButton(
                            modifier = Modifier.align(Alignment.Center),
                            buttonText = stringResource(id = R.string.contact_us),
                            style = MaterialTheme.localTypography.subhead_b,
                            enabled = true,
                            color = RColor.LINK,
                            onClick = { onClick() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The sample's sType does not start with "REFUND_SUCCESSFUL", so the preview shows the light green
 * label. Its message is non-blank, so the tinted message box appears.
 */
@Preview(showBackground = true)
@Composable
private fun CancelledCardPreview() {
    CancelledCard(
        data = CancelledData(
            CancelledData.Amt(80.155, "INR"),
            1695038203L,
            "Bengaluru",
            3394,
            1697789240L,
            "our money has been refunded to the source account.",
            "Chennai",
            5854,
            "Refund Completed",
            "Northwind Coaches",
            "Bus Cancelled",
            "0_REFUND_SUCCESSFUL",
            "OrderUUID"
        ), index = 0, sectionRank = false
    ) { }
}

/**
 * Draws the section header and a horizontal list of cards, and turns each card's plain click into
 * onClick(index, item).
 */
@Composable
internal fun CancelledItemComponent(
    model: CancelledModel,
    onClick: (Int, CancelledData) -> Unit
) {
    HomeContainerView(Modifier) {
        // A null header falls back to an empty string.
        RTitleCard(
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
            dataProperties = RTitleDataProperties(
                title = model.sectionData.header ?: "",
                subTitle = model.sectionData.subHeader
            )
        )
        // Items are composed lazily as they scroll into view, with 16dp edge padding and 12dp gaps
        // between cards.
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The index is the item's position in cancelledDataList, and it is both the card's
            // index and the cardRank reported on click. The list size is also passed to
            // singleItemMatchParent for every card.
            itemsIndexed(model.cancelledDataList) { index, item ->
                CancelledCard(
                    modifier = singleItemMatchParent(model.cancelledDataList.size),
                    data = item,
                    index = index,
                    sectionRank = false
                ) {
                    // This captures this item's index and data so the parent can tell which card
                    // was tapped.
                    onClick(index, item)
                }
            }
        }
    }
}

/**
 * Shows three fixed 140 by 180 dp shimmer blocks in a row, whatever the number of cards the loaded
 * state will hold.
 */
@Composable
internal fun CancelledLoadingComponent() {
    Column(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            LoadingShimmerView(
                Modifier.size(140.dp, 180.dp),
                1000
            )
            LoadingShimmerView(
                Modifier.size(140.dp, 180.dp),
                1000
            )
            LoadingShimmerView(
                Modifier.size(140.dp, 180.dp),
                1000
            )
        }
    }
}
