/*
 * Contract for a PhonePe bridge whose async calls report by completing the deferred they are
 * given. The launch intent is built from headers and an encrypted-data response.
 */
package com.lorralin.redpay.foundationv2.communicators

import android.content.Intent
import com.lorralin.redpay.foundationv2.entities.data.PhonePeInput
import com.lorralin.redpay.foundationv2.entities.data.PhonePeTransactionStatusConclusion
import com.lorralin.redpay.foundationv2.entities.reqres.PhonePeEncryptedDataResponse
import kotlinx.coroutines.CompletableDeferred
import java.util.HashMap

interface PhonePeCommunicator {

    fun getIntent(
        headers: HashMap<String, String>,
        response: PhonePeEncryptedDataResponse,
        completableDeferred: CompletableDeferred<Result<Intent>>
    )

    /**
     * Works synchronously, turning a URL into a status conclusion plus optional extra data.
     */
    fun determinePhonePeTransactionStatus(url: String):
            Pair<PhonePeTransactionStatusConclusion, Map<String, Any>?>

    fun isAvailable(completableDeferred: CompletableDeferred<Result<Boolean>>)

    fun getPhonePeInput(completableDeferred: CompletableDeferred<Result<PhonePeInput>>)
}
