/*
 * Watches a container's layout changes and, only when its size changes, hands the first child's
 * width and the shared width reference to SeatSelectLayout to recompute the initial scroll
 * position.
 */
package com.lorralin.seat

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import kotlin.jvm.internal.Ref

class ScrollPositionListener(
    private val seatLayout: SeatSelectLayout,
    private val widthRef: Ref.ObjectRef<*>
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val currentBounds = Rect(left, top, right, bottom)
        val oldBounds = Rect(oldLeft, oldTop, oldRight, oldBottom)
        // Comparing only width and height ignores pure moves; for example, shifting from
        // (0,0,100,50) to (10,0,110,50) triggers nothing.
        if (currentBounds.width() != oldBounds.width() || currentBounds.height() != oldBounds.height()) {
            // The view must be a ViewGroup with at least one child, otherwise the cast fails or
            // first() throws NoSuchElementException.
            val firstChild = (view as ViewGroup).children.first()
            seatLayout.updateInitialScrollPosition(widthRef, firstChild.width)
        }
    }

}
