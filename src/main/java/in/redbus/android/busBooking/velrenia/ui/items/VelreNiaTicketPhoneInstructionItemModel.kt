/*
 * Inflates a list item that shows an instruction message and a phone number, both copied from the
 * bound state. The background is white or transparent, as state.showBackground chooses.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaTicketPhoneInstructionItemModel private constructor(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaPhoneInstructionItemState>(view) {

    val instructionDetailText: TextView by bind(R.id.text_generic_instruction_detail)

    val phoneNumberText: TextView by bind(R.id.text_phoneNumber)

    override fun bind() {

        // Both branches set the colour explicitly, so a recycled view never keeps the background
        // of the item it showed before.
        if (state.showBackground) {
            getRootViewGroup().setBackgroundColor(
                ContextCompat.getColor(
                    getRootViewGroup().context, R.color.white
                )
            )
        } else {
            getRootViewGroup().setBackgroundColor(Color.TRANSPARENT)
        }

        // Both texts are replaced on each bind, and nothing is set up that unbind would need to
        // release.
        instructionDetailText.text = state.message
        phoneNumberText.text = state.phoneNumber
    }

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): VelreNiaTicketPhoneInstructionItemModel {
            return VelreNiaTicketPhoneInstructionItemModel(
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_phone_instruction, parent, false)
            )
        }
    }
}
