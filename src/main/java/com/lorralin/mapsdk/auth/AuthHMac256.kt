package com.lorralin.mapsdk.auth

import android.util.Base64
import com.lorralin.mapsdk.jni.JniReaderFactory
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a maps request: HMAC-SHA256, keyed by the business unit's secret, over
 * "GET\n\n\n<time>\n<session token>\n<path>?<params>", the params sorted by name and joined as
 * "k=v" with "&". The result is Base64 without line breaks.
 */
object AuthHMac256 {

    fun getHMacKey(
        sessionToken: String?,
        mapParams: Map<String, Any?>,
        urlPath: String,
        sessionTokenGeneratedTime: Long,
        businessUnit: String
    ): String? = sign(sessionToken, mapParams, urlPath, sessionTokenGeneratedTime, JniReaderFactory.getLobKeyFromFactory(businessUnit))

    internal fun sign(
        sessionToken: String?,
        mapParams: Map<String, Any?>,
        urlPath: String,
        sessionTokenGeneratedTime: Long,
        secret: String
    ): String? {
        if (secret.isEmpty()) return null
        val query = mapParams.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value ?: ""}" }
        val stringToSign = "GET\n\n\n$sessionTokenGeneratedTime\n${sessionToken.orEmpty()}\n$urlPath?$query"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
