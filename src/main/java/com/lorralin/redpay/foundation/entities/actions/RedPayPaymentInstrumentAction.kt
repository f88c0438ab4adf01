/*
 * Defines the closed set of action messages for choosing payment sections and instruments and for
 * loading instrument data, each a singleton object or an immutable data class under one sealed
 * interface so that a `when` over it can be exhaustive. Extra marker interfaces sort the actions:
 * RedPayNetworkAction, RedPayClickAction, ErrorAction (which carries an exception) and
 * RedPayInputRequiredAction (which carries a CompletableDeferred and a timeout). Request, response
 * and error actions sit next to each other, matched by the payload types they carry.
 */
package com.lorralin.redpay.foundation.entities.actions

import com.alrovex.flywheel.ErrorAction
import com.lorralin.redpay.foundation.entities.data.SdkStatus
import com.lorralin.redpay.foundation.entities.reqres.PaasFormPostResponse
import com.lorralin.redpay.foundation.entities.reqres.PaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.reqres.UserEligibilityResponse
import com.lorralin.redpay.foundation.entities.reqres.UserSpecificPaymentInstrumentsResponse
import com.lorralin.redpay.foundation.entities.states.AdditionalFieldState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState
import kotlinx.coroutines.CompletableDeferred
import org.json.JSONObject

/**
 * Each member is either a payload-free object, where every instance is the same value, or a data
 * class whose equality and hashCode compare its constructor fields.
 */
sealed interface RedPayPaymentInstrumentAction : RedPayAction {
    object RefreshPaymentInstrumentStatesAction : RedPayPaymentInstrumentAction

    /**
     * Holds two maps, both keyed by Int: one of PaymentSectionState and one of
     * PaymentSectionUiState.
     */
    data class PaymentItemsLoadedAction(
        val paymentItems: Map<Int, PaymentSectionState>,
        val paymentUiItems: Map<Int, PaymentSectionUiState>
    ) : RedPayPaymentInstrumentAction

    data class PaymentSectionSelectedAction(val sectionId: Int) :
        RedPayPaymentInstrumentAction, RedPayClickAction

    data class PaymentInstrumentSelectedAction(val instrumentId: Int, val sectionId: Int) :
        RedPayPaymentInstrumentAction, RedPayClickAction

    data class SetSelectedPaymentInstrumentAction(val instrumentId: Int, val sectionId: Int) :
        RedPayPaymentInstrumentAction

    /**
     * Unlike SetSelectedPaymentInstrumentAction, sectionId here is nullable, so a reset can be
     * built without naming a section.
     */
    data class ResetSelectedPaymentInstrumentAction(val instrumentId: Int, val sectionId: Int?) :
        RedPayPaymentInstrumentAction

    data class SetSelectedPaymentSectionAction(val sectionId: Int) :
        RedPayPaymentInstrumentAction

    data class ResetSelectedPaymentSectionAction(val sectionId: Int) :
        RedPayPaymentInstrumentAction

    object ResetZeroPayablePaymentInstrumentAction : RedPayPaymentInstrumentAction

    object SetZeroPayablePaymentInstrumentAction : RedPayPaymentInstrumentAction

    object PaymentInstrumentConfirmedAction : RedPayPaymentInstrumentAction

    object PaymentInstrumentUnConfirmedAction : RedPayPaymentInstrumentAction

    object RefreshPaymentInstrumentsAction : RedPayPaymentInstrumentAction
    /**
     * Every field has a default, so GetPaymentInstrumentsAction() is valid. Its ids are String
     * pairs, while most other actions use Int ids. In data-class equality, the HashMap is compared
     * by content, but the JSONObject is compared by reference because it does not override equals.
     */
    data class GetPaymentInstrumentsAction(
        val instrumentIdSectionIdList: List<Pair<String, String>>? = null,
        val isUserAllowedToSaveCard: Boolean = false,
        val itemUuid: String? = null,
        val isFraud: Boolean = false,
        val additionalData: JSONObject? = null,
        val extraHeader: HashMap<String, Any>? = null,
    ) : RedPayPaymentInstrumentAction, RedPayNetworkAction

    data class PaymentInstrumentsResponseLoadedAction(
        val paymentInstrumentsResponse: PaymentInstrumentsResponse
    ) : RedPayPaymentInstrumentAction

    /**
     * The exception overrides the ErrorAction property, so any code that handles ErrorAction
     * generically can read it without knowing this type.
     */
    data class ErrorLoadingPaymentInstrumentsAction(override val exception: Exception) :
        RedPayPaymentInstrumentAction, ErrorAction

    data class UpdateAdditionalFieldStateAction(val additionalFieldState: AdditionalFieldState) :
        RedPayPaymentInstrumentAction

    data class UpdatePhoneNumberVerificationRequiredStateAction(val isPhoneNumberVerificationRequired: Boolean) :
        RedPayPaymentInstrumentAction

    data class UpdateSignInRequiredStateAction(val isSignInRequired: Boolean) :
        RedPayPaymentInstrumentAction

    data class UpdatePhoneNumberAfterValidationAction(val phoneNumber: String) :
        RedPayPaymentInstrumentAction

