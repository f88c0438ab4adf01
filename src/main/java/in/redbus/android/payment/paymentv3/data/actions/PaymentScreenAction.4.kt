package `in`.redbus.android.payment.paymentv3.data.actions

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction as FlywheelNavigateAction
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData

/**
 * Sealed, so a when over these actions is exhaustive, and adding a subtype makes every such when
 * handle it.
 */
sealed interface PaymentScreenAction : Action {
    sealed interface GooglePayAction : PaymentScreenAction {
        data class CheckGooglePaySdkStatusAction(
            val sectionId: Int
        ) : GooglePayAction

        data class OpenGooglePaySdkAction(
            val paymentsClient: PaymentsClient,
            val googlePaySdkInputJson: String
        ) : GooglePayAction

        data class ErrorGettingDataFromPaaSAction(val exception: Exception) : GooglePayAction
    }

    /**
     * Each member is both a screen action and a Flywheel NavigateAction, so either type can match
     * it.
     */
    sealed interface NavigateAction : PaymentScreenAction, FlywheelNavigateAction {
        data class OpenAdditionalServiceRemoveBottomSheet(
            val response: BusGetOrderV3Response?,
            val paymentInstrumentState: CommonPaymentInstrumentData,
            val payerName: String
        ) : NavigateAction

        data class OpenAirportTransferScreenAction(
            val tin: String
        ) : NavigateAction
    }

    object GetUserSpecificPaymentInstrumentsAction : PaymentScreenAction

    object GetRebookStatusSimpleAction : PaymentScreenAction

    /**
     * selectedPaymentInstrumentIdName holds the instrument id first and its name second.
     */
    data class GetTransactionProcessingStepsAction(
        val orderId: String,
        val amountToPay: String,
        val journeyType: Int,
        val selectedPaymentInstrumentIdName: Pair<Int, String>
    ) : PaymentScreenAction

    object HideProgressBar : PaymentScreenAction

    /**
     * Unlike HideProgressBar, this action is also an EventAction.
     */
    object HidePaymentProcessorProgressBarAction : PaymentScreenAction, EventAction
}
