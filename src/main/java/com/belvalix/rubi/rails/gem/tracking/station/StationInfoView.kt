/*
 * Renders a station card for a tracking screen. The card has a header with the station code, the
 * station name, a dotted info line and an optional platform tag, and below it a strip with arrival
 * and departure times. StationView builds the card frame and passes the same data properties down
 * to the header and the time columns. StationHeaderDetailsView draws the header and calls
 * buildAdditionalString for the info line. ArrivalAndDepartureTimeView is used once per column,
 * and each column's delay flag decides which time comes first and how both are coloured.
 */
package com.belvalix.rubi.rails.gem.tracking.station

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.extensions.toRSpanStyle
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagColors
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.belvalix.rubi.rails.gem.tracking.AdditionalTextData
import com.belvalix.rubi.rails.gem.tracking.StationDataProperties

@Composable
fun StationView(
    dataProperties: StationDataProperties,
    designProperties: StationInfoDesignProperties = StationInfoDesignProperties(),
    onClick: (() -> Unit)? = null
) {

    // The interaction source is remembered so the same instance is kept across recompositions and
    // is not recreated on every redraw.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = ripple()

    Row(horizontalArrangement = Arrangement.Start) {
        // The whole card is always clickable and shows a ripple, even when onClick is null; in
        // that case a tap does nothing, because the lambda only invokes onClick when it is
        // present. The 16dp border shape is set here separately from whatever shape cardShape
        // applies.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .cardShape(shadowProperties = MaterialTheme.localShadow.level_2)
                .border(
                    width = 1.dp,
                    color = RColor.INFOSURFACE.color,
                    shape = RoundedCornerShape(16.dp)
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    onClick = {
                        onClick?.invoke()
                    }
                )
        ) {
            // The header sits first in the column, and the time strip is drawn directly beneath
            // it.
            StationHeaderDetailsView(designProperties, dataProperties)
            // IntrinsicSize.Max makes this row as tall as its tallest child, so both time columns,
            // which use fillMaxHeight, end up the same height. The 20dp divider between them is
            // centred vertically instead of stretching.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .background(RColor.COMPONENT.color),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both time columns take weight 1f, so they split the remaining width equally on
                // either side of the 1dp divider.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .fillMaxHeight()
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                ) {
                    // When delayed, the actual time is shown first and the scheduled time second
                    ArrivalAndDepartureTimeView(
                        arrivalTitle = dataProperties.arrivalTitle,
                        firstTime = if (dataProperties.isDelayedArrival) dataProperties.actualArrivalTime else dataProperties.arrivalTime,
                        secondTime = if (dataProperties.isDelayedArrival) dataProperties.arrivalTime else dataProperties.actualArrivalTime,
                        delayed = dataProperties.isDelayedArrival,
                        labelStyles = Pair(
                            RLocalTypography.subhead_b,
                            RLocalTypography.caption_r
                        ),
                        decoration = dataProperties.scheduleArrivalTextStyle
                    )
                }
                // The divider has a fixed 20dp height, so it stays short even when the time
                // columns grow taller.
                Box(
                    modifier = Modifier
                        .height(20.dp)
                        .width(1.dp)
                        .background(RColor.DIVIDER.color)
                )
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f, fill = true)
                        .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
                ) {
                    // The departure column mirrors the arrival column but uses subhead_m for the
                    // leading time where arrival uses subhead_b. In the preview the departure is
                    // delayed, so firstTime is "12:40PM" and secondTime is the scheduled
                    // "12:35PM", which gets the line-through decoration.
                    ArrivalAndDepartureTimeView(
                        arrivalTitle = dataProperties.departureTitle,
                        firstTime = if (dataProperties.isDelayedDeparture) dataProperties.actualDepartureTime else dataProperties.departureTime,
                        secondTime = if (dataProperties.isDelayedDeparture) dataProperties.departureTime else dataProperties.actualDepartureTime,
                        delayed = dataProperties.isDelayedDeparture,
                        labelStyles = Pair(
                            RLocalTypography.subhead_m,
                            RLocalTypography.caption_r
                        ),
                        decoration = dataProperties.scheduleDepartureTextStyle
                    )
                }
            }
        }
    }

}

/**
 * The sample delays only the departure, so the departure column shows red-toned and struck-through
 * times while the arrival column shows "12:30 PM" then "On Time" in the success and secondary
 * colours. The overlong station name exercises the single-line ellipsis in the header.
 */
