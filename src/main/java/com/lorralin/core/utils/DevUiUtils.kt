/*
 * Compose display helpers: a full-width shadowed strip, turning "##"-marked text into an
 * AnnotatedString with bold or custom-styled spans, whole-unit currency formatting with the symbol
 * removed, and a coroutine countdown. createMapOfText is the shared parser. Both span builders
 * call it to strip the markers and get start-to-end offsets, then attach one SpanStyle per entry
 * to the cleaned text. updateTimeLeft keeps running until the target time passes, writing into
 * caller-owned MutableState once per second, so it must run in a coroutine whose cancellation ends
 * it.
 */
package com.lorralin.core.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.ions.common.ShadowProperties
import com.lorralin.core.utils.AppUtils.appContext
import com.lorralin.core.utils.AppUtils.appCurrencyName
import com.lorralin.core.utils.AppUtils.appCurrencyUnicode
import com.lorralin.core.utils.AppUtils.getStringResource
import java.text.NumberFormat
import java.util.Currency
import java.util.HashMap
import java.util.Locale
import kotlin.math.roundToLong
import kotlinx.coroutines.delay

object DevUiUtils {

    val homeBottomNavPadding = 76.dp

    @Composable
    fun ShadowBox(
        modifier: Modifier = Modifier,
        radius: Dp = 16.dp,
        height: Dp = 16.dp,
        shadowProperties: ShadowProperties?
    ) {
        // Fills the available width at a fixed height and leaves shape and shadow drawing to
        // cardShape, passing the corner radius and shadow settings through unchanged.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height)
                .cardShape(cornerRadius = radius, shadowProperties = shadowProperties)

        )
    }

    // Removes the "##" markers and maps each marked span's start index to its end index.
    fun createMapOfText(text: String): Pair<HashMap<Int, Int>, String> {
        var textTmp = text
        val boldMap = HashMap<Int, Int>()

        // Each pass consumes one opening marker and, if there is one, the next marker; offsets
        // refer to the text after earlier markers are removed. Example: "a##bc##d" gives start 1,
        // then "abc##d" gives end 3, producing "abcd" with {1=3}, which styles "bc".
        while (textTmp.contains("##")) {
            val startIndex =
                textTmp.indexOf("##")
            textTmp = textTmp.replaceFirst(Regex("##"), "")
            // An opening marker with no partner extends the span to the end of the remaining text.
            var endIndex = textTmp.length

            if (textTmp.contains("##")) {
                endIndex =
                    textTmp.indexOf("##")
                textTmp = textTmp.replaceFirst(Regex("##"), "")
            }

            boldMap[startIndex] = endIndex
        }

        return Pair(boldMap, textTmp)
    }

    fun getBoldTextBetweenHashtags(text: String?): AnnotatedString {
        // Null input yields an empty AnnotatedString rather than null, unlike the styled variant
        // below.
        if (text == null) return AnnotatedString("")

        val pair = createMapOfText(text)

        val textTmp = pair.second

        val boldSpanStyle = SpanStyle(fontWeight = FontWeight.W700)
        val spanStyles = mutableListOf<AnnotatedString.Range<SpanStyle>>()

        // Map iteration order does not matter because each range is added independently with the
        // same bold style.
        for ((key, value) in pair.first) {
            spanStyles.add(AnnotatedString.Range(boldSpanStyle, key, value))
        }

        return AnnotatedString(textTmp, spanStyles)
    }

    fun getStyledColorTextBetweenHashtags(
        text: String?,
        style: TextStyle = TextStyle(),
        color: Color = Color.Black
    ): AnnotatedString? {
        // Null input returns null here, so callers must handle a nullable result.
        if (text == null) return null
        val pair = createMapOfText(text)

        val textTmp = pair.second

        // One SpanStyle combines the caller's color with the font fields of style; other TextStyle
        // properties, such as line height, are not carried into the span.
        val colorSpanStyle = SpanStyle(
            color = color,
            fontSize = style.fontSize,
            fontWeight = style.fontWeight,
            fontStyle = style.fontStyle,
            fontFamily = style.fontFamily,
            letterSpacing = style.letterSpacing
        )

        val spanStyles = mutableListOf<AnnotatedString.Range<SpanStyle>>()
        for ((key, value) in pair.first) {
            spanStyles.add(AnnotatedString.Range(colorSpanStyle, key, value))
        }

        return AnnotatedString(textTmp, spanStyles)
    }

    fun getUSFormattedFloat(number: Float): String {
        return try {
            // Uses the default locale's currency layout, so grouping and symbol placement follow
            // the device locale, while the currency itself comes from appCurrencyName.
            val decimalFormat = NumberFormat.getCurrencyInstance()
            // Zero fraction digits makes the formatter round to a whole unit, e.g. 1234.6 becomes
            // 1,235 in a US layout.
            decimalFormat.maximumFractionDigits = 0
            decimalFormat.currency = Currency.getInstance(appCurrencyName)
            val value = decimalFormat.format(number)
            // Strips the symbol text given by appCurrencyUnicode; when that is null, nothing is
            // removed and the symbol stays.
            return value.replace(appCurrencyUnicode ?: "", "")
        } catch (e: Exception) {
            // Any failure, such as appCurrencyName not being a valid ISO 4217 code, falls back to
            // the raw Float text.
            number.toString()
        }
    }

    suspend fun updateTimeLeft(
        targetTimeStr: String,
        timeLeft: MutableState<String>,
        daysLeft: MutableState<Long>,
        isDaysEnable: Boolean = true
    ) {
        // An unparsable target string ends the function at once without touching either state.
        val targetTime = try {
            DateUtils.getUTCTimeFormat().parse(targetTimeStr)
        } catch (e: Exception) {
            null
        }

        targetTime ?: return

        while (true) {
            val currentTime = System.currentTimeMillis()
            val timeDiffMs = targetTime.time - currentTime

            // Once the target has passed, the text becomes the times-up string and the loop stops;
            // daysLeft keeps its last value.
            if (timeDiffMs <= 0) {
                timeLeft.value = getStringResource(R.string.times_up)
                break
            } else {
                val seconds = (timeDiffMs / 1000) % 60
                val minutes = (timeDiffMs / (1000 * 60)) % 60
                // Hours are not taken modulo 24, so with the day view off a 50-hour gap shows as
                // 50h.
                val hours = (timeDiffMs / (1000 * 60 * 60))

                // Days are kept as a floating-point value so the day view switches on only above
                // exactly two days, while daysLeft holds the rounded count, e.g. 2.6 days shows 3.
                val days = (timeDiffMs / (1000.0 * 60 * 60 * 24))
                daysLeft.value = days.roundToLong()

                // If appContext is null, the day-view text is empty.
                timeLeft.value = if (days > 2 && isDaysEnable) {
                    appContext?.getString(
                        R.string.days_left_timer,
                        daysLeft.value.toString()
                    ) ?: ""
                } else
                    String.format(Locale.getDefault(), "%02dh : %02dm : %02ds", hours, minutes, seconds)
            }

            // The one-second delay suspends rather than blocks, so cancelling the coroutine stops
            // the updates.
            delay(1000)
        }
    }

}
