/*
 * Animator listener that, on each frame, sets the status bar color of the SearchBuses window to
 * the animator's current value.
 */
package in.redbus.android.busBooking.search;

import android.animation.ValueAnimator;
import android.view.Window;

public final class StatusBarColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final SearchBuses searchBuses;

    public StatusBarColorUpdater(SearchBuses searchBuses) {
    this.searchBuses = searchBuses;
  }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    String obj = SearchBuses.SRP_LIST_V3_FRAGMENT;
    SearchBuses searchBuses = this.searchBuses;
    Window window = searchBuses.getWindow();
    // Drop the translucent status bar and let the window draw the system bar background
    window.clearFlags(67108864);
    window.addFlags(Integer.MIN_VALUE);
    // The animated value is cast to Integer, so the animator must produce Integer color values or
    // this line throws ClassCastException.
    window.setStatusBarColor((Integer) valueAnimator.getAnimatedValue());
  }
}
