/*
 * Immutable data classes describe what the payment exit dialog displays: texts, button state,
 * flags for promotions and best-price offers, and an outer discount price. The nullable fields
 * hold optional parts, each of which is its own nested class: an image, a nudge, a default offer,
 * an offer and additional content. The default offer and the offer both carry a source from
 * PaymentScreenOfferState.
 */
package com.lorralin.feature.payment.entities.states

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * UI state model representing the display configuration for the Payment Exit Dialog.
 */
data class PaymentExitDialogUiState(
    val title: String,
    val subTitle: String?,
    val note: String?,
    val primaryButtonText: String,
    val secondaryButtonText: String,
    val isPrimaryButtonEnabled: Boolean,
    val imageState: ImageState?,
    val nudgeUiState: NudgeUiState?,
    val defaultOfferUiState: DefaultOfferUiState?,
    val additionalContentUIState: AdditionalContentUIState? = null,
    val offerUiState: OfferUiState?,
    val isBestPriceOffer: Boolean = false,
    val discountPrice : Double ? = 0.0,
    val isRedDealPromoEnabled: Boolean = false,
    val promoHeaderText: String = "",
    val isDifferentOffer: Boolean = true
) {

    /**
     * Both the image URL and the drawable resource id are nullable, and isShowImage defaults to
     * true.
     */
    data class ImageState(val imageUrl: String?, @DrawableRes val id: Int?, val isShowImage : Boolean = true)

    /**
     * Both colors are plain Int values, and none of the four fields is optional or has a default.
     */
    data class NudgeUiState(val text: String, val imageUrl: String, val backgroundColor: Int, val accentColor: Int)

    /** Represents the visual representation of a default offer. */
    data class DefaultOfferUiState(
        val code: String,
        val description: String,
        val buttonText: String,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
        val sourceForAnalytics: String
    )

    /** Represents an offer shown in the dialog. */
    data class OfferUiState(
        val imageUrl: String?,
        val text: String,
        val message: List<Triple<String, FontWeight, TextDecoration>>?,
        val code: String,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
        val offerSource: String,
        val offerType: OfferType
    ) {
        /**
         * Each offer is marked as either a code offer or a cashback offer.
         */
        enum class OfferType {
            CODE,
            CASHBACK
        }
    }

    /**
     * The prices here are Strings, while the outer discountPrice is a nullable Double. Only
     * subTitle has a default.
     */
    data class AdditionalContentUIState(
        val title : String?,
        val subTitle : String? = null,
        val totalPrice : String,
        val discountPrice : String,
        val image: RContent?
    )
}
