package com.lorralin.payment.utilities

object DocumentTypeIdentifierUtilities {

    /**
     * Determines the document type, number, and key for a passenger from their extras
     * by checking for known document identifier keys in the extras map.
     *
     * @param passengerInfo Map where key = document type ID, value = document number
     * @return Triple(documentType, documentNumber, keyUsed) or empty strings if no document found
     */
    fun getPassengerDocumentInfo(passengerInfo: Map<String, String>?): Triple<String, String, String> {
        // A null or empty map gives three empty strings, the same as a map with no known key.
        // Callers check the second element for emptiness.
        if (passengerInfo.isNullOrEmpty()) return Triple("", "", "")

        // The first matching key wins. A map holding both "11" and "38" yields DNI, and "51" is
        // checked before "47".
        return when {
            passengerInfo.containsKey("11") -> Triple("DNI", passengerInfo["11"].orEmpty(), "11")
            passengerInfo.containsKey("34") -> Triple("CITIZENSHIP_ID", passengerInfo["34"].orEmpty(), "34")
            passengerInfo.containsKey("35") -> Triple("FOREIGNER_ID", passengerInfo["35"].orEmpty(), "35")
            passengerInfo.containsKey("36") -> Triple("NIT", passengerInfo["36"].orEmpty(), "36")
            passengerInfo.containsKey("37") -> Triple("IDENTITY_ID", passengerInfo["37"].orEmpty(), "37")
            passengerInfo.containsKey("38") -> Triple("PASSPORT", passengerInfo["38"].orEmpty(), "38")
            passengerInfo.containsKey("51") -> Triple("CARNET_EXTRANJERIA", passengerInfo["51"].orEmpty(), "51")
            passengerInfo.containsKey("47") -> Triple("CARNE_DE_EXTRANJERIA", passengerInfo["47"].orEmpty(), "47")
            passengerInfo.containsKey("10") -> Triple("PassportNo_ID", passengerInfo["10"].orEmpty(), "10")
            passengerInfo.containsKey("59") -> Triple("KTP_ID", passengerInfo["59"].orEmpty(), "59")
            passengerInfo.containsKey("12") -> Triple("IC_ID", passengerInfo["12"].orEmpty(), "12")
            else -> Triple("", "", "")
        }
    }
}
