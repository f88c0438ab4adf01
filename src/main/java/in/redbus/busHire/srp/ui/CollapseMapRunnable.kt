/*
 * Starts the given animator when run, so its start can be posted or delayed.
 */
package `in`.redbus.busHire.srp.ui

import android.animation.ValueAnimator

internal class CollapseMapRunnable (private val animator: ValueAnimator) : Runnable {
    override fun run() {
        animator.start()
    }
}
