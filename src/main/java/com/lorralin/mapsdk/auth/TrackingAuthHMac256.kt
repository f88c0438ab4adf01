package com.lorralin.mapsdk.auth

/**
 * Signs a tracking-server request the same way as AuthHMac256, with the secret the caller gives.
 */
object TrackingAuthHMac256 {

    fun getHMacKey(
        sessionToken: String,
        mapUrlPathParams: Map<String, Any?>,
        urlPath: String,
        sessionTokenGeneratedTime: Long,
        lobSecret: String
    ): String? = AuthHMac256.sign(sessionToken, mapUrlPathParams, urlPath, sessionTokenGeneratedTime, lobSecret)
}
