/*
 * Builds styled rich text for the safety details shown with a booking. A companion object loads a
 * bold and a regular font once through the application context, and applyFontToSpannable lays a
 * typeface span over a whole string. getVehicleSafetyInfo uses that helper and size spans to build
 * its first entry, then returns a fixed list of icon-and-text pairs read from string resources.
 * Subclasses such as GPSTrackingDataSource call these methods with the Context passed to the
 * constructor.
 */
package `in`.redbus.busHire.srp.datasource

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.core.content.res.ResourcesCompat
import `in`.redbus.android.App
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailSafetyInfo
import `in`.redbus.busHire.utils.CustomTypefaceSpan

open class BaseDataSource(private val context: Context) {

    /**
     * The span runs from 0 to the full length with SPAN_INCLUSIVE_INCLUSIVE, so text later
     * inserted at either edge also takes the font. Because font comes first and has a default, a
     * caller relying on the companion bold font must pass spannableString by name. When font is
     * null, no CustomTypefaceSpan is built and null is what reaches setSpan.
     */
    fun applyFontToSpannable(font: Typeface? = boldFont, spannableString: SpannableString) {
        val customTypefaceSpan = font?.let { CustomTypefaceSpan("", it) }
        spannableString.setSpan(customTypefaceSpan, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
    companion object {
        /**
         * Loaded when the companion is first touched and shared by every instance; getFont returns
         * a nullable Typeface, so both fields may be null.
         */
        val boldFont = ResourcesCompat.getFont(App.getContext(), R.font.montserat_bold)
        val normalFont = ResourcesCompat.getFont(App.getContext(), R.font.montserat)
    }

    fun getVehicleSafetyInfo(): ArrayList<QuoteDetailSafetyInfo> {
        val vehicleSafetyInfoList = arrayListOf<QuoteDetailSafetyInfo>()
        val fullText = SpannableStringBuilder()

        // These locals shadow the companion fonts and are loaded through the constructor's context
        // instead.
        val boldFont = ResourcesCompat.getFont(context, R.font.montserat_bold)
        val normalFont = ResourcesCompat.getFont(context, R.font.montserat)

        val safetyPlusText = SpannableString(context.getString(R.string.safety_plus_text_bh))
        val yourSafetyIsOurTopPriorityText = SpannableString(context.getString(R.string.your_safety_is_our_top_priority_bh))


        applyFontToSpannable(boldFont, safetyPlusText)
        // The heading gets the fontsize14 dimension and the line below it fontsize12, each applied
        // as an absolute pixel size over the whole string.
        safetyPlusText.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.fontsize14)), 0, safetyPlusText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        applyFontToSpannable(normalFont, yourSafetyIsOurTopPriorityText)
        yourSafetyIsOurTopPriorityText.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.fontsize12)), 0, yourSafetyIsOurTopPriorityText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // Heading, newline and subtitle are merged into one builder so the first entry shows two
        // differently styled lines beside a single icon.
        fullText.append(safetyPlusText)
        fullText.append("\n")
        fullText.append(yourSafetyIsOurTopPriorityText)

        vehicleSafetyInfoList.add(QuoteDetailSafetyInfo(R.drawable.vector_drawable_safety_plus, fullText))

        // The other five entries carry no spans; each string is copied into its own
        // SpannableStringBuilder so every item holds the same text type. The returned list always
        // has six items in this order.
        val handSanitizerInAllVehiclesText = SpannableString(context.getString(R.string.hand_sanitizers_in_all_vehicles_bus_hire))
        val handSanitizerInAllVehiclesBuilder = SpannableStringBuilder()
        handSanitizerInAllVehiclesBuilder.append(handSanitizerInAllVehiclesText)
        vehicleSafetyInfoList.add(QuoteDetailSafetyInfo(R.drawable.ic_hand_sanitizer_red_bh, handSanitizerInAllVehiclesBuilder))

        val masksWornByAllStaffText = SpannableString(context.getString(R.string.masks_worn_by_all_staff_bh))
        val masksWornByAllStaffBuilder = SpannableStringBuilder()
        masksWornByAllStaffBuilder.append(masksWornByAllStaffText)
        vehicleSafetyInfoList.add(QuoteDetailSafetyInfo(R.drawable.ic_mask_red_bh, masksWornByAllStaffBuilder))

        val deepCleaningOfVehiclesText = SpannableString(context.getString(R.string.deep_cleaning_of_vehicles_bh))
        val deepCleaningOfVehiclesBuilder = SpannableStringBuilder()
        deepCleaningOfVehiclesBuilder.append(deepCleaningOfVehiclesText)
        vehicleSafetyInfoList.add(QuoteDetailSafetyInfo(R.drawable.ic_room_cleaning_red_bh, deepCleaningOfVehiclesBuilder))

        val noBlankOrLinnesProvidedText = SpannableString(context.getString(R.string.no_blankets_or_linens_provided_bh))
        val noBlankOrLinnesProvidedBuilder = SpannableStringBuilder()
        noBlankOrLinnesProvidedBuilder.append(noBlankOrLinnesProvidedText)
        vehicleSafetyInfoList.add(QuoteDetailSafetyInfo(R.drawable.ic_no_blanket_red_bh, noBlankOrLinnesProvidedBuilder))

        val regularStaffBodyTempChecksText = SpannableString(context.getString(R.string.regular_staff_body_temperature_checks_bh))
        val regularStaffBodyTempChecksBuilder = SpannableStringBuilder()
        regularStaffBodyTempChecksBuilder.append(regularStaffBodyTempChecksText)
        vehicleSafetyInfoList.add(QuoteDetailSafetyInfo(R.drawable.ic_temprature_checks_red_bh, regularStaffBodyTempChecksBuilder))

        return vehicleSafetyInfoList
    }

}
