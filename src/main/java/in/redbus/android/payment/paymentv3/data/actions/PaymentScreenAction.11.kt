package `in`.redbus.android.payment.paymentv3.data.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState

/**
 * Sealed, so direct subtypes are limited to this module and package, and a `when` over them can be
 * checked for completeness.
 */
sealed interface PaymentScreenAction : Action {

    /**
     * This action called on initiating the payment module.
     * */
    data class InitPaymentModuleAction(val orderId: String, val isBusPass: Boolean? = null): PaymentScreenAction

    /**
     * This action called on initiating the payment module for travel insurance.
     * */
    data class InitTravelInsuranceAction(val orderId: String, val isBusPass: Boolean? = null): PaymentScreenAction

    /**
     * This action called on apply promo code.
     * */
    data class ApplyPromoCodeAction(val offer: CouponBoUI): PaymentScreenAction

    /**
     * Extends both this action type and the flywheel NavigateAction, so one object is typed as
     * both a screen action and a navigation action.
     */
    interface NavigateAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction {
        object ShowWftErrorBottomSheetAction : NavigateAction

        data class ShowOfferSuccessDialogAction(val offerCode: String, val amountSaved: String, val oldOfferCode: String?) : NavigateAction

        data class StartInstallmentFlowAction(
            val commonPaymentInstrumentData: CommonPaymentInstrumentData,
            val customerId: String?,
            val imageUrl: String?,
            val instrumentName: String?,
            val amount: Double,
            val currencyCode: String?,
            val travelName: String?,
            val seats: String?,
        ) : NavigateAction
    }

    /**
     * Defaults to true, so callers that omit it report the seat as unblocked.
     */
    data class NavigateBackToRespectiveScreenAction(val isSeatUnblocked: Boolean = true) : PaymentScreenAction

    /**
     * isBusPass, isPoll, ttl and pi have no defaults, so every caller must pass them, even as
     * null.
     */
    data class NavigateToGFTAction(
        val orderId: String,
        val onwardItemUuid: String? = null,
        val status: String = "GFT_REBOOK",
        val rs: Int? = null,
        val errorCode: String? = null,
        val encErrorCode: String? = null,
        val isBusPass: Boolean,
        val journey: PaymentScreenState.Journey? = null,
        val isPoll: Boolean,
        val ttl: String?,
        val pi: String?
    ) : PaymentScreenAction

    sealed interface OfferAction : PaymentScreenAction {
        object GetOffersAction : OfferAction
        }
}
