/*
 * Renders the home screen's return-trip section from a GenericUIState, drawing it only in the
 * Success state. ReturnTripCard inspects the first trip and picks one of three layouts: a promo
 * card, a horizontal row of trip cards, or a single offer card under a title. Every layout sends
 * taps through one four-argument callback, built once per Success pass. That callback uses
 * loadSearchWidgetWithModifiedData when it is given. getReturnTripActionClick builds the
 * ActionProvider that logs a card-click event and forwards the tapped trip, or copies a coupon
 * code. getExpiryTime and getSecondaryText turn epoch values into the card's text lines.
 */
package com.lorralin.feature.home.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.moengage.core.internal.utils.CoreUtils
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.common.gems.tripcards.RTripCard
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.extensions.conditionalBorder
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.extensions.singleItemMatchParent
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.crystals.tripcards.TripCardType
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.crystals.tripcards.TripDesign
import com.belvalix.rubi.crystals.tripcards.TripOfferInfo
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.common.cards.ReturnTripOfferCard
import com.lorralin.core.common.cards.ReturnTripOfferCardItem
import com.lorralin.core.common.cards.getReturnTripBorderColors
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.promo.ui.ReturnTripPromoCard
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.ReturnTripsHomeModel

/**
 * Chooses the return-trip layout for the current state. Loading and Error emit nothing, so the
 * section takes no space until data arrives. The successData cast assumes the Success payload is a
 * ReturnTripsHomeModel.
 */
@Composable
fun ReturnTripCard(
    uiState: GenericUIState,
    returnTripCard: (
        Context, ReturnTripData, BaseEventProvider, Boolean
    ) -> Unit = { _, _, _, _ -> },
    eventProvider: BaseEventProvider, sectionPosition: Int,
    // The card click as HomeScreenCommon takes it: the tapped trip and its position.
    loadSearchWidgetWithModifiedData: ((ReturnTripData, Int) -> Unit)? = null
) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            val returnTripModel = uiState.successData as ReturnTripsHomeModel
            // This local shadows the returnTripCard parameter, so every later call uses the chosen
            // callback. When loadSearchWidgetWithModifiedData is set, it is adapted to the
            // four-argument shape: the context, event provider and flag are dropped, and the trip
            // is passed with the index that indexOf finds for it in the model's trip list.
            val returnTripCard: (Context, ReturnTripData, BaseEventProvider, Boolean) -> Unit =
                loadSearchWidgetWithModifiedData?.let { load ->
                    { _, trip, _, _ -> load(trip, returnTripModel.trip.indexOf(trip)) }
                } ?: returnTripCard
            val context = LocalContext.current
            // Only the first trip's itemType picks the branch. On an empty list firstOrNull gives
            // null, so this is false; the isRTR check below is false too, and ReturnTripCardItem
            // runs with no items and the plural title.
            val isDynamicOffer = returnTripModel.trip.firstOrNull()?.itemType == "RTOFFER"
            if (isDynamicOffer) {
                val data = returnTripModel.trip
                // The dynamic offer needs exactly one trip with nonzero source and destination ids
                // and non-empty names. A list of two offers, or a zero id, renders nothing at all
                // rather than falling back to another layout.
                if (data.size == 1 &&
                    data.first().sourceId != 0L &&
                    data.first().destinationId != 0L &&
                    data.first().source.isNotEmpty() &&
                    data.first().destination.isNotEmpty()
                ) {
                    val rtOffer = data.first().rtoffer
                    // rtexpdate is compared as seconds, so it is scaled by 1000 to match
                    // currentTimeMillis. For example, rtexpdate 5_000 is compared as 5_000_000 ms.
                    // The card disappears once that moment passes, and also when rtoffer is null
                    // or empty.
                    if (rtOffer.isNullOrEmpty()
                        .not() && data.first().rtexpdate > 0 &&
                        System.currentTimeMillis() < data.first().rtexpdate * 1000
                    ) {
                        // The promo layout needs both showPromo and an onward code. Otherwise the
                        // plain row is drawn with showCoupon set to true, and that row still adds
                        // a coupon only when onwardtin is non-null.
                        if (returnTripModel.showPromo && data.first().onwardtin != null) {
                            val returnTripData = returnTripModel.trip.first()

                            ReturnTripPromoCardItem(
                                returnTripModel,
                                returnTripData,
                                returnTripCard,
                                eventProvider,
                                sectionPosition
                            )
                        } else {
                            ReturnTripCardItem(
                                returnTripModel,
                                returnTripCard,
                                eventProvider,
                                sectionPosition,
                                true
                            )
                        }

                    }
                }
            } else {
                // isRTR is nullable, so comparing it with true treats null as false and sends such
                // lists to the plain row.
                val isRettonification = returnTripModel.trip.firstOrNull()?.isRTR == true
                if (isRettonification) {
                    var subheader = returnTripModel.trip.first().header
                    // Fills the {dest} placeholder with the first trip's destination. For example,
                    // a header of "Return to {dest}" with destination "A" becomes "Return to A". A
                    // null header skips this step and leaves the title empty below.
                    if (subheader?.contains("{dest}") == true) {
                        subheader = subheader.replace(
                            "{dest}",
                            returnTripModel.trip.first().destination
                        )
                    }

                    // Builds the subtitle from the rto_subtitle resource, formatted with the first
                    // trip's source and destination.
                    val subtitle = stringResource(
                        com.lorralin.feature.home.R.string.rto_subtitle,
                        returnTripModel.trip.first().source,
                        returnTripModel.trip.first().destination
                    )
                    HomeContainerView(Modifier) {
                        // The title falls back to an empty string when the header is null or
                        // empty, because RTitleCard is given a non-null title.
                        var RTTitle = ""
                        if (subheader.isNullOrEmpty().not()) {
                            RTTitle = subheader
                        }
                        RTitleCard(
                            dataProperties = RTitleDataProperties(
                                title = RTTitle,
                                subTitle = subtitle
                            ),
                            contentProperties = TitleContentProperties(
                                title = TextDesignProperties(titleType = TitleStyle.LARGE),
                                subTitleStyle = RTextDesignProperties(
                                    textType = RLocalTypography.subhead_r,
                                    textColor = RColor.SECONDARYTEXT
                                )
                            )
                        )
                        // The offer card gets the same action handler as the trip rows. An
                        // ItemClicked action is therefore logged and routed to the chosen callback
                        // with the trip at that position.
                        ReturnTripOffer(
                            returnTripModel,
                            eventProvider,
                            sectionPosition,
                            getReturnTripActionClick(
                                returnTripModel.trip, returnTripCard, context,
                                eventProvider, sectionPosition, returnTripModel.showPromo,
                                returnTripModel.title
                            )
                        )
                    }
                } else {
                    ReturnTripCardItem(
                        returnTripModel,
                        returnTripCard,
                        eventProvider,
                        sectionPosition,
                        false
                    )
                }
            }
        }

        is GenericUIState.Loading -> {
        }

        is GenericUIState.Error<*> -> {
        }
    }
}

