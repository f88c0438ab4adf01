package `in`.redbus.android.utilities

import android.view.View
import app.velrenia.runnables.DeferredActionRunnable

/**
 * Shows the view with a circle growing from its centre, after the current layout pass; a view not
 * attached by then is left as it is.
 */
fun View.circularReveal(duration: Long = 500L) {
    post(DeferredActionRunnable(0, duration, this))
}
