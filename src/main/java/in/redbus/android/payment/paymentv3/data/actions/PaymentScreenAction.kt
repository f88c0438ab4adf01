package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState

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
}
