/*
 * Draws over the list after the rows are drawn. It checks each pair of adjacent attached children
 * and draws a line along the first child's bottom when both adapter positions hold type 3. A row
 * followed by a header or any other type gets no line.
 */
package com.lorralin.wallet.ui.transaction

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.kotlinExtensionFunctions.toPx

/**
 * A 1dp line in the given color below each transaction row (item type 3) that another transaction
 * row follows.
 */
class WalletTransactionDividerItemDecoration(
    @ColorInt val color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * Stroke width is 1 converted by toPx; the line is centred on the row's bottom edge.
     */
    private val paint = Paint().apply {
        color = this@WalletTransactionDividerItemDecoration.color
        strokeWidth = 1.toPx().toFloat()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Without an adapter there are no view types to compare, so nothing is drawn.
        val adapter = parent.adapter ?: return
        val start = parent.paddingLeft.toFloat()
        val end = (parent.width - parent.paddingRight).toFloat()
        // Stops one short of childCount because the last child has no following row.
        for (n in 0 until parent.childCount - 1) {
            val index = parent.getChildAdapterPosition(parent.getChildAt(n))
            val nextIndex = parent.getChildAdapterPosition(parent.getChildAt(n + 1))
            // Children that are being removed or are not yet bound report NO_POSITION and are
            // skipped.
            if (index == RecyclerView.NO_POSITION || nextIndex == RecyclerView.NO_POSITION) continue
            if (adapter.getItemViewType(index) == TRANSACTION_TYPE && adapter.getItemViewType(nextIndex) == TRANSACTION_TYPE) {
                val y = parent.getChildAt(n).bottom.toFloat()
                c.drawLine(start, y, end, y, paint)
            }
        }
    }

    private companion object {
        const val TRANSACTION_TYPE = 3
    }
}
