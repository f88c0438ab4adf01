/*
 * Sets a price's struck-through look by writing four Compose states that the caller observes, with
 * the timing picked by the discount flag. For true, it waits 1200 ms, applies the start style,
 * start colour and strike-through, waits 1000 ms, then switches to the end colour and style. For
 * null it applies the start style at once unless skipAnimation is set. For false it applies the
 * end style at once.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.belvalix.rubi.ions.ui.theme.color.RColor
import kotlinx.coroutines.delay

suspend fun priceViewIndiaAnimation(
    isDiscounted: Boolean?, skipAnimation: Boolean,
    startStyle: TextStyle, startColor: RColor,
    endColor: RColor, endStyle: TextStyle,
    textStyleState: MutableState<TextStyle>, struckState: MutableState<Boolean>,
    colorState: MutableState<RColor?>, decorationState: MutableState<TextDecoration>
) {
    when (isDiscounted) {
        true -> {
            // Show the struck-through price after a pause, then settle on the final look
            val delayTime = 1200L
            val animationTime = 1000L
            // This suspends, so cancelling the calling coroutine here leaves every state
            // unchanged.
            delay(delayTime)
            textStyleState.value = startStyle
            struckState.value = true
            colorState.value = startColor
            decorationState.value = TextDecoration.LineThrough
            delay(animationTime)
            colorState.value = endColor
            textStyleState.value = endStyle
        }

        null -> {
            // Returning here leaves all four states as the caller set them.
            if (skipAnimation) return

            textStyleState.value = startStyle
            struckState.value = true
            colorState.value = startColor
            decorationState.value = TextDecoration.LineThrough
            // No suspension comes between the two colour writes, so endColor replaces startColor
            // straight away.
            colorState.value = endColor
        }

        false -> {
            textStyleState.value = endStyle
            struckState.value = true
            colorState.value = startColor
            decorationState.value = TextDecoration.LineThrough
            colorState.value = endColor
        }
    }
}
