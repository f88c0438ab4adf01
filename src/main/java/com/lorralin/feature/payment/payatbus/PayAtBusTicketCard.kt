/*
 * Renders a pay-at-bus reservation as a ticket card in Jetpack Compose, taking every value from
 * the first trip of a nullable ReservedCardUIState. PayAtBusTicketCard passes the same state to
 * three slot lambdas of RTicketBaseCard. The header shows the boarding and dropping points, joined
 * by a thin vertical white line, with a duration strip between them. The details slot lists the
 * operator, the bus type with a seat count, and the passengers, and the footer shows the total
 * fare. SDData lays out one stop's text and DashedDivider draws the separators; most null fields
 * simply hide the text that would show them.
 */
package com.lorralin.feature.payment.payatbus

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.bus.gems.srp.types.isGreyView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.RTicketBaseCard
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.ReservedCardUIState

/**
 * Draws one dashed horizontal line along the top edge (y = 0) of its canvas, across the full
 * width. With the defaults, one pattern period is 4dp dash plus 2dp gap, or 6dp, so a 300dp-wide
 * divider holds about 50 dashes.
 */
@Composable
fun DashedDivider(
    modifier: Modifier = Modifier,
    dashWidth: Dp = 4.dp,
    dashHeight: Dp = 1.dp,
    gapWidth: Dp = 2.dp,
    color: Color = Color.LightGray
) {
    Canvas(modifier = modifier) {
        // Converting through the DrawScope density makes the dash, gap and stroke sizes scale with
        // the screen density, not with raw pixels.
        val dashWidthPx = dashWidth.toPx()
        val dashHeightPx = dashHeight.toPx()
        val gapWidthPx = gapWidth.toPx()

        // The interval array alternates on and off lengths. A phase of 0 starts the pattern with a
        // full dash at the left edge.
        val path = PathEffect.dashPathEffect(
            floatArrayOf(dashWidthPx, gapWidthPx),
            0f
        )

        drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = dashHeightPx,
            pathEffect = path
        )
    }
}
/**
 * When status is true, it is passed as isDisabled to isGreyView on the card modifier. The nullable
 * state goes unchanged to all three slots, and each slot copes with missing data by itself.
 */
@Composable
fun PayAtBusTicketCard(
    state: ReservedCardUIState?,
    status: Boolean,
) {
    RTicketBaseCard(
        modifier = Modifier.isGreyView(isDisabled = status),
        cornerRadius = 8.dp,
        ticketHeader = {
            TicketHeaderComponent(state)
        }, ticketDetails = {
            TicketDetailsComponent(state)
        }, ticketFooter = {
            TicketFooterComponent(state)
        }
    )
}

/**
 * Stacks three parts on the brand background: the boarding row, a middle strip with the duration,
 * and the dropping row. Each row uses IntrinsicSize.Min height so that its fillMaxHeight spacers
 * stretch to the height of the text beside them, which draws one continuous route line.
 */
