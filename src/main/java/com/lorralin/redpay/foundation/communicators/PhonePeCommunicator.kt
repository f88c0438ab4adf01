/*
 * Supplies PhonePe input data, availability and a launch Intent through caller-supplied deferreds,
 * and derives a transaction status conclusion from a status URL.
 */
package com.lorralin.redpay.foundation.communicators

import android.content.Intent
import com.lorralin.redpay.foundation.entities.data.PhonePeInput
import com.lorralin.redpay.foundation.entities.data.PhonePeTransactionStatusConclusion
import com.lorralin.redpay.foundation.entities.reqres.PhonePeEncryptedDataResponse
import java.util.HashMap
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CompletableDeferred

interface PhonePeCommunicator {
    fun getPhonePeInput(completableDeferred: CompletableDeferred<Result<PhonePeInput>>)
    fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>)
    /**
     * Unlike the other methods, this one returns directly; the second element of the Pair is a map
     * of extra values that may be null.
     */
    fun determinePhonePeTransactionStatus(checkStatusUrl: String): Pair<PhonePeTransactionStatusConclusion, Map<String, Any>?>
    fun getIntent(
        headers: HashMap<String, String>,
        response: PhonePeEncryptedDataResponse,
        completableDeferred: CompletableDeferred<Result<Intent>>
    )
}
