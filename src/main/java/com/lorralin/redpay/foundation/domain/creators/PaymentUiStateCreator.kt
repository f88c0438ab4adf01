/*
 * Turns backend payment data into UI state objects for the payment screen. The first
 * getPaymentInstrumentUiState overload handles saved cards and their vies eligibility. The second
 * handles other instruments such as wallets, and returns null when the instrument must be hidden.
 * getPaymentSectionUiState takes instrument states that the caller has already built, so
 * instruments are created before their section. The object keeps no state, and text comes from the
 * passed ResourceRepository or from the backend data.
 */
package com.lorralin.redpay.foundation.domain.creators

import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.data.UserEligibility
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundation.utilities.RedPayUtilities

internal object PaymentUiStateCreator {
    /**
     * Builds a saved-card row. The subtitle, its color, its font weight and the icons all come
     * from one priority order: backend message first, then disabledMessage, then the vies
     * enrolment state.
     */
    fun getPaymentInstrumentUiState(
        sectionId: Int,
        paymentInstrumentData: PaymentInstrumentData,
        savedCard: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        card: Card,
        cardEligibilityCheckData: CardEligibilityCheckData?,
        resourceRepository: ResourceRepository,
    ) = run {

        // Both flags are false when no eligibility data is given. They can never both be true,
        // because they differ on isEnrolledForVies.
        val isEnrolledAndEligibleForVies = cardEligibilityCheckData != null &&
            cardEligibilityCheckData.isEnrolledForVies &&
            cardEligibilityCheckData.isEligibleForVies

        val isNotEnrolledButEligibleForVies = cardEligibilityCheckData != null &&
            !cardEligibilityCheckData.isEnrolledForVies &&
            cardEligibilityCheckData.isEligibleForVies

        PaymentInstrumentUiState(
            paymentInstrumentData.instrumentId,
            sectionId,
            savedCard.cardNumber,
            null,
            null,
            if (isEnrolledAndEligibleForVies) R.drawable.ic_vies_payment else null,
            // Image URLs are always loaded over https
            paymentInstrumentData.imageUrls?.map { it.replace("http://", "https://") },
            paymentInstrumentData.imagePosition,
            card.logo,
            when {
                // A non-blank backend message beats the vies text. For example, a message of "  "
                // counts as blank and falls through to disabledMessage.
                !paymentInstrumentData.message.isNullOrBlank() -> paymentInstrumentData.message
                !paymentInstrumentData.disabledMessage.isNullOrBlank() -> paymentInstrumentData.disabledMessage
                isEnrolledAndEligibleForVies -> resourceRepository.getString(R.string.visa_single_click_enrolled)
                isNotEnrolledButEligibleForVies -> resourceRepository.getString(R.string.visa_single_click_eligible)
                else -> null
            },
            if (isNotEnrolledButEligibleForVies) PaymentInstrumentUiState.FontWeight.BOLD else PaymentInstrumentUiState.FontWeight.NORMAL,
            when {
                // Follows the same order as the subtitle. In the enrolled case with no message,
                // the color stays null and the default is used, while the not-enrolled case gets
                // greenish_teal.
                !paymentInstrumentData.message.isNullOrBlank() -> RedPayUtilities.getSubTitleTextColor(paymentInstrumentData.healthCheck)
                !paymentInstrumentData.disabledMessage.isNullOrBlank() -> RedPayUtilities.getSubTitleTextColor(paymentInstrumentData.healthCheck)
                isNotEnrolledButEligibleForVies -> R.color.greenish_teal
                else -> null
            },
            if (isEnrolledAndEligibleForVies || isNotEnrolledButEligibleForVies) R.drawable.ic_check_circle_outline_green else null,
            null,
            if (isEnrolledAndEligibleForVies) R.color.duck_egg_blue else null,
            !paymentInstrumentData.isDisabled,
            null,
        )
    }

