/*
 * Fades the seat-select header as the app bar collapses by deriving its alpha from the app bar's
 * offset.
 */
package com.lorralin.seatselect.ui

import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(
        private val activity: SeatSelectV2Activity
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(
            appBarLayout: AppBarLayout,
            verticalOffset: Int
            ) {
        // The offset runs from 0 down to minus the scroll range, e.g. a range of 200 and an offset
        // of -50 give 150/200 = 0.75.
        activity.binding.constrainLayoutSeatSelectHeader.alpha = (appBarLayout.totalScrollRange + verticalOffset).toFloat() / appBarLayout.totalScrollRange
    }
}
