/*
 * Lays out one search-result row for an international trip. The boarding time and point sit on the
 * left and the dropping time and point on the right, both drawn by the shared private BpDpPoint. A
 * caller-supplied middle slot sits between them, usually one of the two duration composables.
 * Every text input is nullable, and each missing value simply draws nothing.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.dashedLine
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Boarding time and point at the start, dropping time and point at the end, and itemBottomView
 * (the journey duration) between them.
 */
@Composable
fun BpDpIntlComponent(
    boardingTime: String?,
    droppingTime: String?,
    boardingName: String?,
    droppingName: String?,
    itemBottomView: @Composable () -> Unit = {},
) {
    // The Row has only vertical padding, so the two points and the middle slot share the full
    // width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both sides get weight 1f, so the unweighted middle box keeps its natural width and each
        // side gets half of what is left. For example, in a 360dp row with a 60dp middle box, each
        // side gets 150dp.
        BpDpPoint(boardingTime, boardingName, Alignment.Start, Modifier.weight(1f))
        // The 8dp horizontal padding keeps the duration from touching either point's text.
        Box(modifier = Modifier.padding(horizontal = 8.dp)) { itemBottomView() }
        BpDpPoint(droppingTime, droppingName, Alignment.End, Modifier.weight(1f))
    }
}

/**
 * Stacks a time above a name, aligned to the row's outer edge, so the left point aligns to its
 * start and the right point to its end.
 */
@Composable
private fun BpDpPoint(time: String?, name: String?, alignment: Alignment.Horizontal, modifier: Modifier) {
    Column(modifier = modifier, horizontalAlignment = alignment) {
        // A null time draws nothing. With both values null, the column stays empty but still takes
        // its weighted width.
        time?.let {
            RText(it, color = RColor.PRIMARYTEXT.color, style = MaterialTheme.localTypography.body_b)
        }
        // The name is held to one ellipsized line, so a long point name cannot make the row
        // taller. The time has no such limit.
        name?.let {
            RText(
                it,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * The journey duration as a footnote, e.g. "6h 18m".
 */
@Composable
fun DurationContentType1(duration: String?) {
    // A null duration draws nothing at all.
    duration?.let {
        RText(it, color = RColor.SECONDARYTEXT.color, style = MaterialTheme.localTypography.footnote_r)
    }
}

/**
 * The journey duration over a short line, dashed when the trip has a layover and solid otherwise.
 */
@Composable
fun DurationContentType2(duration: String?, hasLayover: Boolean) {
    // The text, a 4dp gap and the line are centred under one another.
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
        // When the duration is null, only the gap and the line are drawn.
        DurationContentType1(duration)
        Spacer(modifier = Modifier.height(4.dp))
        // A 48dp by 1dp strip in the outline colour. Its dashed or solid look depends only on
        // hasLayover.
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(1.dp)
                .then(
                    if (hasLayover) Modifier.dashedLine(RColor.OUTLINE.color)
                    else Modifier.background(RColor.OUTLINE.color)
                )
        )
    }
}
