/*
 * Keeps the arguments of CoTravellerItem as fields, and its composable invoke renders that row
 * again with them. A caller can hold one object and call it as a composable without repeating the
 * parameter list.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import android.content.Context
import androidx.compose.runtime.Composable
import com.belvalix.rubi.common.gems.draggableItem.AnchoredDraggableState
import com.belvalix.rubi.common.gems.draggableItem.DragAnchors
import com.alrovex.flywheel.Action
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

internal class CoTravellerItemRestart(
    val draggableState: AnchoredDraggableState<DragAnchors>,
    val passengerDetails: CustInfoScreenState.PassengerDetailsItemState,
    val onAction: (Action) -> Unit,
    val passengerItem: PassengerItemState,
    val context: Context,
) {
    @Composable
    operator fun invoke() {
        CoTravellerItem(draggableState, passengerDetails, onAction, passengerItem, context)

    }
}
