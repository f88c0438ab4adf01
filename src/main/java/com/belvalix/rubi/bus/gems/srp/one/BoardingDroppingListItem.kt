/*
 * Draws one compact horizontal row: a label, then a sequence of stop names with arrow icons
 * between them, followed by a vertical spacer, and nothing at all when there are no stops.
 * BoardingDroppingListItem checks the list and writes the label. It hands each name to
 * BoardingPointItem, which shows it through BoardingText and adds an arrow unless it is the final
 * name.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

@Composable
fun BoardingDroppingListItem(points: List<String>?, title: String?) {
    // A null or empty list renders nothing, not even the label or the trailing spacer.
    if (!points.isNullOrEmpty()) {
        Row(
            Modifier.height(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null title falls back to "From", so the label reads "From:".
            BoardingText("${title ?: "From"}:")
            Spacer(Modifier.width(6.dp))

            // Only the final element gets true, so three points render as "A ▸ B ▸ C" with two
            // arrows.
            points.forEachIndexed { index, value ->
                BoardingPointItem(value, index == points.size - 1)
            }
        }
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

@Composable
fun BoardingPointItem(value: String, islastIndex: Boolean) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        BoardingText(value)
        // Arrow separator before the next point
        if (!islastIndex) {
            RIcon(
                Modifier.padding(horizontal = 2.dp),
                painterResource(R.drawable.rubi_arrow_triangle_forward_fill),
                12.dp,
                value,
                RColor.OUTLINE
            )
        }
    }
}

@PreviewLightDark
@Composable
private fun BoardingDroppingPreview() {
    BoardingDroppingListItem(listOf("Electronic City", "Marathalli", "Domlur"), "Next")
}

@Composable
fun BoardingText(title: String) {
    val font = MaterialTheme.localTypography.caption_m
    // Long names are cut off with an ellipsis rather than wrapped onto another line.
    RText(
        title, color = RColor.SECONDARYTEXT.color, style = font,
        overflow = TextOverflow.Ellipsis
    )
}
