/*
 * Picks one identity document from a passenger's map of document codes to document numbers and
 * returns it as a (label, number, code) triple. The codes are private string constants, and the
 * lookup walks them in a fixed priority order, so when a map holds several codes only the first
 * match in that order wins. A null or empty map, or one holding none of the listed codes, yields
 * three empty strings.
 */
package com.lorralin.core.utils.data.custInfo

object DocumentTypeIdentifierUtilities {
    private val DNI = "11"
    private val PassportNo_ID = "10"
    private val CITIZENSHIP_ID = "34"
    private val FOREIGNER_ID = "35"
    private val NIT = "36"
    private val IDENTITY_ID = "37"
    private val PASSPORT = "38"
    private val CARNET_EXTRANJERIA = "51"
    private val CARNE_DE_EXTRANJERIA = "47"
    private val KTP_ID = "59"
    private val IC_ID = "12"

    /**
     * Example: the map {"36" to "900123", "38" to "X1"} hits NIT before PASSPORT and returns
     * ("NIT", "900123", "36").
     */
    fun getPassengerDocumentInfo(passengerInfo: Map<String, String>?): Triple<String, String, String> {
        var docNumber = ""
        // The defaults describe the DNI case, so the DNI branch only sets the number, while every
        // other branch overwrites both the code and the label.
        var docNoType = DNI
        var docType = "DNI"

        if (passengerInfo.isNullOrEmpty()) {
            return Triple("","","")
        } else if (passengerInfo.containsKey(DNI)) {
            docNumber = passengerInfo[DNI] ?: docNumber
        } else if (passengerInfo.containsKey(CITIZENSHIP_ID)) {
            docNoType = CITIZENSHIP_ID
            docNumber = passengerInfo[CITIZENSHIP_ID] ?: docNumber
            docType = "CITIZENSHIP_ID"
        } else if (passengerInfo.containsKey(FOREIGNER_ID)) {
            docNoType = FOREIGNER_ID
            docNumber = passengerInfo[FOREIGNER_ID] ?: docNumber
            docType = "FOREIGNER_ID"
        } else if (passengerInfo.containsKey(NIT)) {
            docNoType = NIT
            docNumber = passengerInfo[NIT] ?: docNumber
            docType = "NIT"
        } else if (passengerInfo.containsKey(IDENTITY_ID)) {
            docNoType = IDENTITY_ID
            docNumber = passengerInfo[IDENTITY_ID] ?: docNumber
            docType = "IDENTITY_ID"
        } else if (passengerInfo.containsKey(PASSPORT)) {
            docNoType = PASSPORT
            docNumber = passengerInfo[PASSPORT] ?: docNumber
            docType = "PASSPORT"
        } else if (passengerInfo.containsKey(CARNET_EXTRANJERIA)) {
            docNoType = CARNET_EXTRANJERIA
            docNumber = passengerInfo[CARNET_EXTRANJERIA] ?: docNumber
            docType = "CARNET_EXTRANJERIA"
        } else if (passengerInfo.containsKey(CARNE_DE_EXTRANJERIA)) {
            docNoType = CARNE_DE_EXTRANJERIA
            docNumber = passengerInfo[CARNE_DE_EXTRANJERIA] ?: docNumber
            docType = "CARNE_DE_EXTRANJERIA"
        } else if (passengerInfo.containsKey(PassportNo_ID)) {
            docNoType = PassportNo_ID
            docNumber = passengerInfo[PassportNo_ID] ?: docNumber
            docType = "PassportNo_ID"
        } else if (passengerInfo.containsKey(KTP_ID)) {
            docNoType = KTP_ID
            docNumber = passengerInfo[KTP_ID] ?: docNumber
            docType = "KTP_ID"
        } else if (passengerInfo.containsKey(IC_ID)) {
            docNoType = IC_ID
            docNumber = passengerInfo[IC_ID] ?: docNumber
            docType = "IC_ID"
        } else {
            return Triple("","","")
        }
        // The order is label, number, code, which differs from the order the locals are declared
        // in.
        return Triple(docType, docNumber, docNoType)
    }
}
