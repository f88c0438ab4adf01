/*
 * Binds a deprecated row whose switch mirrors state.isBubbleTrackerEnabled. bind removes the old
 * listener, sets isChecked, then attaches a new BubbleWakeUpCheckListener. unbind removes that
 * listener, so a recycled row never keeps the listener from its previous binding.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

@Deprecated("NA")
class VelreNiaBubbleTrackerItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaBubbleTrackerItemState>(view) {
    private val switchBubbleTracker = bind<SwitchCompat>(R.id.switch_bubble_tracker)

    override fun bind() {
        // If a listener were still attached, setting isChecked would fire it and report a change
        // the user never made.
        switchBubbleTracker.value.setOnCheckedChangeListener(null) // Remove listener for now
        switchBubbleTracker.value.isChecked = state.isBubbleTrackerEnabled // Set value of the switch.
        switchBubbleTracker.value.setOnCheckedChangeListener(
                BubbleWakeUpCheckListener(this, 0))
    }

    override fun unbind() {
        switchBubbleTracker.value.setOnCheckedChangeListener(null)
    }

    companion object {
        fun create(parent: ViewGroup) = VelreNiaBubbleTrackerItemModel(LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_bubble_tracker, parent, false))
    }
}
