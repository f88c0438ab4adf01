package com.lorralin.redpay.foundation.utilities

import android.net.Uri
import java.net.URL
import java.net.URLDecoder

object FormPostUtilities {
    /**
     * Blank and missing values are dropped, so a present key with an empty value is absent from
     * the map. For a repeated key, getQueryParameter returns only its first value.
     */
    fun getQueryKeyValueMap(uri: Uri): Map<String, String> {
        val keyValueMap = HashMap<String, String>();
        val keys = uri.getQueryParameterNames();
        for (key in keys) {
            val value = uri.getQueryParameter(key)
            if (value == null || value.isBlank()) {
                continue;
            }
            keyValueMap.put(key, value);
        }
        return keyValueMap;
    }

    /**
     * Keys and values are URL-decoded as UTF-8, and insertion order is kept. A URL with no query
     * gives an empty map, and a pair without "=" is skipped.
     */
    fun splitQuery(url: URL): Map<String, String> {
        val queryPairs: MutableMap<String, String> = LinkedHashMap()
        try {
            val query = url.query ?: return queryPairs
            val pairs = query.split("&").toTypedArray()
            for (pair in pairs) {
                val idx = pair.indexOf("=")
                if (idx < 0) continue
                queryPairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] =
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return queryPairs
    }
}
