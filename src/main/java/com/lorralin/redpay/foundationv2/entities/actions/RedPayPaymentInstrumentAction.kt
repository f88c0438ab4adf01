/*
 * Declares the closed set of payment-instrument action messages as immutable values. None of them
 * carries logic. Every subtype is a RedPayAction, and some are also tagged RedPayClickAction,
 * RedPayNetworkAction or ErrorAction; each ErrorAction subtype overrides exception. The
 * RedPayInputRequiredAction subtypes each carry a CompletableDeferred and a timeout, so the code
 * that dispatches one can await a typed answer. Two nested sealed groups hold the UPI id steps and
 * the form-post steps, and they stay subtypes of the root interface.
 */
package com.lorralin.redpay.foundationv2.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundationv2.entities.data.SdkStatus
import com.lorralin.redpay.foundationv2.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundationv2.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundationv2.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundationv2.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/**
 * Because this interface is sealed, a when over it with no else branch must list every subtype
 * here, nested ones included, so adding a subtype changes which of those expressions compile.
 */
sealed interface RedPayPaymentInstrumentAction : RedPayAction {
    /**
     * The ids come in the order instrumentId then sectionId, but several actions below take
     * sectionId first. Both are Int, so positional arguments swapped by mistake still compile.
     * uniqueId is nullable yet defaults to 0, so it is null only when a caller passes null
     * outright.
     */
    data class SetSelectedPaymentInstrumentAction(
        val instrumentId: Int,
        val sectionId: Int,
        val uniqueId: Int?=0
    ) : RedPayPaymentInstrumentAction

    /**
     * Building this accepts any pair of ids, including equal ones. Like the other selection
     * actions here, it carries no check on them.
     */
    data class PaymentInstrumentSelectedAction(
        val instrumentId: Int,
        val sectionId: Int,
        val uniqueId: Int? = 0
    ) : RedPayPaymentInstrumentAction, RedPayClickAction

    data class SetSelectedPaymentSectionAction(val sectionId: Int) :
        RedPayPaymentInstrumentAction

    /**
     * Omitting the argument gives false, not null, so code reading this flag must still handle an
     * explicit null.
     */
    data class RefreshPaymentInstrumentStatesAction(val isRefreshOnlyPaymentInstruments: Boolean?=false) :
        RedPayPaymentInstrumentAction

    /**
     * The order here is sectionId first, the reverse of SetSelectedPaymentInstrumentAction.
     */
    data class CheckSdkAvailabilityAction(val sectionId: Int, val instrumentId: Int) :
        RedPayPaymentInstrumentAction

    /**
     * Only sectionId may be null here; instrumentId is always required.
     */
    data class ResetSelectedPaymentInstrumentAction(val instrumentId: Int, val sectionId: Int?) :
        RedPayPaymentInstrumentAction

    /**
     * Both maps are keyed by Int and travel together in one action. Data class equality compares
     * their full contents.
     */
    data class PaymentItemsLoadedAction(
        val paymentItems: Map<Int, PaymentSectionState>,
        val paymentUiItems: Map<Int, PaymentSectionUiState>,
    ) : RedPayPaymentInstrumentAction

    /**
     * The fields have the same shape as PaymentItemsLoadedAction, but this is a distinct type, so
     * a when branch for one never matches the other.
     */
    data class RefreshOnlyPaymentInstrumentAction(
        val paymentItems: Map<Int, PaymentSectionState>,
        val paymentUiItems: Map<Int, PaymentSectionUiState>,
    ) : RedPayPaymentInstrumentAction

    /**
     * Either state may be null, and each one is carried on its own.
     */
    data class UpdateViewAllPaymentInstrumentAction(
        val sectionId: Int,
        val paymentSectionUiState: PaymentSectionUiState?,
        val paymentSectionState: PaymentSectionState?
    ) : RedPayPaymentInstrumentAction

    /**
     * org.json's JSONObject does not override equals. Two instances of this action with equal ids
     * and name but separate JSONObject instances therefore compare unequal, even when their JSON
     * contents match.
     */
    data class RequestCheckEligibilityAction(
        val sectionId: Int, val instrumentId: Int,
        val instrumentName: String, val additionalData: JSONObject? = null
    ) :
        RedPayPaymentInstrumentAction, RedPayNetworkAction

    data class SetSelectedPIFromViewAllStateAction(val instrumentId: Int, val sectionId: Int) :
        RedPayPaymentInstrumentAction

    /**
     * The exception comes through the constructor to satisfy ErrorAction, and the ids go with it.
     */
    data class UserEligibilityCheckFailedAction(
        val sectionId: Int, val instrumentId: Int,
        override val exception: Exception
    ) :
        RedPayPaymentInstrumentAction,
        ErrorAction

