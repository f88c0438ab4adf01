/*
 * Collapses the footer's selected-seats list when the attached view is touched, by clicking the
 * expand/collapse button so the same toggle path runs.
 */
package com.lorralin.seatselect.ui

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import androidx.core.view.isVisible

class CollapseOnTouchListener(
        private val activity: SeatSelectV2Activity
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(
            view: View,
            motionEvent: MotionEvent
            ): Boolean {
        // This fires only on ACTION_DOWN while the list is visible, so a hidden list is never
        // expanded here.
        if(motionEvent.action == MotionEvent.ACTION_DOWN &&
                activity.binding.includeSeatSelectFooter.recyclerViewSeatSelected.isVisible) {
            activity.binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.performClick()
        }
        // Returning false leaves the event unconsumed, so the view still handles it normally.
        return false
    }
}
