/*
 * A ViewPager whose user swiping can be turned off. While swipeEnabled is false, both touch hooks
 * return false without calling the superclass.
 */
package in.redbus.android.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LockableViewPager extends ViewPager {

	public boolean swipeEnabled = true;

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture with child views instead of the pager taking it over.
        return (this.swipeEnabled) ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (this.swipeEnabled) ? super.onTouchEvent(ev) : false;
    }

    /**
     * Applies from the next touch event, and page changes made in code still work.
     */
    public void setSwipeEnabled(boolean enabled){
    	this.swipeEnabled = enabled;
    }
}
