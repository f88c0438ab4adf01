/*
 * Compares each new scroll position of the nested scroll view with the previous one and calls
 * animatePeekHeight with true when scrolling down, false otherwise.
 */
package com.lorralin.seatselect.ui

import android.view.ViewTreeObserver

import kotlin.jvm.internal.Ref

/**
 * This holder keeps the last position between calls.
 */
class ScrollChangeListener(
        private val activity: SeatSelectV2Activity,
        private val oldScrollY: Ref.IntRef
) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val scrollY = activity.binding.nestedScrollViewSeatSelect.scrollY
        // An unchanged position counts as not down, e.g. 120 to 120 passes false.
        if (scrollY > oldScrollY.element) {
            activity.animatePeekHeight(true)
        } else {
            activity.animatePeekHeight(false)
        }
        oldScrollY.element = scrollY
    }
}
