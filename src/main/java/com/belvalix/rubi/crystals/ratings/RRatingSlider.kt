/*
 * Draws a 0 to 10 rating picker on a Material3 Slider whose track is a row of 11 numbered cells.
 * SliderTrack measures itself, splits its width into 11 and sends one cell's width up into
 * RRatingSlider state. That width then sizes both the cells and the thumb. The cells appear only
 * after this measurement causes a second composition. The chosen number goes to onValueChanged
 * only when a drag or tap finishes.
 */
package com.belvalix.rubi.crystals.ratings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

import kotlin.math.ceil

@Composable
fun RRatingSlider(onValueChanged: (Int) -> Unit) {
    // -1 means nothing has been picked yet, so no thumb is drawn
    var value by remember { mutableFloatStateOf(-1f) }
    // Holds the width of one cell, not the whole track. It stays 0.dp until the track has been
    // laid out.
    var trackWidth by remember { mutableStateOf(0.dp) }
    // With steps = 9 across 0..10 the slider has 11 stops spaced 1 apart. ceil only matters if a
    // fractional value gets through, for example 6.2 would be reported as 7.
    Slider(
        value = value,
        onValueChange = { value = it },
        modifier = Modifier
            .wrapContentWidth(),
        enabled = true,
        valueRange = 0f..10f,
        onValueChangeFinished = {
            onValueChanged(ceil(value).toInt())
        },
        steps = 9,
        thumb = {
            if (value != -1f) {
                // The thumb's width is taken from the cell width, so it tracks the size of the
                // track.
                ThumbView(value = value, width = trackWidth)
            }
        },
        track = {
            SliderTrack(value = trackWidth) {
                // Storing the measured width in state recomposes the track with cells of that
                // width.
                trackWidth = it
            }
        },
    )
}

@Composable
fun SliderItemView(index: Int = 1, width: Dp) {
    // Only the end cells round their outer corners, so the row fits inside the track's 8dp rounded
    // border.
    val itemShape = when (index) {
        0 -> RoundedCornerShape(
            topStart = 8.dp,
            bottomStart = 8.dp
        )

        10 -> RoundedCornerShape(
            topEnd = 8.dp,
            bottomEnd = 8.dp
        )

        else -> RoundedCornerShape(0.dp)
    }
    Row(
        modifier = Modifier
            .width(width)
            .height(48.dp)
            .background(
                color = RColor.COMPONENT.color,
                shape = itemShape
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take all of the cell except the divider.
        RText(
            index.toString(),
            modifier = Modifier
                .weight(1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.subhead_m
        )
        // Each cell except 10 draws a 1dp divider on its right edge.
        if (index != 10) {
            Spacer(
                modifier = Modifier
                    .width((1).dp)
                    .fillMaxHeight()
                    .background(RColor.PRIMARYTEXT.color)
            )
        }
    }
}

@Composable
fun ThumbView(value: Float = 0.0f, width: Dp) {
    // The thumb is pushed 16dp right, but at 10 it is pushed 16dp left instead.
    val offset = if (value >= 10.0f) (-16).dp else 16.dp
    // The thumb is 4dp wider and 8dp taller than a cell.
    Column(
        modifier = Modifier
            .offset(x = offset)
            .width(width + (4).dp)
            .height(56.dp)
            .background(RColor.INFO.color, shape = MaterialTheme.localShapes.shape_6dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Uses the same ceil as the reported value, so the label matches what the callback
        // receives.
        RText(
            text = ceil(value).toInt().toString(),
            style = MaterialTheme.localTypography.body_b,
            color = RColor.INVERSETEXT.color
        )
    }
}

@Composable
private fun SliderTrack(value: Dp, onValueChanged: (Dp) -> Unit) {
    val density = LocalDensity.current
    // A plain local rather than state, used only to pass the width to the callback.
    var itemWidth: Dp = 0.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates ->
                // The track is split evenly into 11 items (0 to 10)
                val width = coordinates.size.width / 11
                // Integer division in pixels: 1000px gives 90px per cell, and the remaining 10px
                // stay uncovered.
                itemWidth = with(density) { width.toDp() }
                // Runs on every layout pass. Writing an equal Dp back into mutableStateOf does not
                // trigger a recomposition.
                onValueChanged(itemWidth)
            }
            .border(
                width = (1).dp,
                color = RColor.PRIMARYTEXT.color,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        repeat(11) {
            // Until a positive width arrives the row is empty, leaving only the border.
            if (value > 0.dp) {
                SliderItemView(index = it, width = value)
            }
        }
    }
}
