/*
 * An item model over ItemState that passes a null view to its base and finds its image, text and
 * progress bar children by tag on the root view group, rather than through view IDs.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.ticketdetail

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorralin.core.utils.flywheelUtils.ItemState

import `in`.redbus.android.base.BaseItemModel

class IntermediateItemModel protected constructor() : BaseItemModel<ItemState>(null) {

    // Child views are looked up by tag on the root view group
    private val imageView by lazy {
        getRootViewGroup().findViewWithTag<ImageView>("imageView")
    }

    /**
     * Each lazy lookup runs once, on first access, and its result is kept for later reads, even
     * null when no child carries the tag.
     */
    private val messageTextView by lazy {
        getRootViewGroup().findViewWithTag<TextView>("textView")
    }

    private val progressBar by lazy {
        getRootViewGroup().findViewWithTag<ProgressBar>("progressBar")
    }

    override fun bind() {

    }

    override fun unbind() {

    }

    companion object {
        fun create(
            parent: ViewGroup,
        ): IntermediateItemModel {
            RecyclerView.LayoutParams(-1, -1)

            TODO()
        }
    }
}
