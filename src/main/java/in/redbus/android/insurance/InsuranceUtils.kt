/*
 * Stateless helpers that build the insurance opt-in texts and styling. A selection state maps to
 * banner content, and the country from AppUtils.getAppCountryISO() ("IND", "SGP"/"MYS" or any
 * other) picks the accept and decline strings. The spannable builders find the currency string in
 * the finished text by indexOf and put a bold red span over it and the amount after it. Bold uses
 * the montserrat_bold font when it loads and falls back to a plain bold StyleSpan. showToast is
 * separate: it shows a toast with a black background and white text when the platform gives access
 * to the toast view.
 */
package `in`.redbus.android.insurance

import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.MontserratBoldTypefaceSpan
import java.util.Locale

object InsuranceUtils {

    /**
     * Provides description, icon and background colour for the given insurance selection state.
     */
    fun getInsuranceDescriptionData(state: InsuranceSelectionState, context: Context): InsuranceSelectionData {
        // The when is exhaustive over the enum with no else, so adding a state will not compile
        // until it gets a branch here.
        return when (state) {
            InsuranceSelectionState.NO_INSURANCE -> InsuranceSelectionData(
                description = context.getString(R.string.select_yes_no_),
                icon = RContent(type = RContentType.LOCAL_ID, source = R.drawable.info_outline),
                bgColor = RColor.ALERTCONTAINER
            )
            InsuranceSelectionState.TRUE -> InsuranceSelectionData(
                description = context.getString(R.string.insurance_selected),
                icon = RContent(type = RContentType.LOCAL_ID, source = R.drawable.ic_thumb_up_outlined),
                bgColor = RColor.SUCCESSSURFACE
            )
            // Declining shows text only: the icon stays null.
            InsuranceSelectionState.FALSE -> InsuranceSelectionData(
                description =context.getString(R.string.ins_desc_),
                icon = null,
                bgColor =RColor.INFOCONTAINER
            )
        }
    }
    fun getMpaxPolicyAcceptText(context: Context): Spanned {
        // Only "IND" gets the India wording; SGP, MYS and all other countries get the generic
        // string.
        val text = if (AppUtils.getAppCountryISO() == "IND")
            context.getString(R.string.yes_secure_insurance_India)
        else
            context.getString(R.string.yes_secure_insurance)
        // Html.fromHtml with a flags argument exists only from API 24, so the other branch uses
        // the one-argument form.
        return if (Utils.isNougat()) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
    }

