/*
 * Declares the suspending contract for deactivating an account with feedback, where success and
 * error results share one type.
 */
package com.lorralin.core.network.profile.accountdeletion

import com.lorralin.core.entities.profile.AccountDeactivationResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface AccountDeactivationRepository {
    suspend fun initiateAccountDeletion(feedback: String):
            NetworkResponse<AccountDeactivationResponse, AccountDeactivationResponse>
}
