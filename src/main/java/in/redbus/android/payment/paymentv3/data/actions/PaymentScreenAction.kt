package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import com.alrovex.flywheel.EventAction
import com.lorralin.core.utils.flywheelUtils.ErrorAction
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.FareBreakUpModifiedData
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData

/**
 * Sealed, so an exhaustive `when` over these actions stops compiling until each newly added
 * subtype is handled.
 */
sealed interface PaymentScreenAction: Action {
    data class CreateSavedCardPaymentInstrumentAction(
        val card: UserSpecificPaymentResponse.SavedCards.SavedCard
    ): PaymentScreenAction
    data class CheckIsCardEligibleForBinBasedOfferAction(
        val cardNumber: String
    ): PaymentScreenAction
    data class CardScreenAction(
        val state: PaymentScreenItemState.PaymentSectionState.CreditDebitCardSectionState
    ): PaymentScreenAction
    data class CheckForCardBinBasedOfferAction(
        val cardEligibleForOffer: Boolean, val cardNumber: String
    ): PaymentScreenAction
    /**
     * This action carries no data, so every dispatch uses the same single instance.
     */
    object CheckForFraudAction: PaymentScreenAction

    data class AddonFailed(val hasAddonFailed: Boolean) : PaymentScreenAction

    /**
     * A nested sealed group lets a handler match CredPayAction once and then branch over just
     * these three.
     */
    sealed interface CredPayAction : PaymentScreenAction {
        data class CheckCredUserEligibilityAction(val sectionId: Int, val instrumentId: Int, val InstrumentName: String) : CredPayAction
        object PrepareCredProcessPaymentAction : CredPayAction
        data class OpenCredAppAction(val intentUrl: String) : CredPayAction
    }

    data class SaveUserAddressAction(
        val address : SaveUserAddressRequest
    ) : PaymentScreenAction

    data object udpateUserAddressAction : PaymentScreenAction

    /**
     * webPaymentData has no default but follows defaulted parameters, so callers relying on the
     * defaults must pass it by name.
     */
    data class DoPaymentFormPostAction(
        val orderId: String,
        val paymentFormPostUrl: String,
        val token: String,
        val postData: String,
        val genericPaymentData: GenericPaymentData,
        val selectedPaymentFormPost: String?,
        val makePaymentFormPostData: String? = null,
        val map: Map<String, Any>? = null,
        val isAsyncPayEnabled: Boolean = false,
        val webPaymentData: WebPaymentData
    ) : PaymentScreenAction

    data class FareBreakUpItemChangedAction(
        val data: BusGetOrderV3Response.FareBreakUpResponse,
        val fareBreakUpModifiedData: FareBreakUpModifiedData
    ) : PaymentScreenAction

    /**
     * Does not implement ErrorAction, unlike ErrorLoadingRebookStatusAction.
     */
    data class ErrorGettingOrderDetailsAction(
        val orderId: String,
        val exception: Exception
    ) : PaymentScreenAction

    /**
     * Being an object it carries no data and every dispatch is the same instance; it is also an
     * EventAction, unlike the other cases.
     */
    object ForceCancelOngoingTransactionAction : PaymentScreenAction, EventAction

    /**
     * Implements ErrorAction, so the exception has to be supplied as its override; both error
     * codes may be null.
     */
    data class ErrorLoadingRebookStatusAction(
        val orderId: String,
        val onwardItemUuid: String,
        val status: String,
        val errorCode: String?,
        val encErrorCode: String?,
        val isBusPass: Boolean,
        override val exception: Exception
    ) : PaymentScreenAction, ErrorAction
}
