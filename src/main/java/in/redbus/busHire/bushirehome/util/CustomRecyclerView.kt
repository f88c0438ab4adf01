/*
 * A RecyclerView that reports it cannot scroll in either direction until setPagingEnabled(true) is
 * called; both scroll checks ignore direction and return the same flag.
 */
package `in`.redbus.busHire.bushirehome.util

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Defaults to false, so a new instance blocks scrolling.
     */
    private var isSwipeEnabled: Boolean = false

    override fun canScrollHorizontally(direction: Int): Boolean {
        return isSwipeEnabled
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return isSwipeEnabled
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isSwipeEnabled = enabled
    }
}