/**
 * Draws a titled, horizontally scrolling row with one RTripCard per trip. showCoupon decides
 * whether a card may carry a copyable coupon taken from onwardtin.
 */
@Composable
fun ReturnTripCardItem(
    data: ReturnTripsHomeModel,
    returnTripCard: (
        Context, ReturnTripData, BaseEventProvider, Boolean
    ) -> Unit,
    eventProvider: BaseEventProvider, sectionPosition: Int, showCoupon: Boolean,
) {
    val context = LocalContext.current
    HomeContainerView(Modifier) {
        // One trip uses the model's title, or a generic string when that title is null. Any other
        // count, including zero, uses the plural resource. Both are sentence-cased before display.
        val title = when {
            data.trip.size == 1 -> data.title ?: stringResource(com.lorralin.core.resource.R.string.return_trip)
            else -> stringResource(R.string.return_trips_)
        }
        RTitleCard(
            dataProperties = RTitleDataProperties(title = title.sentenceCase()),
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE)
            )
        )

        LazyRow(
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            itemsIndexed(data.trip) { index, tripData ->
                val secondaryText = remember(tripData.expiry, tripData.startDate) {
                    getSecondaryText(context, tripData.expiry, tripData.startDate)

                }
                Box(modifier = singleItemMatchParent(data.trip.size)) {
                    RTripCard(
                        modifier = Modifier.clearAndSetSemantics {
                            val contentDescription =
                                if (secondaryText != null && tripData.appmsg != null) {
                                    context.getString(R.string.return_trip_description_reddeal,
                                        tripData.operatorName,
                                        tripData.source,
                                        tripData.destination,
                                        secondaryText, tripData.appmsg)
                                } else {
                                    context.getString(R.string.return_trip_description,
                                        tripData.operatorName,
                                        tripData.source,
                                        tripData.destination)
                                }
                            this.contentDescription = contentDescription
                        },
                        businessUnit = BusinessUnit.BUS,
                        tagType = TagType.INFO,
                        data = TripData(
                            source = tripData.source,
                            destination = tripData.destination,
                            tripDetail = tripData.operatorName,
                            trailingText = getExpiryTime(tripData.expiry),
                            position = index,
                            leadingText = secondaryText,
                            leadingIcon = if (data.showPromo) R.drawable.ic_promo_rtr_logo else com.belvalix.rubi.ions.R.drawable.rubi_ic_red_deal,
                            tripOfferInfo = if (showCoupon) {
                                // A coupon is attached only when showCoupon is true and onwardtin
                                // is non-null. A null subtitle becomes an empty AnnotatedString.
                                tripData.onwardtin?.let { onwardTin ->
                                    TripOfferInfo(
                                        data = CouponData(
                                            couponCode = onwardTin,
                                            buttonText = stringResource(R.string.voucher_copy),
                                            subtitle = AnnotatedString(tripData.subtitle ?: ""),
                                        ),
                                        design = CouponDesign(
                                            couponColors = CouponColors(
                                                background = RColor.ALERTSURFACE,
                                                couponCodeColor = CouponCodeColor(
                                                    strokeColor = RColor.ALERT
                                                )
                                            ),
                                            couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors()
                                        )
                                    )
                                }
                            } else null,
                        ),
                        tripCardType = TripCardType.RETURN,
                        design = TripDesign(
                            shadowProperties = MaterialTheme.localShadow.level_2
                        ),
                        onclick = getReturnTripActionClick(
                            data.trip,
                            returnTripCard,
                            context,
                            eventProvider,
                            sectionPosition,
                            data.showPromo,
                            data.title
                        )

                    )
                }
            }
        }
    }
}

