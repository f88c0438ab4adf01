/*
 * Shows a single safety review message line in the search list header, taken from state.message,
 * with the row's top separator hidden.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import `in`.redbus.android.kotlinExtensionFunctions.invisible

class SafetyReviewItemModel(view: View) : BaseItemModel<SrpHeaderItemState.SafetyReviewItemState>(view) {

    private val separatorView = bind<View>(R.id.top_view_separator)
    private val messageText = bind<TextView>(R.id.text_message)

    override fun bind() {
        // The separator is hidden on every bind, so a recycled view never shows it.
        separatorView.value.invisible()
        // Only the message text comes from the state; the rest of the layout stays as inflated.
        messageText.value.text = state.message
    }

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): SafetyReviewItemModel {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_srp_safety_review_view, parent, false)
            return SafetyReviewItemModel(view)
        }
    }
}
