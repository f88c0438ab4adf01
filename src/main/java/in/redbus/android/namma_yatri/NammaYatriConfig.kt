/*
 * Holds fixed identifiers for a consumer mobility service and builds the JSON request that starts
 * it. The initiatePayload getter builds a new root object on every read and nests a payload object
 * holding client, merchant, action, service and environment fields inside it.
 */
package `in`.redbus.android.namma_yatri

import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

public object NammaYatriConfig {
    const val CLIENT_ID: String = "exampleco"
    const val DEEPLINK_HELP_SCREEN = "help"
    const val DEEPLINK_FAVOURITE_SCREEN = "favourites"
    const val DEEPLINK_MY_RIDE_SCREEN = "rides"
    const val DEEPLINK_LANGUAGE_SCREEN = "language"
    const val DEEPLINK_ABOUT_SCREEN = "about"
    const val MERCHANT_ID: String = "exampleco"
    const val MERCHANT_MOBILITY_ID: String = "MOBILITY_EXAMPLECO"
    const val DEEPLINK_PROFILE_SCREEN = "profile"
    /**
     * These are the environment values, and initiatePayload always sends PRODUCTION.
     */
    const val STAGING = "staging"
    const val PRODUCTION = "production"

    const val KEY = "in.yatri.consumer"
    const val KEY_AUTH = "auth"
    const val KEY_SIGNATURE = "signature"

    /**
     * Starts as null, and initiatePayload does not include it.
     */
    var autoAuthSignature: Pair<String, String>? = null
    val initiatePayload: JSONObject
        get() {
            // Fresh objects on each access mean that every read gets a new random requestId.
            val rootJson = JSONObject()
            val payloadJson = JSONObject()
            try {
                rootJson.put("requestId", UUID.randomUUID())
                rootJson.put("service", KEY)
                rootJson.put("bundleTimeOut", -1)

                payloadJson.put("clientId", CLIENT_ID)
                payloadJson.put("merchantId", MERCHANT_ID)
                payloadJson.put("action", "initiate")
                payloadJson.put("service", KEY)
                payloadJson.put("environment", PRODUCTION)
                // The payload is attached last, so if an earlier put throws, the root is returned
                // without it.
                rootJson.put("payload", payloadJson)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return rootJson
        }
}
