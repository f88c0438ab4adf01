package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Request
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.RedBusWalletState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

/**
 * Sealed, so every payment screen action is declared here and a when over them can be exhaustive
 * without an else branch.
 */
sealed interface PaymentScreenAction: Action {
    /**
     * currentOrderInfoState has no default and must be passed, even as null; the other flags
     * default to false and businessVertical to "BUS".
     */
    data class GetBusOrderAction(
        val busGetOrderV3Request: BusGetOrderV3Request,
        val currentOrderInfoState: OrderInfoState?,
        val offerUsageState: PaymentScreenOfferState.OfferUsageState? = null,
        val showErrorMessageAsDialog: Boolean = false,
        val isUserLoggedInOnPaymentPage: Boolean = false,
        val businessVertical: String = "BUS",
        val isFromSavedCards: Boolean = false
    ) : PaymentScreenAction


    data class GetPaymentInstrumentsAction(
        val pgOfferAllowedPayment: List<BusGetOrderV3Response.OfferResponse.PgOfferAllowedPayment>?,
        val redBusWalletState: RedBusWalletState,
        val subItemType: String,
        val itemUuid: String ="",
    ) : PaymentScreenAction


    /**
     * Only status and the error fields have defaults; isBusPass must always be supplied.
     */
    data class GetRebookStatusAction(
        val orderId: String,
        val onwardItemUuid: String,
        val status: String = "WFT_REBOOK",
        val rs: Int? = null,
        val errorCode: String? = null,
        val encErrorCode: String? = null,
        val isBusPass:Boolean,
        val journey: PaymentScreenState.Journey? = null
    ) : PaymentScreenAction

    data class GetOrderDetailsAction(val orderId: String) : PaymentScreenAction
}