    /**
     * Builds a row for a non-card instrument. A null result means the caller should leave the
     * instrument out.
     */
    fun getPaymentInstrumentUiState(
        sectionId: Int,
        paymentInstrumentData: PaymentInstrumentData,
        sdkStatus: SdkStatus?,
        walletStatus: WalletStatus?,
        userEligibility: Pair<UserEligibility, UserEligibilityResponse?>?,
    ): PaymentInstrumentUiState? {
        // Only an explicit false for isUpiSmartIntentReady hides the row, so a null value keeps
        // it.
        if (sdkStatus == SdkStatus.NA) return null
        if (paymentInstrumentData.isUpiSmartIntentReady == false) return null
        // Null when walletStatus is missing or disabled. Otherwise it holds the text to show and
        // an optional action for that text.
        val walletHealthState: Pair<String, RedPayAction?>? = walletStatus?.takeIf { !it.isDisabled }?.run {
            when {
                this.displayLinkedIcon -> TODO()
                // A balance takes priority over the call-to-action. The link action is only
                // offered when the wallet is not linked, so a linked wallet with no balance gets
                // null.
                this.formattedBalanceAmount != null -> Pair(first = this.formattedBalanceAmount, second = null)
                this.callToActionText != null && !this.isLinked -> Pair(
                    first = this.callToActionText,
                    second = RedPayWalletAction.RequestLinkWalletAction(
                        sectionId = paymentInstrumentData.sectionId,
                        instrumentId = paymentInstrumentData.instrumentId,
                    ),
                )

                else -> null
            }
        }
        // When this is true, the install-check error below is suppressed for instrument 226 even
        // if the app is not installed.
        val isWalletLinkEnabled = paymentInstrumentData.instrumentId == 226 && walletStatus?.isWalletLinkingEnabled == true
        // A backend message always wins. disabledMessage is only used while the instrument is
        // disabled.
        val inActiveMessage = paymentInstrumentData.message ?: when {
            paymentInstrumentData.isDisabled && paymentInstrumentData.disabledMessage != null -> paymentInstrumentData.disabledMessage
            paymentInstrumentData.isInstallCheckRequired && !paymentInstrumentData.isAppInstalled && !isWalletLinkEnabled ->
                paymentInstrumentData.installationErrorMessage

            else -> null
        }
        // For instrument 239 with an eligibility response, the cred sub_text replaces the
        // subtitle. It falls back to inActiveMessage when sub_text is null.
        val subText2 = if (userEligibility?.second != null && paymentInstrumentData.instrumentId == 239) {
            userEligibility.second?.credData?.sub_text ?: inActiveMessage
        } else {
            inActiveMessage
        }

        var subText = subText2
        var buttonUiState: PaymentInstrumentUiState.ButtonUiState.TextUi? = null
        var fontWeight = PaymentInstrumentUiState.FontWeight.NORMAL
        var colorRes: Int? = RedPayUtilities.getSubTitleTextColor(paymentInstrumentData.healthCheck)
        var isLinkedWallet = false
        // Wallet state either replaces the subtitle or becomes a blue button, but never both. For
        // example, a linked wallet 226 with balance "₹50" shows the subtitle "(₹50)" in bold with
        // colorRes null.
        if (walletHealthState != null) {
            // Linked wallets show their state in the subtitle instead of a button
            if ((paymentInstrumentData.instrumentId == 252 || paymentInstrumentData.instrumentId == 226 || paymentInstrumentData.instrumentId == 201) && walletStatus?.isLinked == true) {
                subText = "(${walletHealthState.first})"
                fontWeight = PaymentInstrumentUiState.FontWeight.BOLD
                isLinkedWallet = true
                colorRes = null
            } else {
                // Used for unlinked wallets, or instruments outside the three listed ids. A
                // balance gives a button with a null action, while a call-to-action carries
                // RequestLinkWalletAction.
                buttonUiState = PaymentInstrumentUiState.ButtonUiState.TextUi(
                    buttonText = walletHealthState.first,
                    buttonTextColor = PaymentInstrumentUiState.ButtonUiState.TextUi.ButtonColor.BLUE,
                    buttonAction = walletHealthState.second,
                )
            }
        }
        // The row is enabled only when neither the instrument nor the wallet is disabled. A null
        // walletStatus counts as not disabled.
        return PaymentInstrumentUiState(
            paymentInstrumentData.instrumentId,
            sectionId,
            paymentInstrumentData.name,
            null,
            null,
            null,
            paymentInstrumentData.imageUrls,
            paymentInstrumentData.imagePosition,
            null,
            subText,
            fontWeight,
            colorRes,
            null,
            null,
            null,
            !paymentInstrumentData.isDisabled && walletStatus?.isDisabled != true,
            buttonUiState,
            isLinkedWallet,
        )
    }

    /**
     * Wraps the built instrument rows in a section. The section message is shown with the
     * health_yellow color only when it is non-blank.
     */
    fun getPaymentSectionUiState(
        sectionId: Int,
        paymentSectionData: PaymentSectionData,
        instruments: List<PaymentInstrumentUiState>,
    ): PaymentSectionUiState {
        // The footer instrument is left out of the count but stays in the full instruments list
        // that is passed on.
        val nonCardPayInstruments = instruments.filter { it.id != paymentSectionData.footerId }
        // This count drives two flags. The visible-count flag below is true only when
        // visibleInstrumentCount is at least 1 and below it: visible 2 of 5 gives true, while 0 or
        // 5 gives false.
        val instrumentCount = nonCardPayInstruments.count()
        // For the listed section ids the boolean flag is always true. For other ids it is false
        // only when exactly one non-footer instrument remains and isSectionOverride is set.
        return PaymentSectionUiState(
            sectionId,
            paymentSectionData.name,
            if (sectionId == 81) R.color.greenish_teal else null,
            null,
            paymentSectionData.sectionMessage.takeIf { !it.isNullOrBlank() },
            if (paymentSectionData.sectionMessage.isNullOrBlank()) null else R.color.health_yellow,
            if (sectionId == 28 || sectionId == 30 || sectionId == 34 || sectionId == 58 || sectionId == 77 || sectionId == 81 || sectionId == 97) true else instrumentCount != 1 || !paymentSectionData.isSectionOverride,
            paymentSectionData.isSectionExpandable,
            paymentSectionData.visibleInstrumentCount,
            paymentSectionData.totalInstrumentCount,
            !paymentSectionData.isSectionDisabled,
            instruments,
            paymentSectionData.sectionImageUrls?.map {
                // Section images are switched to https, like the saved-card instrument images.
                it.replace("http://", "https://")
            },
            paymentSectionData.visibleInstrumentCount in 1..<instrumentCount,
            paymentSectionData.additionalImageUrl,
        )
    }
}
