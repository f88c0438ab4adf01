package `in`.redbus.busHire.bushirehome.util

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Starts true, unlike CustomRecyclerView. Only canScrollHorizontally reads this flag.
     */
    private var isSwipeEnabled: Boolean = true

    override fun canScrollHorizontally(direction: Int): Boolean {
        return isSwipeEnabled
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isSwipeEnabled = enabled
    }
}
