package `in`.redbus.android.payment.myvouchers.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical gap between voucher cards (and above the first one), in pixels.
 */
class MyVouchersItemDecoration(private val spaceInPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spaceInPx
        }
        outRect.bottom = spaceInPx
    }
}
