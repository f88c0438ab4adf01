/*
 * Holds everything needed to draw one payment instrument row: ids, title and subtitle text with
 * optional color and icon resource ids, images, enablement, selection and an optional button.
 * Optional fields default to null or false, so callers set only what a row shows; actionType
 * defaults to RADIO and uniqueId to 0.
 */
package com.lorralin.redpay.foundationv2.entities.states

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData

data class PaymentInstrumentUiState constructor(
    val id: Int,
    val sectionId: Int,
    val preferredSectionId: Int,
    val title: String,
    @ColorRes val titleColor: Int?,
    @DrawableRes val titlePrefixIcon: Int?,
    @DrawableRes val titleSuffixIcon: Int?,
    val imageUrls: List<String>?,
    val imagePosition: PaymentSectionData.ImagePosition,
    val icon: Any?,
    val subTitle: String?,
    val disabledMessage: String,
    val subTitleFontWeight: FontWeight,
    val subTitleColor: RTextColors,
    @ColorRes val subTitleBackgroundColor: Int?,
    val isEnabled: Boolean,
    val buttonUiState: ButtonUiState?,
    val isInstrumentSelected: Boolean = false,
    val isSavedCardCvvLessSupportEnabled: Boolean = false,
    val isSavedCard: Boolean = false,
    val overlineText: String? = null,
    val actionButtonText: String? = null,
    val actionDescriptionText: String? = null,
    val subImageUrlList: List<String>? = null,
    val isShowUpFront: Boolean = false,
    val actionType: PaymentInstrumentData.ActionType = PaymentInstrumentData.ActionType.RADIO,
    val isActionButtonLoading: Boolean = false,
    val userVPA: String? = null,
    val uniqueId: Int? = 0,
    val isSavedUPI: Boolean = false
) {
    enum class RTextColors {
        SUCCESS, DESTRUCTIVE, ALERT, DEFAULT
    }

    enum class FontWeight {
        NORMAL, BOLD
    }

    /**
     * Sealed, so an exhaustive when over a button needs only the text and image cases.
     */
    sealed interface ButtonUiState {

        data class TextUi(
            val buttonText: String,
            val buttonTextColor: ButtonColor,
            val buttonAction: RedPayAction?
        ) : ButtonUiState{
            /**
             * BLUE is the only button text color allowed.
             */
            enum class ButtonColor {
                BLUE
            }

        }

        data class ImageUi(
            val imageUrl: String
        ) : ButtonUiState
    }
}
