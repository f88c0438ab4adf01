/*
 * Renders the operator summary row of a bus listing, with a weighted text column on the left and a
 * rating view on the right. BoOperatorInfoView unpacks OperatorDataProperties and hands the values
 * to OperatorInfoContent and RatingView, passing the seat counts and the optional trailing slot
 * through unchanged. OperatorInfoContent stacks a title line, an optional subtitle line and an
 * optional seat-count line. Seat labels and colours come from imported helpers applied to the
 * counts.
 */
package com.belvalix.rubi.bus.gems.srp.common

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
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.bus.gems.srp.one.OperatorDataProperties
import com.belvalix.rubi.bus.gems.srp.one.RatingView
import com.belvalix.rubi.bus.gems.srp.one.getAvailableSeatColor
import com.belvalix.rubi.bus.gems.srp.one.getSeatString
import com.belvalix.rubi.bus.gems.srp.one.getSingleSeatColor
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R

@Composable
fun BoOperatorInfoView(
    operatorDataProperties: OperatorDataProperties,
    availableSeatCount: Int? = null,
    singleSeatCount: Int? = null,
    trailingContent: @Composable (() -> Unit)? = null
) {

    // Adds an inBetweenPadding gap above the row, so whatever sits before this view is separated
    // from the operator name.
    Spacer(modifier = Modifier.height(inBetweenPadding))

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = true) gives the text column all the width left after RatingView is
        // measured, so long names wrap to two lines instead of pushing the rating out of the row.
        OperatorInfoContent(
            modifier = Modifier.weight(1f, true),
            title = operatorDataProperties.operatorName,
            annotatedTitle = operatorDataProperties.operatorBusTypeName,
            subtitle = operatorDataProperties.operatorSubString,
            icon = operatorDataProperties.subStringPrefixIcon,
            singleSeatCount = singleSeatCount,
            availableSeatCount = availableSeatCount,
            trailingContent = trailingContent,
            liveTrackingIconEnabled = operatorDataProperties.isLiveTrackingIconEnabled,
            isAd = operatorDataProperties.isAd
        )

        // The rating values are passed by position, so their order must match RatingView's
        // parameter order.
        RatingView(
            operatorDataProperties.isNewOperator,
            operatorDataProperties.rating,
            operatorDataProperties.ratingCount,
            operatorDataProperties.ratingCutOne,
            operatorDataProperties.ratingCutTwo,
            operatorDataProperties.isRatingColorEnabled
        )
    }
}

@Composable
fun OperatorInfoContent(
    modifier: Modifier = Modifier,
    title: String,
    annotatedTitle: AnnotatedString? = null,
    subtitle: String?,
    icon: RContent? = null,
    singleSeatCount: Int?,
    availableSeatCount: Int?,
    trailingContent: @Composable (() -> Unit)? = null,
    liveTrackingIconEnabled: Boolean = false,
    isAd: Boolean = false
) {

    // Read once here so the localized single-seat label can be resolved with getString further
    // down.
    val context = LocalContext.current

    // The 4dp end padding keeps the text column from touching the rating view beside it.
    Column(modifier = modifier.padding(end = 4.dp), verticalArrangement = Arrangement.Top) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // annotatedTitle wins whenever it is non-null, and then the plain title is not drawn
            // at all; either form is capped at two lines.
            when {
                annotatedTitle != null -> {
                    RText(
                        text = annotatedTitle,
                        style = MaterialTheme.localTypography.subhead_m,
                        maxLines = 2
                    )
                }
                else -> {
                    RText(
                        text = title,
                        style = MaterialTheme.localTypography.subhead_m,
                        maxLines = 2
                    )
                }
            }

        }
        // The whole subtitle row, including the icon and trailingContent, is skipped when subtitle
        // is null or empty, so the trailing slot only appears alongside a subtitle.
        if (!subtitle.isNullOrEmpty()) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    // The icon is 12dp, plus 4dp padding on every side, so it takes a 20dp square
                    // before the subtitle text.
                    RImageView(
                        imageModel = icon,
                        scale = ContentScale.Fit,
                        modifier = Modifier
                            .padding(4.dp)
                            .size(12.dp)
                    )
                }

                RText(
                    text = subtitle,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_r
                )

                // The trailing slot is drawn last in the same row, after the subtitle text.
                trailingContent?.invoke()

            }
        }

        // The seat line is shown whenever availableSeatCount is non-null, including zero, which
        // renders as "0 " followed by getSeatString(0).
        availableSeatCount?.let {
            Row(
                horizontalArrangement = Arrangement.Center,
            ) {
                // For a count of 5 the text is "5 " plus getSeatString(5), coloured by
                // getAvailableSeatColor(5).
                RText(
                    text = "$availableSeatCount ${getSeatString(availableSeatCount)}",
                    color = getAvailableSeatColor(availableSeatCount).value.getColor(),
                    style = MaterialTheme.localTypography.footnote_r,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The single-seat segment needs a non-null, non-zero singleSeatCount and lives
                // inside the available-seat row, so it never shows when availableSeatCount is
                // null.
                singleSeatCount?.let { single ->
                    if(single!=0) {
                    // Dot separating the available and single seat counts
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .padding(horizontal = 6.dp),
                        contentAlignment = Alignment.TopStart
                        ) {
                            // A 2dp spacer in the full shape forms the dot, centred in a 16dp-high
                            // box with 6dp of horizontal padding on each side.
                            Spacer(
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(2.dp)
                                    .background(
                                        RColor.SECONDARYTEXT.getColor(),
                                        MaterialTheme.localShapes.full
                                    )
                            )
                        }

                        // For singleSeatCount 2 the text is "2 " plus the localized single label,
                        // coloured by getSingleSeatColor(2).
                        RText(
                            text = "$singleSeatCount ${context.getString(R.string.rubi_single)}",
                            color = getSingleSeatColor(singleSeatCount).value.getColor(),
                            style = MaterialTheme.localTypography.footnote_r,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
