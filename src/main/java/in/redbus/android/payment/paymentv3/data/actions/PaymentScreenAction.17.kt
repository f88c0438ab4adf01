package `in`.redbus.android.payment.paymentv3.data.actions

import android.content.Intent
import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.payments.v3.PhonePeEncryptedDataResponse

/**
 * Being sealed lets a when over these actions be exhaustive without an else branch.
 */
sealed interface PaymentScreenAction : Action {

    object ProceedToMakePaymentAction : PaymentScreenAction
    sealed interface PhonePeAction: PaymentScreenAction {

        data class SetPhonePeEncryptedDataInPaymentDataContainerAction(
            val encryptedDataResponse: PhonePeEncryptedDataResponse
        ) : PhonePeAction

        data class OpenPhonePeSdkAction(val phonePeIntent: Intent) : PhonePeAction

        /**
         * errorStatus falls back to "payment_unknown" when omitted; url and token may be null, but
         * orderId and the exception are always required.
         */
        data class PhonePeTransactionFailedAction(
            val orderId: String,
            val url: String?,
            val token: String?,
            val errorStatus: String = "payment_unknown",
            val error: Exception
        ) : PhonePeAction

        data class PhonePeTransactionCompletedSuccessfullyAction(val tinOrVoucher: String) : PhonePeAction

        data class PhonePeTransactionErrorAction(val errorMessage: String) : PhonePeAction

        data class CheckPhonePeSdkStatusAction(
            val sectionId: Int,
            val instrumentId: Int
        ) : PhonePeAction
    }

}
