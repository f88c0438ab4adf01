/*
 * Lays out a RecyclerView in a line like LinearLayoutManager, but both scroll checks also need
 * isScrollEnabled, so clearing it stops scrolling in either direction.
 */
package `in`.redbus.busHire.bushirehome.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * LinearLayoutManager whose scrolling can be turned off.
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    private var isScrollEnabled = true

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    fun setScrollEnabled(enabled: Boolean): CustomLinearLayoutManager {
        isScrollEnabled = enabled
        return this
    }

    override fun canScrollHorizontally(): Boolean = isScrollEnabled && super.canScrollHorizontally()

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
