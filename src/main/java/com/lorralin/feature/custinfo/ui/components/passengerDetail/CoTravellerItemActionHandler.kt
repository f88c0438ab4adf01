/*
 * Settles a co-traveller row's swipe position and then toggles the passenger's selection whenever
 * the row or its action is clicked. The class is itself a function of ListItemAction, so it can be
 * handed straight to a list item as its click callback. The drag animation runs in a launched
 * coroutine, so the selection step below starts without waiting for it to finish.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import com.alrovex.flywheel.Action
import android.content.Context
import com.belvalix.rubi.common.gems.draggableItem.AnchoredDraggableState
import com.belvalix.rubi.common.gems.draggableItem.DragAnchors
import com.belvalix.rubi.common.gems.draggableItem.animateTo
import com.belvalix.rubi.common.gems.draggableItem.snapTo
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoCoTravelersAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.PassengerItemState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CoTravellerItemActionHandler(
    val coroutineScope: CoroutineScope,
    val passengerItem: PassengerItemState,
    val passengerDetails: CustInfoScreenState.PassengerDetailsItemState,
    val onAction: (Action) -> Unit,
    val context: Context,
    val draggableState: AnchoredDraggableState<DragAnchors>
) : (ListItemAction) -> Unit {
    override fun invoke(it: ListItemAction) {
        when (it) {
            is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                with(coroutineScope) {
                    launch {
                        // Without the coach mark the row just snaps to centre. With it, the row
                        // slides to the end, holds for one second, returns to centre, and only
                        // then turns the coach mark off, so later clicks only snap.
                        if (passengerDetails.editCoachMark.not()) draggableState.snapTo(DragAnchors.Center)
                        else {
                            draggableState.animateTo(DragAnchors.End, 400f)
                            delay(1000L)
                            draggableState.animateTo(DragAnchors.Center, 400f)
                            onAction(CustInfoCoTravelersAction.disableEditCoachMark)
                        }
                    }
                }
                if (passengerItem.isDisabled.not()) {
                    // The requested state is the inverse of the current one, so a selected
                    // passenger passes false. Disabled passengers skip the selection step
                    // entirely.
                    val boolean = (passengerItem.isSelected.not())
                    onAction.apply {
                        validateCheckBoxMaxPassengerReached(
                            passengerItem, boolean, passengerDetails,
                            this, context
                        )
                    }
                }
            }
        }
    }
}
