/*
 * Implements NotificationPreferenceRepository by passing each call to
 * NotificationPreferenceDataStore inside withContext on the injected dispatcher. The request
 * therefore runs on that context whichever coroutine calls it, and the response comes back
 * unchanged.
 */
package com.lorralin.core.network.notificationPermission

import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceRequest
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Injecting the context lets whoever builds this repository decide where the network requests run.
 */
class NotificationPreferenceRepositoryImpl(
    private val networkDataStore: NotificationPreferenceDataStore,
    private val dispatcher: CoroutineContext,
) : NotificationPreferenceRepository {

    override suspend fun getUserNotificationPreferences(): NetworkResponse<UserNotificationPreferenceResponse, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.getUserNotificationPreferences()
        }
    }

    /**
     * Maps the repository's update operation onto the data store's PUT-based submit call.
     */
    override suspend fun updateUserNotificationPreferences(
        request: UserNotificationPreferenceRequest
    ): NetworkResponse<Any, ErrorResponse> {
        return withContext(dispatcher) {
            networkDataStore.submitUserNotificationPreferences(request)
        }
    }
}
