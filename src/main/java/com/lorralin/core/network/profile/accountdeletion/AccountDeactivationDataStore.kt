/*
 * Sends an account deactivation request as a POST to a relative endpoint through the shared
 * NetworkAssistant. The caller's feedback text is sent as the only field of the request body.
 */
package com.lorralin.core.network.profile.accountdeletion

import com.lorralin.core.entities.profile.AccountDeactivationResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class AccountDeactivationDataStore(val networkAssistant: NetworkAssistant) {

    val endpoint = "User/v1/DeactivateUser"

    suspend fun initiateAccountDeletion(feedback: String):
            NetworkResponse<AccountDeactivationResponse, AccountDeactivationResponse> {
        val body = mapOf(
            "feedback" to feedback
        )
        // Success and error bodies both parse as AccountDeactivationResponse, so callers read one
        // type whichever way the call ends.
        return networkAssistant.getNetworkResponse(
            responseType = AccountDeactivationResponse::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = endpoint,
            errorResponseType = AccountDeactivationResponse::class.java,
            requestBody = body
        )
    }
}
