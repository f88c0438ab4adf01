/*
 * Defines the offer-related actions of the payment screen as a sealed hierarchy under
 * PaymentAction, each variant an immutable message carrying only the data for one step: loading
 * offers, applying, verifying or removing an offer, refreshing offer UI state, and checking offers
 * against a card. Error variants also implement ErrorAction, and variants that open a screen or
 * dialog implement PaymentNavigateAction. Three nested sealed groups cover card-based checks, each
 * with a request variant taking brand id, card number and usually an offer code, a variant
 * carrying the result, and an error variant.
 */
package com.lorralin.feature.payment.entities.actions

import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import com.lorralin.feature.payment.entities.states.OfferComponentState
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState

/**
 * Sealed, so a `when` over OfferAction is checked for exhaustiveness and must handle each direct
 * subtype and each nested sealed group.
 */
sealed interface OfferAction : PaymentAction {
    object RetryOfferAfterSignInAction : OfferAction
    object UserSignInRejectedAction : OfferAction
    object UserSignedInAction : OfferAction
    /**
     * offerItems is keyed by a String and may be null, so consumers must handle a missing map as
     * well as an empty one.
     */
    data class OffersLoadedAction(
        val paymentOfferResponse: PaymentOfferResponse,
        val offerItems: Map<String, PaymentScreenOfferState.OfferItem>?,
        val isDynamicOfferAvailable: Boolean,
        val isNitroRedDealApplied: Boolean,
        val isHotDealsExhausted: Boolean
    ) : OfferAction

    /**
     * Overrides the exception property required by ErrorAction, so generic error handling can read
     * the failure without knowing the offer type.
     */
    data class ErrorLoadingOffersAction(override val exception: Exception) : OfferAction,
        ErrorAction

    data class UpdateOfferComponentStateAction(
        val offerComponentState: OfferComponentState,
    ) : OfferAction

    data class UpdateOfferUsageStateAction(
        val offerUsageState: PaymentScreenOfferState.OfferUsageState,
    ) : OfferAction

    data class VerifyOfferAction(
        val offerUsageState: PaymentScreenOfferState.OfferUsageState,
    ) : OfferAction

    data class ReApplyOfferAction(
        val offerUsageState: PaymentScreenOfferState.OfferUsageState,
    ) : OfferAction

    data class UpdateIsRedDealPromoEnabledAction(
        val isRedDealPromoEnabled: Boolean,
        val promoHeaderText: String?,
    ) : OfferAction

    /**
     * sourceForAnalytics defaults to source.name, so a caller passing only offerId and source
     * reports the source's own name unless it overrides it.
     */
    data class UpdateOfferAction(
        val offerId: String,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
        val sourceForAnalytics: String = source.name,
        val offerCategory: String? = null
    ) : OfferAction

    /**
     * Carries both the current and the default button text and colors, so one action can describe
     * a changed item and the values to revert it to.
     */
    data class UpdateOfferItemAction(
        val offerId: String,
        val buttonText: String,
        val isButtonEnabled: Boolean,
        val backgroundColor: RColor,
        val strokeColor: RColor,
        val defaultButtonText: String,
        val defaultBackgroundColor: RColor,
        val defaultStrokeColor: RColor
    ) : OfferAction

    /**
     * Because the defaulted sourceForAnalytics sits before the required offerType, a caller that
     * skips it must pass offerType by name; a third positional argument would go to
     * sourceForAnalytics.
     */
    data class ApplyOfferFromExitDialogAction(
        val offerCode: String?,
        val source: PaymentScreenOfferState.OfferUsageState.Source,
        val sourceForAnalytics: String = source.name,
        val offerType: PaymentExitDialogUiState.OfferUiState.OfferType?
    ) : OfferAction

    /**
     * Implements both OfferAction and PaymentNavigateAction, so it can be matched as either an
     * offer step or a navigation request.
     */
    data class ShowTermsAndConditionsAction(
        val offerId: String,
        val source: PaymentScreenOfferState.OfferUsageState.Source
    ) : OfferAction, PaymentNavigateAction

    data class UpdateNitroStateAction(val nitroState: PaymentScreenOfferState.DealHighLightState) :
        OfferAction

    /**
     * A null pair is the only way this action can express the absence of a highlight message.
     */
    data class UpdateHighlightMessageAction(val highlightMessage: Pair<String, String>?) :
        OfferAction

    object RemoveOfferAction : OfferAction
    data class RemoveAppliedWalletAndSelectOffer(val offerCode: String) : OfferAction

    /**
     * Nested here but implements only PaymentNavigateAction, so it is not an OfferAction and a
     * `when` over OfferAction does not cover it; the same holds for the success dialog action
     * below.
     */
    data class ShowOfferFailureDialogAction(val offerCode: String, val message: String) :
        PaymentNavigateAction

    data class ShowOfferSuccessDialogAction(
        val offerCode: String, val amountSaved: String, val oldOfferCode: String?
    ) : PaymentNavigateAction

    object ShowOffersDialogAction : OfferAction, PaymentNavigateAction

    object GetOffersAction : OfferAction

    /**
     * Groups the card-based offer lookup: a request with an offer code, a request to clear it
     * without one, a result as validity plus message, and an error.
     */
    sealed interface BinBasedOfferAction : OfferAction {
        data class GetBinBasedOfferAction(
            val cardBrandId: Int, val cardNumber: String, val offerCode: String
        ) : BinBasedOfferAction

        data class ClearBinBasedOfferAction(
            val cardBrandId: Int, val cardNumber: String
        ) : BinBasedOfferAction

        data class BinBasedOfferLoadedAction(
            val isValid: Boolean,
            val message: String
        ) : BinBasedOfferAction

        data class ErrorLoadingBinBasedOfferAction(
            override val exception: Exception
        ) : BinBasedOfferAction, ErrorAction
    }

    /**
     * Validation keeps the raw response and the derived validity state in separate variants, so
     * receiving a response and acting on it are distinct steps.
     */
    sealed interface BinBasedOfferValidationAction : OfferAction {
        data class ValidateBinBasedOfferAction(
            val cardBrandId: Int,
            val cardNumber: String,
            val offerCode: String
        ) : BinBasedOfferValidationAction

        data class BinBasedOfferValidationResponseLoadedAction(
            val response: BinBasedOfferValidationResponse
        ) : BinBasedOfferValidationAction

        data class ProcessBinBasedOfferValidationResponseAction(
            val response: BinBasedOfferValidationResponse
        ) : BinBasedOfferValidationAction

        data class UpdateBinBasedOfferValidationStateAction(
            val isValid: Boolean,
            val message: String
        ) : BinBasedOfferValidationAction

        data class ErrorValidatingBinBasedOfferAction(
            override val exception: Exception
        ) : BinBasedOfferValidationAction, ErrorAction
    }

    /**
     * The installment result reuses BinBasedOfferValidationResponse, the same response type the
     * validation group carries.
     */
    sealed interface InstallmentOfferAction : OfferAction {
        data class GetInstallmentOfferAction(
            val cardBrandId: Int,
            val cardNumber: String,
            val offerCode: String
        ) : InstallmentOfferAction

        data class InstallmentOfferLoadedAction(
            val response: BinBasedOfferValidationResponse
        ) : InstallmentOfferAction

        data class ErrorLoadingInstallmentOfferAction(
            override val exception: Exception
        ) : InstallmentOfferAction, ErrorAction
    }
}
