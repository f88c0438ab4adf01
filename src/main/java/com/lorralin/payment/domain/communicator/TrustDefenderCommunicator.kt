/*
 * Runs a ThreatMetrix device profiling request and suspends until the profiler signals completion,
 * then returns the generated session ID.
 */
package com.lorralin.payment.domain.communicator

import com.lorralin.core.utils.data.MemCache
import com.threatmetrix.TrustDefender.EndNotifier
import com.threatmetrix.TrustDefender.ProfilingOptions
import com.threatmetrix.TrustDefender.TrustDefender
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object TrustDefenderCommunicator {

    suspend fun getDeviceFingerPrintId(): String {
        return suspendCoroutine {continuation->
            val cyberSourceMerchantId: String = MemCache.getFeatureConfig().cyberSourceMerchantId ?: ""
            // The profiler receives the merchant ID prefixed to this UUID, but the value returned
            // is the bare UUID.
            val sessionId = UUID.randomUUID().toString()
            val pOpts = ProfilingOptions()
                .setSessionID(cyberSourceMerchantId + sessionId)
                .setEndNotifier(EndNotifier { continuation.resume(sessionId) })

            TrustDefender.getInstance().doProfileRequest(pOpts)
        }
    }
}
