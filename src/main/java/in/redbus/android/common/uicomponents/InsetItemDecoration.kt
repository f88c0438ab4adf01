package `in`.redbus.android.common.uicomponents

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same [inset] on all four sides of every item (the suggested dates grid of the search
 * results' no-buses screen).
 */
class InsetItemDecoration(private val inset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(inset, inset, inset, inset)
    }
}
