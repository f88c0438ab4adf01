/*
 * A ViewPager whose swiping can be switched off at runtime. While disabled, it reports no
 * horizontal scroll and returns false from both touch handlers, so it neither consumes nor
 * intercepts events.
 */
package `in`.redbus.busHire.bushirehome.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Starts true, unlike CustomRecyclerView. canScrollHorizontally and the touch handlers read this flag.
     */
    private var isSwipeEnabled: Boolean = true

    override fun canScrollHorizontally(direction: Int): Boolean {
        return isSwipeEnabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // The && short-circuits, so while swiping is disabled super never sees the event and the
        // pager's drag state is not updated.
        return isSwipeEnabled && super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return isSwipeEnabled && super.onInterceptTouchEvent(ev)
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.isSwipeEnabled = enabled
    }
}
