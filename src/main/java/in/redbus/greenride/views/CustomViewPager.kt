/*
 * A ViewPager that returns false from both touch callbacks, so it neither intercepts nor handles
 * touches and users cannot swipe between its pages.
 */
package `in`.redbus.greenride.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        return false
    }
}
