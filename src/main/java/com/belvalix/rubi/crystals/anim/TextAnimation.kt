/*
 * Cycles through a list of strings, showing each for about three seconds. Each change fades and
 * slides the new text in from below while the old text fades out.
 */
package com.belvalix.rubi.crystals.anim

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.with
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

@Composable
fun VerticalSnappingTextAnimation(
    nugdeItems: List<String>
) {
    // first() throws on an empty list, so nugdeItems needs at least one entry.
    val currentItem = remember { mutableStateOf(nugdeItems.first()) }

    // Keyed on Unit, the loop starts once and does not restart when nugdeItems changes; it ends
    // when the composable leaves composition.
    LaunchedEffect(key1 = Unit) {
        delay(3000)
        // Index of the next item to show; after the last item it wraps to item 0 and resets to 1,
        // so three items show as 0,1,2,0,1,2.
        var it = 1
        while(true){
            if (it < nugdeItems.size) {
                currentItem.value = nugdeItems[it]
                it++
            } else {
                currentItem.value = nugdeItems[0]
                it = 1
            }
            delay(3000)
        }
    }

    // A transition only runs when targetState changes, so a one-item list never animates.
    AnimatedContent(
        targetState = currentItem.value,
        transitionSpec = {
            (fadeIn(initialAlpha = 0f)
                    + slideInVertically(animationSpec = tween(1000)) { it }) with
                    fadeOut(animationSpec = tween(600))
        }, label = "Vertical Snapping Text"
    ) { targetState ->
        Text(text = targetState)
    }
}
