/*
 * Picks one identity document from a passenger's details map keyed by document-type code strings.
 * Each code is checked with containsKey in a fixed order, and the first match wins, returning its
 * label, its value from the map and the code itself. A null map, an empty map or a map with no
 * match returns three empty strings.
 */
package `in`.redbus.android.payment.paymentv3.common

object DocumentTypeIdentifier {
    private const val DNI=  "11"
    private const val IC_ID=  "12"
    private const val IDENTITY_ID=  "37"
    private const val CARNE_DE_EXTRANJERIA=  "47"
    private const val KTP_ID=  "59"
    private const val CARNET_EXTRANJERIA=  "51"
    private const val PASSPORT=  "38"
    private const val NIT=  "36"
    private const val CITIZENSHIP_ID=  "34"
    private const val FOREIGNER_ID=  "35"
    private const val PassportNo_ID = "10"

    /**
     * The check order differs from the declaration order. A map with keys "34" and "38" returns
     * ("CITIZENSHIP_ID", its value, "34") because CITIZENSHIP_ID is tested before PASSPORT, so
     * reordering the branches changes which document is chosen for passengers who have several.
     */
    fun getPassengerDocumentInfo(passengerInfo: Map<String, String>?): Triple<String, String, String> {
        // isNullOrEmpty smart-casts the map to non-null for the branches below.
        if (passengerInfo.isNullOrEmpty()) return Triple("", "", "")

        // Keys outside these eleven codes fall through to else, so a map of "99" to "A1" gives
        // three empty strings.
        return when {
            passengerInfo.containsKey(DNI) -> Triple(
                "DNI",
                passengerInfo[DNI] ?: "",
                DNI
            )

            passengerInfo.containsKey(CITIZENSHIP_ID) -> Triple(
                "CITIZENSHIP_ID",
                passengerInfo[CITIZENSHIP_ID] ?: "",CITIZENSHIP_ID
            )
            passengerInfo.containsKey(FOREIGNER_ID) -> Triple(
                "FOREIGNER_ID",
                passengerInfo[FOREIGNER_ID] ?: "",FOREIGNER_ID
            )
            passengerInfo.containsKey(NIT) -> Triple(
                "NIT",
                passengerInfo[NIT] ?: "",NIT
            )
            passengerInfo.containsKey(IDENTITY_ID) -> Triple(
                "IDENTITY_ID",
                passengerInfo[IDENTITY_ID] ?: "",IDENTITY_ID
            )
            passengerInfo.containsKey(PASSPORT) -> Triple(
                "PASSPORT",
                passengerInfo[PASSPORT] ?: "",PASSPORT
            )
            passengerInfo.containsKey(CARNET_EXTRANJERIA) -> Triple(
                "CARNET_EXTRANJERIA",
                passengerInfo[CARNET_EXTRANJERIA] ?: "",CARNET_EXTRANJERIA
            )
            passengerInfo.containsKey(CARNE_DE_EXTRANJERIA) -> Triple(
                "CARNE_DE_EXTRANJERIA",
                passengerInfo[CARNE_DE_EXTRANJERIA] ?: "",CARNE_DE_EXTRANJERIA
            )
            passengerInfo.containsKey(PassportNo_ID) -> Triple(
                "PassportNo_ID",
                passengerInfo[PassportNo_ID] ?: "",PassportNo_ID
            )
            passengerInfo.containsKey(KTP_ID) -> Triple(
                "KTP_ID",
                passengerInfo[KTP_ID] ?: "",KTP_ID
            )
            passengerInfo.containsKey(IC_ID) -> Triple(
                "IC_ID",
                passengerInfo[IC_ID] ?: "",IC_ID
            )
            else -> Triple("", "", "")
        }

    }
}
