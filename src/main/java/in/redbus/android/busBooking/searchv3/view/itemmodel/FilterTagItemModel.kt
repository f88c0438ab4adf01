/*
 * Draws a filter tag with the operator name from its state and makes the tag clickable. The click
 * listener is attached in bind and removed in unbind, so a recycled row never reports clicks for
 * the state it held before.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.ratingAndReview.view.DispatchingClickListener
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState

class FilterTagItemModel(view: View) : BaseItemModel<SrpHeaderItemState.FilterTagItemState>(view) {
    private val tagLayout = bind<LinearLayout>(R.id.linear_tag)
    private val tagName = bind<TextView>(R.id.filterTagName)

    override fun bind() {
        tagName.value.text = state.operatorName
        // The listener receives this model and the code 3. A new listener is set on every bind.
        tagLayout.value.setOnClickListener(DispatchingClickListener(this, 3))
    }

    override fun unbind() {
        // Clearing the listener here stops a detached row from dispatching clicks against stale
        // state.
        tagLayout.value.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): FilterTagItemModel {
            return FilterTagItemModel(
                LayoutInflater.from(parent.context).inflate(R.layout.filters_tagview, parent, false)
            )
        }
    }
}
