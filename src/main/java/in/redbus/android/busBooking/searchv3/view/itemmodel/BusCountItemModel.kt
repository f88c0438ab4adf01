/*
 * Shows the number of buses found as one header row in the search list, combining the state's
 * count with a localised label.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import java.util.Locale

class BusCountItemModel(view: View) : BaseItemModel<SrpHeaderItemState.BusCountItemState>(view) {
    private val countText = bind<TextView>(R.id.text_count)

    override fun bind() {
        // Fills the text_with_mid_space format with state.count and the upper-cased
        // buses_found_text. Locale.ROOT keeps the upper-casing the same whatever the device
        // language is.
        countText.value.text = String.format(
            countText.value.context.getString(R.string.text_with_mid_space),
            state.count,
            countText.value.context.getString(R.string.buses_found_text).uppercase(Locale.ROOT)
        )
    }

    /**
     * Nothing is attached in bind, so nothing needs releasing.
     */
    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): BusCountItemModel {
            // attachToRoot is false so that the list, not the inflater, adds the view to the
            // parent.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_bus_count, parent, false)
            return BusCountItemModel(view)
        }
    }
}
