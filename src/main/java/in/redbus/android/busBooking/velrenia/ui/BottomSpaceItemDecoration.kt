package `in`.redbus.android.busBooking.velrenia.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

/**
 * Leaves room below the last row, so it is not hidden behind a bottom bar or button.
 */
class BottomSpaceItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1) {
            outRect.bottom = view.resources.getDimensionPixelSize(R.dimen._70sdp)
        }
    }
}