    /**
     * Each instance built without an explicit deferred gets a new CompletableDeferred, and because
     * deferreds compare by identity, two actions for the same phone number are not equal. A caller
     * awaits the Boolean result through completableDeferred. The default timeout is 3000, lower
     * than the 5000 of GetPaymentInstrumentFormPostAdditionalDataAction.
     */
    data class ValidatePhoneNumberAction(
        val phoneNumber: String,
        override val completableDeferred: CompletableDeferred<Boolean> = CompletableDeferred(),
        override val timeout: Long = 3000L
    ) :
        RedPayPaymentInstrumentAction, RedPayInputRequiredAction<Boolean>

    /**
     * Unlike GetPaymentInstrumentsAction, isSavedCardEnabled defaults to true and the action
     * carries no instrument or section ids.
     */
    data class GetUserSpecificPaymentInstrumentsAction(
        val isSavedCardEnabled: Boolean = true,
        val extraHeader: HashMap<String, Any>? = null,
    ) : RedPayPaymentInstrumentAction, RedPayNetworkAction

    data class UserSpecificPaymentInstrumentsResponseLoadedAction(
        val userSpecificPaymentInstrumentsResponse: UserSpecificPaymentInstrumentsResponse
    ) : RedPayPaymentInstrumentAction

    data class ErrorLoadingUserSpecificPaymentInstrumentsAction(override val exception: Exception) :
        RedPayPaymentInstrumentAction, ErrorAction

    data class RemoveExistingUserEligibilityCheckDataAction(
        val sectionId: Int, val instrumentId: Int
    ) : RedPayPaymentInstrumentAction

    data class RequestCheckEligibilityAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val additionalData: JSONObject? = null,
    ) : RedPayPaymentInstrumentAction, RedPayNetworkAction

    /**
     * Has the same fields and defaults as RequestCheckEligibilityAction, so the two differ only by
     * type, and a `when` branch on one does not match the other.
     */
    data class CheckUserEligibilityAction(
        val sectionId: Int,
        val instrumentId: Int,
        val instrumentName: String,
        val additionalData: JSONObject? = null,
    ) : RedPayPaymentInstrumentAction, RedPayNetworkAction

    data class UserEligibilityCheckCompletedAction(
        val sectionId: Int,
        val instrumentId: Int,
        val userEligibilityResponse: UserEligibilityResponse
    ) : RedPayPaymentInstrumentAction

    data class UserEligibilityCheckFailedAction(
        val sectionId: Int,
        val instrumentId: Int,
        override val exception: Exception
    ) : RedPayPaymentInstrumentAction, ErrorAction

    data class CheckSdkAvailabilityAction(val sectionId: Int, val instrumentId: Int) :
        RedPayPaymentInstrumentAction

    data class UpdateSdkStatusAction(
        val sectionId: Int,
        val instrumentId: Int,
        val sdkStatus: SdkStatus
    ) : RedPayPaymentInstrumentAction

    data class UpdatePaymentInstrumentFormPostDataAction(val paymentInstrumentFormPostData: String) :
        RedPayPaymentInstrumentAction

    data class UpdatePaymentInstrumentAdditionalDataAction(val additionalPaymentInstrumentData: Map<String, String>) :
        RedPayPaymentInstrumentAction

    /**
     * Has no input fields, only the deferred that carries the String map result and a default
     * timeout of 5000.
     */
    data class GetPaymentInstrumentFormPostAdditionalDataAction(
        override val completableDeferred: CompletableDeferred<Map<String, String>> = CompletableDeferred(),
        override val timeout: Long = 5000L
    ) : RedPayPaymentInstrumentAction, RedPayInputRequiredAction<Map<String, String>>

    /**
     * Nesting lets code match all three form-post actions with one `is FormPostDataFromPaasAction`
     * check while they remain RedPayPaymentInstrumentAction values. Only the Get variant is a
     * network action.
     */
    sealed interface FormPostDataFromPaasAction : RedPayPaymentInstrumentAction {
        data class GetFormPostDataFromPaasAction(
            val instrumentId: Int,
            val processPaymentUrl: String,
            val postData: String
        ) : FormPostDataFromPaasAction, RedPayNetworkAction

        data class ReceivedFormPostDataFromPaasAction(
            val instrumentId: Int, val paasFormPostResponse: PaasFormPostResponse
        ) : FormPostDataFromPaasAction

        data class ErrorGettingFormPostDataFromPaasAction(override val exception: Exception) :
            FormPostDataFromPaasAction, ErrorAction
    }

    /**
     * Groups the UPI id actions. Only ErrorValidatingUpiIdAction is an ErrorAction, and only
     * ValidateEnteredUpiIdWithRegexAction is a click action.
     */
    sealed interface UpiAction : RedPayPaymentInstrumentAction {
        object ResetRegexValidationStateAction : UpiAction

        data class UpiIdValidationCompletedAction(val upiId: String, val isValid: Boolean) :
            UpiAction

        data class ErrorValidatingUpiIdAction(val upiId: String, override val exception: Exception) :
            UpiAction, ErrorAction

        data class ValidateUpiIdAction(
            val sectionId: Int,
            val instrumentId: Int,
            val upiId: String
        ) : UpiAction


        data class UpdateUpiRegexValidationStateAction(
            val sectionId: Int,
            val instrumentId: Int,
            val upiId: String,
            val isValid: Boolean
        ) :
            UpiAction

        /**
         * Carries the same three fields as ValidateUpiIdAction, but it is also a
         * RedPayClickAction, so code that filters on click actions picks up this one and not the
         * other.
         */
        data class ValidateEnteredUpiIdWithRegexAction(
            val sectionId: Int,
            val instrumentId: Int,
            val upiId: String
        ) :
            UpiAction, RedPayClickAction
    }
}
