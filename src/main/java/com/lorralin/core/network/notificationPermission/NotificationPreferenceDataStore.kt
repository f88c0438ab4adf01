/*
 * Reads and writes the user's notification consent through NetworkAssistant, with both calls on
 * one relative endpoint: a GET returns the stored preferences and a PUT sends new ones as the
 * request body.
 */
package com.lorralin.core.network.notificationPermission

import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceRequest
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class NotificationPreferenceDataStore(
    private val networkAssistant: NetworkAssistant,
) {

    /**
     * Shared by the read and the write, so both always address the same resource path.
     */
    private val consentEndpoint = "User/v1/notification/consent"

    suspend fun getUserNotificationPreferences(): NetworkResponse<UserNotificationPreferenceResponse, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = UserNotificationPreferenceResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = consentEndpoint,
            errorResponseType = ErrorResponse::class.java,
        )
    }

    /**
     * Sends the request as a PUT body; the success type is Any, so only the outcome of success or
     * ErrorResponse carries meaning for callers.
     */
    suspend fun submitUserNotificationPreferences(
        request: UserNotificationPreferenceRequest
    ): NetworkResponse<Any, ErrorResponse> {
        return networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.PUT,
            requestBody = request,
            url = consentEndpoint,
            errorResponseType = ErrorResponse::class.java,
        )
    }
}
