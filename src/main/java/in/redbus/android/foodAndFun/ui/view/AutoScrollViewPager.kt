/*
 * Runs a horizontal pager that can advance itself one page at a time on a timer and, when asked,
 * shows the edges of neighbouring pages, which are scaled so that the centred page is the largest.
 * The constructor swaps in a scroller with a fixed duration. startAutoScroll starts a
 * self-reposting Runnable on a Handler, and each tick calls scrollToNextPage. showNextPageItem
 * sets the padding that transformPage needs, and transformPage does nothing until it has been
 * called.
 */
package `in`.redbus.android.foodandfun.ui.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import kotlin.math.abs

class AutoScrollViewPager : ViewPager, ViewPager.PageTransformer {

    /**
     * The Handler and Runnable are replaced together in startScrollHandler, and the old Runnable
     * is removed first, so only one tick chain is posted at a time.
     */
    private var scrollHandler: Handler? = null
    private var scrollRunnable: Runnable? = null
    internal var scrollInterval: Long = DEFAULT_INTERVAL
    private var autoScrollEnabled = false
    internal var stopScrollWhenTouch = true
    private var pausedByTouch = false
    private var itemPadding = 0
    private var initialOffset = 0f
    private var itemMargin:Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        replaceScroller()
    }

    constructor(context: Context) : this(context, null)

    private fun replaceScroller() {
        try {
            // Reflection on ViewPager's private scroller and interpolator fields.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val interpolator = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true

            val scroller = CustomDurationScroller(context, interpolator.get(null) as Interpolator)
            mScroller.set(this, scroller)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Both startScroll overloads force 750 ms, so every page change that goes through this
     * scroller takes the same time, whatever duration ViewPager asks for.
     */
    inner class CustomDurationScroller(context: Context,
                                       interpolator: Interpolator) : Scroller(context, interpolator) {

        private val scrollDuration = 750

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            //Always ignore specified duration.
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            //Always ignore specified duration.
            super.startScroll(startX, startY, dx, dy, scrollDuration)
        }
    }

    fun setScrollInterval(interval: Long) {
        scrollInterval = interval
    }

    fun showNextPageItem() {
        // Turning off clipping and adding padding lets the pages beside the current one be drawn
        // inside the padding. Keeping 3 offscreen pages per side keeps those neighbours attached.
        clipChildren = false
        clipToPadding = false
        setPageTransformer(false, this)
        offscreenPageLimit = 3
        // A positive itemPadding is what turns on the scaling in transformPage.
        itemPadding = context.resources.getDimension(R.dimen.margin_food_banner_item_padding).toInt()
        itemMargin = context.resources.getDimension(R.dimen.margin_food_banner_item_margin).toInt()
        setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
    }

    fun startAutoScroll() {
        autoScrollEnabled = true
        startScrollHandler()
    }

    private fun startScrollHandler() {
        if (scrollHandler != null) {
            scrollHandler!!.removeCallbacks(scrollRunnable)
        }
        // The no-argument Handler posts to the Looper of the calling thread, so this should be
        // called on the main thread.
        scrollHandler = Handler()
        scrollRunnable = object : Runnable {
            override fun run() {
                scrollToNextPage()
                if (scrollHandler != null) {
                    // The Runnable reposts itself after every tick, including ticks where the
                    // pager stays put on the last page.
                    scrollHandler!!.postDelayed(scrollRunnable, scrollInterval)
                }
            }
        }
        scrollHandler!!.postDelayed(scrollRunnable, scrollInterval)
    }

    private fun scrollToNextPage() {

        if (autoScrollEnabled) {
            val adapter = adapter
            val currentItem = currentItem
            val count = adapter?.count
            //TODO check if its first or last fragment
            val nextItem = currentItem + 1
            if (nextItem < 0) {
                if (count != null)
                    setCurrentItem(count - 1)
            } else if (count != null && nextItem == count) {
                // last page reached: stay on it
            } else {
                setCurrentItem(nextItem, true)
            }
        }

    }

    fun setStopScrollWhenTouch(stopScrollWhenTouch: Boolean) {
        this.stopScrollWhenTouch = stopScrollWhenTouch
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        if (stopScrollWhenTouch && action == MotionEvent.ACTION_DOWN && autoScrollEnabled) {
            pausedByTouch = true
            pauseAutoScroll()
        }
        // Sent on every event so that a scrolling parent does not take over horizontal swipes.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    private fun pauseAutoScroll() {
        autoScrollEnabled = false
        resumeAutoScroll()
    }

    private fun resumeAutoScroll() {
        autoScrollEnabled = true
        if (pausedByTouch) {
            startScrollHandler()
            pausedByTouch = false
        }
    }

    override fun transformPage(page: View, position: Float) {

        if (itemPadding <= 0)
            return

        page.setPadding(itemMargin, 0, itemMargin, 0)

        // The first position strictly between 0 and 1 is kept as the reference offset of the
        // centred page, which comes from the padding.
        if (initialOffset == 0f && position > 0 && position < 1) {
            initialOffset = position
        }

        val tempScale = position - initialOffset
        val scaleOffset = abs(tempScale)

        // Both branches scale the same way. With initialOffset 0.2: position 0.2 gives scale 1.2,
        // position 0.7 gives 1 + 0.2 × 0.5 = 1.1, positions 1.2 and -0.8 give 1.0, and position
        // 2.2 gives 0.8.
        if (tempScale == 0f) {
            page.scaleX = 1f + initialOffset
            page.scaleY = 1f + initialOffset
        } else {
            page.scaleX = 1f + initialOffset*(1f - scaleOffset)
            page.scaleY = 1f + initialOffset*(1f - scaleOffset)

        }

    }

    companion object {
        const val DEFAULT_INTERVAL = 3000L
    }
}
