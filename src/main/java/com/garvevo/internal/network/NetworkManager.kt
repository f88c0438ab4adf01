/*
 * Sends GET and POST requests over an HttpsURLConnection instrumented by Firebase Performance
 * Monitoring. Each returns the body as a single string, together with the response headers, in a
 * ConnectionResult. Each call opens its own connection, and entries from the headers map are added
 * after any fixed request properties. get reports a non-200 status as a null body, while post
 * reads the body without checking the status.
 */
package com.garvevo.internal.network

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import javax.net.ssl.HttpsURLConnection

object NetworkManager {

    @JvmStatic
    @Throws(IOException::class)
    fun get(url: String, headers: Map<String, String>): ConnectionResult {
        val url = URL(url)
        // The cast requires an https URL; any other connection type throws ClassCastException.
        val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
        conn.setRequestMethod("GET")
        for ((key, value) in headers) {
            conn.addRequestProperty(key, value)
        }
        // Reading the status code sends the request, so request headers must all be added before
        // this line.
        val responseCode = conn.getResponseCode()
        val newHeader = mutableMapOf<String, Any>()
        conn.headerFields?.forEach { entry ->
            newHeader[entry.key] = entry.value
        }
        if (responseCode == HttpsURLConnection.HTTP_OK) { //success
            val inputStream = BufferedReader(InputStreamReader(conn.getInputStream()))
            var inputLine: String?
            val response = StringBuffer()
            try {
                // readLine drops line terminators, so a multi-line body comes back joined into one
                // line.
                while (inputStream.readLine().also { inputLine = it } != null) {
                    response.append(inputLine)
                }
            } finally {
                inputStream.close()
            }
            return ConnectionResult(response.toString(), newHeader)
        }
        // The headers collected above are discarded on this path, and an empty map is returned
        // instead.
        return ConnectionResult(null, emptyMap())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun post(url: String, jsonInputString: String, headers: Map<String, String>): ConnectionResult {
        val url = URL(url)
        val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
        conn.setRequestMethod("POST")
        conn.setRequestProperty("Content-Type", "application/json; utf-8")
        conn.setRequestProperty("Accept", "application/json")
        for ((key, value) in headers) {
            conn.addRequestProperty(key, value)
        }
        conn.setDoOutput(true)
        conn.getOutputStream().use { os ->
            val input = jsonInputString.toByteArray(charset("utf-8"))
            os.write(input, 0, input.size)
        }
        // Called only to send the request; the status is not checked, and for error statuses
        // getInputStream below throws IOException.
        conn.getResponseCode()
        val newHeader = mutableMapOf<String, Any>()
        conn.headerFields?.forEach { entry ->
            newHeader[entry.key] = entry.value

        }
        BufferedReader(
            InputStreamReader(conn.getInputStream(), "utf-8")
        ).use { br ->
            val response = StringBuilder()
            var responseLine: String?
            while (br.readLine().also { responseLine = it } != null) {
                // Each line is stripped of leading and trailing spaces and control characters
                // before the lines are joined.
                response.append(responseLine!!.trim { it <= ' ' })
            }
            return ConnectionResult(response.toString(), newHeader)
        }
    }
}
