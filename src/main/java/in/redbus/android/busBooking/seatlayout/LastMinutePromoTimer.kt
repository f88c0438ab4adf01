/*
 * Counts down the given span in one-second steps and publishes each step as banner text into a
 * Compose state shared with the component. Each tick writes a fresh string made of the localized
 * label, a space and the remaining time in bold. Finishing sets the state to null, which makes the
 * component draw nothing.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils

import `in`.redbus.android.R

internal class LastMinutePromoTimer(
    private val state: MutableState<AnnotatedString?>,
    totalMillis: Long
) : CountDownTimer(totalMillis, 1000) {

    override fun onFinish() {
        state.value = null
    }

    override fun onTick(millisUntilFinished: Long) {
        state.value = buildAnnotatedString {
            append(AppUtils.getStringResource(R.string.cheaper_than_counter_ends_in))
            append(" ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(
                    DateUtils.getDurationInHoursAndMinutes(
                        millisUntilFinished
                    )
                )
            }
        }
    }
}
