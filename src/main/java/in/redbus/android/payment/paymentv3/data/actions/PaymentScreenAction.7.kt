package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState

/**
 * Sealed, so a `when` over these actions can be exhaustive, and adding a subtype makes each such
 * `when` fail to compile until it is handled.
 */
sealed interface PaymentScreenAction : Action {

    /**
     * Each navigation action is both a PaymentScreenAction and a flywheel NavigateAction, so it
     * can go wherever a screen action is accepted while also carrying the library's navigation
     * type.
     */
    sealed interface NavigateAction : PaymentScreenAction, com.alrovex.flywheel.NavigateAction {

        data class OpenPayNowAtBankOrStoreBottomSheet(
            val selectedPaymentInstrument: CommonPaymentInstrumentData,
            val bankOrStoreLogoUrls: Map<String, List<String>>
        ) : NavigateAction

        data class OpenPSEPayNowBottomSheet(
            val selectedPaymentInstrument: CommonPaymentInstrumentData,
            val passengerData: PaymentScreenState.Journey.Passenger
        ) : NavigateAction

        data class OpenOpenTicketConfirmationScreenAction(val addonOrderId: String) : NavigateAction

        data class OpenPayAtBusScreenAction(val orderId: String, val voucherId: String, val timestamp: String) :
            NavigateAction

        data class OpenOfflineVoucherScreenAction(
            val orderId: String,
            val voucherId: String,
            val paymentMethod: String,
            val bankId: String?,
            val isBusPass: Boolean
        ) : NavigateAction

        data class OpenPassOrderDetailsScreenAction(
            val addonOrderId: String,
            val inFunnelPassMsg: String?
        ) : NavigateAction
    }

}
