/*
 * Implements RefundAccountsRepo by forwarding each call to RefundAccountsDataStore inside
 * withContext, so the request runs in the CoroutineContext given at construction instead of the
 * caller's. Results pass back unchanged, whether a success body or an ErrorResponse, and neither
 * method adds retries or keeps state.
 */
package com.lorralin.core.network.profile.refundAccounts

import com.lorralin.core.entities.profile.SaveNEFTResponse
import com.lorralin.core.entities.profile.SaveReqBody
import com.lorralin.core.entities.profile.ShowNeftFormResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class RefundAccRepoImpl(
    val networkDataStore: RefundAccountsDataStore,
    val dispatchers: CoroutineContext
) : RefundAccountsRepo {
    override suspend fun getNeftForm(): NetworkResponse<ShowNeftFormResponse, ErrorResponse> {
        // The caller suspends here until the data store answers; no input is needed to fetch the
        // form.
        return withContext(dispatchers) {
            networkDataStore.getNeftForm()
        }
    }

    override suspend fun submitNeft(reqBody: SaveReqBody): NetworkResponse<SaveNEFTResponse, ErrorResponse> {
        return withContext(dispatchers) {
            networkDataStore.submitNeft(reqBody)
        }
    }
}