@Composable
fun TicketHeaderComponent(
    state: ReservedCardUIState?,
) {
    Column(
        modifier = Modifier
            .background(RColor.ALWAYSPRIMO.getColor())
            .padding(
                start = 16.dp,
                top = 14.dp,
                end = 16.dp,
                bottom = 16.dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
//        ticket header start
        Row(
            Modifier
                .height(IntrinsicSize.Min)
                .heightIn(min = 50.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The 10dp spacer lowers the dot to line up with the location text. The 2dp line below
            // it then runs to the bottom of the row, so it meets the line in the middle strip.
            Column(verticalArrangement = Arrangement.Top) {
                Spacer(modifier = Modifier.height(10.dp))
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.vnm_dot
                    ), modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                )
                // fillMaxHeight fills the row height only because the parent Row measures itself
                // at IntrinsicSize.Min. With a minimum of 50dp, the line is at least as tall as
                // the row minus the spacer and the dot.
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(RColor.FULLWHITE.getColor())
                        .align(Alignment.CenterHorizontally)
                )
            }

            // Boarding data comes from bpdetails of the first trip. The dropping row below reads
            // dpdetails in the same way.
            SDData(
                state?.orderDetailsResponse?.trips?.firstOrNull()?.bpdetails?.location,
                state?.orderDetailsResponse?.trips?.firstOrNull()?.bpdetails?.address,
                state?.orderDetailsResponse?.trips?.firstOrNull()?.bpdetails?.time
            )

        }
//        ticket header end
        Box(
            Modifier
                .height(IntrinsicSize.Min)
                .padding(start = 3.dp)
                .fillMaxWidth()
        ) {
            // The 3dp start padding on the enclosing Box centres this 2dp line under the 8dp dot:
            // (8 − 2) / 2 = 3. The line sits behind the centred row and fills the Box height,
            // which is at least 84dp.
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(RColor.FULLWHITE.getColor())
                )
            }
            //        path center start
            Row(
                Modifier
                    .height(IntrinsicSize.Min)
                    .heightIn(min = 84.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is the left gradient line leading into the logo and duration. The matching
                // spacer below uses the same stops in reverse order.
                Spacer(
                    modifier = Modifier
                        .width(90.dp)
                        .height(1.dp)
                        .background(
                            Brush.horizontalGradient(
                                0.0f to Color.Transparent,
                                1000.0f to Color.White
                            )
                        )
                )
                // The logo and the duration text appear only when duration is non-null. The two
                // 90dp lines are drawn either way, so without a duration they sit next to each
                // other.
                state?.orderDetailsResponse?.duration?.let { duration ->
                    RImageView(
                        imageModel = RContent(
                            type = RContentType.LOCAL_ID,
                            source = R.drawable.logo_redbus
                        ), modifier = Modifier.padding(start = 8.dp)
                    )
                    RText(
                        modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                        text = duration,
                        color = RColor.FULLWHITE.getColor(),
                        style = MaterialTheme.localTypography.footnote_r
                    )
                }

                Spacer(
                    modifier = Modifier
                        .width(90.dp)
                        .height(1.dp)
                        .background(
                            Brush.horizontalGradient(
                                0.0f to Color.White,
                                1000.0f to Color.Transparent
                            )
                        )
                )
            }
//        path center end
        }

//        dropping point start
        Row(
            Modifier
                .height(IntrinsicSize.Min)
                .heightIn(min = 50.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Mirrors the boarding column in reverse. A 10dp line segment first continues the
            // route down from the middle strip, then the dot ends it, with no line below because
            // this is the last stop.
            Column(verticalArrangement = Arrangement.Top) {
                Spacer(
                    modifier = Modifier
                        .width(2.dp)
                        .height(10.dp)
                        .background(RColor.FULLWHITE.getColor())
                        .align(Alignment.CenterHorizontally)
                )
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.vnm_dot
                    ), modifier = Modifier
                        .width(8.dp)
                        .height(8.dp)
                )
            }
            SDData(
                state?.orderDetailsResponse?.trips?.firstOrNull()?.dpdetails?.location,
                state?.orderDetailsResponse?.trips?.firstOrNull()?.dpdetails?.address,
                state?.orderDetailsResponse?.trips?.firstOrNull()?.dpdetails?.time
            )

        }
//        dropping point end

    }

}

/**
 * Puts the location (bold, 4dp bottom gap) and the address (200dp wide, at most two lines) at the
 * start, and the time at the end. Both columns are aligned in the same Box. Each of the three
 * values is optional, and a null one produces no text at all.
 */
