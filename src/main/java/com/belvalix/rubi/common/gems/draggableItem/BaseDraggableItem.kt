/*
 * Draws an item whose content slides horizontally over drag content revealed beneath it. The
 * offset and the gesture come from one AnchoredDraggableState, so dragging and the anchors
 * supplied by the caller decide how far it moves.
 */
package com.belvalix.rubi.common.gems.draggableItem

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * The drag content is drawn first, under the content; the content follows the drag offset, to the
 * left for [DragDirection.DragToLeft] and to the right otherwise.
 */
@Composable
internal fun BaseDraggableItem(
    state: AnchoredDraggableState<DragAnchors>,
    dragDirection: DragDirection,
    content: @Composable () -> Unit,
    dragContent: @Composable BoxScope.() -> Unit,
    backgroundModifier: Modifier
) {
    // The direction flag drives both the sign of the drawn offset and the gesture's
    // reverseDirection, so the two always agree.
    val toLeft = dragDirection == DragDirection.DragToLeft
    Box(modifier = Modifier.fillMaxWidth().then(backgroundModifier)) {
        dragContent()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .offset {
                    // The offset is read inside the offset lambda, in the layout phase, so
                    // dragging relayouts the item without recomposing it. requireOffset throws
                    // until the state has an offset.
                    val offset = state.requireOffset().roundToInt()
                    // The state's offset is positive for both directions. For example, 120.4
                    // rounds to 120 and becomes x = -120 when dragging to the left.
                    IntOffset(if (toLeft) -offset else offset, 0)
                }
                .anchoredDraggable(state = state, reverseDirection = toLeft, orientation = Orientation.Horizontal)
        ) {
            content()
        }
    }
}
