/*
 * Turns taps on the receipt row or its action slot into a receipt download request for the current
 * ride, reading the screen state at tap time.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import androidx.compose.runtime.State
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoTicketDetailsScreenState
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoTicketDetailsScreenAction

class RideDetailsReceiptAction(private val dispatch: (OndcAutoTicketDetailsScreenAction) -> Unit, private val state: State<OndcAutoTicketDetailsScreenState>,): (ListItemAction) -> Unit {
    override fun invoke(action: ListItemAction) {
        when(action){
            is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                // While a download is in progress further taps are dropped, so no duplicate
                // requests are sent; a null rideId goes out as an empty string.
                if(!state.value.receiptDownloading) {
                    dispatch(OndcAutoTicketDetailsScreenAction.OnDownloadReceiptAction(state.value.rideId ?: ""))
                }
            }
            else -> {}
        }
    }
}
