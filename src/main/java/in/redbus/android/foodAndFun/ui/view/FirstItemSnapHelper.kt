package `in`.redbus.android.foodandfun.ui.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that the first visible card lines up with the list's start after a
 * fling; once the last card is fully shown the list stays where it is.
 */
class FirstItemSnapHelper : LinearSnapHelper() {

    fun attachToRecyclerViewNonNull(recyclerView: RecyclerView) {
        attachToRecyclerView(recyclerView)
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            distance[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        }
        if (layoutManager.canScrollVertically()) {
            distance[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.paddingTop
        }
        return distance
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        if (firstPosition == RecyclerView.NO_POSITION ||
            linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.itemCount - 1
        ) {
            return null
        }
        val firstView = linearLayoutManager.findViewByPosition(firstPosition) ?: return null
        // More than half of the first card still showing keeps it; otherwise the next card snaps.
        return if (linearLayoutManager.getDecoratedRight(firstView) >= linearLayoutManager.getDecoratedMeasuredWidth(firstView) / 2) {
            firstView
        } else {
            linearLayoutManager.findViewByPosition(firstPosition + 1)
        }
    }
}