/**
 * Shows the first trip as a fixed-height offer card with a gradient border. It needs at least one
 * trip, because first() throws on an empty list; ReturnTripCard calls it only after firstOrNull
 * returned an isRTR trip.
 */
@Composable
fun ReturnTripOffer(
    data: ReturnTripsHomeModel,
    eventProvider: BaseEventProvider,
    sectionPosition: Int,
    provider: ActionProvider? = null,
) {
    val trip = data.trip.first()
    // remember has no keys, so the border colors are computed once and kept for as long as this
    // composable stays in the composition.
    val bgColors = remember { getReturnTripBorderColors() }
    // Null text fields become empty strings. expiry is narrowed from Long to Int by toInt for the
    // card item.
    val item = trip.run {
        ReturnTripOfferCardItem(
            subHeader.orEmpty(),
            subtitle.orEmpty(),
            tin.orEmpty(),
            dateOfIssue,
            expiry.toInt()
        )
    }
    // On each click, a non-null action is forwarded to the provider when there is one. The fixed
    // "RT_offer" event with rank 0 is always logged, even when the action is null.
    ReturnTripOfferCard(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .background(RColor.ALWAYSWHITE.color)
            .padding(start = 8.dp, end = 8.dp)
            .conditionalBorder(
                borderBrush = Brush.linearGradient(bgColors),
                borderWidth = 1.dp,
                shape = MaterialTheme.localShapes.shape_16dp
            ),
        data = item,
        onclick = { action ->
            action?.let { provider?.performedAction(it) }
            eventProvider.cardClickedEvent(
                value = "RT_offer",
                position = sectionPosition,
                cardRank = 0,
                sectionName = "RT_offer"
            )
        }
    )
}

/**
 * Draws the promo layout for a single trip: a titled promo card whose title action and body both
 * open the trip, and whose offer area copies the onward code.
 */
@Composable
fun ReturnTripPromoCardItem(
    data: ReturnTripsHomeModel,
    returnTripData: ReturnTripData,
    returnTripCard: (
        Context, ReturnTripData, BaseEventProvider, Boolean
    ) -> Unit,
    eventProvider: BaseEventProvider, sectionPosition: Int,
) {
    val context = LocalContext.current
    HomeContainerView(Modifier) {
        val title = when {
            // Uses the same title rule as ReturnTripCardItem; the result is also used as the
            // event's section name.
            data.trip.size == 1 -> data.title ?: stringResource(com.lorralin.core.resource.R.string.return_trip)
            else -> stringResource(R.string.return_trips_)
        }
        RTitleCard(
            dataProperties = RTitleDataProperties(title = title.sentenceCase()),
            contentProperties = TitleContentProperties(
                title = TextDesignProperties(titleType = TitleStyle.LARGE)
            ),
            actionProvider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // Only TitleActionProvider.ActionClicked is handled. It logs "Return trip_0"
                    // at rank 0 and calls the callback with the flag set to true. Other title
                    // actions are ignored.
                    if (action is TitleActionProvider.ActionClicked) {
                        eventProvider.cardClickedEvent(
                            value = "Return trip_0",
                            position = sectionPosition,
                            cardRank = 0,
                            sectionName = title
                        )
                        returnTripCard(context, returnTripData, eventProvider, true)
                    }
                }
            }
        )
        // A tap on the card body repeats the same event and callback as the title action, so both
        // entry points log identically.
        ReturnTripPromoCard(
            modifier = Modifier.padding(horizontal = 16.dp),
            returnTripOfferData = returnTripData,
            onClick = {
                eventProvider.cardClickedEvent(
                    value = "Return trip_0",
                    position = sectionPosition,
                    cardRank = 0,
                    sectionName = title
                )
                returnTripCard(context, returnTripData, eventProvider, true)
            },
            onOfferClick = returnTripData.onwardtin?.let { onwardTin ->
                {
                    // The offer click copies onwardtin through AppUtils with a toast. When
                    // onwardtin is null, an empty lambda is passed, so tapping the offer does
                    // nothing.
                    AppUtils.copyToClipboard(
                        context = context,
                        code = onwardTin,
                        isToastReq = true
                    )
                }
            } ?: { }
        )
    }
}

