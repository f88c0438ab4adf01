/*
 * Wraps an inflated before-journey layout as a list item; bind and unbind do nothing, so the row
 * shows only the static layout.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel

class VelreNiaBeforeJourneyInfoItemModel private constructor(view: View) : BaseItemModel<ViewState>(view) {
    override fun bind() {}
    override fun unbind() {}

    companion object {
        /**
         * attachToRoot is false so the parent, not the inflater, attaches the returned row.
         */
        fun create(parent: ViewGroup): VelreNiaBeforeJourneyInfoItemModel {
            return VelreNiaBeforeJourneyInfoItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bus_buddy_before_journey,
                    parent, false
                )
            )
        }
    }
}
