/*
 * Shares the ticket text to a messaging app when one of the card's buttons is clicked. Each branch
 * dispatches a send action built from the state's shareText first, then a separate click-event
 * action, so the event always follows the send.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.View
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

/**
 * Only SEND_TO_TELEGRAM_APP (0) shares through Telegram; every other actionType goes to WhatsApp.
 * model.state must be a VelreNiaWhatsAppTicketDetailsItemState.
 */
class VelreNiaWhatsAppClickListener(val model: VelreNiaWhatsAppItemModel, val actionType: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (actionType) {
            SEND_TO_TELEGRAM_APP -> {
                model.dispatchAction(
                    VelreNiaAction.SendTicketOnTelegramAppAction(
                        (model.state as VelreNiaItemState.VelreNiaWhatsAppTicketDetailsItemState).shareText
                    )
                )
                model.dispatchAction(VelreNiaAction.TelegramTicketDetailsClickEvent)
            }
            // Any other action type sends the ticket to WhatsApp
            else -> {
                // The WhatsApp action also carries operatorPhNumber, which the Telegram branch
                // does not use; both values come from the same state cast.
                model.dispatchAction(
                    VelreNiaAction.SendTicketDetailsToWhatsAppAction(
                        (model.state as VelreNiaItemState.VelreNiaWhatsAppTicketDetailsItemState).operatorPhNumber,
                        (model.state as VelreNiaItemState.VelreNiaWhatsAppTicketDetailsItemState).shareText
                    )
                )
                model.dispatchAction(VelreNiaAction.WhatsAppTicketDetailsClickEvent)
            }
        }
    }

    companion object {
        const val SEND_TO_TELEGRAM_APP = 0
    }
}
