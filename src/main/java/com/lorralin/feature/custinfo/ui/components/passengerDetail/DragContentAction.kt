/*
 * Serves as a no-argument callback that returns a swipeable row to its centre anchor. Each invoke
 * launches a coroutine in the given scope that snaps the draggable state to Center without
 * animating, so invoke itself returns at once.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import com.belvalix.rubi.common.gems.draggableItem.AnchoredDraggableState
import com.belvalix.rubi.common.gems.draggableItem.DragAnchors
import com.belvalix.rubi.common.gems.draggableItem.snapTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragContentAction(
    val coroutineScope: CoroutineScope,
    val draggableState: AnchoredDraggableState<DragAnchors>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            draggableState.snapTo(DragAnchors.Center)
        }
    }
}
