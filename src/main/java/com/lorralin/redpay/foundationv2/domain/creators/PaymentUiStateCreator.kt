/*
 * Turns backend payment data into display state objects for payment instruments and payment
 * sections, and fetches every display string through the ResourceRepository argument. There are
 * two getPaymentInstrumentUiState overloads. The saved-card overload uses the card eligibility
 * check data to choose the suffix icon, subtitle text, weight and background. The general overload
 * can return null, and it works out the wallet button, subtitle, enabled flag and selection. Both
 * overloads use buildOfflineBlockMessage and getActionButtonLoadingState and show the same voucher
 * button rule. getPaymentSectionUiState takes instrument states the caller has already built and
 * keeps no state between calls.
 */
package com.lorralin.redpay.foundationv2.domain.creators

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.data.UserEligibility
import com.lorralin.redpay.foundationv2.entities.data.WalletStatus
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckData
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import com.lorralin.redpay.foundationv2.utilities.DateUtilities
import com.lorralin.redpay.foundationv2.utilities.RedPayUtilities

object PaymentUiStateCreator {

    /**
     * Builds the state for one saved card. The title is the masked card number, and the subtitle,
     * icon and styling all come from the optional eligibility check data.
     */
    fun getPaymentInstrumentUiState(
        sectionId: Int,
        paymentInstrumentData: PaymentInstrumentData,
        savedCard: UserSpecificPaymentInstrumentsResponse.SavedCards.SavedCard,
        card: Card,
        cardEligibilityCheckData: CardEligibilityCheckData?,
        resourceRepository: ResourceRepository
    ): PaymentInstrumentUiState {
        // When the check data is null this is false, so every eligibility-based decision below
        // falls to its plain or null case.
        val isEnrolledForVies = cardEligibilityCheckData?.isEnrolledForVies == true

        // The suffix icon appears only when the card is both enrolled and eligible. That is the
        // same case that sets the background colour at subTextBgColorResId.
        val subIconResId = if (cardEligibilityCheckData != null) {
            if (isEnrolledForVies) {
                if (cardEligibilityCheckData.isEligibleForVies) {
                    R.drawable.ic_vies_payment
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        // Only disabledMsg reaches the built state, as its subTitle. The message variable matters
        // only because it is copied into disabledMsg.
        var message = paymentInstrumentData.message
        var disabledMsg = paymentInstrumentData.disabledMessage
        val eligibleForVies = cardEligibilityCheckData?.isEligibleForVies
        val enrolledForVies = cardEligibilityCheckData?.isEnrolledForVies

        // A non-blank instrument message is the subtitle. If the message is blank but
        // disabledMessage is non-blank, disabledMessage is kept. Only when both are blank does the
        // eligibility pair decide. Enrolled and eligible gives the enrolled string, eligible but
        // not enrolled gives the eligible string, and anything else, including null check data,
        // gives no subtitle. Example: message null and disabledMessage "Down" gives subtitle
        // "Down".
        if (message.isNullOrBlank()) {
            if (disabledMsg.isNullOrBlank()) {
                if (enrolledForVies == true && eligibleForVies == true) {
                    message = resourceRepository.getString(R.string.visa_single_click_enrolled)
                    disabledMsg = message
                } else if (enrolledForVies == false && eligibleForVies == true) {
                    message = resourceRepository.getString(R.string.visa_single_click_eligible)
                    disabledMsg = message
                } else {
                    disabledMsg = null
                }
            }
        } else {
            disabledMsg = message
        }

        // This reads the raw disabledMessage, not the resolved value above. The elvis operator
        // replaces only null, so an empty or blank disabledMessage is passed through as it is.
        val subMessage = paymentInstrumentData.disabledMessage
            ?: resourceRepository.getString(R.string.currently_not_available_payment)

        // Bold is used only for eligible-but-not-enrolled, which is the same case that picks the
        // eligible string as the subtitle.
        val subTextFontWeight = if (cardEligibilityCheckData != null) {
            if (!isEnrolledForVies && cardEligibilityCheckData.isEligibleForVies) {
                PaymentInstrumentUiState.FontWeight.BOLD
            } else {
                PaymentInstrumentUiState.FontWeight.NORMAL
            }
        } else {
            PaymentInstrumentUiState.FontWeight.NORMAL
        }

        // SUCCESS stays unless either raw text field is non-blank. In that case the colour comes
        // from the instrument's health check.
        var subTextColor = PaymentInstrumentUiState.RTextColors.SUCCESS

        if (!paymentInstrumentData.message.isNullOrBlank()) {
            subTextColor = RedPayUtilities.getRTextColor(paymentInstrumentData.healthCheck)
        } else if (!paymentInstrumentData.disabledMessage.isNullOrBlank()) {
            subTextColor = RedPayUtilities.getRTextColor(paymentInstrumentData.healthCheck)
        }

        val subTextBgColorResId =
            if (cardEligibilityCheckData != null && isEnrolledForVies && cardEligibilityCheckData.isEligibleForVies) {
                R.color.duck_egg_blue
            } else {
                null
            }

        // isSavedCard is true exactly when the card number is non-empty. The overline shows the
        // credit card label only when cardType is "CC", and any other value gets the debit label,
        // followed by " | " and the brand.
        return PaymentInstrumentUiState(
            id = paymentInstrumentData.instrumentId,
            sectionId = sectionId,
            preferredSectionId = paymentInstrumentData.preferredSectionId,
            title = savedCard.cardNumber,
            titleColor = null,
            titlePrefixIcon = null,
            titleSuffixIcon = subIconResId,
            imageUrls = paymentInstrumentData.imageUrls?.map { x ->
                x.replace(
                    "http://",
                    "https://"
                )
            },
            imagePosition = paymentInstrumentData.imagePosition,
            icon = card.logo,
            subTitle = disabledMsg,
            disabledMessage = subMessage,
            subTitleFontWeight = subTextFontWeight,
            subTitleColor = subTextColor,
            subTitleBackgroundColor = subTextBgColorResId,
            isEnabled = !paymentInstrumentData.isDisabled,
            buttonUiState = null,
            isInstrumentSelected = paymentInstrumentData.isInstrumentSelected,
            isSavedCardCvvLessSupportEnabled = savedCard.tokenDetails?.isSavedCardCvvLessSupportEnabled
                ?: false,
            isSavedCard = savedCard.cardNumber.isNotEmpty(),
            overlineText = "${
                resourceRepository.getString(
                    if (savedCard.cardType == "CC") {
                        R.string.credit_card
                    } else {
                        R.string.debit_card
                    }
                )
            } | ${savedCard.cardBrand}",
            actionButtonText = if (paymentInstrumentData.sectionId == 11 ||
                paymentInstrumentData.sectionId == 48 ||
                paymentInstrumentData.sectionId == 65 ||
                paymentInstrumentData.sectionId == 69
            ) {
                // The voucher button text is shown only for sections 11, 48, 65 and 69. The check
                // uses the section id on the instrument data, not the sectionId parameter.
                resourceRepository.getString(R.string.generate_voucher)
            } else {
                null
            },
            actionDescriptionText = buildOfflineBlockMessage(
                paymentInstrumentData.offlineBlockDuration,
                resourceRepository,
                paymentInstrumentData.name,
                paymentInstrumentData.sectionId,
                paymentInstrumentData.pgCharges
            ),
            subImageUrlList = paymentInstrumentData.subImageUrl,
            actionType = paymentInstrumentData.actionType,
            isActionButtonLoading = getActionButtonLoadingState(paymentInstrumentData)
        )
    }

    /**
     * Builds the state for a non-card instrument, or returns null when the instrument should not
     * get a state. The selected pair is (section id, instrument id or unique id), depending on the
     * section.
     */
    fun getPaymentInstrumentUiState(
        sectionId: Int,
        uniqueID: Int? = 0,
        isSavedUPI: Boolean = false,
        userVPA: String? = null,
        paymentInstrumentData: PaymentInstrumentData,
        sdkStatus: SdkStatus?,
        walletStatus: WalletStatus?,
        selectedPaymentSectionAndInstrumentID: Pair<Int, Int>,
        selectedPaymentSectionAndInstrumentUniqueID: Int? = 0,
        userEligibility: Pair<UserEligibility, UserEligibilityResponse?>?,
        resourceRepository: ResourceRepository
    ): PaymentInstrumentUiState? {
        // A null sdkStatus does not return early. isUpiSmartIntentReady returns early only when it
        // equals false exactly.
        if (sdkStatus == SdkStatus.NA || paymentInstrumentData.isUpiSmartIntentReady == false) {
            return null
        }

        var actionUi: PaymentInstrumentUiState.ButtonUiState? = null
        // The wallet text is considered only for a wallet that is present and not disabled. A
        // formatted balance takes priority and has no action. Otherwise the call-to-action text is
        // used only while the wallet is unlinked, and it carries a link request for this section
        // and instrument.
        val walletSubMessageAction = if (walletStatus != null && !walletStatus.isDisabled) {
            when {
                walletStatus.formattedBalanceAmount != null -> {
                    Pair(walletStatus.formattedBalanceAmount, null)
                }

                walletStatus.callToActionText != null && !walletStatus.isLinked -> {
                    Pair(
                        walletStatus.callToActionText,
                        RedPayWalletAction.RequestLinkWalletAction(
                            paymentInstrumentData.sectionId,
                            paymentInstrumentData.instrumentId
                        )
                    )
                }

                else -> {
                    null
                }
            }
        } else {
            null
        }
        // When there is no wallet text, buttonUiState is null, so the instrument shows no text
        // button.
        actionUi = walletSubMessageAction?.let {
            PaymentInstrumentUiState.ButtonUiState.TextUi(
                buttonText = walletSubMessageAction.first,
                buttonTextColor = PaymentInstrumentUiState.ButtonUiState.TextUi.ButtonColor.BLUE,
                buttonAction = walletSubMessageAction.second
            )
        }
        // The result of this check is not used
        if ((paymentInstrumentData.instrumentId == 226 &&
                    walletStatus?.isWalletLinkingEnabled == true)
        )
            null else null

        // The first match wins. The install error applies when a required app is missing. Next
        // comes the message: isNullOrEmpty lets a whitespace-only message through here. Next comes
        // the disabled message, but only for a disabled instrument and only if it is non-blank.
        // Otherwise there is no subtitle.
        var subMessage =
            if (paymentInstrumentData.isInstallCheckRequired && !paymentInstrumentData.isAppInstalled) {
                paymentInstrumentData.installationErrorMessage
            } else if (!paymentInstrumentData.message.isNullOrEmpty()) {
                paymentInstrumentData.message
            } else if (paymentInstrumentData.isDisabled &&
                !paymentInstrumentData.disabledMessage.isNullOrBlank()
            ) {
                paymentInstrumentData.disabledMessage
            } else {
                null
            }

        // For instrument 239, the eligibility response's sub_text replaces the subtitle when it is
        // present. When it is absent, the earlier choice stays.
        if (paymentInstrumentData.instrumentId == 239) {
            subMessage = userEligibility?.second?.credData?.sub_text ?: subMessage
        }

        // An enabled instrument always gets the generic unavailable string here, even if it has a
        // disabledMessage. A disabled instrument uses its own message when that is non-null.
        val subMessageDisabled = if (paymentInstrumentData.isDisabled) {
            paymentInstrumentData.disabledMessage
                ?: resourceRepository.getString(R.string.currently_not_available_payment)
        } else {
            resourceRepository.getString(R.string.currently_not_available_payment)
        }

        // DEFAULT matches the case where the subtitle is the install error. Every other case is
        // coloured by the health check.
        val subTextColor =
            if (paymentInstrumentData.isInstallCheckRequired && !paymentInstrumentData.isAppInstalled) {
                PaymentInstrumentUiState.RTextColors.DEFAULT
            } else {
                RedPayUtilities.getRTextColor(paymentInstrumentData.healthCheck)
            }

        // Both the instrument and its wallet must be enabled. A null walletStatus counts as not
        // disabled.
        val enabled = run {
            !paymentInstrumentData.isDisabled && !(walletStatus?.isDisabled ?: false)
        }

        // Section 81 with a saved UPI, and section 112, match the selected pair's second value
        // against uniqueID. All other cases match it against instrumentId. Instrument 192 in
        // section 81 is never selected while selectedPaymentSectionAndInstrumentUniqueID is
        // anything other than 0, and a null also counts as not 0. Example: selected pair (81, 192)
        // with unique id 5 gives false.
        val selected = if (sectionId == 81) {
            if (isSavedUPI) {
                selectedPaymentSectionAndInstrumentID.second == paymentInstrumentData.uniqueID &&
                        selectedPaymentSectionAndInstrumentID.first == sectionId
            } else {
                if (paymentInstrumentData.instrumentId == 192 &&
                    selectedPaymentSectionAndInstrumentUniqueID != 0
                ) {
                    false
                } else {
                    selectedPaymentSectionAndInstrumentID.second == paymentInstrumentData.instrumentId &&
                            selectedPaymentSectionAndInstrumentID.first == sectionId
                }
            }
        } else if (sectionId == 112) {
            selectedPaymentSectionAndInstrumentID.second == paymentInstrumentData.uniqueID &&
                    selectedPaymentSectionAndInstrumentID.first == sectionId
        } else {
            selectedPaymentSectionAndInstrumentID.second == paymentInstrumentData.instrumentId &&
                    selectedPaymentSectionAndInstrumentID.first == sectionId
        }

        // Unlike the saved-card overload, imageUrls are passed through without the https rewrite,
        // and the icon is the first image URL or null. The sectionId field takes its value from
        // the instrument data, while selection above used the parameter.
        return PaymentInstrumentUiState(
            id = paymentInstrumentData.instrumentId,
            sectionId = paymentInstrumentData.sectionId,
            preferredSectionId = paymentInstrumentData.preferredSectionId,
            title = paymentInstrumentData.name,
            titleColor = null,
            titlePrefixIcon = null,
            titleSuffixIcon = null,
            imageUrls = paymentInstrumentData.imageUrls,
            subTitle = subMessage,
            disabledMessage = subMessageDisabled,
            subTitleFontWeight = PaymentInstrumentUiState.FontWeight.NORMAL,
            subTitleColor = subTextColor,
            subTitleBackgroundColor = null,
            isEnabled = enabled,
            buttonUiState = actionUi,
            isInstrumentSelected = selected,
            imagePosition = paymentInstrumentData.imagePosition,
            icon = paymentInstrumentData.imageUrls?.firstOrNull(),
            actionButtonText = if (paymentInstrumentData.sectionId == 11 ||
                paymentInstrumentData.sectionId == 48 ||
                paymentInstrumentData.sectionId == 65 ||
                paymentInstrumentData.sectionId == 69
            ) {
                resourceRepository.getString(R.string.generate_voucher)
            } else {
                null
            },
            actionDescriptionText = buildOfflineBlockMessage(
                paymentInstrumentData.offlineBlockDuration,
                resourceRepository,
                paymentInstrumentData.name,
                paymentInstrumentData.sectionId,
                paymentInstrumentData.pgCharges
            ),
            subImageUrlList = paymentInstrumentData.subImageUrl,
            isShowUpFront = paymentInstrumentData.isShowUpFront,
            actionType = paymentInstrumentData.actionType,
            isActionButtonLoading = getActionButtonLoadingState(paymentInstrumentData),
            userVPA = userVPA,
            uniqueId = uniqueID,
            isSavedUPI = isSavedUPI
        )
    }

    /**
     * A non-empty pgCharges string is returned as it is and takes priority over the offline block
     * text. Without it, text is built only for sections 11 and 69 that have a duration. Sections
     * 48 and 65 show the voucher button with no description.
     */
    private fun buildOfflineBlockMessage(
        offlineBlockDuration: Long?,
        resourceRepository: ResourceRepository,
        name: String,
        sectionId: Int,
        pgCharges: String?
    ): String? {
        return if (pgCharges.isNullOrEmpty()) {
            if (offlineBlockDuration != null) {
                // When the duration cannot be formatted, the converter returns null and this
                // function also returns null. Otherwise the formatted time and the instrument name
                // fill the string.
                DateUtilities.convertMinToFormat(offlineBlockDuration)?.let { formatTime ->
                    if (sectionId == 11 || sectionId == 69) {
                        resourceRepository.getString(R.string.complete_payment_in_mins_post_voucher_generation_via, formatTime, name)
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        } else {
            pgCharges
        }
    }

    /**
     * Shows loading while charges apply but have not arrived. An empty string counts as arrived,
     * so it stops the loading, although buildOfflineBlockMessage then ignores it.
     */
    fun getActionButtonLoadingState(paymentInstrumentData: PaymentInstrumentData): Boolean {
        return (paymentInstrumentData.isPgChargesApplicable && paymentInstrumentData.pgCharges == null)
    }

    fun getGenericBottomSheetTitle(
        instrumentID: Int,
        instrumentName: String,
        resourceRepository: ResourceRepository
    ): String? {
        // Instrument 312 gets the scan-to-pay title. Every other instrument gets the pay-with
        // title, and both include the instrument name.
        return if (instrumentID == 312) {
            resourceRepository.getString(R.string.scan_to_pay_with, instrumentName)
        } else {
            resourceRepository.getString(R.string.pay_with_text, instrumentName)
        }
    }

    fun getPaymentSectionUiState(
        sectionId: Int,
        paymentSectionData: PaymentSectionData,
        instruments: List<PaymentInstrumentUiState>,
        resourceRepository: ResourceRepository
    ): PaymentSectionUiState {
        // The footer instrument, matched by id, is left out of this copy. The copy is used only
        // for the count that decides title visibility, and the state still receives the full
        // instruments list.
        val newPaymentInstrumentUiStateList = mutableListOf<PaymentInstrumentUiState>()

        instruments.forEach {
            if (it.id != paymentSectionData.footerId) {
                newPaymentInstrumentUiStateList.add(it)
            }
        }

        val count = newPaymentInstrumentUiStateList.size
        val TRAVELLINERS: Int = 81

        // Only the TRAVELLINERS section, id 81, gets a title colour. Every other section passes
        // null.
        val bgColor: Int? = when (sectionId) {
            TRAVELLINERS -> R.color.greenish_teal
            else -> null
        }

        // Carousel sections always show their title, whatever their instrument count.
        val carousalWidgetEnabled =
            sectionId == 28
                    || sectionId == 30
                    || sectionId == 34
                    || sectionId == 58
                    || sectionId == 77
                    || sectionId == TRAVELLINERS
                    || sectionId == 97

        return PaymentSectionUiState(
            id = sectionId,
            title = paymentSectionData.name,
            titleColor = bgColor,
            imageUrl = null,
            subTitle = when {
                // sectionMessage goes to exactly one place: the header for most sections, or
                // descriptionText for sections 48, 65, 28 and 30. A blank message goes to
                // neither.
                !paymentSectionData.sectionMessage.isNullOrBlank() &&
                        sectionId != 48 &&
                        sectionId != 65 &&
                        sectionId != 28 &&
                        sectionId != 30 -> paymentSectionData.sectionMessage
                else -> null
            },
            showSectionTitle = carousalWidgetEnabled ||
                    count != 1 || !paymentSectionData.isSectionOverride,
            isExpandable = paymentSectionData.isSectionExpandable,
            minimumVisibleInstrumentCount = paymentSectionData.visibleInstrumentCount,
            maximumVisibleInstrumentCount = paymentSectionData.totalInstrumentCount,
            isEnabled = !paymentSectionData.isSectionDisabled,
            instruments = instruments,
            imageUrls = paymentSectionData.sectionImageUrls?.map { x ->
                x.replace(
                    "http://",
                    "https://"
                )
            },
            additionalImageUrl = paymentSectionData.additionalImageUrl,
            descriptionText = when {
                !paymentSectionData.sectionMessage.isNullOrBlank() &&
                        (sectionId == 48 ||
                                sectionId == 65 ||
                                sectionId == 28 ||
                                sectionId == 30) -> paymentSectionData.sectionMessage
                else -> null
            }
        )
    }
}
