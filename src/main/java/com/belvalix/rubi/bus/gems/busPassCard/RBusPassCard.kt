/*
 * Renders a bus pass card in Compose. A preview composable places one sample card in a horizontal
 * lazy row. RBusPassCard draws the route, the ride count, the expiry date and a full-width button
 * as content inside RBusPassBaseCard. The content column records its own measured size in
 * remembered state, and that size caps the width of the source and destination labels on the next
 * recomposition. Text color, icon color and button background all switch on whether passStatus is
 * EXPIRED, and button clicks are reported through the optional onAction callback.
 */
package com.belvalix.rubi.bus.gems.busPassCard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Preview only. Because the sample sets passDataText explicitly, the fallback that builds the ride
 * text from passData is not exercised here.
 */
@Preview
@Composable
fun BusPassCard() {
LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
item {
    RBusPassCard(
        data = BusPassDataProperties(
            travelsText = "Travels from",
            source = "Kuala Lumpur",
            destination = "Serishab",
            ridesLeftText = "Rides Left",
            passData = PassData(
                totalRides = "45",
                ridesLeft = "25"
            ),
            passDataText = "25 of 45",
            validToText = "Valid Till",
            dateOfExpiry = "31 Jan 2025",
            btnText = "Buy New Pass | 120",
            leadingIcon = R.drawable.icon_black_right_arrow,
            passStatus = PassStatus.ACTIVE
        )
    )
}
}

}

/**
 * The same onAction lambda is handed to RBusPassBaseCard as its onClick and is also used by the
 * button, so callers receive both through one callback. When onAction is null, the button click
 * does nothing.
 */
@Composable
fun RBusPassCard(
modifier: Modifier = Modifier,
data: BusPassDataProperties,
properties: BusPassDesignProperties = BusPassDesignProperties(),
onAction: ((BusPassAction) -> Unit)? = null
) {
// Only EXPIRED selects SECONDARYTEXT, and every other status, ACTIVE included, selects
// ALWAYSWHITE. Texts use color.color, while RIcon receives the RColor itself.
val color = if (data.passStatus == PassStatus.EXPIRED) RColor.SECONDARYTEXT else RColor.ALWAYSWHITE
// This holds the content column's last measured size in pixels. It starts at IntSize.Zero, so the
// first composition computes maxWidth from a width of zero.
var size by remember { mutableStateOf(IntSize.Zero) }
// Base Layer
RBusPassBaseCard(modifier = modifier, data = data, design = properties, onClick = onAction) {

        // Content
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp)
                .onGloballyPositioned {
                    // Writing a new size here triggers recomposition, which recomputes maxWidth
                    // from the measured width.
                    size = it.size
                },
            verticalArrangement = Arrangement.Top,
        ) {
            RText(
                text = data.travelsText,
                color = color.color,
                style = MaterialTheme.localTypography.body_b,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Start
            )

            // The 8 is subtracted in pixels before converting to dp, and the result is halved. For
            // example, at a width of 600 px and density 2, the calculation is (600 − 8) = 592 px =
            // 296 dp, so each label is capped at 148 dp.
            val maxWidth = with(LocalDensity.current) {
                (size.width - 8).toDp() / 2
            }
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The end padding falls inside the widthIn cap, so the text plus its 4 dp gap
                // never exceeds maxWidth, and a long name is ellipsized on one line.
                RText(
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = maxWidth)
                        .padding(end = 4.dp),
                    text = data.source,
                    color = color.color,
                    style = MaterialTheme.localTypography.subhead_m,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start
                )

                // This is the drawable from data.leadingIcon, tinted with the same status color
                // and placed between the source and destination labels. It has an empty content
                // description.
                RIcon(
                    painter = painterResource(id = data.leadingIcon),
                    contentDescription = "",
                    size = 16.dp,
                    color = color,
                )

                RText(
                    modifier = Modifier
                        .widthIn(min = 0.dp, max = maxWidth)
                        .padding(start = 4.dp),
                    text = data.destination,
                    color = color.color,
                    style = MaterialTheme.localTypography.subhead_m,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // SpaceBetween pushes the rides column to the start and the validity column to the end
            // of the full-width row.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    RText(
                        text = data.ridesLeftText,
                        color = color.color,
                        style = MaterialTheme.localTypography.footnote_m,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    // When passDataText is null, the text is built from passData. With ridesLeft
                    // "25" and totalRides "45", it shows "25 of 45".
                    RText(
                        text = data.passDataText
                            ?: "${data.passData.ridesLeft} of ${data.passData.totalRides}",
                        color = color.color,
                        style = MaterialTheme.localTypography.body_b,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Top
                ) {
                    RText(
                        text = data.validToText,
                        color = color.color,
                        style = MaterialTheme.localTypography.footnote_m,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    RText(
                        text = data.dateOfExpiry,
                        color = color.color,
                        style = MaterialTheme.localTypography.body_b,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            // This is the inverse of the text color check. Any status other than EXPIRED gets
            // COMPONENT, and EXPIRED gets PRIMARYCONTAINER. The content color stays PRIMARYTEXT in
            // both cases.
            val btnColor = (if (data.passStatus != PassStatus.EXPIRED) {
                RColor.COMPONENT
            } else {
                RColor.PRIMARYCONTAINER
            })

            val colors = RButtonDefaults.tonalButtonDefaultColors(
                backgroundColor = btnColor,
                contentColor = RColor.PRIMARYTEXT
            )

            // On click, data.id is safely cast to Int. A null id or any non-Int value is sent as
            // -1 inside CtaActionClicked.
            RTonalButton(
                modifier = Modifier.fillMaxWidth(),
                colors = colors,
                buttonText = data.btnText,
                onClick = {
                    onAction?.invoke(
                        BusPassAction.CtaActionClicked((data.id as? Int) ?: -1)
                    )
                }
            )
        }

    }
}
