/*
 * Once the shine animation ends, hides its view and schedules a DispatchRunnable on the sheet's
 * main handler 1500 ms later, carrying the view and the animation.
 */
package `in`.redbus.android.busDetailV2.ui

import android.view.View
import android.view.animation.Animation
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.kotlinExtensionFunctions.gone

internal class ShineAnimationListener(
    private val view: View,
    private val sheet: BusDetailBottomSheetV2,
    private val animation: Animation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        view.gone()
        // Uses the animation stored at construction rather than the nullable callback argument, so
        // the runnable always receives that same non-null instance.
        sheet.mainHandler.postDelayed(DispatchRunnable(9,view, this.animation), 1500)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
