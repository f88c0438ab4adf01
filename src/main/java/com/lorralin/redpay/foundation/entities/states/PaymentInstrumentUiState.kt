package com.lorralin.redpay.foundation.entities.states

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData

/**
 * Represents the UI state for a specific payment instrument.
 *
 * This data class contains all the display information needed to render a payment instrument
 * item, including visual elements like icons, images, text, and styling.
 *
 * @property id Identifier for the payment instrument.
 * @property sectionId Identifier of the section this instrument belongs to.
 * @property title Main display title of the payment instrument.
 * @property titleColor Text color resource ID for the title.
 * @property titlePrefixIcon Drawable resource for an icon to display before the title.
 * @property titleSuffixIcon Drawable resource for an icon to display after the title.
 * @property imageUrls List of image URL strings.
 * @property imagePosition Position of the images.
 * @property icon Drawable resource for the payment instrument icon.
 * @property subTitle Optional secondary text.
 * @property subTitleFontWeight Font weight for the subtitle text.
 * @property subTitleColor Text color resource ID for the subtitle.
 * @property subTitlePrefixIcon Drawable resource for an icon to display before the subtitle.
 * @property subTitleSuffixIcon Drawable resource for an icon to display after the subtitle.
 * @property subTitleBackgroundColor Background color resource ID for the subtitle.
 * @property isEnabled Whether this payment instrument is enabled.
 * @property buttonUiState Configuration for the associated button.
 * @property showAccountLinkedText Whether the account-linked text is shown.
 *
 * @see PaymentInstrumentState
 * @see PaymentSectionData
 */
data class PaymentInstrumentUiState(
    val id: Int,
    val sectionId: Int,
    val title: String,
    @param:ColorRes val titleColor: Int?,
    @param:DrawableRes val titlePrefixIcon: Int?,
    @param:DrawableRes val titleSuffixIcon: Int?,
    val imageUrls: List<String>?,
    val imagePosition: PaymentSectionData.ImagePosition,
    @param:DrawableRes val icon: Int?,
    val subTitle: String?,
    val subTitleFontWeight: FontWeight,
    @param:ColorRes val subTitleColor: Int?,
    @param:DrawableRes val subTitlePrefixIcon: Int?,
    @param:DrawableRes val subTitleSuffixIcon: Int?,
    @param:ColorRes val subTitleBackgroundColor: Int?,
    val isEnabled: Boolean,
    val buttonUiState: ButtonUiState?,
    val showAccountLinkedText: Boolean = false
) {
    /**
     * Represents different types of button states for payment instruments.
     *
     * This sealed interface allows for different button representations such as
     * image-based buttons or text-based buttons.
     */
    sealed interface ButtonUiState {
        /**
         * An image-based button UI state.
         *
         * @property imageUrl URL of the image to display on the button.
         */
        data class ImageUi(val imageUrl: String) : ButtonUiState

        /**
         * A text-based button UI state.
         *
         * @property buttonText Text displayed on the button.
         * @property buttonTextColor Color of the button text.
         * @property buttonAction Action to perform when the button is clicked.
         */
        data class TextUi(
            val buttonText: String,
            val buttonTextColor: ButtonColor,
            val buttonAction: RedPayAction?
        ) : ButtonUiState {
            /**
             * Enumerates the possible color options for button text.
             */
            enum class ButtonColor {
                /** Blue color for the button text */
                BLUE
            }
        }
    }

    /**
     * Font weight options for text rendering.
     */
    enum class FontWeight {
        /** Normal (regular) text weight */
        NORMAL,

        /** Bold text weight */
        BOLD
    }
}
