/*
 * Implements the deactivation repository by switching to the injected coroutine context and then
 * delegating to the data store, which performs the request.
 */
package com.lorralin.core.network.profile.accountdeletion

import com.lorralin.core.entities.profile.AccountDeactivationResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class AccountDeactivationRepositoryImpl(
    private val networkDataStore: AccountDeactivationDataStore,
    private val dispatcher: CoroutineContext
    ) :
    AccountDeactivationRepository {
    override suspend fun initiateAccountDeletion(feedback: String): NetworkResponse<AccountDeactivationResponse,
            AccountDeactivationResponse> {

        // withContext suspends until the request finishes and returns the data store's result as
        // it is.
        return withContext(dispatcher) {
            networkDataStore.initiateAccountDeletion(feedback)
        }

    }

}
