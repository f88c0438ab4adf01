/*
 * View extension functions that apply the SDK's customization objects to buttons, text boxes and
 * text views: sizes in sp, colours parsed from strings, fonts taken from the global font
 * customization, and corner radius and stroke width converted from dp to pixels. The style helpers
 * call applyFontStyle for fonts and applyStroke for borders, and the text helpers handle optional
 * button capitalization and HTML text.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import `in`.dortarix.trident.core.SdkGlobals
import `in`.dortarix.trident.customization.ButtonCustomization
import `in`.dortarix.trident.customization.FontStyle
import `in`.dortarix.trident.customization.IFont
import `in`.dortarix.trident.customization.TextBoxCustomization
import `in`.dortarix.trident.customization.TextCustomization
import `in`.dortarix.trident.customization.UiCustomization

import java.util.Locale

internal fun Button.applyButtonStyle(customization: ButtonCustomization) {
    val metrics = context.resources.displayMetrics
    setTextSize(COMPLEX_UNIT_SP, customization.fontSize.toFloat())
    // Color.parseColor throws IllegalArgumentException for a malformed colour string, and nothing
    // here catches it.
    setTextColor(Color.parseColor(customization.textColor))
    applyFontStyle(customization.fontStyle)
    backgroundTintList = ColorStateList.valueOf(Color.parseColor(customization.backgroundColor))
    // mutate gives this button its own drawable state, so changing its radius does not affect
    // other views inflated from the same drawable; a background that is not a GradientDrawable is
    // replaced by a blank one.
    background = (background.mutate() as? GradientDrawable ?: GradientDrawable()).apply {
        // Radius is in dp scaled by density; 8 dp at density 2.0 gives 16 px.
        cornerRadius = (customization.cornerRadius * metrics.density).toFloat()
    }
}

internal fun EditText.applyTextBoxStyle(customization: TextBoxCustomization) {
    val metrics = context.resources.displayMetrics
    applyFontStyle(customization.textFontStyle)
    setTextSize(COMPLEX_UNIT_SP, customization.textFontSize.toFloat())
    setTextColor(Color.parseColor(customization.textColor))

    // textCursorDrawable is only available from API 29, so older devices keep the default cursor
    // colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        textCursorDrawable?.setTint(Color.parseColor(customization.focusedColor))
    }

    setHintTextColor(Color.parseColor(customization.hintTextColor))
    background = (background as? GradientDrawable ?: GradientDrawable()).apply {
        cornerRadius = (customization.cornerRadius * metrics.density).toFloat()
    }
    // The border is drawn only in boxed mode; otherwise only the corner radius is applied.
    if (customization.useBoxedLayout)
        applyStroke(customization.borderWidth, customization.borderColor)
}

internal fun TextView.applyTextStyle(customization: TextCustomization) {
    setTextSize(COMPLEX_UNIT_SP, customization.fontSize.toFloat())
    applyFontStyle(customization.fontStyle)
    setTextColor(Color.parseColor(customization.color))
}

internal fun TextView.applyFontStyle(fontStyle: FontStyle) {
    // Falls back to a default UiCustomization when no global customization has been set.
    val fontCustomization = (SdkGlobals.uiCustomization ?: UiCustomization()).fontCustomization
    when (fontStyle) {
        FontStyle.REGULAR -> fontCustomization.regular
        FontStyle.BOLD -> fontCustomization.bold
        FontStyle.SEMI_BOLD -> fontCustomization.semiBold
        else -> {}
    }.run {
        when (this) {
            is IFont.TypefaceFont -> {
                this@applyFontStyle.typeface = this.typeface
            }
            IFont.SystemFont -> {
                // System font: the current typeface is kept
            }
        }
    }
}

internal fun ViewGroup.setHorizontalPadding(padding: Int) {
    // Padding is given in dp and truncated to whole pixels; 16 dp at density 2.75 gives 44 px. Top
    // and bottom padding are kept.
    val horizontalPadding = (context.resources.displayMetrics.density * padding).toInt()
    setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
}

internal fun EditText.applyStroke(borderWidth: Double, strokeColor: String) {
    val metrics = context.resources.displayMetrics
    val layer = (background as? GradientDrawable ?: GradientDrawable()).apply {
        mutate()
        // Stroke width goes from dp to pixels and is truncated; 1.5 dp at density 2.0 gives 3 px.
        setStroke((borderWidth * metrics.density).toInt(), Color.parseColor(strokeColor))
    }
    background = layer
}

internal fun View.setVisibleIf(condition: Boolean?) {
    // Both null and false give GONE, so the view takes no layout space unless the condition is
    // exactly true.
    visibility = if (condition == true) View.VISIBLE else View.GONE
}

internal fun Button.setButtonText(text: String?, customization: ButtonCustomization) {
    // A null text leaves the button's current label untouched.
    text?.let {
        // Text is rewritten only when capitalization is enabled and the whole text is already
        // upper case; mixed-case text is set as given.
        this.text = if (customization.showCapitalizedText && it.isNotEmpty() &&
            it.uppercase() == it) {
            // Each space-separated word becomes title case, and "OTP" stays upper case; "VERIFY
            // OTP NOW" becomes "Verify OTP Now".
            it.split(" ").joinToString(" ") { word ->
                if (word.equals("OTP", ignoreCase = true))
                    "OTP" else
                    word.lowercase(Locale.getDefault()).replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                    }
            }
        } else it
    }
}

internal fun TextView.setHtmlText(text: String?) {
    text?.let {
        var output: CharSequence?
        try {
            // Only text that begins with "<" is parsed as HTML; "<b>Hi</b>" is shown in bold,
            // while "Hi <b>there</b>" is shown literally with its tags.
            output = if (it.startsWith("<")) {
                Html.fromHtml(
                    it,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                it
            }

        } catch (e: Exception) {
            // If HTML parsing throws, the raw string is shown instead.
            output = it
        }
        this.text = output
    }
}
