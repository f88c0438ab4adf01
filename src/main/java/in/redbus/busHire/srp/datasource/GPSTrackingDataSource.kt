package `in`.redbus.busHire.srp.datasource

import android.graphics.drawable.GradientDrawable
import java.util.Locale

/**
 * Examples: 1 -> "1st", 12 -> "12th", 23 -> "23rd". A negative remainder falls through to "th".
 */
fun addOrdinalToNumber(number: Int): String {
    val ordinalSuffix = when {
        number % 10 == 1 && number != 11 -> "st"
        number % 10 == 2 && number != 12 -> "nd"
        number % 10 == 3 && number != 13 -> "rd"
        else -> "th"
    }
    // Locale.ENGLISH keeps Western digits whatever the device locale.
    return String.format(Locale.ENGLISH, "%d$ordinalSuffix", number)
}

/**
 * The defaults round only the left corners, by 8 pixels each.
 */
fun createRoundedCornerBackground(
    backgroundColor: Int,
    topLeftRadius: Float = 8f,
    bottomLeftRadius: Float = 8f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f
): GradientDrawable {
    val gradientDrawable = GradientDrawable()
    gradientDrawable.shape = GradientDrawable.RECTANGLE
    // Each corner takes an (x, y) radius pair, clockwise from the top-left
    val cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    gradientDrawable.cornerRadii = cornerRadii
    gradientDrawable.setColor(backgroundColor)
    return gradientDrawable
}
