/*
 * Maps health colour codes to colour resources and text-colour enums, builds an instrument footer
 * image URL, and validates CVV and UPI entry state. Each method is stateless, reading only its
 * arguments.
 */
package com.lorralin.redpay.foundationv2.utilities

import com.lorralin.redpay.foundationv2.R
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState

object RedPayUtilities  {

    /**
     * The match is exact and case-sensitive, so "yellow", any unknown code or null falls back to
     * health_default.
     */
    fun getSubTitleTextColor(code: String?): Int {
        return when (code) {
            "YELLOW" -> R.color.health_yellow
            "RED" -> R.color.health_red
            "GREEN" -> R.color.health_green
            else -> R.color.health_default
        }
    }

    /**
     * Uses the same codes as getSubTitleTextColor, for example "RED" gives DESTRUCTIVE and null
     * gives DEFAULT.
     */
    fun getRTextColor(code: String?): PaymentInstrumentUiState.RTextColors {
        return when (code) {
            "YELLOW" -> PaymentInstrumentUiState.RTextColors.ALERT
            "RED" -> PaymentInstrumentUiState.RTextColors.DESTRUCTIVE
            "GREEN" -> PaymentInstrumentUiState.RTextColors.SUCCESS
            else -> PaymentInstrumentUiState.RTextColors.DEFAULT
        }
    }

    /**
     * instrumentId becomes one path segment, so 12 yields an .../info/12/powered_by.svg path.
     */
    fun getBottomSheetFooterImageURL(instrumentId: Int): String {
        return "https://static.example/paas/images/mobile/instruments/info/$instrumentId/powered_by.svg"
    }

    /**
     * When the first six characters of cardNumber appear in optionalCvvExpiryDateItems, the result
     * is true even for a null cvv. Otherwise only the length is checked: 4 when templateId is 2000
     * or cardId is 7, else 3. For example, cardId 7 with "123" gives false, and a null cvv gives
     * false.
     */
    fun isCvvValid(
        cardNumber: String,
        cardId: Int,
        cvv: String?,
        optionalCvvExpiryDateItems: List<String>?,
        templateId: Int
    ): Boolean {
        return if (!optionalCvvExpiryDateItems.isNullOrEmpty() && optionalCvvExpiryDateItems.contains(cardNumber.take(6))) true
        else {
            if (templateId == 2000 || cardId == 7) {
                cvv?.length == 4
            } else {
                cvv?.length == 3
            }
        }
    }

    // True when there is no regex result yet, the regex check failed, or validation reported an exception
    fun isEnteredUPIValid(redpayState: RedPayState): Boolean {
      // A null at any level of the state chain also yields true.
      return redpayState.paymentInstrumentsState.selectedPaymentSectionState?.selectedPaymentInstrumentState?.upiIdValidationState?.let {
          it.isValidUsingRegex == null || it.isValidUsingRegex == false || it.exception != null
      } ?: true
    }
}
