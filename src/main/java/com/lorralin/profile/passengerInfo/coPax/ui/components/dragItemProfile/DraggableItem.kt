/*
 * Draws a horizontally swipeable row where a foreground content box slides over start and end
 * layers drawn beneath it. The caller's AnchoredDraggableState drives the slide.
 */
package com.lorralin.profile.passengerInfo.coPax.ui.components.dragItemProfile

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@Composable
internal fun DraggableItem(
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable BoxScope.() -> Unit,
    startContent: @Composable (BoxScope.() -> Unit)? = {},
    endContent: @Composable (BoxScope.() -> Unit)? = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Later children draw on top, so endContent, then startContent, then the draggable box stack
    // upward; a null slot draws nothing.
    Box(modifier = modifier.fillMaxWidth()) {
      endContent?.invoke(this)
        startContent?.invoke(this)
      // The offset is negated and the drag direction reversed together, so a state offset of 40
      // moves the box 40 px left; requireOffset throws if the state's anchors were never set.
      Box(
          modifier =
              Modifier
                  .fillMaxWidth()
                  .align(Alignment.CenterStart)
                  .offset { IntOffset(-state.requireOffset().roundToInt(), 0) }
                  .anchoredDraggable(
                      state = state,
                      orientation = Orientation.Horizontal,
                      enabled = enabled,
                      reverseDirection = true
                  ),
        content = content
      )
    }
}
