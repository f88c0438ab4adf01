/*
 * Shows the snackbar ad while the list scrolls down (positive dy). Any other scroll callback hides
 * it, including ones with zero vertical distance.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.recyclerview.widget.RecyclerView

class SnackBarAdScrollListener(private val fragment: VelreNiaV3Fragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            fragment.binding.snackbarAd.slideInSnackbar()
        } else {
            fragment.binding.snackbarAd.slideOutSnackbar()
        }
    }
}
