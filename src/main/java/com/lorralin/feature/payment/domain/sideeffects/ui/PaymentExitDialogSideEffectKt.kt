/*
 * Two helpers for the exit dialog. One builds an offer UI state only for an offer that is already
 * applied. The other chooses the primary button label between a default text and an action text.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState

/**
 * Returns null unless the current state is APPLIED. The image URL is set only for a non-blank
 * image name and is formed as baseUrl + image + "_SL.png"; for example, base "img/" and image
 * "abc" give "img/abc_SL.png". A missing title or offer code becomes an empty string.
 */
private fun getOfferUiStateIfAlreadyApplied(
    currentState: PaymentScreenOfferState.CurrentState,
    offerData: PaymentOfferResponse.BackBtnDisplay.OfferData,
    messageList: List<Triple<String, FontWeight, TextDecoration>>,
    source: PaymentScreenOfferState.OfferUsageState.Source,
    offerSource: String,
    offerType: PaymentExitDialogUiState.OfferUiState.OfferType,
    baseUrl: String
): PaymentExitDialogUiState.OfferUiState? {
    return if (currentState == PaymentScreenOfferState.CurrentState.APPLIED) {
        val imageUrl =
            offerData.image.takeIf { it?.isNotBlank() == true }?.let {
                baseUrl + offerData.image + "_SL.png"
            }
        PaymentExitDialogUiState.OfferUiState(
            imageUrl,
            offerData.title.orEmpty(),
            messageList,
            offerData.offerCode.orEmpty(),
            source,
            offerSource,
            offerType
        )
    } else {
        null
    }
}

/**
 * The APPLIED branch is checked first and ignores isOfferUiStateNotNull. Applied code "X" with
 * back code "X" gives the default text, as do two null codes. Codes "X" and "Y" with action text
 * "Apply" give "Apply". In the APPLIED branch an empty, non-null action text is still returned.
 * The later branches return the default for null or empty action text.
 */
internal fun getPrimaryButtonText(
    appliedOfferCode: String?,
    backButtonCode: String?,
    status: PaymentScreenOfferState.CurrentState?,
    actionBtnText: String?,
    defaultString: String?,
    isOfferUiStateNotNull: Boolean = false
): String? {
    return when {
        // Applied offer: default text when it is the back button's offer or there is no action text.
        status == PaymentScreenOfferState.CurrentState.APPLIED ->
            if (appliedOfferCode == backButtonCode || actionBtnText == null) defaultString else actionBtnText


        // No offer UI state: default text
        isOfferUiStateNotNull.not() -> defaultString

        // Offer UI state without action text: default text
        isOfferUiStateNotNull && actionBtnText.isNullOrEmpty() -> defaultString

        else -> actionBtnText
    }
}