@Composable
private fun SDData(
    location: String?,
    address: String?,
    time: String?
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top
        ) {
            location?.let {
                RText(
                    text = it, modifier = Modifier
                        .padding(
                            bottom = 4.dp
                        ), color = RColor.FULLWHITE.getColor(),
                    style = MaterialTheme.localTypography.subhead_b
                )
            }
            address?.let {
                RText(
                    text = it,
                    modifier = Modifier.width(200.dp),
                    color = RColor.FULLWHITE.getColor(),
                    style = MaterialTheme.localTypography.footnote_r,
                    maxLines = 2
                )
            }
        }

        Column(
            modifier = Modifier.align(Alignment.CenterEnd),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            // The same time string is parsed twice with one input pattern. One pass gives an
            // hour-and-minute line, the other a day-and-month line. Each result is shown only if
            // formatDate returns non-null, so either line can drop out on its own.
            time?.let {
                DateUtils.formatDate(
                    it,
                    DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                    DateUtils.SDF_HH_MM_A_24
                )?.let {
                    RText(
                        text = it,
                        color = RColor.FULLWHITE.getColor(),
                        style = MaterialTheme.localTypography.title2_m,
                    )
                }
                DateUtils.formatDate(
                    it,
                    DateUtils.SDF_YYY_MM_DD_T_HH_MM_SS,
                    DateUtils.SDF_DD_MMM
                )?.let {
                    RText(
                        text = it,
                        color = RColor.FULLWHITE.getColor(),
                        style = MaterialTheme.localTypography.footnote_m,
                    )
                }
            }
        }
    }
}

/**
 * Shows the operator name, a "bus type · count seats" line, a dashed divider, and then one line
 * for each passenger of the first trip.
 */
@Composable
private fun TicketDetailsComponent(state: ReservedCardUIState?) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(RColor.FULLWHITE.getColor())
            .padding(16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        state?.orderDetailsResponse?.trips?.firstOrNull()?.travelsname?.let {
            RText(
                text = it,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.body_b
            )
        }
        // Picks the plural seats_text only for more than one passenger. One passenger, an empty
        // list or a null list (counted as 0) all use rubi_seat. For example, with 3 passengers the
        // line below reads "<bustype> · 3 <seats_text>".
        val seatText = if ((state?.orderDetailsResponse?.trips?.firstOrNull()?.paxlist?.size
                ?: 0) > 1
        ) stringResource(id = R.string.seats_text)
        else stringResource(id = R.string.rubi_seat)
        RText(
            text = "${
                state?.orderDetailsResponse?.trips?.firstOrNull()?.bustype
            } · ${
                state?.orderDetailsResponse?.trips?.firstOrNull()?.paxlist?.size
            } $seatText",
            modifier = Modifier.padding(bottom = 17.dp),
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.subhead_r
        )
        // These horizontal insets (10dp start, 12dp end) match the footer divider, so the two
        // separators line up.
        DashedDivider(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 0.dp, end = 12.dp, bottom = 16.dp)
        )

//        passenger list
        state?.orderDetailsResponse?.trips?.firstOrNull()?.paxlist?.forEach {
            // Each passenger appears as "name (initial)", with the initial from calculateInitial.
            // A gender it does not recognise leaves nothing between the parentheses.
            RText(
                text = "${it.name} (${
                    calculateInitial(
                        passenger = it
                    )
                })",
                modifier = Modifier.padding(top = 4.dp),
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }

}

/**
 * Emits a dashed divider first and then the fare row as siblings inside the footer slot. If the
 * fare is missing at any level of the chain, it falls back to 0.0 before formatting, so a
 * formatted amount is always shown.
 */
@Composable
private fun TicketFooterComponent(state: ReservedCardUIState?) {

    DashedDivider(
        Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, end = 12.dp)
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(RColor.FULLWHITE.getColor())
            .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        RText(
            text = stringResource(id = R.string.pab_fare),
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.subhead_r
        )
        RText(
            text = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                fare = state?.orderDetailsResponse?.farebreakup?.TotalTripFare?.amount
                    ?: 0.0
            ),
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.localTypography.body_b
        )
    }


}

/**
 * Matches the exact, case-sensitive strings "MALE" and "FEMALE". Any other value, including a
 * different case, gives an empty string.
 */
private fun calculateInitial(passenger: OrderDetails.Paxlist) = when (passenger.gender) {
    "MALE" ->
        "M"

    "FEMALE" ->
        "F"

    else -> {
        ""
    }
}
