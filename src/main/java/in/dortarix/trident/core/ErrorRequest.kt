/*
 * Carries the fields of an error message sent to the ACS and serializes them as a JSON object
 * string.
 */
package `in`.dortarix.trident.core

import org.json.JSONObject

data class ErrorRequest(
    val threeDSServerTransID: String?,
    val acsTransID: String,
    val dsTransID: String?,
    val errorCode: String,
    val errorDescription: String,
    val errorDetail: String,
    val errorComponent: String,
    val errorMessageType: String?,
    val messageType: String,
    val messageVersion: String,
    val sdkTransID: String
) {

    /**
     * org.json drops any key whose value is null, so a null threeDSServerTransID, dsTransID or
     * errorMessageType is left out of the output.
     */
    override fun toString(): String {
        return JSONObject().apply {
            put("threeDSServerTransID", threeDSServerTransID)
            put("acsTransID", acsTransID)
            put("dsTransID", dsTransID)
            put("errorCode", errorCode)
            put("errorComponent", errorComponent)
            put("errorDescription", errorDescription)
            put("errorDetail", errorDetail)
            put("errorMessageType", errorMessageType)
            put("messageType", messageType)
            put("messageVersion", messageVersion)
            put("sdkTransID", sdkTransID)
        }.toString()
    }
}
