/*
 * Suspends the caller until a device-profiling request reports completion, then returns a freshly
 * generated random UUID. The profiling session ID is the configured merchant ID with that UUID
 * appended, but only the bare UUID is handed back.
 */
package com.lorralin.feature.payment.helpers

import com.lorralin.core.utils.data.MemCache
import com.threatmetrix.TrustDefender.EndNotifier
import com.threatmetrix.TrustDefender.ProfilingOptions
import com.threatmetrix.TrustDefender.ProfilingResult
import com.threatmetrix.TrustDefender.TrustDefender
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object TrustDefenderCommunicator {
    suspend fun getDeviceFingerPrintId(): String = suspendCoroutine {
        val orgId = MemCache.getFeatureConfig().cyberSourceMerchantId ?: ""

        val sessionId = UUID.randomUUID().toString()

        val options1 = ProfilingOptions()
            .setSessionID(orgId + sessionId)
            .setEndNotifier(object : EndNotifier {
                override fun complete(p0: ProfilingResult?) {
                    // The ProfilingResult is ignored, so the coroutine resumes with the UUID
                    // whatever the profiling outcome.
                    it.resume(sessionId)
                }
            })
        TrustDefender.getInstance().doProfileRequest(options1)
    }
}
