/*
 * Gives any modifier a ticket outline by drawing its content in one graphics layer that clips to
 * that outline and casts a shadow as high as tonal.
 */
package com.lorralin.core.uistate.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.utils.TicketShape

fun Modifier.ticketShape(
    tonal: Dp = 2.dp,
): Modifier {
    return this.graphicsLayer {
        this.shadowElevation = tonal.toPx()
        this.shape = TicketShape(Dp(16.dp.toPx()))
        this.clip = true
    }
}
