/*
 * Shrinks each visible card by how far its centre lies from the middle of the list, measured along
 * the layout's orientation, so the card nearest the middle is drawn largest. The cards are
 * rescaled after every layout pass and after every scroll along the orientation, because both of
 * these move children. The scale is written to each child's scaleX and scaleY, which change only
 * how the card is drawn, not the positions the layout manager measured.
 */
package `in`.redbus.android.busBooking.velrenia.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A LinearLayoutManager for card carousels: a card is shown full size at the centre and shrinks
 * towards the edges, down to MIN_SCALE.
 */
class ScaleLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * A fresh layout places children without any scale, so they are scaled again once the layout
     * completes.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        scaleChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // A scroll across the orientation does not move cards towards or away from the middle, so
        // it leaves the scale as it is.
        if (orientation == HORIZONTAL) scaleChildren()
        return scrolled
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (orientation == VERTICAL) scaleChildren()
        return scrolled
    }

    private fun scaleChildren() {
        val horizontal = orientation == HORIZONTAL
        val center = (if (horizontal) width else height) / 2f
        // Before the first measure, width and height are 0, and returning here avoids dividing by
        // zero below.
        if (center == 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = if (horizontal) {
                (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            } else {
                (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            }
            // The distance is a fraction of half the list size, capped at 1. For example, with
            // width 1000 (centre 500), a card centred at 250 gives 0.5 and a scale of 1 - 0.1 ×
            // 0.5 = 0.95. A card centred at 0 or beyond gets 0.9.
            val distance = min(1f, abs(center - childCenter) / center)
            val scale = 1f - (1f - MIN_SCALE) * distance
            child.scaleX = scale
            child.scaleY = scale
        }
    }

    private companion object {
        const val MIN_SCALE = 0.9f
    }
}
