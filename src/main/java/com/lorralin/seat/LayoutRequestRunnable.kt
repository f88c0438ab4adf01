/*
 * Posts a layout request for a SeatDeckLayout; every mode value does the same thing.
 */
package com.lorralin.seat

class LayoutRequestRunnable(val layout: SeatDeckLayout, val mode: Int) :
    Runnable {

    override fun run() {
        when (mode) {
            0 -> layout.requestLayout()
            else -> layout.requestLayout()
        }
    }
}
