/*
 * Declares the profile operations used by the rest of the app: fetching profile metadata and
 * submitting an app rating.
 */
package com.lorralin.core.network.profile.profileRepository

import com.lorralin.core.entities.profile.ProfileMetaResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface ProfileRepository {
    suspend fun getProfileDetails(): NetworkResponse<ProfileMetaResponse, ErrorResponse>
    suspend fun appRatingData(reqBody: Map<String, Any>)
}
