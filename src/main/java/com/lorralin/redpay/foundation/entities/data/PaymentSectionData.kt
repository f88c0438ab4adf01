/*
 * Holds the display and configuration values of one payment section, such as its images, messages
 * and instrument counts, together with a computed label and a factory for a placeholder section.
 */
package com.lorralin.redpay.foundation.entities.data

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
    val additionalImageUrl: String?
) {
    /**
     * Uses translatedSectionName only when it is neither null nor empty, and otherwise falls back
     * to sectionName.
     */
    val name: String
        get() = translatedSectionName.takeIf { !it.isNullOrEmpty() } ?: sectionName

    companion object {
        /**
         * Builds a placeholder section: every id is -1, there are no images or messages, all four
         * flags are false, and totalInstrumentCount is 1 while visibleInstrumentCount is 0.
         */
        fun provideEmptySection(): PaymentSectionData {
            return PaymentSectionData(
                "",
                null,
                -1,
                ImagePosition.START,
                false,
                false,
                -1,
                null,
                null,
                1,
                -1,
                false,
                0,
                null,
                null,
                false,
                null
            )
        }
    }

    enum class ImagePosition {
        START,
        END
    }
}
