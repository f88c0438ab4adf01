/*
 * Fetches and deletes saved payment instruments through NetworkAssistant, using two fixed relative
 * URLs. Neither function switches threads; ProfilePaymentsRepositoryImpl supplies the coroutine
 * context for both.
 */
package com.lorralin.core.network.profile.profilepaymentmethods

import com.lorralin.core.entities.profile.DeleteSavedPaymentInstrument
import com.lorralin.core.entities.profile.SavedPaymentInstrumentResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class ProfilePaymentsDataStore(private val networkAssistant: NetworkAssistant) {
    private val savedInstrumentsUrl = "User/v1/SavedPaymentInstruments"
    private val deleteInstrumentUrl = "User/v1/DeletePaymentInstruments"

    /**
     * A GET with no body, decoded as SavedPaymentInstrumentResponse on success or ErrorResponse on
     * failure.
     */
    suspend fun getSavedPaymentInstrumentResponse():NetworkResponse<SavedPaymentInstrumentResponse,ErrorResponse>{
        return networkAssistant.getNetworkResponse(
            responseType = SavedPaymentInstrumentResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.GET,
            url = savedInstrumentsUrl,
            errorResponseType = ErrorResponse::class.java
        )
    }

    /**
     * POSTs the DeleteSavedPaymentInstrument object as the body. The success payload is typed Any,
     * so callers can only tell success from an ErrorResponse. The inferred return type is
     * NetworkResponse<Any, ErrorResponse>, which matches the repository interface.
     */
    suspend fun deleteSavedCard(requestBody: DeleteSavedPaymentInstrument) = networkAssistant.getNetworkResponse(
        responseType = Any::class.java,
        httpRequestMethod = HTTPRequestMethod.POST,
        url = deleteInstrumentUrl,
        requestBody = requestBody,
        errorResponseType = ErrorResponse::class.java
    )
}
