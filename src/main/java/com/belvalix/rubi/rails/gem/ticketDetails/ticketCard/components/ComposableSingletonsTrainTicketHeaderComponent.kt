/*
 * Defines two reusable composable lambdas, each stacking a LineShape and an 8dp CircleShape in a
 * full-height Box with 8dp end padding. Being object vals, each lambda is created once and shared
 * by callers. They differ only in vertical placement: the first shifts the whole box 10dp down,
 * while the second shifts only the circle.
 */
package com.belvalix.rubi.rails.gem.ticketDetails.ticketCard.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.utils.CircleShape
import com.belvalix.rubi.crystals.utils.LineShape

internal object ComposableSingletonsTrainTicketHeaderComponentKt {

    // ── Lambda 1 ───────────────────────────────────────────────────────────────
    val lambda1: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 0.dp, top = 10.dp, end = 8.dp)
        ) {
            // Drawn first, so the circle after it is painted over the line where they overlap.
            LineShape(
                modifier = Modifier.padding(top = 1.dp)
            )
            CircleShape(Modifier.size(8.dp), 1.5.dp)
        }
    }

    // ── Lambda 2 ───────────────────────────────────────────────────────────────
    val lambda2: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(end = 8.dp)
        ) {
            // Capped at 16dp and lifted 1dp, so it spans about -1dp to 15dp and ends under the
            // circle, which spans 10dp to 18dp.
            LineShape(
                modifier = Modifier
                    .height(16.dp)
                    .offset(y = (-1).dp)
            )
            CircleShape(
                Modifier
                    .padding(top = 10.dp)
                    .size(8.dp),
                1.5.dp
            )
        }
    }
}
