/*
 * Holds the fields for one payment section as an immutable data class. It works out the shown name
 * from the translated or plain name. It also builds a placeholder section whose identifiers are
 * all -1.
 */
package com.lorralin.redpay.foundationv2.entities.data

data class PaymentSectionData(
    val sectionName: String,
    val translatedSectionName: String?,
    val clientId: Int,
    val imagePosition: ImagePosition,
    val isSectionDisabled: Boolean,
    val isSectionExpandable: Boolean,
    val sectionId: Int,
    val sectionImageUrls: List<String>?,
    val sectionMessage: String?,
    val totalInstrumentCount: Int,
    val footerId: Int,
    val isSectionOverride: Boolean,
    val visibleInstrumentCount: Int,
    val sectionPgChargeColor: String?,
    val sectionPgChangeMessage: String?,
    val isPgChargesApplicable: Boolean,
    val additionalImageUrl: String?,
    val selectedInstrumentId: Int? = null
) {
    /**
     * Says which side of the section its images go on; the empty section uses START.
     */
    enum class ImagePosition {
        START,
        END
    }

    /**
     * Worked out on each read instead of stored. A null or empty translatedSectionName falls back
     * to sectionName, so "" with sectionName "Cards" gives "Cards".
     */
    val name: String
        get() {
            return if (translatedSectionName.isNullOrEmpty()) {
                sectionName
            } else {
                translatedSectionName
            }
        }
    companion object {
        /**
         * Each call returns a new instance, and selectedInstrumentId keeps its null default.
         */
        fun provideEmptySection(): PaymentSectionData  {
            return PaymentSectionData(
                clientId = -1,
                sectionName = "",
                imagePosition = ImagePosition.START,
                isSectionDisabled = false,
                isSectionExpandable = false,
                sectionId = -1,
                sectionImageUrls = null,
                sectionMessage = null,
                totalInstrumentCount = 1,
                footerId = -1,
                isSectionOverride = false,
                visibleInstrumentCount = 0,
                isPgChargesApplicable = false,
                sectionPgChangeMessage = null,
                sectionPgChargeColor = null,
                translatedSectionName = null,
                additionalImageUrl = null
            )
        }
    }
}
