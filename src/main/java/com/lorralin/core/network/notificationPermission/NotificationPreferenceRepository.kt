/*
 * Declares the notification-preference operations that callers depend on, each returning a
 * NetworkResponse with either the typed body or an ErrorResponse.
 */
package com.lorralin.core.network.notificationPermission

import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceRequest
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface NotificationPreferenceRepository {
    suspend fun getUserNotificationPreferences(): NetworkResponse<UserNotificationPreferenceResponse, ErrorResponse>
    /**
     * The success type is Any, so callers can tell only whether the update succeeded or failed.
     */
    suspend fun updateUserNotificationPreferences(request: UserNotificationPreferenceRequest): NetworkResponse<Any, ErrorResponse>
}
