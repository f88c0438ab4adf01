/*
 * Sends the profile metadata and app rating requests through the shared NetworkAssistant, each to
 * its own fixed relative URL. Neither function switches threads itself, so ProfileRepositoryImpl
 * wraps both calls in its own coroutine context.
 */
package com.lorralin.core.network.profile.profileRepository

import com.lorralin.core.entities.profile.ProfileMetaResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class ProfileDataStore(private val networkAssistant: NetworkAssistant) {
    private val userAppRatingUrl = "CustomerFeedback/v1/UserAppRating"
    private val profileMetaUrl: String = "User/v1/ProfileMeta"
    /**
     * A GET with no body, decoded as ProfileMetaResponse on success or ErrorResponse on failure,
     * and returned to the caller as it is.
     */
    suspend fun getProfileDetails(): NetworkResponse<ProfileMetaResponse, ErrorResponse> = networkAssistant.getNetworkResponse(
        responseType = ProfileMetaResponse::class.java,
        httpRequestMethod = HTTPRequestMethod.GET,
        url = profileMetaUrl,
        errorResponseType = ErrorResponse::class.java
    )
    /**
     * POSTs the given map as the body. The NetworkResponse is not kept, so this function returns
     * Unit, and both response types are plain Any.
     */
    suspend fun userAppRating(requestBody: Map<String, Any>) {
        networkAssistant.getNetworkResponse(
            responseType = Any::class.java,
            httpRequestMethod = HTTPRequestMethod.POST,
            url = userAppRatingUrl,
            requestBody = requestBody,
            errorResponseType = Any::class.java
        )
    }

}
