/*
 * Base for page dot indicators over a ViewPager2. setViewPager2 stores the pager, watches its
 * adapter, and calls refreshDots. refreshDots matches the dots list to the page count through the
 * subclass's addDot and removeDot, recolours every dot, and replaces the page callback that
 * forwards scrolling to the subclass's helper. Call setViewPager2 after the pager has its adapter;
 * otherwise no observer is registered and no dots appear.
 */
package `in`.redbus.android.addonsVariantB.ui.pageindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of dots, one per page of a ViewPager2, kept in step with the pager's pages and scrolling.
 */
abstract class BaseDotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses must add exactly one entry per addDot and remove one per removeDot, or the loops
     * in refreshDots never end.
     */
    protected val dots = ArrayList<ImageView>()
    protected var pager: ViewPager2? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    fun setViewPager2(viewPager2: ViewPager2) {
        pager = viewPager2
        viewPager2.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Posted, so the refresh runs later on the view's thread and not inside the
                // adapter's notify call.
                post { refreshDots(this@BaseDotsIndicator) }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                post { refreshDots(this@BaseDotsIndicator) }
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                post { refreshDots(this@BaseDotsIndicator) }
            }
        })
        refreshDots(this)
    }

    protected abstract fun addDot(index: Int)

    protected abstract fun removeDot()

    protected abstract fun refreshDotColor(index: Int)

    protected abstract fun buildOnPageChangedListener(): OnPageChangeListenerHelper

    companion object {
        /**
         * Adds or removes dots to match the pager's page count, recolours them for the current
         * page and listens to the pager's scrolling again.
         */
        @JvmStatic
        fun refreshDots(indicator: BaseDotsIndicator) = with(indicator) {
            // Without a pager nothing changes.
            val viewPager2 = pager ?: return@with
            val count = viewPager2.adapter?.itemCount ?: 0
            while (dots.size < count) addDot(dots.size)
            while (dots.size > count) removeDot()
            dots.indices.forEach { refreshDotColor(it) }
            // The earlier callback is removed, so after three refreshes only one callback is still
            // registered.
            pageChangeCallback?.let { viewPager2.unregisterOnPageChangeCallback(it) }
            val helper = buildOnPageChangedListener()
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Only the position and offset are forwarded: position 2 with offset 0.5 means
                    // halfway from page 2 to page 3.
                    helper.onPageScrolled(position, positionOffset)
                }
            }.also { viewPager2.registerOnPageChangeCallback(it) }
        }
    }
}