    data class ResetCompletePaymentSelectionStateAction(
        val instrumentId: Int,
        val sectionId: Int,
        val uniqueId: Int?=0
    ) :
        RedPayPaymentInstrumentAction

    data class LinkWalletConfirmAnalyticsAction(val paymentInstrumentName: String) :
        RedPayPaymentInstrumentAction

    /**
     * These singletons carry no data. Each one is equal only to itself, so a when can match them
     * with a plain equality branch.
     */
    object PaymentInstrumentConfirmedAction : RedPayPaymentInstrumentAction
    object PaymentInstrumentUnConfirmedAction : RedPayPaymentInstrumentAction
    object SetZeroPayablePaymentInstrumentAction : RedPayPaymentInstrumentAction

    object ResetZeroPayablePaymentInstrumentAction : RedPayPaymentInstrumentAction

    object RefreshPaymentInstrumentsAction : RedPayPaymentInstrumentAction

    object UpdateUiStateOfPaymentInstrument : RedPayPaymentInstrumentAction

    data class ErrorLoadingPaymentInstrumentsAction(override val exception: Exception) :
        RedPayPaymentInstrumentAction,
        ErrorAction

    data class ErrorLoadingUserSpecificPaymentInstrumentsAction(override val exception: Exception) :
        RedPayPaymentInstrumentAction,
        ErrorAction

    data class UpdatePhoneNumberVerificationRequiredStateAction(val isPhoneNumberVerificationRequired: Boolean) :
        RedPayPaymentInstrumentAction

    data class UpdatePhoneNumberAfterValidationAction(val phoneNumber: String) :
        RedPayPaymentInstrumentAction

    data class UserEligibilityCheckCompletedAction(
        val sectionId: Int,
        val instrumentId: Int,
        val userEligibilityResponse: UserEligibilityResponse
    ) :
        RedPayPaymentInstrumentAction

    data class PaymentSectionSelectedAction(val sectionId: Int) :
        RedPayPaymentInstrumentAction,
        RedPayClickAction

    data class ResetSelectedPaymentSectionAction(val sectionId: Int) :
        RedPayPaymentInstrumentAction

    /**
     * The ids here are string pairs, unlike the Int ids elsewhere. A null list, the default, is a
     * different value from an empty list. extraHeader is a mutable HashMap held by reference, so
     * copy() shares it rather than duplicating it.
     */
    data class GetPaymentInstrumentsAction(
        val instrumentIdSectionIdList: List<Pair<String, String>>? = null,
        val isUserAllowedToSaveCard: Boolean = false, val itemUuid: String? = null,
        val isFraud: Boolean = false,
        val additionalData: JSONObject? = null,
        val extraHeader: HashMap<String, Any>? = null
    ) :
        RedPayPaymentInstrumentAction, RedPayNetworkAction

    /**
     * isUserSignedIn defaults to false but can still be an explicit null.
     */
    data class PaymentInstrumentsResponseLoadedAction(
        val paymentInstrumentsResponse: PaymentInstrumentsResponse, val isUserSignedIn: Boolean? = false
    ) :
        RedPayPaymentInstrumentAction

    data class RefreshPayByAnyUPIPaymentInstrumentAction(
        val sectionID: Int, val instrumentId: Int,
        val isSelected: Boolean
    ) :
        RedPayPaymentInstrumentAction

    object ResetPayByAnyUPIPaymentInstrumentAction: RedPayPaymentInstrumentAction

    data class ShowPaymentInstrumentDisabledMessageAction(val message: String, val imageUrl: String? = null) :
        RedPayPaymentInstrumentAction

    /**
     * Like GetPaymentInstrumentsAction, this keeps a reference to extraHeader. A change made to
     * that map after construction shows through the action.
     */
    data class GetUserSpecificPaymentInstrumentsAction(val isSavedCardEnabled: Boolean = true,
                                                       val extraHeader: HashMap<String, Any>? = null
        ) :
        RedPayPaymentInstrumentAction, RedPayNetworkAction

    data class UserSpecificPaymentInstrumentsResponseLoadedAction(val userSpecificPaymentInstrumentsResponse: UserSpecificPaymentInstrumentsResponse) :
        RedPayPaymentInstrumentAction

    data class UpdateAdditionalFieldStateAction(val additionalFieldState: AdditionalFieldState) :
        RedPayPaymentInstrumentAction

    data class UpdatePaymentInstrumentAdditionalDataAction(val additionalPaymentInstrumentData: Map<String, String>) :
        RedPayPaymentInstrumentAction

