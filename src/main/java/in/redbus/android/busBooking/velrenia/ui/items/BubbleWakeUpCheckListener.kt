/*
 * Forwards a compound button's checked state to an item model as an action: the bubble tracker
 * toggle for position 0 and the wake-up call status change for any other position.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.widget.CompoundButton
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

/**
 * Position decides the cast: 0 expects a VelreNiaBubbleTrackerItemModel, any other value a
 * VelreNiaWakeUpItemModel.
 */
class BubbleWakeUpCheckListener(
    val model: BaseItemModel<*>,
    val position: Int
) :
    CompoundButton.OnCheckedChangeListener {
    /**
     * The model is cast on every change, so a model of the wrong type for its position throws
     * ClassCastException here.
     */
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        when (position) {
            0 -> (model as VelreNiaBubbleTrackerItemModel).dispatchAction(VelreNiaAction.ToggleBubbleTrackerAction(isChecked))
            else -> (model as VelreNiaWakeUpItemModel).dispatchAction(VelreNiaAction.ChangeWakeUpCallStatusAction(isChecked))
        }
    }
}
