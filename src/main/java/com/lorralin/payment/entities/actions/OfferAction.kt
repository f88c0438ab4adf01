/*
 * Declares the offer-related actions of the payment flow as a sealed hierarchy rooted in
 * OfferAction, which is itself a PaymentAction. The actions are requests (fetch, apply, verify,
 * remove), results (loaded or error) and plain state updates that carry the new value. Variants
 * that also implement PaymentNavigateAction match as navigation. Those implementing ErrorAction
 * expose their failure through the overridden exception property. Nested sealed interfaces group
 * the installment and bin-based flows, so a `when` can treat each family as one branch.
 */
package com.lorralin.payment.entities.actions

import androidx.annotation.ColorInt
import com.alrovex.flywheel.ErrorAction
import com.lorralin.payment.entities.reqres.BinBasedOfferValidationResponse
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.PaymentScreenOfferState.OfferUsageState

/**
 * Because the interface is sealed, a `when` over OfferAction is exhaustive only across the
 * subtypes declared here, and adding a variant makes every exhaustive `when` handle it.
 */
sealed interface OfferAction : PaymentAction {
    data class UpdateOfferComponentStateAction(
        val offerComponentState: OfferComponentState,
    ) : OfferAction

    data class UpdateOfferUsageStateAction(
        val offerUsageState: OfferUsageState,
    ) : OfferAction

    /**
     * Objects carry no data, so each is a single shared instance and equality is by identity.
     */
    object GetOffersAction : OfferAction

    /**
     * sourceForAnalytics is derived from source only at construction. Because copy defaults each
     * parameter to the current property, copy(source = X) keeps the old value, so pass both when
     * changing the source.
     */
    data class UpdateOfferAction(
        val offerId: String,
        val source: OfferUsageState.Source,
        val sourceForAnalytics: String = source.name,
    ) : OfferAction

    data class VerifyOfferAction(
        val offerUsageState: OfferUsageState,
    ) : OfferAction

    /**
     * Implements both OfferAction and PaymentNavigateAction, so it matches either type check.
     */
    data class ShowTermsAndConditionsAction(
        val offerId: String,
        val source: OfferUsageState.Source,
    ) : OfferAction, PaymentNavigateAction

    object ShowOffersDialogAction : OfferAction, PaymentNavigateAction

    data class ChangeOfferSourceAction(
        val source: OfferUsageState.Source,
    ) : OfferAction

    /**
     * Although nested here, this implements only PaymentNavigateAction and not OfferAction, so a
     * `when` over OfferAction never receives it.
     */
    data class ShowOfferSuccessDialogAction(
        val offerCode: String,
        val amountSaved: String,
        val oldOfferCode: String?,
    ) : PaymentNavigateAction

    /**
     * Like the success dialog action, this is only a PaymentNavigateAction and sits outside the
     * OfferAction hierarchy.
     */
    data class ShowOfferFailureDialogAction(
        val offerCode: String,
        val message: String,
    ) : PaymentNavigateAction

    /**
     * offerCode and offerType are nullable, so this can be built without a code.
     * sourceForAnalytics follows the same copy rule as in UpdateOfferAction.
     */
    data class ApplyOfferFromExitDialogAction(
        val offerCode: String?,
        val source: OfferUsageState.Source,
        val sourceForAnalytics: String = source.name,
        val offerType: PaymentExitDialogUiState.OfferUiState.OfferType?,
    ) : OfferAction


    data class RemoveAppliedWalletAndSelectOffer(val offerCode: String) : OfferAction

    data class UpdateOfferItemAction(
        val offerId: String,
        val buttonText: String,
        val isButtonEnabled: Boolean,
        @ColorInt val backgroundColor: Int,
        @ColorInt val strokeColor: Int,
        val defaultButtonText: String,
        @ColorInt val defaultBackgroundColor: Int,
        @ColorInt val defaultStrokeColor: Int,
    ) : OfferAction

    data class UpdateNitroStateAction(
        val nitroState: PaymentScreenOfferState.NitroState,
    ) : OfferAction

    data class UpdateHighlightMessageAction(
        val highlightMessage: String?,
    ) : OfferAction

