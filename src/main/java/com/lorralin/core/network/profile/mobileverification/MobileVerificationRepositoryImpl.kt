/*
 * Moves the OTP request onto the injected dispatcher and returns MobileVerificationDataStore's
 * NetworkResponse without changing it.
 */
package com.lorralin.core.network.profile.mobileverification

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class MobileVerificationRepositoryImpl(
    private val networkDataStore: MobileVerificationDataStore,
    private val dispatcher: CoroutineContext
): MobileVerificationRepository {
    override suspend fun initiateOtp(queryParams: Map<String, Any>): NetworkResponse<Any, ErrorResponse> {
        // withContext suspends the caller until initiateOtp finishes, then resumes it in the
        // caller's own context.
        return withContext(dispatcher) { networkDataStore.initiateOtp(queryParams) }
    }
}
