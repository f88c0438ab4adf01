package com.lorralin.mapsdk.distance_direction.provider

import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.network.DirectionRepo
import com.lorralin.mapsdk.distance_direction.sessiontoken.DirectionSessionTokenGenerator
import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the directions config and session token, and runs the directions calls.
 */
object DirectionProvider {
    private const val API_NAME = "direction_api"
    private var sessionToken: String? = null
    private var directionConfig: DirectionBuilder? = null

    fun getDirectionConfig(): DirectionBuilder? = directionConfig

    fun setDirectionConfig(config: DirectionBuilder) {
        directionConfig = config
    }

    fun directionSessionTokenValidation() {
        CoroutineScope(Dispatchers.IO).launch {
            SessionTokenHelper.getInstance().validateSessionToken(API_NAME) {
                DirectionSessionTokenGenerator.getEncryptedSessionToken()
            }
            sessionToken = DirectionSessionTokenGenerator.getDecryptedSessionToken(
                SessionTokenHelper.getInstance().getTokenInfoFromDB(API_NAME)?.sessionToken
            )
        }
    }

    fun callDirectionApi(queryDataMap: HashMap<String, String>) {
        DirectionRepo().makeDirectionApiCall(sessionToken, queryDataMap)
    }
}