    /**
     * For IND the amount shown is display multiplied by totalSeats; SGP and MYS show display alone
     * with "per passenger", and other countries get an unstyled fixed string that ignores both
     * numbers.
     */
    fun getMpaxPolicyAcceptTextV2(context: Context, display: Double, totalSeats: Int): Spanned {
        var spannable: SpannableString
        if (AppUtils.getAppCountryISO() == "IND") {
            val seatText = context.resources.getQuantityString(R.plurals.text_passenger, totalSeats, totalSeats)
            // BigDecimal avoids double rounding noise. Example: display 149.5 and totalSeats 2
            // give 149.5 × 2 = "299.0", which the trimming below turns into "299".
            var perHeadCost = (display.toBigDecimal() * totalSeats.toBigDecimal()).toPlainString()
            // drop trailing zeros and a dangling decimal point
            if (perHeadCost.contains(".")) {
                // The trim runs only when a "." is present, so a whole amount such as "300" keeps
                // its zeros; "299.50" becomes "299.5" and "299.0" becomes "299".
                perHeadCost = perHeadCost.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
            }
            val rupee = context.resources.getString(R.string.rupee)
            val text =
                context.getString(R.string.text_protect_trip) + " " + rupee + " " + perHeadCost+" "+ "(" + seatText + ")" ;
            val termsAndCondition = context.getString(R.string.text_terms_and_conditions)

            spannable = SpannableString(StringBuilder(text))
            // The bold red span covers the rupee string, one space and the amount, from the first
            // match of the rupee string.
            var indexOfStart = spannable.indexOf(rupee)
            // End is exclusive. Example: a rupee string of length r followed by "299" gives end =
            // start + r + 1 + 3, covering the symbol, the space and all three digits.
            val indexOfAmountEnd = indexOfStart + rupee.length + 1 + perHeadCost.length
            // ResourcesCompat.getFont throws NotFoundException when the font resource is missing;
            // that and a null result both lead to the StyleSpan fallback.
            val typefaceBold: Typeface? = try {
                ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
            } catch (e: Resources.NotFoundException) {
                null
            }
            if (typefaceBold != null) {
                spannable.setSpan(MontserratBoldTypefaceSpan("", typefaceBold ), indexOfStart, indexOfAmountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfStart, indexOfAmountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.fadedRed)),
                indexOfStart, indexOfAmountEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The passenger count text in brackets gets its own bold dark grey style, found by its
            // first match in the text.
            indexOfStart = spannable.indexOf(seatText)
            spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + seatText.length, 0)
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.track_grey_dark)),
                indexOfStart, indexOfStart + seatText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (AppUtils.getAppCountryISO() == "SGP" || AppUtils.getAppCountryISO() == "MYS") {
            // Here the amount is display's Double.toString form, not multiplied by seats. Example:
            // 5.0 gives "5.0", trimmed to "5"; 12.5 stays "12.5".
            var perHeadCost = display.toString()
            if (perHeadCost.contains(".")) {
                perHeadCost = perHeadCost.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
            }
            // The name is compared in upper case, so any casing of "MYR" shows as "RM"; any other
            // currency keeps its original casing.
            var currencyName = AppUtils.getAppCurrencyName().uppercase(Locale.getDefault())
            if (currencyName == "MYR") {
                currencyName = "RM"
            } else {
                currencyName = AppUtils.getAppCurrencyName()
            }

            val text =
                context.getString(R.string.text_protect_trip) + " " + currencyName + " " + perHeadCost + " per " + context.getString(R.string.passenger_txt) + ", " + context.getString(R.string.text_agree_to_terms)

            val termsAndCondition = context.getString(R.string.text_terms_and_conditions)
            spannable = SpannableString(StringBuilder(text))

            var indexOfStart = spannable.indexOf(currencyName)
            val typefaceBold: Typeface? = try {
                ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
            } catch (e: Resources.NotFoundException) {
                null
            }
            if (typefaceBold != null) {
                // Example: "RM" and "5" give end = start + 2 + 5's length 1 + 1 = start + 4,
                // covering "RM 5".
                spannable.setSpan(MontserratBoldTypefaceSpan("", typefaceBold ), indexOfStart, indexOfStart + currencyName.length + perHeadCost.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + currencyName.length + perHeadCost.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.fadedRed)),
                indexOfStart,
                indexOfStart + currencyName.length + perHeadCost.length + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The first match of the terms string inside the agreement text is styled bold blue,
            // separately from the red amount.
            indexOfStart = spannable.indexOf(termsAndCondition)
            if (typefaceBold != null) {
                spannable.setSpan(MontserratBoldTypefaceSpan("", typefaceBold ), indexOfStart, indexOfStart + termsAndCondition.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(StyleSpan(Typeface.BOLD), indexOfStart, indexOfStart + termsAndCondition.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.refer_blue)),
                indexOfStart,
                indexOfStart + termsAndCondition.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // Plain string with no spans; display and totalSeats are not used on this path.
            val helpText = context.getString(R.string.yes_secure_insurance)
            spannable = SpannableString(helpText)
        }
        return spannable
    }

    /**
     * text is HTML; the first match of the rupee string and the amount after it get a bold red
     * span, and text without the rupee string is returned unstyled.
     */
    fun getPolicyAcceptText(context: Context, text: String): Spanned {
        val color = ContextCompat.getColor(context, R.color.highLightAddonInsurance)

        val termsText = context.getString(R.string.text_terms)
        val html: Spanned
        if (Utils.isNougat()) {
            html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            html = Html.fromHtml(text)
        }

        // Html.fromHtml returns a Spanned; copying it into a SpannableString keeps its HTML
        // styling and allows new spans to be added.
        val htmlSpannable = SpannableString(html)
        val indexOfStart = htmlSpannable.indexOf(termsText)

        val helpText = context.resources.getString(R.string.rupee)
        // Searching html rather than htmlSpannable is fine because both hold the same characters,
        // so the offsets match.
        val indexOfStart1 = html.indexOf(helpText)
        // Without the rupee string the parsed HTML comes back with no added spans.
        if (indexOfStart1 < 0) return htmlSpannable
        // Example: if the rupee string ends where " 1,299. More" begins, amountEnd skips the
        // space, takes "1,299." and drops the final ".", so the span ends after "1,299".
        val indexOfEnd1 = amountEnd(html, indexOfStart1 + helpText.length)

        val typefaceBold: Typeface? = try {
            ResourcesCompat.getFont(App.getContext(), R.font.montserrat_bold)
        } catch (e: Resources.NotFoundException) {
            null
        }
        if (typefaceBold != null) {
            htmlSpannable.setSpan(MontserratBoldTypefaceSpan("", typefaceBold ), indexOfStart1, indexOfEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            htmlSpannable.setSpan(StyleSpan(Typeface.BOLD), indexOfStart1, indexOfEnd1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        htmlSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.fadedRed)),
            indexOfStart1,
            indexOfEnd1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return htmlSpannable
    }

    /**
     * Returns the end of the amount that follows from, skipping leading spaces.
     */
    private fun amountEnd(text: CharSequence, from: Int): Int {
        // The scan never moves back past from, so with no digits after from the result is from
        // plus any spaces skipped.
        var end = from
        // The three loops run in order: skip whitespace, take digits, "." and ",", then drop
        // trailing separators so sentence punctuation stays outside the span.
        while (end < text.length && text[end].isWhitespace()) end++
        while (end < text.length && (text[end].isDigit() || text[end] == '.' || text[end] == ',')) end++
        while (end > from && (text[end - 1] == '.' || text[end - 1] == ',')) end--
        return end
    }

    /**
     * India gets its own wording; every other country shares no_secure_insurance.
     */
    fun getPolicyAcceptTextNoInsurance(context: Context): String {
        val helpText: String
        if (AppUtils.getAppCountryISO() == "IND") {
            helpText = context.getString(R.string.no_secure_insurance_India)
        } else {
            helpText = context.getString(R.string.no_secure_insurance)
        }
        return helpText
    }

    /**
     * IND, SGP and MYS share one message here, unlike getPolicyAcceptTextNoInsurance, which
     * separates India only.
     */
    fun getPolicyAcceptTextNoInsuranceV2(context: Context): String {
        val helpText =
            if (AppUtils.getAppCountryISO() == "IND" || AppUtils.getAppCountryISO() == "SGP" || AppUtils.getAppCountryISO() == "MYS") {
                context.getString(R.string.no_insurance_msg)
            } else {
                context.getString(R.string.no_secure_insurance)
            }
        return helpText
    }

    fun showToast(context: Context, message: String?, duration: Int) {
        // A null message shows nothing at all.
        if (message == null) return
        val toast = Toast.makeText(context, message, duration)
        // Toast.view can be null for text toasts on newer Android versions; then the toast is
        // shown with the system's default look.
        val toastView = toast.view
        if (toastView != null) {
            // SRC_IN keeps the background's shape and replaces its colour with black.
            toastView.background?.setColorFilter(
                ContextCompat.getColor(
                    toastView.context, R.color.black
                ), PorterDuff.Mode.SRC_IN
            )
            // android.R.id.message is the platform toast's text view; it turns white to stay
            // readable on the black background.
            val textView = toastView.findViewById<TextView>(android.R.id.message)
            textView?.setTextColor(ContextCompat.getColor(toastView.context, R.color.white))
        }
        toast.show()
    }

}
