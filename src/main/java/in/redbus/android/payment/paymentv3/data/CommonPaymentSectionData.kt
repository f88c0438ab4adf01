/*
 * Describes one payment section for display, with names, image URLs, message, instrument counts,
 * disabled, expandable and override flags, and gateway charge colour and message; Parcelable lets
 * it pass between Android components.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonPaymentSectionData(
    private val sectionName: String?,
    private val translatedSectionName: String?,
    val clientId: Int,
    val isImageAtLeft: Boolean,
    val isSectionDisabled: Boolean,
    val isSectionExpandable: Boolean,
    val sectionId: Int,
    val sectionImageUrls: List<String>?,
    val sectionMessage: String?,
    val totalInstrumentCount: Int,
    val footerId: Int,
    val isSectionOverride: Boolean,
    val visibleInstrumentCount: Int,
    val sectionPgChargeColor: String,
    val sectionPgChangeMessage: String,
    val pgChargeApplicable: Boolean
) :
    Parcelable {
    // Prefers the translated name when it is present.
    fun getName(): String {
        // Throws if translatedSectionName is null or empty and sectionName is null; an empty
        // sectionName is returned as it is.
        return if (!translatedSectionName.isNullOrEmpty()) translatedSectionName!! else sectionName!!
    }
}
