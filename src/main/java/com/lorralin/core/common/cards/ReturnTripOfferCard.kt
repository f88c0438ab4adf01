/*
 * Renders a tappable return-trip offer card with a logo, a countdown status chip, a title, a
 * subtitle, a copyable offer code and a background illustration. The countdown starts in a
 * LaunchedEffect: the expiry moment is built from the item's creation time plus its expiry,
 * formatted as a date-time string in DateUtils.timeZone, and passed to DevUiUtils.updateTimeLeft
 * together with two remembered state holders. The status chip reads the text holder on every
 * recomposition. Taps reach the caller through onclick, and the whole card and the offer-code row
 * send different actions. A separate helper supplies a fixed list of colors.
 */
package com.lorralin.core.common.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.crystals.tripcards.TripStatusCard
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.DevUiUtils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * The card keeps no state of its own apart from the two countdown holders, and reports every
 * interaction as an Action through onclick.
 */
@Composable
fun ReturnTripOfferCard(
    modifier: Modifier = Modifier,
    data: ReturnTripOfferCardItem,
    onclick: (action: Action?) -> Unit,
    ) {
    // Both holders are remembered, so they survive recomposition. They are passed to
    // DevUiUtils.updateTimeLeft, and timeLeft.value is what the status chip shows.
    val timeLeft = remember { mutableStateOf("") }
    val timeLeftInMillis = remember { mutableStateOf(0L) }

    // Keyed on the expiry and creation date, this runs when the card enters composition and again
    // whenever either changes, recomputing the countdown for the new data.
    LaunchedEffect(data.expiry, data.itemCreationDate) {
        // Resetting first keeps a previous item's countdown from showing when the new data has a
        // null expiry.
        timeLeft.value = ""
        timeLeftInMillis.value = 0L
        data.expiry?.let {
            // Expiry is given in hours, counted from the item's creation time (in seconds)
            val expiry = it.toInt()
            val expiryDate = data.itemCreationDate
            val date = Calendar.getInstance(TimeZone.getTimeZone(DateUtils.timeZone))
            // The creation date is in seconds, so it is scaled to milliseconds. For example, 1_000
            // s becomes 1_000_000 ms, and an expiry of 48 then adds 48 hours, which is 172_800_000
            // ms.
            date.timeInMillis = expiryDate * 1000L
            date.add(Calendar.HOUR_OF_DAY, expiry)
            val timeZone = TimeZone.getTimeZone(DateUtils.timeZone)
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // The formatter uses the same zone as the calendar, so the printed wall-clock time is
            // in DateUtils.timeZone rather than the device default.
            dateFormat.timeZone = timeZone
            val formattedDateTime = dateFormat.format(date.time)
                DevUiUtils.updateTimeLeft(
                formattedDateTime,
                timeLeft,
                timeLeftInMillis,
                false
            )
        }
    }
    // A tap anywhere on the card sends TripAction.ItemClicked(0), except on the offer-code row,
    // whose own clickable handles the tap first.
    Box(modifier = modifier
        .clickable {
            onclick(TripAction.ItemClicked(0))
        }
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                RImageView(
                    RContent(RContentType.LOCAL_ID,
                        com.lorralin.core.ui.R.drawable.ic_redbus,
                        ContentScale.FillBounds
                    ),
                    modifier = Modifier
                        .padding(2.dp)
                        .height(24.dp)
                        .width(36.dp),
                    scale = ContentScale.FillBounds,
                    color = RColor.ALWAYSBLACK.getColor()
                )
                   // The chip shows an empty label until the effect above fills in timeLeft.
                   TripStatusCard(timeLeft.value, trailingIcon = com.lorralin.core.ui.R.drawable.rubi_forward_arrow, statusColor = RColor.INFO, textColor = RColor.INVERSETEXT)
            }
            Column(modifier = Modifier.padding(top = 28.dp)) {
                RText(
                    text = data.title,
                    modifier=Modifier,
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.title1_b,
                    overflow = TextOverflow.Ellipsis
                )
                // Inside the Column scope, weight(1f) gives the subtitle the leftover vertical
                // space.
                RText(
                    text = data.subTitle,
                    modifier=Modifier.weight(1f),
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_r,
                    overflow = TextOverflow.Ellipsis
                )
                // Modifier order matters here. Clipping before the background rounds the yellow
                // fill, the dashed border is drawn around that area, and the last padding only
                // insets the code row inside the border.
                Box(
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(top = 16.dp)
                        .clip(MaterialTheme.shapes.small)
                        .background(RColor.YELLOWSURFACE.getColor())
                        .dashedRoundedCorner(
                            color = RColor.ALWAYSBLACK.getColor(),
                            cornerRadius = 8.dp
                        )
                        .padding(
                            start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp
                        )
                ) {
                    Row(
                        modifier = Modifier.clickable {
                            // The offer code itself travels in the action, so the receiver knows
                            // what to copy without looking up the item.
                            onclick(CouponViewActions.ActionButtonClicked(data.offerCode))
                        }, horizontalArrangement=Arrangement.spacedBy(10.dp)
                    ) {
                        RText(
                            text = data.offerCode,
                            color = RColor.PRIMARYTEXT.getColor(),
                            style = MaterialTheme.localTypography.body_b,
                            textAlign = TextAlign.Center,
                        )
                        RImageView(
                            RContent(
                                RContentType.LOCAL_ID,
                                com.lorralin.core.ui.R.drawable.content_copy,
                                ContentScale.FillBounds
                            ),
                            modifier = Modifier
                                .size(22.dp),
                            scale = ContentScale.FillBounds,
                        )
                    }

                }

            }
        }
        // Placed after the Column in the Box and given a negative zIndex, the illustration is
        // drawn behind the text in the bottom-end corner.
        RImageView(
            RContent(
                RContentType.LOCAL_ID,
                com.lorralin.core.ui.R.drawable.bus_offer
            ),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = 16.dp)
                .zIndex(-2f)
        )

    }
}

/**
 * Every call builds a new mutable list of five fixed ARGB colors, so a caller that edits its list
 * does not change the list any other caller gets.
 */
fun getReturnTripBorderColors(): MutableList<Color> {
    return mutableListOf(
        Color(color = 0xFF314DDF),
        Color(color = 0xFF7331DF),
        Color(color = 0xFFC030C0),
        Color(color = 0xFFFF42B3),
        Color(color = 0xFFFF4242),
    )
}
