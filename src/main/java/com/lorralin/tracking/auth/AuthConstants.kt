/*
 * Holds the strings used to sign the node-info request: the HMAC algorithm name, the LOB secret
 * passed to signing, separators and query punctuation, the session token key and the signed path.
 */
package com.lorralin.tracking.auth

internal object AuthConstants {
    internal const val SHA256_HMAC = "HmacSHA256"
    internal const val CONTENT_MD5 = ""
    internal const val CONTENT_TYPE = ""
    internal const val driverAppData = "YOUR_LOB_SECRET"
    internal const val SEPARATOR = "#"
    internal const val SLASH_N = "\n"
    internal const val SESSION_TOKEN = "Session_Token"
    internal const val AUTO_METHOD_TYPE = "GET"
    internal const val HMAC = "hmac"
    internal const val NODE_INFO_HMAC_BASE = "/rbtracker/client/api/trip/get_trip_device_node"
    internal const val AND = "&"
    internal const val EQUAL_TO = "="
    internal const val QUESTION_MARK = "?"
}
