/*
 * Shows a chat prompt card, reporting that it was displayed through SelfHelpDisplayedAction and
 * sending button taps to VelreNiaItemClickListener with code 11.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaRedBuddyItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaRedBuddyItemState>(view) {

    private val buttonChat by bind<AppCompatButton>(R.id.button_chat)

    override fun bind() {
        //Even if the user has clicked or not, mark this click action as impressed.
        dispatchAction(VelreNiaAction.SelfHelpDisplayedAction)

        buttonChat.setOnClickListener(
            VelreNiaItemClickListener(
                this, 11
            )
        )
    }

    override fun unbind() {
        // Removing the listener on unbind leaves the button holding no reference to this model
        // after it is unbound.
        buttonChat.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRedBuddyItemModel {
            return VelreNiaRedBuddyItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_red_buddy, parent, false)
            )
        }
    }

}
