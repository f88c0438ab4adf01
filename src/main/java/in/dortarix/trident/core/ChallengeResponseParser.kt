/*
 * Checks a challenge response JSONObject and builds a ChallengeResponse2 from it. Required keys
 * are read with getString, so a missing one ends in org.json's JSONException. Content problems
 * raise InvalidInputException with a code: "201" for empty values, "203" for several optional text
 * fields and an unknown UI type, and "101" for the message type check. Message extension data is
 * turned into plain Kotlin maps and lists by toMap.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.exception.InvalidInputException
import org.json.JSONArray
import org.json.JSONObject

internal class ChallengeResponseParser {

    // A missing key reads as "def" and is filtered out to null; a present but empty value is rejected
    fun JSONObject.readOptionalString(
        key: String, errorCode: String = "201", filter: (String) -> Boolean = NonDefaultFilter
    ): String? = optString(key, "def").takeIf(filter)?.also { if (it.isEmpty()) throw InvalidInputException(errorCode) }

    /**
     * Arguments are evaluated in order, so the first failing key decides which exception is
     * thrown. A present value equal to "def" is treated as absent by every readOptionalString
     * call.
     */
    fun parse(data: JSONObject): ChallengeResponse2 = ChallengeResponse2(
        acsCounterAtoS = data.getString("acsCounterAtoS").takeIf { it.isNotEmpty() } ?: throw InvalidInputException("201"),
        acsTransID = data.getString("acsTransID").validateUuid(),
        challengeCompletionInd = data.getString("challengeCompletionInd").validateAccepted("Y", "N"),
        messageType = data.getString("messageType").validateAccepted("CRes", errorCode = "101"),
        messageVersion = data.getString("messageVersion").takeIf { it.isNotEmpty() } ?: throw InvalidInputException("201"),
        sdkTransID = data.getString("sdkTransID").validateUuid(),
        threeDSServerTransID = data.getString("threeDSServerTransID").validateUuid(),
        acsHTML = data.readOptionalString("acsHTML"),
        acsHTMLRefresh = data.readOptionalString("acsHTMLRefresh"),
        acsUIType = data.readOptionalString("acsUiType")?.let {
            // Maps the codes "01" to "05" onto ChallengeType, read from the key "acsUiType". A
            // missing key gives null, an empty value gives 201, and any other value, such as "06",
            // gives 203.
            when (it) {
                "01" -> ChallengeType.TEXT
                "02" -> ChallengeType.SINGLE_SELECT
                "03" -> ChallengeType.MULTI_SELECT
                "04" -> ChallengeType.OOB
                "05" -> ChallengeType.HTML
                else -> throw InvalidInputException("203")
            }
        },
        challengeAddInfo = data.readOptionalString("challengeAddInfo"),
        challengeInfoHeader = data.readOptionalString("challengeInfoHeader"),
        challengeInfoLabel = data.readOptionalString("challengeInfoLabel"),
        challengeInfoText = data.readOptionalString("challengeInfoText"),
        challengeInfoTextIndicator = data.readOptionalString("challengeInfoTextIndicator","203")?.validateAccepted("Y", "N"),
        challengeSelectInfo = data.optJSONArray("challengeSelectInfo")?.run {
            (0 until length()).map {
                // Takes only the first key of each element object, paired with its string value,
                // so [{"1":"Email"},{"2":"SMS"}] becomes [("1","Email"),("2","SMS")]. An empty
                // element object makes first() throw NoSuchElementException.
                getJSONObject(it).run { keys().asSequence().first().let { key -> key to getString(key) } }
            }.toList()
        },
        expandInfoLabel = data.readOptionalString("expandInfoLabel","203"),
        expandInfoText = data.readOptionalString("expandInfoText","203"),
        issuerImage = data.optJSONObject("issuerImage")?.run {
            // Each of medium, high and extraHigh may be missing and then reads as null, but one
            // that is present as an empty string throws 201.
            ImageData(
                readOptionalString("medium"),
                readOptionalString("high"),
                readOptionalString("extraHigh")
            )
        },
        messageExtension = data.optJSONArray("messageExtension")?.run {
            (0 until length()).map {
                getJSONObject(it).run {
                    // Each extension needs name, id, a boolean criticalityIndicator and a data
                    // object. Any missing or mistyped one throws from the org.json getter.
                    MessageExtension(
                        getString("name"), getString("id"), getBoolean("criticalityIndicator"),
                        getJSONObject("data").run {
                            toMap()
                        }
                    )
                }
            }.toList().takeIf {
                // Every entry is converted before the count is checked. Eleven or more entries
                // throw InvalidInputException with no code.
                it.size <= 10
            } ?: throw InvalidInputException()
        },
        oobAppLabel = data.readOptionalString("oobAppLabel"),
        oobAppURL = data.readOptionalString("oobAppURL"),
        oobContinueLabel = data.readOptionalString("oobContinueLabel"),
        psImage = data.optJSONObject("psImage")?.run {
            // Same rules as issuerImage: absent resolutions are null, and an empty one throws 201.
            ImageData(
                readOptionalString("medium"),
                readOptionalString("high"),
                readOptionalString("extraHigh")
            )
        },
        resendInformationLabel = data.readOptionalString("resendInformationLabel","203"),
        submitAuthenticationLabel = data.readOptionalString("submitAuthenticationLabel"),
        whitelistingInfoText = data.readOptionalString("whitelistingInfoText","203"),
        whyInfoLabel = data.readOptionalString("whyInfoLabel","203"),
        whyInfoText = data.readOptionalString("whyInfoText","203"),
        transStatus = data.readOptionalString("transStatus")?.validateAccepted("Y", "N", "U", "A", "C", "D", "R")
    )

    // Arrays become lists, nested objects become maps and JSON nulls become null
    fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associate {
        // Recurses through nested values, so {"a":[1,{"b":null}]} yields a mapped to [1,
        // {b=null}]. Array elements pass through a temporary object keyed "0", "1" and so on so
        // that they get the same conversion.
        it to when(val value = get(it)) {
            is JSONArray -> (0 until value.length()).associate { index ->
                index.toString() to value.get(index)
            }.let(::JSONObject).toMap().values.toList()

            is JSONObject -> value.toMap()
            // JSONObject.NULL is org.json's marker for a JSON null, and it is mapped to a Kotlin
            // null here.
            JSONObject.NULL -> null
            else -> value
        }
    }
}
