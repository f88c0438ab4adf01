/*
 * Compose helpers that draw a white bordered circle and a thin vertical line, both in the inverse
 * text color, plus a modifier that chooses between two modifier chains.
 */
package com.belvalix.rubi.crystals.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun CircleShape(modifier: Modifier, width: Dp) {
    // Clip makes the rectangular white background fill only the circle, while the border draws the
    // circular outline itself.
    Box(
        modifier = modifier
            .border(
                width = width,
                color = RColor.INVERSETEXT.color,
                shape = CircleShape
            )
            .clip(CircleShape)
            .background(Color.White)
    )
}
@Composable
fun LineShape(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The line is 1.5 dp wide, inset 3.5 dp from the start, and as tall as the row's height
        // constraint allows.
        Spacer(
            modifier = Modifier
                .padding(start = 3.5.dp)
                .background(RColor.INVERSETEXT.color)
                .fillMaxHeight()
                .width(1.5.dp)
        )
    }

}

fun Modifier.conditional(
    condition: Boolean,
    ifTrue: Modifier.() -> Modifier,
    ifFalse: Modifier.() -> Modifier = { this }
): Modifier {
    // Each branch runs on a fresh Modifier and is appended with then, so the receiver chain is
    // kept; the default false branch appends nothing.
    return if (condition) then(Modifier.ifTrue()) else then(Modifier.ifFalse())
}
