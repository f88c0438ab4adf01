package com.lorralin.mapsdk.distance_direction.provider

import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.network.DirectionRepo
import com.lorralin.mapsdk.distance_direction.sessiontoken.DirectionSessionTokenGenerator
import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the directions config and session token, and runs the directions calls.
 */
object DirectionProvider {
    private const val API_NAME = "direction_api"
    @Volatile
    private var sessionToken: String? = null
    @Volatile
    private var validationJob: Job? = null
    private var directionConfig: DirectionBuilder? = null

    fun getDirectionConfig(): DirectionBuilder? = directionConfig

    fun setDirectionConfig(config: DirectionBuilder) {
        directionConfig = config
    }

    fun directionSessionTokenValidation() {
        validationJob = CoroutineScope(Dispatchers.IO).launch {
            sessionToken = validatedSessionToken(API_NAME)
        }
    }

    fun callDirectionApi(queryDataMap: HashMap<String, String>) {
        val job = validationJob
        CoroutineScope(Dispatchers.IO).launch {
            job?.join()
            DirectionRepo().makeDirectionApiCall(sessionToken, queryDataMap)
        }
    }
}

/**
 * The API's stored session token, renewed first when it has none or it has expired, as the calls send it
 * (decrypted); the direction and distance APIs make theirs with the same generator.
 */
internal fun validatedSessionToken(apiName: String): String? {
    SessionTokenHelper.getInstance().validateSessionToken(apiName) {
        DirectionSessionTokenGenerator.getEncryptedSessionToken()
    }
    return DirectionSessionTokenGenerator.getDecryptedSessionToken(
        SessionTokenHelper.getInstance().getTokenInfoFromDB(apiName)?.sessionToken
    )
}
