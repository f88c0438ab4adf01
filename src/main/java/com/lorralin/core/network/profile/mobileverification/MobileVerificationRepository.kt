/*
 * Declares the OTP request that MobileVerificationRepositoryImpl passes to
 * MobileVerificationDataStore on its dispatcher.
 */
package com.lorralin.core.network.profile.mobileverification

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface MobileVerificationRepository {
    suspend fun initiateOtp(queryParams: Map<String, Any>): NetworkResponse<Any, ErrorResponse>
}
