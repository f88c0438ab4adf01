/*
 * Each invoke launches a coroutine in the given scope that snaps the draggable state back to its
 * Center anchor. This lets non-suspending callers trigger the snap without waiting for it.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import com.belvalix.rubi.common.gems.draggableItem.AnchoredDraggableState
import com.belvalix.rubi.common.gems.draggableItem.DragAnchors
import com.belvalix.rubi.common.gems.draggableItem.snapTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DragContentSnapLauncher(private val scope: CoroutineScope,
    private val state: AnchoredDraggableState<DragAnchors>
) : Function0<Unit>{
    override fun invoke() {
        scope.launch {
            state.snapTo(DragAnchors.Center)
        }
    }
}
