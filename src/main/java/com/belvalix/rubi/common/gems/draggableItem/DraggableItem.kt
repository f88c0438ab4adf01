/*
 * Wraps content in a horizontally swipeable item backed by an AnchoredDraggableState with two
 * anchors: Center at 0 and End at the measured width of a panel built from onDragContent. The
 * state goes to BaseDraggableItem with both content slots, and each slot receives the same state.
 * The panel's width is recorded after layout into shared float state. The panel's offset lambda
 * re-registers the anchors from that width before working out how far to shift the panel.
 */
package com.belvalix.rubi.common.gems.draggableItem

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import kotlin.math.roundToInt

@Composable
fun DraggableItem(
    dragDirection: DragDirection = DragDirection.DragToLeft,
    dragBehaviour: DragBehaviour = DragBehaviour.DragAlongWithContent,
    dragBackgroundColor: RColor = RColor.ALERTSURFACE,
    onDragContent: @Composable (AnchoredDraggableState<DragAnchors>) -> Unit,
    content: @Composable (AnchoredDraggableState<DragAnchors>) -> Unit,
) {
    val density = LocalDensity.current
    // Stays 0 until the panel is first measured, so both anchors start at 0f.
    val componentWidth = remember { mutableFloatStateOf(0f) }
    val state = remember {
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            anchors = DraggableAnchors {
                DragAnchors.Center at 0f
                DragAnchors.End at componentWidth.floatValue
            },
            positionalThreshold = { it * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = exponentialDecay()
        )
    }

    val backgroundModifier = Modifier.Companion.background(dragBackgroundColor.getColor())
    BaseDraggableItem(
        state,
        dragDirection,
        { content(state) },
        {
            val alignModifier = Modifier.Companion
                .fillMaxHeight()
                .then(
                    if (dragDirection == DragDirection.DragToLeft)
                        Modifier.Companion.align(Alignment.CenterEnd)
                    else Modifier.Companion.align(Alignment.CenterStart)
                )

            val positionModifier = remember(componentWidth, density) {
                Modifier.Companion.onGloballyPositioned {
                    // Records the panel's measured pixel width; the toDp().toPx() round trip
                    // yields it as a Float.
                    with(density) { componentWidth.floatValue = it.size.width.toDp().toPx() }
                }
            }

            // The end anchor follows the measured width of the drag content.
            val offsetBlock: Density.() -> IntOffset = remember(state, componentWidth, dragBehaviour) {
                {
                    // This runs in the layout-phase offset lambda, so the anchors pick up the
                    // latest recorded width. Updating them first also gives requireOffset an
                    // anchor set to resolve against.
                    state.updateAnchors(
                        DraggableAnchors {
                            DragAnchors.Center at 0f
                            DragAnchors.End at componentWidth.floatValue
                        }
                    )
                    val rawOffset = state.requireOffset()
                    // Inverts the drag position against the width. With a width of 200, Center (0)
                    // gives 200 and End (200) gives 0, so the panel shifts by the part not yet
                    // dragged.
                    val offset = (-rawOffset + componentWidth.floatValue).roundToInt()
                    getOffsetBasedOnDragBehaviour(dragBehaviour, offset)

                }
            }

            val offsetModifier = alignModifier.then(
                positionModifier
            ).offset(offsetBlock)

            Box(modifier = offsetModifier) {
                onDragContent(state)
            }

        },
        backgroundModifier
    )
}

private fun getOffsetBasedOnDragBehaviour(
    dragBehaviour: DragBehaviour,
    offset: Int
):IntOffset {
    // Only DragAlongWithContent applies the computed shift; DragOverContent keeps the panel at
    // zero offset whatever the drag position.
    return when(dragBehaviour){
        DragBehaviour.DragAlongWithContent -> IntOffset(x= offset, y = 0)
        DragBehaviour.DragOverContent -> IntOffset(x = 0, y = 0)
    }
}
