/*
 * Holds the fields of one challenge request message and turns them into an org.json JSONObject,
 * either as entered or with the typed and HTML entries starred out. toString gives the text of the
 * unmasked form.
 */
package `in`.dortarix.trident.core

import org.json.JSONObject

/**
 * messageType defaults to "CReq" and challengeWindowSize to "05". A field left at null is dropped
 * from the JSON, because org.json's put with a null value removes the key instead of writing null.
 */
internal data class ChallengeRequest(
    val threeDSServerTransactionID: String,
    val acsTransID: String,
    val messageType: String = "CReq",
    val messageVersion: String,
    val sdkCounterStoA: String,
    val sdkTransID: String,
    val challengeDataEntry: String? = null,
    val oobContinue: Boolean? = null,
    val challengeNoEntry: String? = null,
    val challengeCancel: String? = null,
    val resendChallenge: String? = null,
    val challengeWindowSize: String = "05",
    val whitelistingDataEntry: String? = null,
    val challengeHTMLDataEntry: String? = null,
    val threeDSRequestorAppURL: String? = null,


    ) {

    /**
     * Writes each property under its message key, with threeDSServerTransactionID written as
     * "threeDSServerTransID". The local copies hold the same values as the properties, so this
     * method and toMaskedJson run the same put sequence. Optional fields that are null,
     * oobContinue included, produce no key at all.
     */
    fun toJson(): JSONObject {
        val threeDSServerTransID = threeDSServerTransactionID
        val acsTransID = acsTransID
        val messageType = messageType
        val messageVersion = messageVersion
        val sdkCounterStoA = sdkCounterStoA
        val sdkTransID = sdkTransID
        val challengeWindowSize = challengeWindowSize
        val oobContinue = oobContinue
        val challengeNoEntry = challengeNoEntry
        val challengeDataEntry = challengeDataEntry
        val challengeCancel = challengeCancel
        val resendChallenge = resendChallenge
        val whitelistingDataEntry = whitelistingDataEntry
        val challengeHTMLDataEntry = challengeHTMLDataEntry
        val threeDSRequestorAppURL = threeDSRequestorAppURL
        return JSONObject().apply {
            put("threeDSServerTransID", threeDSServerTransID)
            put("acsTransID", acsTransID)
            put("messageType", messageType)
            put("messageVersion", messageVersion)
            put("sdkCounterStoA", sdkCounterStoA)
            put("sdkTransID", sdkTransID)
            put("challengeWindowSize", challengeWindowSize)
            put("oobContinue", oobContinue)
            put("challengeNoEntry", challengeNoEntry)
            put("challengeDataEntry", challengeDataEntry)
            put("challengeCancel", challengeCancel)
            put("resendChallenge", resendChallenge)
            put("whitelistingDataEntry", whitelistingDataEntry)
            put("challengeHTMLDataEntry", challengeHTMLDataEntry)
            put("threeDSRequestorAppURL", threeDSRequestorAppURL)
        }
    }

    // Same content as toJson, with every character of the entered challenge data replaced by '*'
    fun toMaskedJson(): JSONObject {
        val threeDSServerTransID = threeDSServerTransactionID
        val acsTransID = acsTransID
        val messageType = messageType
        val messageVersion = messageVersion
        val sdkCounterStoA = sdkCounterStoA
        val sdkTransID = sdkTransID
        val challengeWindowSize = challengeWindowSize
        val oobContinue = oobContinue
        val challengeNoEntry = challengeNoEntry
        // Keeps the length but not the content: "123456" becomes "******", an empty entry stays
        // "", and a null entry stays null and is omitted from the JSON.
        val challengeDataEntry = challengeDataEntry?.map { '*' }?.joinToString("")
        val challengeCancel = challengeCancel
        val resendChallenge = resendChallenge
        val whitelistingDataEntry = whitelistingDataEntry
        // challengeHTMLDataEntry is starred out the same way. whitelistingDataEntry and every
        // other field pass through unchanged.
        val challengeHTMLDataEntry = challengeHTMLDataEntry?.map { '*' }?.joinToString("")
        val threeDSRequestorAppURL = threeDSRequestorAppURL
        return JSONObject().apply {
            put("threeDSServerTransID", threeDSServerTransID)
            put("acsTransID", acsTransID)
            put("messageType", messageType)
            put("messageVersion", messageVersion)
            put("sdkCounterStoA", sdkCounterStoA)
            put("sdkTransID", sdkTransID)
            put("challengeWindowSize", challengeWindowSize)
            put("oobContinue", oobContinue)
            put("challengeNoEntry", challengeNoEntry)
            put("challengeDataEntry", challengeDataEntry)
            put("challengeCancel", challengeCancel)
            put("resendChallenge", resendChallenge)
            put("whitelistingDataEntry", whitelistingDataEntry)
            put("challengeHTMLDataEntry", challengeHTMLDataEntry)
            put("threeDSRequestorAppURL", threeDSRequestorAppURL)
        }
    }

    /**
     * Built from toJson, so the text contains challengeDataEntry and challengeHTMLDataEntry
     * exactly as entered.
     */
    override fun toString(): String = toJson().toString()
}
