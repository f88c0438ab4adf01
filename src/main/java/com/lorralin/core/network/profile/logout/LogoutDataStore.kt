/*
 * Sends the current user's sign-out request through NetworkAssistant and returns its
 * NetworkResponse unchanged; LogoutRepositoryImpl calls it on its own dispatcher.
 */
package com.lorralin.core.network.profile.logout

import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class LogoutDataStore(
    private val networkAssistant: NetworkAssistant
) {
    private val signOutEndpoint = "User/v1/SignOut"
    /**
     * The flag is sent as the SignOutFromAllDevices query parameter of this POST, with no request
     * body; success is parsed as Any and failure as ErrorResponse.
     */
    suspend fun logoutUser(signOutFromAllDevices: Boolean = false): NetworkResponse<Any, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = signOutEndpoint,
            errorResponseType = ErrorResponse::class.java,
            queryParams = mapOf(Pair("SignOutFromAllDevices", signOutFromAllDevices))
        )
    }
}
