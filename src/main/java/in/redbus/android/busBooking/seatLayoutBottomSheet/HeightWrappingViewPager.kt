/*
 * A ViewPager whose height follows the page at a chosen position, and which consumes every touch.
 * reMeasureCurrentPage stores that position and requests a layout, and onMeasure then sizes the
 * pager to that child.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.ViewPager
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class HeightWrappingViewPager : ViewPager {
    private var currentPagePosition = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The pager still handles the event, but true is returned even when super declines it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        return true
    }
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // With an EXACTLY spec, the parent's height is used unchanged and no child is measured.
        if (mode == View.MeasureSpec.AT_MOST || mode == View.MeasureSpec.UNSPECIFIED) {

            // This first pass lets the pager set up its children before each one is measured on
            // its own.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val viewHeightList: MutableList<Int> = ArrayList()
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                // Despite its name, this is the height spec: children are measured with the
                // pager's width spec and no height limit, which gives their natural heights.
                val wMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(widthMeasureSpec, wMeasureSpec)
                viewHeightList.add(view.measuredHeight)
            }

            // This relies on child i being page i. When currentPagePosition is not below
            // childCount, the incoming height spec is kept.
            val height = viewHeightList.getOrNull(currentPagePosition)
            if (height != null) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
        }
        // The second pass applies the chosen EXACTLY height, or the original spec if no height was
        // found.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun reMeasureCurrentPage(position: Int) {
        currentPagePosition = position
        requestLayout()
    }
}
