package `in`.redbus.android.common.uicomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gap between the items of a list: each item gets [spaceVertical] below it; with
 * [spaceAfterLast] false the last item gets none, so the list ends flush.
 */
open class VerticalSpaceItemDecoration(
    private val spaceVertical: Int,
    private val spaceAfterLast: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position < itemCount - 1 || spaceAfterLast) spaceVertical else 0
    }
}
