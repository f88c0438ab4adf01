/*
 * Wraps CountDownTimer with one-second ticks, reporting the elapsed fraction and the remaining
 * milliseconds to callbacks.
 */
package unnamed

import android.os.CountDownTimer

class CountDownTimerWithProgress(
    private val totalDuration: Long,
    private val onProgress: (Float, Long) -> Unit,
    private val onFinished: () -> Unit
) : CountDownTimer(totalDuration, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // With totalDuration 10000 and 7000 remaining, progress is 3000 / 10000 = 0.3.
        val progress = (totalDuration - millisUntilFinished).toFloat() / totalDuration
        onProgress(progress, millisUntilFinished)
    }

    override fun onFinish() {
        onFinished()
    }
}
