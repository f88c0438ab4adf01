/*
 * Builds styled text by attaching Android spans to a range of a string. Overloads taking a String
 * wrap it in a new SpannableString. Those taking a Spannable add the span to the caller's object
 * and return that same object, so calls can be chained on one Spannable. Color ids are resolved
 * through the application context, and applyFontAndColor reads the mutable style codes held by the
 * object.
 */
package `in`.redbus.android.util

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.view.MontserratBoldTypefaceSpan

object SpannableUtils {

    /**
     * These codes are object-wide and changed through the public setters, so a change affects
     * every caller. For example, setting STYLE_BOLD to 0 makes applyFontAndColor's default style
     * render bold.
     */
    private var styleRegular = 0
    private var styleBold = 1;

    var STYLE_BOLD: Int
        get() = styleBold
        set(value) {
            styleBold = value
        }
    var STYLE_REGULAR: Int
        get() = styleRegular
        set(value) {
            styleRegular = value
        }

    fun changeColor(
        completeText: String,
        startIndex: Int,
        endIndex: Int,
        textColorId: Int
    ): SpannableString {
        val fullText = completeText
        val spannableFullText = SpannableString(fullText)
        // textColorId must be a color resource id, which is resolved to ARGB here, not a raw color
        // value.
        val changedColor = ForegroundColorSpan(
            ContextCompat.getColor(
                App.getContext(),
                textColorId
            )
        )
        // Start is inclusive and end exclusive, e.g. "Pay 100" with 4 and 7 colors "100". Indices
        // outside the text make setSpan throw, and EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the span.
        spannableFullText.setSpan(changedColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableFullText
    }

    fun setSize(
        fullText: Spannable,
        start: Int,
        end: Int,
        size: Int
    ): Spannable {
        // The true flag makes size a dp value, so 14 renders as 14 dp scaled by screen density.
        fullText.setSpan(
            AbsoluteSizeSpan(
                size,
                true
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return fullText
    }

    fun setSizeRelative(
        fullText: Spannable,
        start: Int,
        end: Int,
        proportion: Float
    ): Spannable {
        // proportion multiplies the surrounding size, e.g. 1.5f draws the range 50% larger.
        fullText.setSpan(
            RelativeSizeSpan(
                proportion
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return fullText
    }

    fun setSize(
        fullText: String,
        start: Int,
        end: Int,
        size: Int
    ): Spannable {
        val spannableText = SpannableString(fullText)

        spannableText.setSpan(
            AbsoluteSizeSpan(
                size,
                true
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableText
    }

    fun setSizeRelative(
        fullText: String,
        start: Int,
        end: Int,
        proportion: Float
    ): Spannable {
        val spannableText = SpannableString(fullText)

        spannableText.setSpan(
            RelativeSizeSpan(
                proportion
            ),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableText
    }

    fun changeColor(
        text: Spannable,
        startIndex: Int,
        endIndex: Int,
        textColorId: Int
    ): Spannable {
        val changedColor = ForegroundColorSpan(
            ContextCompat.getColor(
                App.getContext(),
                textColorId
            )
        )
        text.setSpan(changedColor, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }

    fun applyFontAndColor(
        completeText: String,
        startIndex: Int,
        endIndex: Int,
        textColorId: Int,
        style: Int = styleRegular
    ): SpannableString {
        val fullText = completeText
        val spannableFullText = SpannableString(fullText)
        val changedColor = ForegroundColorSpan(
            ContextCompat.getColor(
                App.getContext(),
                textColorId
            )
        )
        spannableFullText.setSpan(
            changedColor,
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Any style other than the current bold code, including unknown values, gets an explicit
        // normal StyleSpan.
        if (style == styleBold) {
            spannableFullText.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableFullText.setSpan(
                StyleSpan(Typeface.NORMAL),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannableFullText
    }

    fun boldText(
        fulltext: String,
        start: Int,
        end: Int
    ): Spannable {
        val spannableText = SpannableString(fulltext)
        val font = ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
        // getFont can return null, and then the range falls back to the platform bold style
        // instead of the Montserrat span.
        if (font != null) {
            spannableText.setSpan(
                MontserratBoldTypefaceSpan(
                    "",
                    font
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableText.setSpan(
                StyleSpan(
                    Typeface.BOLD
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableText
    }

    fun getSpannedText(text: String?): Spanned {
        // Compact mode separates block-level HTML elements with single line breaks, and this
        // two-argument fromHtml requires API 24.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
    }

}