/**
 * Builds the "book before" label from an epoch value. Zero returns an empty string without calling
 * DateUtils.
 */
fun getExpiryTime(expiryInEpoch: Long): String {
    if (expiryInEpoch == 0L) {
        return ""
    }
    val timeDiff = DateUtils.getFormattedTimeDifference(expiryInEpoch)
    var result = ""
    if (timeDiff.isNotEmpty()) {
        // Wraps the difference with the book_before string and a trailing arrow. For example, a
        // difference of "2h" gives "<book_before text> 2h ->". An empty difference leaves the
        // result empty.
        result = "${AppUtils.getStringResource(R.string.book_before)} $timeDiff ->"
    }
    return result
}

/**
 * Returns an ActionProvider over the given trips. It handles TripAction.ItemClicked and
 * CouponViewActions.ActionButtonClicked and ignores every other action.
 */
fun getReturnTripActionClick(
    items: List<ReturnTripData>,
    returnTripCard: (
        Context, ReturnTripData, BaseEventProvider, Boolean
    ) -> Unit,
    context: Context,
    eventProvider: BaseEventProvider, sectionPosition: Int, showPromo: Boolean = false, title: String?,
): ActionProvider = object : ActionProvider {
    override fun performedAction(action: Action) {
        when (action) {
            is TripAction.ItemClicked -> {
                // action.position is used directly as an index into items, so it must be the
                // card's position in this same list.
                val returnTrip = items[action.position]
                // The event value and the rank both come from the position. For example, position
                // 2 logs "Return trip_2" with cardRank 2, under the given section position and
                // title.
                eventProvider.cardClickedEvent(
                    value = "Return trip_${action.position}",
                    position = sectionPosition,
                    cardRank = action.position,
                    sectionName = title
                )
                // showPromo is passed through as the callback's flag. It defaults to false when a
                // caller leaves it out.
                returnTripCard(context, returnTrip, eventProvider, showPromo)
            }
            is CouponViewActions.ActionButtonClicked -> {
                // Copies the coupon value to the system clipboard under the label "text". It then
                // shows a short toast with the value followed by the copied_text string.
                val clipboard = CoreUtils.getSystemService(
                    context = context,
                    serviceName = Context.CLIPBOARD_SERVICE
                ) as ClipboardManager

                val clip = ClipData.newPlainText("text", action.value)
                clipboard.setPrimaryClip(clip)

                Toast.makeText(
                    context,
                    "${action.value} ${context.getString(R.string.copied_text)}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

/**
 * Returns the "book by ... for travelling after ..." line, or null. Both epochs must be positive:
 * for example, expiry > 0 with startValidity 0 returns null. The card then shows no leading text,
 * and its description falls back to the short form.
 */
fun getSecondaryText(context: Context, expiryTime: Long, startValidity: Long): String? {
    val endTime = if (expiryTime > 0) {
        // Both dates use the "dd MMM yyyy" pattern. The expiry date fills the resource's first
        // slot and the start date fills the second.
        DateUtils.convertEpoch(expiryTime, "dd MMM yyyy")
    } else {
        null
    }
    val startTime = if (startValidity > 0) {
        DateUtils.convertEpoch(startValidity, "dd MMM yyyy")
    } else {
        null
    }
    return if (endTime != null && startTime != null) {
        context.getString(
            R.string.book_by_date_for_travelling_after_date,
            endTime,
            startTime
        )
    } else {
        null
    }
}
