package com.lorralin.feature.ondcAuto.helper

import android.util.Base64
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.feature.ondcAuto.ondcConfig
import com.lorralin.mapsdk.jni.JniReaderFactory
import com.lorralin.rbkeystore.urlprovider.JniUrlConstant
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Addresses and request signing of the Auto services. The services sit at the URL table's
 * ONDC_AUTO_URL, or else on the host of the app's API base URL (ondcConfig.baseUrl, set in
 * setUpAutoModule); each call appends its own path
 * ("/auto/...", "/rbMaps/api/...", "/api/personalization/...").
 */
object OndcAutoDataStoreHelper {

    val obuyBaseUrl: String
        get() = RBUrlProvider.getUrl(JniUrlConstant.ONDC_AUTO_URL).ifEmpty { "https://${ondcConfig.baseUrl.orEmpty()}" }

    val perzBaseUrl: String
        get() = obuyBaseUrl

    val rbMapsBaseUrl: String
        get() = obuyBaseUrl

    /**
     * HMAC-SHA256 over "<method>\n\n\n<timestamp>\n<session token>\n<path with query>", keyed by the
     * ONDC_MOBILITY business unit's key, Base64 without line breaks. It goes out as the "hmac"
     * header beside the same timestamp, Session_Token and methodType.
     */
    fun getAuthMessage(requestMethod: String, timestamp: Long, url: String, sessionToken: String): String {
        val stringToSign = "$requestMethod\n\n\n$timestamp\n$sessionToken\n$url"
        val secret = JniReaderFactory.getLobKeyFromFactory(BusinessUnit.ONDC_MOBILITY.name)
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        return Base64.encodeToString(mac.doFinal(stringToSign.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
