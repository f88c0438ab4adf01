package `in`.redbus.android.payment.paymentv3.data.actions

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction as FlywheelNavigateAction
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState

sealed interface PaymentScreenAction : Action {

    /**
     * Extends both the screen's action type and the Flywheel navigate action, so one value can be
     * handled as either.
     */
    sealed interface NavigateAction : PaymentScreenAction, FlywheelNavigateAction {
        /**
         * Carries no data, so a single shared instance is enough.
         */
        object OpenBusOrderDetailScreenAction : NavigateAction
        /**
         * onwardItemUuid has no default but follows defaulted parameters, so callers that skip
         * those defaults must pass it by name.
         */
        data class OpenVelreNiaScreenAction(
            val tinOrVoucher: String,
            val isOfferEligible: Boolean = false,
            val isScratchCardEarned: Boolean = false,
            val returnBookingTin: String? = null,
            val instrumentName: String? = null,
            val onwardItemUuid: String,
            val returnItemUuid: String? = null
        ) : NavigateAction

        data class OpenAllBankScreen(
            val state: PaymentScreenItemState.PaymentSectionState.NetBankingSectionState
        ) : NavigateAction

        data class OpenAmazonPay(
            val forWalletLinking: Boolean,
            val orderId: String?,
            val transactionId: String?,
            val payUrl: String?
        ) : NavigateAction

        data class OpenCouponTicketConfirmationScreenAction(val orderId: String, val dateOfBooking: String) :
            NavigateAction

        data class OpenCashOnDeliveryTrackingScreen(val orderId: String) : NavigateAction

        data class OpenAirportTransferSearchScreen(
            val source: CityData,
            val destination: CityData,
            val doj: DateOfJourneyData
        ) : NavigateAction

    }

}
