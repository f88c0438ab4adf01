/*
 * Holds the immutable values a payment exit dialog is built from, with nullable nested states for
 * its image, nudge, default offer and offer sections.
 */
package com.lorralin.payment.entities.states

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * Only the flags, promoHeaderText and discountPrice have defaults; discountPrice defaults to 0.0
 * yet also accepts null.
 */
data class PaymentExitDialogUiState(
    val title: String,
    val subTitle: String?,
    val note: String?,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val isPrimaryButtonEnabled: Boolean,
    val isRedDealPromoEnabled: Boolean = false,
    val promoHeaderText: String = "",
    val imageState: ImageState?,
    val nudgeUiState: NudgeUiState?,
    val defaultOfferUiState: DefaultOfferUiState?,
    val offerUiState: OfferUiState?,
    val isBestPriceOffer: Boolean = false,
    val isBPRb: Boolean = false,
    val discountPrice: Double? = 0.0
) {
    data class NudgeUiState(
        val text: String,
        val imageUrl: String,
        val backgroundColor: Int,
        val accentColor: Int,
    )

    /**
     * Both the URL and the drawable id are nullable, so either, both or neither may be set.
     */
    data class ImageState(
        val imageUrl: String?,
        @DrawableRes val id: Int?,
    )

    data class DefaultOfferUiState(
        val code: String,
        val description: String,
        val buttonText: String,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
        val sourceForAnalytics: String
    )

    /**
     * message gives each text piece its own FontWeight and TextDecoration, so one line can mix
     * styles.
     */
    data class OfferUiState(
        val imageUrl: String?,
        val text: String,
        val message: List<Triple<String, FontWeight, TextDecoration>>?,
        val code: String,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
        val offerSource: String,
        val offerType: OfferType,
    ) {
        enum class OfferType { CODE, CASHBACK }
    }
}
