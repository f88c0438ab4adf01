package com.lorralin.core.network.profile.ReferAndEarnRepo

import com.lorralin.core.entities.profile.ReferralCodeDetailsResponse
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Delegates each repository call to ReferAndEarnDataStore, running it inside withContext on the
 * injected context. The caller is suspended until the request finishes and then resumes in its own
 * context. Results, including null, pass through unchanged.
 */
class ReferAndEarnRepoImpl(private val networkDataStore: ReferAndEarnDataStore, private val dispatchers : CoroutineContext): ReferAndEarnRepo {

    override suspend fun getReferAndEarnDetails(
        country: String, queryParam: Map<String, Any>
    ): NetworkResponse<ReferralCodeDetailsResponse, ErrorResponse>? {
        // withContext merges dispatchers into the caller's context, so a dispatcher element there
        // moves the network call off the calling thread.
        return withContext(dispatchers){
            networkDataStore.getReferAndEarnDetails(country, queryParam)
        }
    }

    override suspend fun getReferralDetails(
        country: String, reqBody: Map<String, Any>
    ): NetworkResponse<ReferrerDetailsResponse, ErrorResponse>? {
        return withContext(dispatchers){
            networkDataStore.getReferralDetails(country, reqBody)
        }
    }
}
