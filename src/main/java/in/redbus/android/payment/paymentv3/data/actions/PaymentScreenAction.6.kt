package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.CardScreenState
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData

// Actions dispatched by the payment screen; each NavigateAction carries the data for the screen to open.
sealed interface PaymentScreenAction : Action {
    /**
     * Implementing both interfaces lets a `when` over PaymentScreenAction cover these
     * exhaustively, while flywheel still sees them as navigation actions.
     */
    sealed interface NavigateAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction {
        data class OpenCreditDebitScreen(val state: CardScreenState) : NavigateAction

        data class OpenFerryScreenAction(val tin: String) : NavigateAction

        data class OpenIrctcAuthentication(
            val irctcUrl: String,
            val railsOrderId: String,
            val wsTxnId: String,
            val wsloginId: String,
            val returnUrl: String,
        ) : NavigateAction

        /**
         * dbtId is the only nullable field among these actions, so the screen handling this must
         * cope without it.
         */
        data class OpenDirectBankTransferScreenAction(val orderId: String, val paymentMethod: String, val paymentGatewayId: String, val dbtId: String?, val transactionId: String, val isBusPass: Boolean) : NavigateAction

        /**
         * Unlike the voucher screen action, this passes the whole instrument state rather than
         * ids.
         */
        data class OpenOfflineVoucherBottomSheet(val paymentInstrumentState: CommonPaymentInstrumentData, val payerName: String) : NavigateAction

        data class OpenOfflinePaymentVoucherScreenAction(val voucherId: String, val orderId: String, val paymentMethod: String, val offlineBlockDuration: Long) : NavigateAction
    }
}
