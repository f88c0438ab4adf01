/*
 * Sets fixed spacing around every RecyclerView item. Each non-null offset, in pixels, replaces
 * that side of outRect, and a null offset leaves the side as passed in, e.g. topOffset = 16 adds
 * only 16 px above each item.
 */
package `in`.redbus.android.util

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewItemDecoration(private val leftOffset : Int? = null, private val topOffset : Int? = null, private val rightOffset : Int? = null, private val bottomOffset : Int? = null) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        leftOffset?.let {
            outRect.left = it
        }
        topOffset?.let {
            outRect.top = it
        }
        rightOffset?.let {
            outRect.right = it
        }
        bottomOffset?.let {
            outRect.bottom = it
        }
    }
}
