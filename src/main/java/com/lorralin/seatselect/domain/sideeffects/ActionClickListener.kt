/*
 * Click listener that, on each tap, dispatches the action wrapped inside a ShowSnackBarAction
 * through the given side effect.
 */
package com.lorralin.seatselect.domain.sideeffects

import android.view.View
import `in`.redbus.android.common.actions.ShowSnackBarAction
import com.alrovex.flywheel.EventAction

class ActionClickListener(
    private val effect: SeatSelectEventSideEffect,
    private val action: EventAction
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast and the non-null assertion mean the listener only works when the action is a
        // ShowSnackBarAction carrying a non-null inner action.
        effect.dispatch((action as ShowSnackBarAction).action!!)
    }
}
