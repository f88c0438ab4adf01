/*
 * Draws the bottom, expanded part of a ticket card from a BusDetails: a white box with rounded
 * bottom corners, a dashed divider along its top edge, and a column of selectable label/value
 * rows. Three optional rows appear only when their text is non-empty. A list of footer items
 * follows, each drawn with spacing and text styles chosen by its highlight flag. Two private row
 * helpers place the label at the left and the value at the right. A deprecated Modifier extension
 * draws a 1dp dashed line.
 */
package com.belvalix.rubi.common.gems.ticketcard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.extensions.dashedLine
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.data.BusDetails
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun ExpandedTicketFooterComponent(busDetails: BusDetails) {
    // Clipping comes before the background, so the white fill follows the rounded bottom corners
    // while the top corners stay square.
    Box(
        Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    bottomStart = 16.dp,
                    bottomEnd = 16.dp
                )
            )
            .background(RColor.ALWAYSWHITE.color)
    ) {
        // Box stacks its children, so this divider is drawn at the top of the box, under the
        // column. The 32dp side padding keeps it inset from the card edges.
        Spacer(
            modifier = Modifier
                .padding(start = 32.dp, end = 32.dp)
                .dashedLine(RColor.OUTLINESUBTLE.color)
        )
        // Wrapping the column lets the user select and copy ticket numbers and values.
        SelectionContainer {
            Column(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // Only the text is checked, not the label. An empty primaryTxt drops the whole row
                // rather than showing a label with no value.
                if (busDetails.primaryTxt.isNotEmpty()) {
                    TicketNumberItem(
                        Modifier.padding(top = 12.dp),
                        busDetails.primaryLabel,
                        busDetails.primaryTxt
                    )
                }
                if (busDetails.secondaryTxt.isNotEmpty()) {
                    TicketNumberItem(
                        Modifier.padding(top = 4.dp),
                        busDetails.secondaryLabel,
                        busDetails.secondaryTxt
                    )
                }
                // This row uses FareInfoItem's default styles. Its 18dp top gap sets it further
                // apart than the 4dp gap between the two ticket-number rows.
                if (busDetails.tertiaryTxt.isNotEmpty()) {
                    FareInfoItem(
                        modifier = Modifier.padding(top = 18.dp),
                        title = busDetails.tertiaryLabel,
                        value = busDetails.tertiaryTxt
                    )
                }

                // show footer items
                if (busDetails.footerItems.isNullOrEmpty().not()) {
                    // The divider and its 8dp gaps above and below appear only when footerItems
                    // has at least one entry. Null and empty lists both skip it.
                    Spacer(modifier = Modifier.height(8.dp))
                    Spacer(modifier = Modifier.dashedLine(RColor.OUTLINESUBTLE.color))
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The destructuring reads each item's first three components in order as label,
                // value and highlight flag. A highlighted item gets 8dp top padding, a title2_r
                // label and a title1_b value; any other item gets 4dp, subhead_r and body_b.
                busDetails.footerItems?.forEach { (label, value, isHighLighted) ->
                    FareInfoItem(
                        modifier = Modifier.padding(top = if (isHighLighted) { 8.dp } else { 4.dp }),
                        labelStyle = if (isHighLighted) { MaterialTheme.localTypography.title2_r } else { MaterialTheme.localTypography.subhead_r },
                        textStyle = if (isHighLighted) { MaterialTheme.localTypography.title1_b } else { MaterialTheme.localTypography.body_b },
                        title = label,
                        value = value
                    )
                }

            }
        }
    }
}

/**
 * Because the row fills the width and uses SpaceBetween, the title sits at the start in secondary
 * text colour and the value at the end. The default styles are read from the theme at the call
 * site.
 */
@Composable
private fun FareInfoItem(
    modifier: Modifier = Modifier,
    labelStyle: TextStyle = MaterialTheme.localTypography.subhead_r,
    textStyle: TextStyle = MaterialTheme.localTypography.body_b,
    title: String,
    value: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        RText(
            text = title,
            color = RColor.SECONDARYTEXT.color,
            style = labelStyle
        )
        RText(
            text = value,
            style = textStyle
        )
    }
}


/**
 * Uses the same layout as FareInfoItem, but with fixed styles: a subhead_r label and a subhead_m
 * value.
 */
@Composable
private fun TicketNumberItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        RText(text = title, color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.subhead_r)
        RText(text = value, style = MaterialTheme.localTypography.subhead_m)
    }
}

/**
 * composed with remember(color) keeps the same draw lambda across recompositions until the colour
 * changes.
 */
@Deprecated("Please use the dashedLine provided in ModifierExtensions.kt")
fun Modifier.dashedLine(
    color: Color = Color.Gray
) : Modifier = composed {
    then(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .drawBehind(remember(color) {{
                // The line runs along y = 0, the top edge of the 1dp-high area, across the full
                // width. It alternates 10-pixel dashes and 10-pixel gaps, starting with a dash.
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f),
                    pathEffect = PathEffect.dashPathEffect(
                        floatArrayOf(10f, 10f), 0f
                    )
                )
            }})
    )
}