    data class UpdateTotalDiscountTextAction(
        val discountText: String?,
    ) : OfferAction

    data class UpdateIsRedDealPromoEnabledAction(
        val isRedDealPromoEnabled: Boolean,
        val promoHeaderText: String?,
    ) : OfferAction

    object RemoveOfferAction : OfferAction

    data class ReApplyOfferAction(val offerUsageState: OfferUsageState) : OfferAction

    object RetryOfferAfterSignInAction : OfferAction

    object UserSignedInAction : OfferAction

    /**
     * offerItems is keyed by String and may be null, which is distinct from an empty map. The
     * three flags travel with the response, so one action holds the whole load result.
     */
    data class OffersLoadedAction(
        val paymentOfferResponse: PaymentOfferResponse,
        val offerItems: Map<String, PaymentScreenOfferState.OfferItem>?,
        val isDynamicOfferAvailable: Boolean,
        val isNitroRedDealApplied: Boolean,
        val isHotDealsExhausted: Boolean,
    ) : OfferAction

    /**
     * Overrides exception from ErrorAction, so generic error handling can read the failure without
     * knowing this variant.
     */
    data class ErrorLoadingOffersAction(
        override val exception: Exception,
    ) : OfferAction, ErrorAction

    /**
     * Groups installment lookup, its loaded response and its error, so they can be matched
     * together as InstallmentOfferAction.
     */
    sealed interface InstallmentOfferAction : OfferAction {
        data class GetInstallmentOfferAction(
            val cardBrandId: Int,
            val cardNumber: String,
            val offerCode: String,
        ) : InstallmentOfferAction

        data class InstallmentOfferLoadedAction(
            val response: BinBasedOfferValidationResponse,
        ) : InstallmentOfferAction

        /**
         * Is both an InstallmentOfferAction and an ErrorAction, so it matches whichever of those
         * checks comes first in a `when`.
         */
        data class ErrorLoadingInstallmentOfferAction(
            override val exception: Exception,
        ) : InstallmentOfferAction, ErrorAction
    }

    /**
     * Sealed interface for Bin Based Offer Validation related actions
     */
    sealed interface BinBasedOfferValidationAction : OfferAction {

        /**
         * Action to update the bin based offer validation state
         */
        data class UpdateBinBasedOfferValidationStateAction(
            val isValid: Boolean,
            val message: String,
        ) : BinBasedOfferValidationAction

        /**
         * Action to validate bin based offer
         */
        data class ValidateBinBasedOfferAction(
            val cardBrandId: Int,
            val cardNumber: String,
            val offerCode: String,
        ) : BinBasedOfferValidationAction

        /**
         * Action to process bin based offer validation response
         */
        data class ProcessBinBasedOfferValidationResponseAction(
            val response: BinBasedOfferValidationResponse,
        ) : BinBasedOfferValidationAction

        /**
         * Action when bin based offer validation response is loaded
         */
        data class BinBasedOfferValidationResponseLoadedAction(
            val response: BinBasedOfferValidationResponse,
        ) : BinBasedOfferValidationAction

        /**
         * Action when error occurs during bin based offer validation
         */
        data class ErrorValidatingBinBasedOfferAction(
            override val exception: Exception,
        ) : BinBasedOfferValidationAction, ErrorAction
    }

    /**
     * Sealed interface for Bin Based Offer related actions
     */
    sealed interface BinBasedOfferAction : OfferAction {

        /**
         * Action to clear bin based offer data
         */
        data class ClearBinBasedOfferAction(
            val cardBrandId: Int,
            val cardNumber: String,
        ) : BinBasedOfferAction

        /**
         * Action to get bin based offer
         */
        data class GetBinBasedOfferAction(
            val cardBrandId: Int,
            val cardNumber: String,
            val offerCode: String,
        ) : BinBasedOfferAction

        /**
         * Action when bin based offer is loaded
         */
        data class BinBasedOfferLoadedAction(
            val isValid: Boolean,
            val message: String,
        ) : BinBasedOfferAction

        /**
         * Action when error occurs during bin based offer loading
         */
        data class ErrorLoadingBinBasedOfferAction(
            override val exception: Exception,
        ) : BinBasedOfferAction, ErrorAction
    }

}
