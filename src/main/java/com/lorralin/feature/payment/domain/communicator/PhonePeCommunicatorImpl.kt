/*
 * Bridges the PhonePe intent SDK to the payment flow. It initialises the SDK on construction and
 * builds the PhonePe transaction Intent from an encrypted request response. It also supplies
 * customer details from the current screen state, checks whether the user has a registered UPI
 * account, and reads a transaction's outcome from its return URL. SDK-driven methods report
 * through the caller's CompletableDeferred instead of return values.
 */
package com.lorralin.feature.payment.domain.communicator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.ShowPhonePeCallback
import com.phonepe.intent.sdk.api.TransactionRequestBuilder
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.communicators.PhonePeCommunicator
import com.lorralin.redpay.foundationv2.entities.data.PhonePeInput
import com.lorralin.redpay.foundationv2.entities.data.PhonePeTransactionStatusConclusion
import com.lorralin.redpay.foundationv2.entities.reqres.PhonePeEncryptedDataResponse
import kotlinx.coroutines.CompletableDeferred
import java.net.URL

/**
 * state is a function, so each call reads the screen state current at that moment rather than a
 * value captured at construction.
 */
@StabilityInferred(parameters = 0)
internal class PhonePeCommunicatorImpl(
    context: Context,
    private val state: () -> RedPaymentScreenState
) : PhonePeCommunicator {

    val TAG = "PAY_COM_PHONE_PE"

    init {
        // Runs once per instance, before any method can call into the SDK.
        PhonePe.init(context)
    }

    override fun getIntent(
        headers: HashMap<String, String>,
        response: PhonePeEncryptedDataResponse,
        completableDeferred: CompletableDeferred<Result<Intent>>
    ) {
        try {
            // The request carries the caller's headers plus the response's body as data, its
            // checksum, and its API endpoint as URL.
            PhonePe.getTransactionIntent(
                TransactionRequestBuilder()
                    .setHeaders(headers)
                    .setData(response.body)
                    .setChecksum(response.checkSum)
                    .setUrl(response.apiEndPoint)
                    .build()
            ).let { intent ->
                if (intent != null) {
                    completableDeferred.complete(Result.success(intent))
                } else {
                    // A null Intent, a PhonePeInitException and any other exception all end as the
                    // same failure message.
                    completableDeferred.complete(
                        Result.failure(Exception("Sorry. Unable to pay using PhonePe. Please use other payment methods"))
                    )
                }
            }
        } catch (e: PhonePeInitException) {
            e.printStackTrace()
            completableDeferred.complete(
                Result.failure(Exception("Sorry. Unable to pay using PhonePe. Please use other payment methods"))
            )
        } catch (e: Exception) {
            e.printStackTrace()
            completableDeferred.complete(
                Result.failure(Exception("Sorry. Unable to pay using PhonePe. Please use other payment methods"))
            )
        }
    }

    override fun getPhonePeInput(
        completableDeferred: CompletableDeferred<Result<PhonePeInput>>
    ) {
        // Takes the first passenger of the first passenger group; a missing journey, empty lists
        // or null fields each become empty strings, so the deferred always completes with success.
        val (userEmail, userPhone, userName) =
            state().input?.journey?.journeyPassengers?.firstOrNull()?.firstOrNull()?.let {
                Triple(
                    it.passengerEmail ?: "",
                    it.passengerPhoneNumber ?: "",
                    it.passengerName ?: ""
                )
            } ?: Triple(
                "",
                "",
                ""
            )
        completableDeferred.complete(
            Result.success(
                PhonePeInput(
                    email = userEmail,
                    mobilePhoneNumber = userPhone,
                    customerName = userName
                )
            )
        )
    }

    override fun determinePhonePeTransactionStatus(
        url: String
    ): Pair<PhonePeTransactionStatusConclusion, Map<String, Any>?> {
        return try {
            // Converting through URL and URI makes a malformed url throw, which the catch below
            // turns into FAILED.
            val urlString = (URL(url)).toURI().toString()
            // Success depends only on a TIN query parameter: a query with TIN=abc gives SUCCESS
            // with paymentCollectionData mapped to tin abc, and one without TIN gives FAILED with
            // no data.
            Uri.parse(urlString).getQueryParameter("TIN")?.let {
                Pair(
                    PhonePeTransactionStatusConclusion(conclusion = PhonePeTransactionStatusConclusion.Conclusion.SUCCESS),
                    mapOf(
                        "paymentCollectionData" to mapOf(
                            "tin" to it
                        )
                    )
                )
            } ?: Pair(
                PhonePeTransactionStatusConclusion(conclusion = PhonePeTransactionStatusConclusion.Conclusion.FAILED),
                null
            )
        } catch (e: Exception) {
            Pair(
                PhonePeTransactionStatusConclusion(conclusion = PhonePeTransactionStatusConclusion.Conclusion.FAILED),
                null
            )
        }
    }

    override fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>) {
        try {
            PhonePe.isUPIAccountRegistered(object : ShowPhonePeCallback {
                override fun onResponse(show: Boolean) {
                    // Completes with success(show) whenever the SDK answers, so an unregistered
                    // account gives success(false), not a failure; only PhonePeInitException makes
                    // it fail.
                    if (show) completableDeferred.complete(Result.success(true)) else completableDeferred.complete(
                        Result.success(false)
                    )
                }
            })
        } catch (e: PhonePeInitException) {
            Log.e(TAG, e.message ?: "Error getting PhonePe status")
            e.printStackTrace()
            completableDeferred.complete(Result.failure(e))
        }
    }
}
