/*
 * Wraps the Google Pay in-app PaymentsClient behind GooglePayCommunicator. isAvailable serializes
 * a fixed readiness request with Gson and completes the caller's CompletableDeferred
 * asynchronously. openGooglePay launches the payment sheet for an activity and request code.
 * processOnActivityResult turns the returned result code and Intent into a Result that holds
 * either the raw payment-data JSON or an exception with a user-facing message. Each instance
 * creates one PaymentsClient, which both client calls share.
 */
package `in`.redbus.android.communicator.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorralin.feature.payment.domain.communicator.DeferredCompletionListener
import com.lorralin.redpay.foundation.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundation.entities.exceptions.UserCancelledException
import `in`.redbus.android.entities.reqres.GooglePayPaymentMethodData
import `in`.redbus.android.entities.reqres.IsReadyToPayRequest
import kotlinx.coroutines.CompletableDeferred
import java.security.NoSuchAlgorithmException

class GooglePayCommunicatorImpl(private val gson: Gson, private val context: Context): GooglePayCommunicator {
    val TAG: String = "PAY_COM_GOOGLE_PAY"
    /**
     * Obtained once when the communicator is constructed and reused by isAvailable and
     * openGooglePay.
     */
    private val paymentsClient: PaymentsClient = Wallet.getPaymentsClient()

    /**
     * Lists UPI with no card-network limit and CARD limited to VISA and MASTERCARD; isAvailable
     * sends this to the client as JSON.
     */
    private fun createIsReadyToPayRequest(): IsReadyToPayRequest {
        return IsReadyToPayRequest(
            2,
            0,
            listOf(
                IsReadyToPayRequest.TezPaymentType(
                    type = "UPI",
                    parameters = IsReadyToPayRequest.TezPaymentType.TezPaymentTypeParameters(
                        allowedCardNetworks = listOf()
                    )
                ),
                IsReadyToPayRequest.TezPaymentType(
                    type = "CARD",
                    parameters = IsReadyToPayRequest.TezPaymentType.TezPaymentTypeParameters(
                        allowedCardNetworks = listOf("VISA", "MASTERCARD")
                    )
                ),
            )
        )
    }

    override fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>) {
        try {
            val request: IsReadyToPayRequest = createIsReadyToPayRequest()
            val requestString: String = gson.toJson(request)
            val task = paymentsClient.isReadyToPay(context, requestString)
            // The listener completes the deferred later, when the task finishes, so callers must
            // await it instead of expecting a value on return.
            task.addOnCompleteListener(DeferredCompletionListener(completableDeferred, 1))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            completableDeferred.complete(Result.failure(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Success here only means the sheet was launched; the payment outcome arrives afterwards under
     * the same requestCode and is meant for processOnActivityResult.
     */
    override fun openGooglePay(activity: FragmentActivity, input: String, requestCode: Int): Result<Unit> {
        return try {
            paymentsClient.loadPaymentData(activity, input, requestCode)
            Result.success(Unit)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override fun processOnActivityResult( resultCode: Int, data: Intent?): Result<String> {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val paymentData: String? = WalletUtils.getPaymentDataFromIntent(data)
                // Null, empty and whitespace-only payment data all produce a failure with no
                // message.
                if (paymentData == null || paymentData.length == 0 || paymentData.isBlank()) {
                    return Result.failure(Exception())
                }

                // This outer parse is outside the try below, so malformed JSON throws to the
                // caller instead of becoming a Result.
                val googlePayPaymentMethodData = gson.fromJson<GooglePayPaymentMethodData>(
                    paymentData,
                    GooglePayPaymentMethodData::class.java
                )

                // A failure while reading the nested token is only printed; the branch still
                // returns success with the unparsed paymentData string.
                try {
                    val googlePayToken = gson.fromJson(
                        googlePayPaymentMethodData.paymentMethodData.tokenizationData.token,
                        GooglePayPaymentMethodData.GooglePayToken::class.java
                    )
                    val signature: String = googlePayToken.signature
                    val signedMessage: String = googlePayToken.signedMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return Result.success(paymentData)
            }
            Activity.RESULT_CANCELED -> {
                return Result.failure(UserCancelledException())
            }

            1 -> {
                // Error result: the reason comes as an "errorCode" extra
                val errorCode = data?.getIntExtra("errorCode", 8) ?: -1
                return when (errorCode) {
                    8, 10 -> Result.failure(Exception("Oops. There was an error initiating payment. Please try other payment options"))
                    405 -> Result.failure(Exception("Oops. There was an error initiating payment with Google Pay. Please try other payment options"))
                    409 -> Result.failure(Exception("There is a problem with your bank account. Please use other payment modes."))
                    else -> Result.failure(Exception("Oops. There was an error initiating payment. Please try other payment options"))
                }
            }
        }
        // Result codes other than OK, CANCELED and 1 end here as a failure with no message.
        return Result.failure(Exception())
    }
}
