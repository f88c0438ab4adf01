/*
 * Composables that draw a trip card header: a status row (leading icon, passenger count and an
 * optional status tag) sits above the route details (source, arrow, destination, then time and
 * date, then trip detail and coach). TripCardHeader stacks CardStatusDetails and TripInfoContent
 * with a 16dp gap. The TripData feeds both parts, and the TripDesign styles only the status row.
 * TripInfoContent measures its own width after layout and feeds half of it back as the width cap
 * for each station name. The preview functions build sample TripData and TripDesign values to show
 * the layouts.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.RColor.INFO
import com.belvalix.rubi.ions.ui.theme.color.RColor.INVERSETEXT
import com.belvalix.rubi.ions.ui.theme.color.RColor.OUTLINESUBTLE
import com.belvalix.rubi.ions.ui.theme.color.RColor.PRIMARY
import com.belvalix.rubi.ions.ui.theme.color.RColor.PRIMARYTEXT
import com.belvalix.rubi.ions.ui.theme.color.RColor.SECONDARYTEXT
import com.belvalix.rubi.ions.ui.theme.color.RColor.SUCCESSCONTAINER
import com.belvalix.rubi.ions.ui.theme.color.RColor.TERTIARYTEXT
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Hands the caller's modifier only to the outer column, so it sizes the whole header and not the
 * route block inside it.
 */
@Composable
fun TripCardHeader(
    modifier: Modifier = Modifier,
    tripData: TripData,
    design: TripDesign = TripDesign()
) {
    // SpaceBetween only spreads the two children when the caller's modifier gives the column more
    // height than they need; with wrapped height they sit together.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        CardStatusDetails(
            design,
            tripData
        )
        Spacer(Modifier.height(16.dp))

        // Gets a fresh Modifier, so the route block always wraps its own size and is not affected
        // by the caller's modifier.
        TripInfoContent(
            Modifier,
            tripData = tripData
        )

    }
}

