package com.belvalix.rubi.crystals.paymentOffer

import com.belvalix.rubi.crystals.imageview.RContent

/**
 * title - title text of the card
 * leadingImage - image at the leading of title
 * displayText - text which will be shown below title
 * buttonText - text for the apply button
 * label - text for the text field label
 * placeHolderText - hint that will be shown in the text field
 * isError - show error state
 * isLoading - show loader on apply button
 * isButtonEnabled - whether the apply button is enabled
 * isTextFieldEnabled - whether the text field is enabled
 */
data class ApplyOfferDataProperties(
    val title: String,
    val leadingImage: RContent,
    val displayText: String,
    val buttonText: String = "Apply",
    val label: String? = null,
    val placeHolderText: CharSequence? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isButtonEnabled: Boolean = false,
    val isTextFieldEnabled: Boolean = true
)
