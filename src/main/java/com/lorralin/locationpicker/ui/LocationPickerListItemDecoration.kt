/*
 * Draws divider lines over the list after the children are drawn. For each attached child it finds
 * its view type and the view type of the next attached child. When the pair qualifies, it draws a
 * horizontal line along that child's bottom edge, inset 24.toPx() from both padded sides.
 */
package com.lorralin.locationpicker.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class LocationPickerListItemDecoration(
    @ColorInt val color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The Paint is built once and reused on every draw pass, with stroke width 1.toPx().
     */
    private val paint = Paint().apply {
        color = this@LocationPickerListItemDecoration.color
        strokeWidth = 1.toPx().toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Lines stay inside the parent's left and right padding.
        val start = parent.paddingLeft.toFloat()
        val end = (parent.width - parent.paddingRight).toFloat()

        val childCount = parent.childCount
        for (n in 0 until childCount) {
            val child = parent.getChildAt(n)
            val index = parent.getChildAdapterPosition(child)
            // A child with no adapter position is skipped; drawing goes on with the next child.
            if (index == RecyclerView.NO_POSITION) continue
            val viewType = try {
                // A missing adapter or a failed lookup becomes NO_POSITION (-1), which matches no
                // case below.
                parent.adapter?.getItemViewType(index) ?: RecyclerView.NO_POSITION
            } catch (e: Exception) {
                e.printStackTrace()
                RecyclerView.NO_POSITION
            }

            // The neighbour is the next attached child by child index. For the last child nothing
            // follows, so nextViewType stays NO_POSITION and no line is drawn.
            val next = n + 1
            var nextViewType = RecyclerView.NO_POSITION
            if (next < childCount) {
                val nextChild = parent.getChildAt(next)
                val nextIndex = parent.getChildAdapterPosition(nextChild)
                if (nextIndex != RecyclerView.NO_POSITION) {
                    nextViewType = try {
                        parent.adapter?.getItemViewType(nextIndex) ?: RecyclerView.NO_POSITION
                    } catch (e: Exception) {
                        e.printStackTrace()
                        RecyclerView.NO_POSITION
                    }
                }
            }

            // Divider below a single location item when another location item follows
            when {
                // Example: type 2 followed by 2, 3 or 4 gets a line. Followed by 0, 1 or -1, it
                // gets none.
                viewType == 2 && nextViewType > 1 -> {
                    val y = child.bottom.toFloat()
                    c.drawLine(start + 24.toPx(), y, end - 24.toPx(), y, paint)
                }
            }
        }
    }
}
