/*
 * Runs one deferred teardown step on a layout: mode 0 removes a view holder's item view from a
 * SeatDeckLayout, and any other mode detaches a layout-change listener from a SeatSelectLayout.
 */
package com.lorralin.seat

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

class DeferredViewAction(val target: ViewGroup, val data: Any, val mode: Int) :
    Runnable {

    override fun run() {
        // Both branches cast target and data blindly, so a mismatched pairing throws
        // ClassCastException when the runnable executes.
        when (mode) {
            0 -> (target as SeatDeckLayout).removeViewInLayout(
                (data as SeatDeckLayout.ViewHolder).itemView
            )
            else -> (target as SeatSelectLayout).removeLayoutChangeListener(
                target, data as Ref.ObjectRef<android.view.View.OnLayoutChangeListener?>
            )
        }
    }
}
