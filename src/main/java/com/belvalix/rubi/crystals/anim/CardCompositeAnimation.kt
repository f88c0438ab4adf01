/*
 * Stacks composables in one Box so that layers such as a Lottie view and a backdrop draw over the
 * same area. Each layer gets Modifier.matchParentSize(), which sizes it to the box without
 * affecting the box's own measured size. Call order sets draw order, so later layers paint on top.
 */
package com.belvalix.rubi.crystals.anim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun CompositeAnimation(
    lottieView: @Composable (Modifier) -> Unit,
    otherComposable: @Composable (Modifier) -> Unit
){
    Box(
        modifier = Modifier
            .width(200.dp)
            .background(
                color = Color.Green,
                shape = RectangleShape
            )
            .height(200.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so the lottie layer below paints over it.
        otherComposable(
            Modifier.matchParentSize()
        )

        lottieView(
            Modifier.matchParentSize()
        )
    }
}

@Composable
fun CompositeAnimation(
    frameModifier: Modifier,
    listOfComposable: List<@Composable (Modifier) -> Unit>
){
    Box(
        modifier = frameModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // List order is z-order, with index 0 at the bottom; an empty list leaves only the frame.
        for(composable in listOfComposable){
            composable(
                Modifier.matchParentSize()
            )
        }
    }
}
