/*
 * Shows the user's phone number and a wake-up call switch set from state, then dispatches
 * WakeUpCallStatusAction on every bind. The check listener is attached only after the switch is
 * set, and it is removed on unbind.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaWakeUpItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaWakeUpItemState>(view) {
    companion object {
        fun create(parent: ViewGroup) = VelreNiaWakeUpItemModel(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_wake_up,
                parent, false))
    }

    private val wakeUpTitle by bind<TextView>(R.id.text_wake_up_title)
    private val phoneNumberText by bind<TextView>(R.id.text_phoneNumber)
    private val wakeUpSwitch by bind<SwitchCompat>(R.id.switch_wake_up_call)

    override fun bind() {
        phoneNumberText.text = state.phoneNumber
        // The switch is set before the listener is attached, so this programmatic change does not
        // trigger BubbleWakeUpCheckListener.
        wakeUpSwitch.isChecked = state.isWakeUpCallEnabled
        dispatchAction(VelreNiaAction.WakeUpCallStatusAction)
        wakeUpSwitch.setOnCheckedChangeListener(BubbleWakeUpCheckListener(this, 1))
    }

    override fun unbind() {
        // Detaching here stops a reused view from firing the old listener when the next bind sets
        // isChecked.
        wakeUpSwitch.setOnCheckedChangeListener(null)
    }
}
