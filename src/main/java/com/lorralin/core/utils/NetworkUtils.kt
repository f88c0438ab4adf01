/*
 * Performs a blocking HTTP GET on the calling thread and parses the whole response body into T
 * with Gson.
 */
package com.lorralin.core.utils

import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL

@Suppress("UNCHECKED_CAST")
object NetworkUtils {

    /**
     * The reified T lets the inline body pass T::class.java to Gson. Any failure, including an
     * error status that makes inputStream throw, is printed and returns null. The finally block
     * always disconnects the connection.
     */
    inline fun <reified T> fetchFromUrl(urlString: String): T?  {
        var connection: HttpURLConnection? = null
        return try {
            val url = URL(urlString)
            connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()

            val responseText = connection.inputStream.bufferedReader().use { it.readText() }

            val gson = Gson()
            gson.fromJson(responseText, T::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            connection?.disconnect()
        }
    }

}
