/*
 * Touch listener for the fare breakup popup that closes it with a pop-out animation when a finger
 * lifts outside it. A touch within the popup's width and the height stored in selectedTabIndex
 * returns false, so the popup's own views get it. Any other touch is consumed.
 */
package in.redbus.android.busBooking.seatlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.View;

import in.redbus.android.util.animations.RBAnimationUtils;

class PopoutTouchHandler implements View.OnTouchListener {

    private final View view;
    private final int position;
    private final SeatSelectionScreen screen;

    PopoutTouchHandler(SeatSelectionScreen screen, View view, int position) {
        this.screen = screen;
        this.view = view;
        this.position = position;
    }

    @Override
    public boolean onTouch(View v1, MotionEvent event) {
        // Touches inside the popup are passed through
        if (0 < event.getX() && screen.fareBreakupPopup.getWidth() > event.getX() &&
                0 < event.getY() && screen.selectedTabIndex > event.getY()) {
            return false;
        }
        // Only ACTION_UP starts the animation. Down and move events outside the popup are consumed
        // with no effect. The comparisons are strict, so a touch exactly on an edge counts as
        // outside.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The popup is dismissed and the overlay hidden only when the 300 ms animation
                    // ends, so the view stays on screen while it plays.
                    screen.fareBreakupPopup.dismiss();
                    screen.overlay.setVisibility(View.GONE);
                }
            };
            Animator popoutAnimator = RBAnimationUtils.popout(view, 300L, animatorListenerAdapter, position);
            popoutAnimator.start();
        }
        return true;

    }
}
