/*
 * Row holder for a list item with a single add-to-calendar image button. bind() attaches a click
 * listener keyed by the add-to-calendar constant. unbind() clears it, so a reused view keeps no
 * stale handler. create() builds the holder from the inflated row layout.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel

class VelreNiaAddToCalendarItemModel(view: View) : BaseItemModel<ViewState>(view) {
    private val addToCalendarButton: ImageButton by bind(R.id.button_add_to_calendar)
    override fun bind() {
        addToCalendarButton.setOnClickListener(VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_ADD_TO_CALENDER))
    }

    override fun unbind() {
        addToCalendarButton.setOnClickListener(null)
    }

    companion object {
        /**
         * Inflating with attachToRoot false applies the parent's layout params without adding the
         * view to the parent.
         */
        fun create(parent: ViewGroup): VelreNiaAddToCalendarItemModel {
            return VelreNiaAddToCalendarItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_add_to_calendar,
                        parent,
                        false))
        }
    }
}
