/*
 * Runs LogoutDataStore's sign-out request on the injected dispatcher, always with
 * signOutFromAllDevices set to false.
 */
package com.lorralin.core.network.profile.logout

import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class LogoutRepositoryImpl(
    private val dataStore: LogoutDataStore,
    private val dispatcher: CoroutineContext
): LogoutRepository {
    override suspend fun logoutUser(): NetworkResponse<Any, ErrorResponse> {
        // withContext suspends the caller until the request finishes, then returns its result.
        return withContext(dispatcher) {
            dataStore.logoutUser(false)
        }
    }
}
