/*
 * Shows or hides the fragment's bottom sheet from the scroll direction, using
 * fragment.initialTabIndex as the last seen scroll offset.
 */
package com.lorralin.vehicledetail.ui

import android.view.ViewTreeObserver

class BottomSheetScrollListener constructor(private val fragment: VehicleDetailFragment) :
    ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val check = fragment.nestedScrollView.scrollY
        when {
            // Scrolling down, for example 120 to 180, passes true; an unchanged offset passes
            // false.
            check > fragment.initialTabIndex -> {
                fragment.animateBottomSheet(true)
            }
            else -> {
                fragment.animateBottomSheet(false)
            }
        }
        // Saving the offset makes the next call compare against it.
        fragment.initialTabIndex = check
    }
}
