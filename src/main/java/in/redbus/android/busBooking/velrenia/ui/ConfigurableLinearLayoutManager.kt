package `in`.redbus.android.busBooking.velrenia.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off, e.g. while the trip
 * screen is still loading.
 */
class ConfigurableLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private var isScrollEnabled = true

    fun enableScrolling() {
        isScrollEnabled = true
    }

    fun disableScrolling() {
        isScrollEnabled = false
    }

    override fun canScrollVertically(): Boolean = isScrollEnabled && super.canScrollVertically()
}
