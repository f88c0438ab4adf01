/*
 * Wraps the Google Pay in-app client to check availability, launch payment and decode the activity
 * result. isAvailable serialises a fixed readiness request with Gson and completes the caller's
 * deferred from the client's asynchronous task. openGooglePay starts the payment screen under the
 * caller's request code. processOnActivityResult then turns the returned result code and Intent
 * into a Result holding either the raw payment JSON or an error with a user-facing message. One
 * payments client, created with the instance, serves every call, and the retry flag is only passed
 * through.
 */
package com.lorralin.feature.payment.domain.communicator

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.lorralin.core.entities.payment.reqres.GooglePayPaymentMethodData
import com.lorralin.core.entities.payment.reqres.IsReadyToPayRequest
import com.lorralin.redpay.foundationv2.communicators.GooglePayCommunicator
import com.lorralin.redpay.foundationv2.entities.exceptions.UserCancelledException
import kotlinx.coroutines.CompletableDeferred
import java.security.NoSuchAlgorithmException

@StabilityInferred(parameters = 0)
internal class GooglePayCommunicatorImpl(
    private val gson: Gson,
    private val context: Context,
    private val isGPayRetryEnabled: Boolean
) : GooglePayCommunicator {

    val TAG = "PAY_COM_GOOGLE_PAY"

    /**
     * Created once per instance and shared by isAvailable and openGooglePay.
     */
    private val paymentsClient = Wallet.getPaymentsClient()

    /**
     * Asks whether the user can pay by UPI, or by card on VISA or MASTERCARD networks; UPI lists
     * no networks.
     */
    private fun getPaymentRequest(): IsReadyToPayRequest {
        return IsReadyToPayRequest(
            apiVersion = 2,
            apiMinorVersion = 0,
            allowedPaymentMethods =
            listOf(
                IsReadyToPayRequest.TezPaymentType(
                    "UPI",
                    IsReadyToPayRequest.TezPaymentType.TezPaymentTypeParameters(
                        emptyList()
                    )
                ),
                IsReadyToPayRequest.TezPaymentType(
                    "CARD",
                    IsReadyToPayRequest.TezPaymentType.TezPaymentTypeParameters(
                        listOf(
                            "VISA",
                            "MASTERCARD"
                        )
                    )
                )
            )
        )
    }

    /**
     * Maps an error code from the result Intent to a message: 405 and 409 each get their own text,
     * while 10, 8 and every other code share the generic one.
     */
    private fun handleResultErrorStatusCode(statusCode: Int): String {
        return when (statusCode) {
            405 ->
                "Oops. There was an error initiating payment with Google Pay. Please try other payment options"
            409 -> {
                "There is a problem with your bank account. Please use other payment modes."
            }
            10 -> {
                "Oops. There was an error initiating payment. Please try other payment options"
            }
            8 -> {
                "Oops. There was an error initiating payment. Please try other payment options"
            }
            else ->
                "Oops. There was an error initiating payment. Please try other payment options"
        }
    }

    override fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>) {
        try {
            val gPayRequest = getPaymentRequest()
            val requestJSON: String = gson.toJson(gPayRequest)
            val gPayTask: Task<Boolean> = paymentsClient.isReadyToPay(context, requestJSON)
            // The deferred is completed inside the listener, so a caller awaiting it resumes only
            // after the client answers; a failed task with no exception is reported as "Not
            // available".
            gPayTask.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    task.result?.let {
                        completableDeferred.complete(Result.success(it))
                    }
                } else {
                    completableDeferred.complete(
                        Result.failure(task.exception ?: Exception("Not available"))
                    )
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            // Only NoSuchAlgorithmException is caught here; it fails the deferred and is also
            // reported to Crashlytics.
            e.printStackTrace()
            completableDeferred.complete(Result.failure(e))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun isGPayRetryEnabled(): Boolean {
        return isGPayRetryEnabled
    }

    override fun openGooglePay(
        activity: FragmentActivity,
        input: String,
        requestCode: Int
    ): Result<Unit> {
        return try {
            // Success here only means the payment screen was launched; the outcome comes back
            // through processOnActivityResult.
            paymentsClient.loadPaymentData(activity, input, requestCode)
            Result.success(Unit)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            Result.failure(e)
        }
    }

    override fun processOnActivityResult(
        resultCode: Int,
        data: Intent?
    ): Result<String?> {
        when (resultCode) {
            AppCompatActivity.RESULT_OK -> {
                val paymentData = WalletUtils.getPaymentDataFromIntent(data)
                // Null, empty or blank payment data is a failure with no message; otherwise the
                // raw JSON string itself is the result.
                return if (paymentData != null && paymentData.isNotEmpty() && paymentData.isNotBlank()) {
                    val fireStoreData =
                        gson.fromJson(paymentData, GooglePayPaymentMethodData::class.java)
                    // A token that fails to parse is only logged; the result below is still
                    // success with the raw data.
                    try {
                        val data = fireStoreData.paymentMethodData.tokenizationData.token
                        val googlePayToken = gson.fromJson(
                            data,
                            GooglePayPaymentMethodData.GooglePayToken::class.java
                        )
                        val signature = googlePayToken.signature
                        val signedMessage = googlePayToken.signedMessage
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    Result.success(paymentData)
                } else {
                    Result.failure(Exception())
                }
            }

            AppCompatActivity.RESULT_CANCELED -> {
                // Cancellation is reported as UserCancelledException rather than a plain
                // Exception.
                return Result.failure(UserCancelledException())
            }

            // error result returned by Google Pay
            1 -> {
                // The code defaults to 8 when the Intent lacks errorCode and becomes -1 when there
                // is no Intent; both fall to the generic message, while for example 409 gives the
                // bank-account message.
                val status = data?.getIntExtra("errorCode", 8) ?: -1
                return Result.failure(Exception(handleResultErrorStatusCode(status)))
            }

            else -> {
                // Any other result code fails with an empty Exception.
                return Result.failure(Exception())
            }
        }
    }
}
