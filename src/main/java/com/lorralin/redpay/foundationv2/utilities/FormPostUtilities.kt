/*
 * Reads query parameters into string maps, one from an Android Uri and one from a java.net.URL by
 * splitting and URL-decoding the raw query.
 */
package com.lorralin.redpay.foundationv2.utilities

import android.net.Uri
import java.net.URL
import java.net.URLDecoder

object FormPostUtilities {

    fun getQueryKeyValueMap(uri: Uri): Map<String, String> {
        // For a repeated name, getQueryParameter gives the first value, and a name whose value is
        // null, empty or blank is left out of the map.
        val queryKeyValueList = HashMap<String, String>()
        uri.queryParameterNames.forEach {
            val value = uri.getQueryParameter(it)
            if (!value.isNullOrBlank()) {
                queryKeyValueList.put(it, value)
            }
        }
        return queryKeyValueList
    }

    fun splitQuery(url: URL): Map<String, String> {
        // LinkedHashMap keeps query order, and a repeated key keeps its last value; for
        // "?a=1&b&c=x%20y" the result is {a=1, c=x y}, because "b" has no "=" and is skipped.
        val query_pairs = LinkedHashMap<String, String>()
        try {
            val query = url.query ?: return query_pairs
            val pairs = query.split("&").toTypedArray()
            for (pair in pairs) {
                val idx = pair.indexOf("=")
                if (idx < 0) continue
                query_pairs[URLDecoder.decode(pair.substring(0, idx), "UTF-8")] =
                    URLDecoder.decode(pair.substring(idx + 1), "UTF-8")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return query_pairs
    }

}
