/*
 * Declares the saved payment instrument operations: fetching them and deleting one. Both return
 * NetworkResponse, so callers can tell a decoded success from an ErrorResponse.
 */
package com.lorralin.core.network.profile.profilepaymentmethods

import com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument
import com.lorralin.core.entities.profile.SavedPaymentInstrumentResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface ProfilePaymentsRepository {
    suspend fun getSavedPaymentInstrumentResponse():NetworkResponse<SavedPaymentInstrumentResponse,ErrorResponse>
    suspend fun deletePaymentInstrument(requestBody: DeleteSavedPaymentInstrument):NetworkResponse<Any,ErrorResponse>
}
