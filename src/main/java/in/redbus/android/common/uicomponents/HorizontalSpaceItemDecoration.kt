package `in`.redbus.android.common.uicomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal gap between the items of a row: each item but the last gets [spaceHorizontal] on its
 * right. With [left] the first item also gets it on its left, and with [rect] the last item also
 * gets it on its right, so the row is spaced on both outer edges.
 */
class HorizontalSpaceItemDecoration(
    private val spaceHorizontal: Int,
    private val left: Boolean = false,
    private val rect: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        outRect.left = if (left && position == 0) spaceHorizontal else 0
        outRect.right = if (position < itemCount - 1 || rect) spaceHorizontal else 0
    }
}
