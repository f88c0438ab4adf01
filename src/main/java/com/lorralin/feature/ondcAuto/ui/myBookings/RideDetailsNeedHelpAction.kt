/*
 * Adapts list-item events for the need-help row so that tapping the item logs analytics and then
 * opens help.
 */
package com.lorralin.feature.ondcAuto.ui.myBookings

import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoTicketDetailsScreenAction

class RideDetailsNeedHelpAction(private val dispatch: (OndcAutoTicketDetailsScreenAction) -> Unit, private val onNeedHelp: () -> Unit): (ListItemAction) -> Unit {
    override fun invoke(action: ListItemAction) {
        when(action){
            is ListItemAction.actionClicked -> {
            }
            is ListItemAction.ItemClicked -> {
                // Analytics is dispatched before the help callback runs, while a tap on the action
                // slot does nothing.
                dispatch(OndcAutoTicketDetailsScreenAction.OnNeedHelpClickAnalyticAction)
                onNeedHelp.invoke()
            }
        }
    }
}
