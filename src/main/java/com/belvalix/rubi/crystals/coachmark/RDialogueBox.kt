/*
 * Draws a speech-bubble style dialogue box: a right-angle triangle tail sits to the left of a
 * rounded text bubble, and an optional subtext line appears below them. Text comes from the data
 * properties. Colours, height bounds and padding come from the design properties, and the tail and
 * bubble share one background colour so they read as one shape. A preview renders a sample with
 * long text.
 */
package com.belvalix.rubi.crystals.coachmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Lays out a column with the bubble row on top and the subtext below it; if no design properties
 * are passed, the defaults are used.
 */
@Composable
fun RDialogueBox(
    modifier: Modifier = Modifier,
    dataProperties: DialogueBoxDataProperties,
    properties: DialogueBoxDesignProperties = DialogueBoxDesignProperties()
) {


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Bottom alignment lines up the bottom of the tail's padded slot with the bottom of the
        // bubble, so the 20dp padding lifts the tail's base 20dp above the bubble's lower edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            RightAngleTriangle(
                modifier = Modifier.padding(bottom = 20.dp),
                color = properties.backgroundColor.getColor()
            )
            // The background is applied before heightIn and padding, so the rounded fill covers
            // the padding, and the min and max height bounds include the vertical padding.
            RText(
                text = dataProperties.text,
                modifier = Modifier
                    .background(
                        properties.backgroundColor.getColor(),
                        RoundedCornerShape(16.dp)
                    )
                    .heightIn(
                        min = properties.minHeight,
                        max = properties.maxHeight
                    )
                    .padding(
                        horizontal = properties.horizontalPadding,
                        vertical = properties.verticalPadding
                    ),
                color = properties.textColor.getColor(),
                style = MaterialTheme.localTypography.subhead_r
            )
        }

        // The subtext is drawn only when it is non-null, capped at two lines and centred, with
        // more padding at the start than at the end.
        dataProperties.subText?.let {
            RText(
                text = it,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 36.dp, end = 16.dp, top = 4.dp),
                color = properties.subTextColor.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
    }

}

/**
 * The caller's modifier comes first, so any padding passed in lies outside the fixed 30dp by 22dp
 * drawing area.
 */
@Composable
fun RightAngleTriangle(modifier:Modifier,color: Color) {
    Box(
        modifier = modifier
            .height(30.dp)
            .width(22.dp)
            .drawBehind {
                // The path uses the box size, so the drawn shape fills the box at any density.
                val w = size.width
                val h = size.height

                // For a box 22 wide and 30 tall, the points are (0,30), (22,30) and (22,0). The
                // right angle is at the bottom-right, so the vertical edge faces the bubble and
                // the diagonal faces away.
                val path = Path().apply {
                    moveTo(0f, h) // Start at the bottom-left corner
                    lineTo(w, h) // Draw horizontal line to the bottom-right corner
                    lineTo(w, 0f) // Draw vertical line (right side) to the top-right corner
                    close() // Closes back to the starting point along the diagonal
                }

                // Draw the path with a color
                drawPath(path, color = color, style = Fill)
            }
    )
}

/**
 * The long sample strings show the bubble wrapping its text and the two-line limit on the subtext.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL, showBackground = true)
@Composable
private fun RDialogueBoxPReview() {
    RDialogueBox(
        dataProperties = DialogueBoxDataProperties(
            text = "Healthy, Punctual, Secure, Highly rated by customers, will be always on time",
            subText = "Healthy, Punctual, Secure, Highly rated by customers, will be always on time"
        ),
        properties = DialogueBoxDesignProperties()
    )
}
