/*
 * Implements ProfilePaymentsRepository by forwarding each call to ProfilePaymentsDataStore inside
 * withContext on the injected context. The network work runs on that context rather than on the
 * caller's dispatcher.
 */
package com.lorralin.core.network.profile.profilepaymentmethods

import com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument
import com.lorralin.core.entities.profile.SavedPaymentInstrumentResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ProfilePaymentsRepositoryImpl(
    private val networkDataStore: ProfilePaymentsDataStore,
    private val dispatchers: CoroutineContext
) : ProfilePaymentsRepository {
    override suspend fun getSavedPaymentInstrumentResponse(): NetworkResponse<SavedPaymentInstrumentResponse, ErrorResponse> {
        return withContext(dispatchers) {
            networkDataStore.getSavedPaymentInstrumentResponse()
        }
    }

    /**
     * Maps to the data store's deleteSavedCard. Its result, including any ErrorResponse, is
     * returned unchanged once withContext resumes the caller.
     */
    override suspend fun deletePaymentInstrument(requestBody: DeleteSavedPaymentInstrument): NetworkResponse<Any, ErrorResponse> {
        return withContext(dispatchers) {
            networkDataStore.deleteSavedCard(requestBody)
        }
    }
}
