/*
 * Implements ProfileRepository by running each ProfileDataStore call inside withContext on the
 * injected context. The request then runs on that context rather than on the caller's dispatcher.
 */
package com.lorralin.core.network.profile.profileRepository

import com.lorralin.core.entities.profile.ProfileMetaResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ProfileRepositoryImpl (private val networkDataStore: ProfileDataStore, private val dispatchers: CoroutineContext) : ProfileRepository {
    override suspend fun getProfileDetails(): NetworkResponse<ProfileMetaResponse, ErrorResponse> {
        // withContext suspends until the block finishes and hands back its value, so the
        // NetworkResponse reaches the caller unchanged.
        return withContext(dispatchers) {
            networkDataStore.getProfileDetails()
        }
    }

    override suspend fun appRatingData(reqBody: Map<String, Any>) {
        withContext(dispatchers){
            networkDataStore.userAppRating(reqBody)
        }
    }


}
