/*
 * Lets a page report whether a touch event drags its content.
 */
package in.redbus.android.view.customscroll;

import android.view.MotionEvent;

public interface ScrollableListener {

     boolean isViewBeingDragged(MotionEvent event);

}
