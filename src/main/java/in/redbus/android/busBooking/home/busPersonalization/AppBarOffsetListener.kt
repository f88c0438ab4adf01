/*
 * Handles app bar offset changes by comparing the offset fixed at construction with the layout's
 * total scroll range, to tell the fully collapsed state from the fully expanded one.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(val fragment: PersonalizedBusCategoryHomeFragment, val offset: Int) :
    AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        val currentOffset = offset
        // Fully collapsed and fully expanded states need no change
        if (Math.abs(currentOffset) == layout.totalScrollRange) {
        } else if (currentOffset == 0) {
        }

    }
}