@Composable
fun TripInfoContent(
    modifier: Modifier,
    tripData: TripData
) {
    // Holds the column's measured size in pixels. It starts at zero, so on the first frame both
    // names are capped at 0dp wide. When onGloballyPositioned reports the real size, the state
    // changes and a recomposition applies the real cap.
    var parentSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    val density = LocalDensity.current
    val typography = MaterialTheme.localTypography

    // The with block exposes source, destination, time, date, tripDetail, coach and isRoundTrip
    // from the TripData without a prefix.
    with(tripData) {
        Column(
            modifier = modifier.onGloballyPositioned {
                // it.size is in pixels; the text modifiers below turn it into dp through the
                // current density.
                parentSize = it.size
            },
            verticalArrangement = Arrangement.Top
        ) {
            // Each name is capped at half the column width. Because padding comes after widthIn,
            // the 4dp gap counts inside that cap. For example, a 720px column at density 2 is
            // 360dp wide, so each name gets at most 180dp and longer names end in an ellipsis. The
            // arrow's 16dp is not taken out of the two halves.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                /**
                 * Start
                 */
                RText(
                    text = source,
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = with(density) { parentSize.width.toDp() / 2 })
                        .padding(end = 4.dp),
                    color = PRIMARYTEXT.getColor(),
                    style = typography.body_b,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start
                )

                /**
                 * Directional arrow
                 */
                RIcon(
                    painter = painterResource(if (isRoundTrip) R.drawable.rubi_arrow_return_trip else R.drawable.rubi_forward_arrow),
                    contentDescription = "",
                    size = 16.dp,
                    color = TERTIARYTEXT
                )

                /**
                 * Destination
                 */
                RText(
                    text = destination,
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = with(density) { parentSize.width.toDp() / 2 })
                        .padding(start = 4.dp),
                    color = PRIMARYTEXT.getColor(),
                    style = typography.body_b,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start
                )
            }

            // When time is null, neither the time nor the dot is drawn, and a non-null date then
            // appears alone at the start of the row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                time?.let {
                    /**
                     * Time
                     */
                    RText(
                        text = it,
                        color = SECONDARYTEXT.getColor(),
                        style = typography.subhead_r,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    /**
                     * Dot spacer
                     */
                    if (date.isNullOrEmpty().not()) {
                        // The dot is drawn only when a non-empty date follows it in this row.
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 6.dp)
                                .size(2.dp)
                                .background(
                                    OUTLINESUBTLE.getColor(),
                                    MaterialTheme.localShapes.full
                                )
                        )
                    }
                }

                // The date is drawn whenever it is non-null, so an empty string still adds an
                // empty text node to the row.
                date?.let {
                    /**
                     * Date
                     */
                    RText(
                        text = it,
                        color = SECONDARYTEXT.getColor(),
                        style = typography.subhead_r,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // The coach is nested inside the tripDetail check, so a coach value never shows unless
            // tripDetail is non-empty as well.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (tripDetail.isNullOrEmpty().not()) {
                    /**
                     * Train number details ( Name and number )
                     */
                    RText(
                        text = "$tripDetail",
                        color = SECONDARYTEXT.getColor(),
                        style = typography.subhead_r,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    /**
                     * Dot spacer
                     */
                    if (coach.isNullOrEmpty().not()) {
                        // This dot is 4dp with 4dp side padding, larger and closer than the 2dp
                        // dot with 6dp padding in the time row.
                        Spacer(
                            Modifier
                                .padding(horizontal = 4.dp)
                                .size(4.dp)
                                .background(
                                    OUTLINESUBTLE.getColor(),
                                    MaterialTheme.localShapes.full
                                )
                        )
                        /**
                         * Coach Type
                         */
                        RText(
                            text = "$coach",
                            color = SECONDARYTEXT.getColor(),
                            style = typography.subhead_r,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The sample sets no coach, so the third row shows only the trip detail and no dot.
 */
@Preview
@Composable
fun TripInfoContainerPreview() {
    TripInfoContent(
        Modifier,
        tripData = TripData(
            numberOfPassenger = 1,
            source = "Bangalore",
            destination = "Mangalore",
            time = "4:30 Pm",
            date = "12 Jan 2023",
            tripDetail = "12378 Vikramshila Express",
            statusText = "Complete Payment",
            position = 1
        )
    )
}

/**
 * The sample sets a coach and a status colour, so every optional part of both rows appears.
 */
@Preview
@Composable
fun TripCommonCard() {
    TripCardHeader(
        Modifier,
        tripData = TripData(
            numberOfPassenger = 1,
            source = "Bangalore (Majestic)",
            destination = "Mangalore",
            time = "11:00 PM",
            date = "Mon 12 Jan",
            tripDetail = "12378 Vikramshila Express",
            statusText = "Partial CNF",
            position = 1,
            coach = "3A"
        ),
        design = TripDesign(
            statusColor = SUCCESSCONTAINER,
            passengerIcon = R.drawable.rubi_ic_train_icon,
        )
    )
}

/**
 * The with block lets leadingIcon, passengerIcon, tagLeadingIcon, trailingIcon, statusColor and
 * statusTextColor be read straight from the TripDesign.
 */
@Composable
fun CardStatusDetails(
    design: TripDesign,
    data: TripData
) {

    with(design) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            VerticalIcon(leadingIcon)
            // The weighted spacer takes all leftover width, so it pushes the passenger and status
            // group to the end. This leaves SpaceBetween with no spare room to divide.
            Spacer(modifier = Modifier.weight(1f))
            Row(horizontalArrangement = Arrangement.Start) {
                PassengerCountView(data.numberOfPassenger, passengerIcon)
                // An empty statusText removes both the status tag and the 16dp gap before it, so
                // the passenger count then sits at the far end alone.
                if (data.statusText.isNotEmpty()) {
                    Spacer(modifier = Modifier.width(16.dp))
                    TripStatusCard(
                        statusText = data.statusText,
                        tagLeadingIcon = tagLeadingIcon,
                        trailingIcon = trailingIcon,
                        statusColor = statusColor,
                        textColor = statusTextColor
                    )
                }
            }
        }
    }
}

/**
 * Draws the leading icon in a fixed 48 by 24dp box anchored at the top start. It is tinted with
 * the primary colour, whatever colours the icon itself has.
 */
@Composable
fun VerticalIcon(leadingIcon: RContent) {
    Box(
        modifier = Modifier.width(48.dp).height(24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        RImageView(
            imageModel = leadingIcon,
            modifier = Modifier,
            scale = ContentScale.Fit,
            color = PRIMARY.getColor()
        )
    }
}

/**
 * The sample passes an empty date. Only the status row is drawn here, so the date does not matter
 * in this preview.
 */
@Preview
@Composable
fun CardStatusDetailsPreview() {
    CardStatusDetails(
        TripDesign(
            statusColor = INFO,
            statusTextColor = INVERSETEXT,
            leadingIcon = RContent(RContentType.LOCAL_ID, R.drawable.rblogo),
            trailingIcon = R.drawable.rubi_forward_arrow
        ), TripData(
            numberOfPassenger = 1,
            source = "Bangalore",
            destination = "Mangalore",
            time = "Mon 16 Jan",
            date = "",
            tripDetail = "12378 Vikramshila Express",
            statusText = "Complete Payment",
            position = 1
        )
    )
}

/**
 * Draws nothing at all when count is zero or negative. When no icon id is given, it falls back to
 * the clock drawable.
 */
@Composable
fun PassengerCountView(count: Int, icon: Int?) {
    if (count > 0) {
        Row(modifier = Modifier.wrapContentSize(), verticalAlignment = Alignment.CenterVertically) {
            /**
             * Passenger icon
             */
            RIcon(
                painter = painterResource(icon ?: R.drawable.rubi_ic_clock),
                contentDescription = "Add icon",
                color = PRIMARYTEXT
            )

            /**
             * Passenger count
             */
            RText(
                text = "$count",
                color = PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_b,

                )
        }
    }
}

/***
 * Status card
 */

@Composable
fun TripStatusCard(
    statusText: String,
    tagLeadingIcon: RContent? = null,
    trailingIcon: Int? = null,
    statusColor: RColor,
    textColor: RColor
) {
    // The background is applied before the padding, so the 8dp start and end padding lies inside
    // the rounded 24dp-high tag.
    Row(
        modifier = Modifier
            .height(24.dp)
            .background(statusColor.getColor(), RoundedCornerShape(8.dp))
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading image and its 4dp gap are added only when a tag icon is supplied, and the
        // image is tinted with the tag's text colour.
        tagLeadingIcon?.let {
            RImageView(
                imageModel = tagLeadingIcon, color = textColor.getColor()
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        // The text is limited to one line but sets no overflow, so long status text is cut off
        // rather than ending in an ellipsis.
        RText(
            text = statusText,
            color = textColor.getColor(),
            style = MaterialTheme.localTypography.footnote_b,
            maxLines = 1
        )

        // The trailing icon and its 2dp gap appear only when an id is given. This icon is always
        // tinted INVERSETEXT, not the textColor passed in.
        trailingIcon?.let {
            Spacer(modifier = Modifier.width(2.dp))
            RIcon(
                painter = painterResource(trailingIcon),
                contentDescription = "Add Icon",
                modifier = Modifier,
                color = INVERSETEXT
            )
        }
    }
}
