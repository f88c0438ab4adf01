/*
 * Connects the payment flow to the PhonePe intent SDK. It initialises the SDK on construction,
 * checks whether a UPI account is registered, builds the transaction intent from server-supplied
 * encrypted data, and reads a callback URL to decide the outcome. The asynchronous methods deliver
 * results by completing the caller's CompletableDeferred rather than by returning them. Passenger
 * contact details come from the screen-state supplier, which is invoked again on each call.
 */
package com.lorralin.payment.domain.communicator

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.ShowPhonePeCallback
import com.phonepe.intent.sdk.api.TransactionRequestBuilder
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundation.communicators.PhonePeCommunicator
import com.lorralin.redpay.foundation.entities.data.PhonePeInput
import com.lorralin.redpay.foundation.entities.data.PhonePeTransactionStatusConclusion
import com.lorralin.redpay.foundation.entities.reqres.PhonePeEncryptedDataResponse
import kotlinx.coroutines.CompletableDeferred
import java.net.URL
import java.util.HashMap

class PhonePeCommunicatorImpl(
    context: Context,
    private val state: () -> RedPaymentScreenState
) : PhonePeCommunicator {

    private val tag = "PAY_COM_PHONE_PE"
    fun getTAG(): String {
        return tag
    }

    /**
     * SDK initialisation runs once per instance, inside the constructor, so it happens before any
     * method here calls PhonePe.
     */
    init {
        PhonePe.init(context)
    }

    override fun isAvailable(completableDeferred: CompletableDeferred<kotlin.Result<Boolean>>) {
        try {
            // The callback's flag becomes the availability result. Only PhonePeInitException is
            // caught, so any other exception thrown synchronously reaches the caller and leaves
            // the deferred incomplete.
            PhonePe.isUPIAccountRegistered(object : ShowPhonePeCallback {
                override fun onResponse(show: Boolean) {
                    if (show) {
                        completableDeferred.complete(
                            kotlin.Result.success(true)
                        )
                    } else {
                        completableDeferred.complete(
                            kotlin.Result.success(false)
                        )
                    }
                }
            })
        } catch (e: PhonePeInitException) {
            Log.e(tag, e.message ?: "Error getting PhonePe status")
            e.printStackTrace()
            completableDeferred.complete(
                kotlin.Result.failure(e)
            )
        }
    }

    override fun determinePhonePeTransactionStatus(url: String): Pair<PhonePeTransactionStatusConclusion, Map<String, Any>?> {
        return try {
            // The string goes through java.net.URL first, so a malformed string or one without a
            // scheme throws here and ends in FAILED.
            val uri = URL(url).toURI()
            val newUri = Uri.parse(uri.toString())
            // Only the presence of a TIN query parameter decides SUCCESS. Example: a URL ending in
            // ?TIN=123 yields SUCCESS with {paymentCollectionData: {tin: 123}}; without TIN the
            // result is FAILED with null data.
            newUri.getQueryParameter("TIN")?.let {
                Pair(PhonePeTransactionStatusConclusion(PhonePeTransactionStatusConclusion.Conclusion.SUCCESS),
                    mapOf("paymentCollectionData" to mapOf("tin" to it)))
            } ?: Pair(PhonePeTransactionStatusConclusion(PhonePeTransactionStatusConclusion.Conclusion.FAILED), null)

        } catch (e: Exception) {
            Pair(PhonePeTransactionStatusConclusion(PhonePeTransactionStatusConclusion.Conclusion.FAILED), null)
        }
    }

    /**
     * Headers, body, checksum and endpoint go to the SDK unchanged. A null intent, an init failure
     * or any other exception all complete the deferred with the same user-facing message; the
     * original exception is only printed, not passed on.
     */
    override fun getIntent(headers: HashMap<String, String>, response: PhonePeEncryptedDataResponse, completableDeferred: CompletableDeferred<Result<Intent>>) {
        try {
            val request = TransactionRequestBuilder()
                .setHeaders(headers)
                .setData(response.body)
                .setChecksum(response.checkSum)
                .setUrl(response.apiEndPoint)
                .build()
            PhonePe.getTransactionIntent(request)?.let{
                completableDeferred.complete(kotlin.Result.success(it))
            } ?: completableDeferred.complete(kotlin.Result.failure(Exception("Sorry. Unable to pay using PhonePe. Please use other payment methods")))
        }catch (e: PhonePeInitException){
            e.printStackTrace()
            completableDeferred.complete(kotlin.Result.failure(Exception("Sorry. Unable to pay using PhonePe. Please use other payment methods")))
        }catch (e: Exception){
            e.printStackTrace()
            completableDeferred.complete(kotlin.Result.failure(Exception("Sorry. Unable to pay using PhonePe. Please use other payment methods")))
        }
    }

    override fun getPhonePeInput(completableDeferred: CompletableDeferred<kotlin.Result<PhonePeInput>>) {
        // Only the first passenger is used. A missing input, journey, passenger or field turns
        // that field into an empty string, and the deferred always completes with success.
        val passenger = state.invoke().input?.journey?.journeyPassengers?.firstOrNull()
        completableDeferred.complete(
            kotlin.Result.success(
            PhonePeInput(
                email = passenger?.passengerEmail ?: "",
                mobilePhoneNumber = passenger?.passengerPhoneNumber ?: "",
                customerName = passenger?.passengerName ?: ""
            ))
        )
    }
}
