package `in`.redbus.android.utilities

import android.view.View

/**
 * Shows the view with a fade-in, or fades it out and then hides it (GONE).
 */
fun View.animateVisibility(isVisible: Boolean) {
    animate().cancel()
    if (isVisible) {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200).start()
    } else {
        animate().alpha(0f).setDuration(200).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }
}