@Composable
@Preview
fun StationViewPreview() {
    // platformText is declared nullable to match the optional tag; because the value here is
    // non-null, the header shows the platform tag.
    val platformText: String? = "Platform 2"
    val additionalText = AdditionalTextData(text1 = "2 Km", text2 = "2 min halt")
    val properties = StationDataProperties(
        stationCode = "BH",
        stationName = "Dd Upadhyaya Jn ghahjgdjhagds hjasdhjagsdhjgajshd",
        arrivalTitle = "Arrived",
        arrivalTime = "12:30 PM",
        actualArrivalTime = "On Time",
        departureTitle = "Departed",
        departureTime = "12:35PM",
        actualDepartureTime = "12:40PM",
        additionalIntoText = additionalText,
        platformText = platformText,
        isDelayedArrival = false,
        isDelayedDeparture = true,
        scheduleDepartureTextStyle = TextDecoration.LineThrough
    )
    // The white background and padding give the card a surface to sit on in the preview, so its
    // border and shadow are visible.
    Column(modifier = Modifier
        .background(color = RColor.FULLWHITE.color)
        .padding(16.dp)) {
        StationView(properties)
    }
}


/**
 * The title is drawn first, followed by a bottom-aligned row of the two times. The function has no
 * container of its own, so both pieces stack inside the caller's Column. The delayed flag picks
 * the colours of both times, while decoration applies only to the second time; callers pass a
 * strikethrough to mark the superseded time.
 */
@Composable
fun ArrivalAndDepartureTimeView(
    arrivalTitle: String,
    firstTime: String,
    secondTime: String,
    delayed: Boolean,
    labelStyles: Pair<RLocalTypography, RLocalTypography>,
    decoration: TextDecoration
) {

    RText(
        text = arrivalTitle,
        style = MaterialTheme.localTypography.footnote_r,
        color = MaterialTheme.localColors.secondaryText
    )
    Row(
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        RText(
            text = firstTime,
            style = labelStyles.first.textStyle,
            color = if (delayed) RColor.DESTRUCTIVE.color else RColor.SUCCESS.color
        )
        RText(
            text = secondTime,
            style = labelStyles.second.textStyle,
            color = if (delayed) RColor.TERTIARYTEXT.color else RColor.SECONDARYTEXT.color,
            textDecoration = decoration
        )
    }
}

/**
 * The first padding, 0.5dp horizontally, is applied before the background, so the header fill
 * stops half a dp short of each side of the card. The second padding only spaces the content
 * inside the fill.
 */
@Composable
fun StationHeaderDetailsView(
    designProperties: StationInfoDesignProperties,
    dataProperties: StationDataProperties
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.5.dp)
            .background(designProperties.backGroundColor.color)
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Weight 1f gives the text column whatever width the platform tag leaves free, so a
            // long station name is cut off instead of pushing the tag out of the row.
            Column(
                modifier = Modifier.weight(1f, true)
            ) {
                RText(
                    text = dataProperties.stationCode,
                    style = MaterialTheme.localTypography.footnote_r,
                    color = MaterialTheme.localColors.secondaryText
                )

                // The station name is limited to one line and ends with an ellipsis, which keeps
                // the header height steady for long names.
                RText(
                    text = dataProperties.stationName,
                    style = MaterialTheme.localTypography.body_b,
                    color = MaterialTheme.localColors.primaryText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                // No colour is passed here, because each part of the info line carries its own
                // colour in the spans built by buildAdditionalString.
                RText(
                    text = buildAdditionalString(dataProperties.additionalIntoText),
                    style = MaterialTheme.localTypography.subhead_r
                )

            }
            // The tag appears only when platformText is non-null; an empty string still produces a
            // tag.
            dataProperties.platformText?.let { platform ->
                RTag(
                    modifier = Modifier,
                    dataProperties = RTagDataProperties(
                        tag = platform,
                        tagTextStyle = RTextDesignProperties(textType = RLocalTypography.footnote_m)
                    ),
                    rTagColors = RTagColors(
                        backgroundColor = RColor.FULLWHITE,
                        leadingIconTint = RColor.PRIMARYTEXT,
                        trailingIconTint = RColor.PRIMARYTEXT,
                        titleTextColor = RColor.PRIMARYTEXT
                    )
                )
            }
        }
    }
}

/**
 * Builds "text1 • text2" as three spans that share the subhead_r style but each set their own
 * colour. The separator always uses the secondary text colour and is appended even when either
 * text is empty. For example, "2 Km" and "2 min halt" become "2 Km • 2 min halt". The function is
 * composable because it reads typography from MaterialTheme.
 */
@Composable
fun buildAdditionalString(textData: AdditionalTextData): AnnotatedString {
    return buildAnnotatedString {
        withStyle(
            style = MaterialTheme.localTypography.subhead_r.toRSpanStyle()
                .copy(color = textData.text1Color.color)
        ) { append(textData.text1) }
        withStyle(
            style = MaterialTheme.localTypography.subhead_r.toRSpanStyle()
                .copy(color = RColor.SECONDARYTEXT.color)
        ) { append(" \u2022 ") }
        withStyle(
            style = MaterialTheme.localTypography.subhead_r.toRSpanStyle()
                .copy(color = textData.text2Color.color)
        ) { append(textData.text2) }
    }
}
