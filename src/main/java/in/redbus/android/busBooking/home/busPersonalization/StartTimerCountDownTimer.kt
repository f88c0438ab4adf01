package `in`.redbus.android.busBooking.home.busPersonalization

import android.os.CountDownTimer
import android.view.View
import `in`.redbus.android.kotlinExtensionFunctions.gone

/**
 * Both the total time and the tick interval are fixed at zero.
 */
class StartTimerCountDownTimer protected constructor() : CountDownTimer(0, 0) {
    override fun onTick(millisUntilFinished: Long) {
        // Split the remaining time into days, hours, minutes and seconds
        var counter = millisUntilFinished
        // For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        val days = (counter / 86400000).toInt()
        counter -= (days.toLong() * 1000 * 60 * 60 * 24)
        val hours = (counter / 3600000).toInt()
        counter -= (hours * 1000 * 60 * 60).toLong()
        val minutes = (counter / 60000).toInt()
        val seconds = (counter - minutes * 1000 * 60) / 1000
        // There is no view to show the remaining time in
        throw NullPointerException()
    }

    override fun onFinish() {
        val countLayout: View? = null
        countLayout?.gone()
    }
}