    data class UpdatePaymentInstrumentFormPostDataAction(val paymentInstrumentFormPostData: String) :
        RedPayPaymentInstrumentAction

    data class UpdateSignInRequiredStateAction(val isSignInRequired: Boolean) :
        RedPayPaymentInstrumentAction

    /**
     * The fields are the same as RequestCheckEligibilityAction, but this is a separate type, so
     * the two are never equal and match different when branches.
     */
    data class CheckUserEligibilityAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String, val additionalData: JSONObject? = null
    ) :
        RedPayPaymentInstrumentAction, RedPayNetworkAction


    /**
     * Members of this nested group are also RedPayPaymentInstrumentAction, so a when on the root
     * type can handle them all through one UpiAction branch.
     */
    sealed interface UpiAction : RedPayPaymentInstrumentAction {
        data class ErrorValidatingUpiIdAction(
            val upiId: String,
            override val exception: Exception
        ) :
            UpiAction,
            ErrorAction

        /**
         * This is the only UPI action tagged as a click action. The toggle flag defaults to false
         * here and in the UPI actions that follow.
         */
        data class ValidateEnteredUpiIdWithRegexAction(
            val sectionId: Int,
            val instrumentId: Int,
            val upiId: String,
            val isSaveUPIToggleEnabled: Boolean? = false,
        ) :
            UpiAction, RedPayClickAction

        data class UpdateUpiRegexValidationStateAction(
            val sectionId: Int,
            val instrumentId: Int,
            val upiId: String, val isValid: Boolean,
            val isSaveUPIToggleEnabled: Boolean? = false,
        ) :
            UpiAction

        /**
         * This object carries no ids, so it names no particular instrument.
         */
        object ResetRegexValidationStateAction : UpiAction

        data class UpiIdValidationCompletedAction(
            val upiId: String,
            val isValid: Boolean,
            val isSaveUPIToggleEnabled: Boolean? = false,
        ) :
            UpiAction

        data class ValidateUpiIdAction(
            val sectionId: Int,
            val instrumentId: Int,
            val upiId: String,
            val isSaveUPIToggleEnabled: Boolean? = false,
        ) :
            UpiAction
    }

    /**
     * The SdkStatus is carried with the pair of ids it applies to.
     */
    data class UpdateSdkStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        val sdkStatus: SdkStatus
    ) :
        RedPayPaymentInstrumentAction

    /**
     * The id order and the uniqueId default match SetSelectedPaymentInstrumentAction.
     */
    data class EnableSelectedPaymentInstrumentPayNowAction(
        val instrumentId: Int,
        val sectionId: Int,
        val uniqueId: Int?=0
    ) : RedPayPaymentInstrumentAction, RedPayClickAction

    /**
     * The default argument runs on each construction, so each action built without one gets a new
     * CompletableDeferred. Because that deferred takes part in data class equality, two actions
     * with the same phone number are unequal unless they share one deferred. timeout defaults to
     * 3000.
     */
    data class ValidatePhoneNumberAction(
        val phoneNumber: String,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000,
    ) : RedPayPaymentInstrumentAction, RedPayInputRequiredAction<Boolean>

    data class RemoveExistingUserEligibilityCheckDataAction(
        val sectionId: Int,
        val instrumentId: Int,
    ) : RedPayPaymentInstrumentAction

    /**
     * This group keeps request, result and error as three types, and only the request is tagged as
     * a network action.
     */
    sealed interface FormPostDataFromPaasAction : RedPayPaymentInstrumentAction {
        data class GetFormPostDataFromPaasAction(
            val instrumentId: Int,
            val processPaymentUrl: String,
            val postData: String,
            val token: String? = null
        ) :
            FormPostDataFromPaasAction, RedPayNetworkAction

        /**
         * token is optional here as in the request. The response is stored together with the
         * instrumentId it belongs to.
         */
        data class ReceivedFormPostDataFromPaasAction(
            val instrumentId: Int,
            val paasFormPostResponse: PaasFormPostResponse,
            val token: String? = null
        ) :
            FormPostDataFromPaasAction

        data class ErrorGettingFormPostDataFromPaasAction(
            override val exception: Exception
        ) :
            FormPostDataFromPaasAction, ErrorAction
    }

    /**
     * This has no input fields, only the deferred that carries a string map back, plus a default
     * timeout of 5000. A new deferred is made for each construction, as in
     * ValidatePhoneNumberAction.
     */
    data class GetPaymentInstrumentFormPostAdditionalDataAction(
        override val completableDeferred: CompletableDeferred<Map<String, String>> = CompletableDeferred(),
        override val timeout: Long = 5000,
    ): RedPayPaymentInstrumentAction, RedPayInputRequiredAction<Map<String, String>>
}
