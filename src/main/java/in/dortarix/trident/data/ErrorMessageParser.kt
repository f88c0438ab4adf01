/*
 * Turns a JSON error payload into an ErrorMessage through one stateless parse call.
 */
package `in`.dortarix.trident.data

import org.json.JSONException
import org.json.JSONObject

object ErrorMessageParser {

    // Builds an ErrorMessage from its JSON form; messageVersion is used when the JSON has none.
    @JvmStatic
    @Throws(JSONException::class)
    fun parse(string: String, messageVersion: String): ErrorMessage {
        // Malformed JSON throws JSONException here.
        val jsonObject = JSONObject(string)
        // getString throws JSONException if any of these five keys is absent, so all are required
        // and only messageVersion may be left out.
        val errorCode = jsonObject.getString("errorCode")
        val errorComponent = jsonObject.getString("errorComponent")
        val errorDescription = jsonObject.getString("errorDescription")
        val errorDetail = jsonObject.getString("errorDetail")
        val errorMessageType = jsonObject.getString("errorMessageType")
        val version = jsonObject.optString("messageVersion", messageVersion)
        return ErrorMessage(errorCode, errorComponent, errorDescription, errorDetail, errorMessageType, version)
    }
}
