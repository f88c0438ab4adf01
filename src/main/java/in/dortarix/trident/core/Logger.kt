/*
 * Single-method sink for JSON log lines, callable as a Kotlin lambda or as a Java functional
 * interface.
 */
package `in`.dortarix.trident.core

import androidx.annotation.Keep
import org.json.JSONObject

@Keep
fun interface Logger {
    fun track(logLine: JSONObject)
}
