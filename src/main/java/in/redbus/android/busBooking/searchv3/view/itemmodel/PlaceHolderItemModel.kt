/*
 * Supplies an empty coloured strip as a list row: a plain FrameLayout, full width and 40 units
 * tall after toPx conversion, filled with primaryColor. It has no state to bind.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class PlaceHolderItemModel(view: View) : BaseItemModel<SrpHeaderItemState.PlaceHolderItemState>(view) {
    override fun bind() {}

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): PlaceHolderItemModel {
            // Nothing is inflated here, so the RecyclerView layout params must be set by hand.
            // 40.toPx() converts the height before it is used.
            val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.toPx())
            val view = FrameLayout(parent.context).apply {
                layoutParams = lp
                setBackgroundColor(ContextCompat.getColor(parent.context, R.color.primaryColor))
            }
            return PlaceHolderItemModel(view)
        }
    }
}
