package `in`.redbus.android.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal horizontal gaps of [horizontalSpace] between the columns of the primary categories grid;
 * the outer edges get none. Outside a grid every item is one column.
 */
class PrimaryCategoriesItemDecoration(private val horizontalSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view).coerceAtLeast(0) % spanCount
        // e.g. 4 columns, gap 12: left/right offsets 0/9, 3/6, 6/3, 9/0
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
    }
}
