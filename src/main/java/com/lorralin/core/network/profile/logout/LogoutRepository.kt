/*
 * Declares the sign-out call, which gives callers no way to sign out from all devices.
 */
package com.lorralin.core.network.profile.logout

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface LogoutRepository {
    suspend fun logoutUser(): NetworkResponse<Any, ErrorResponse>
}
