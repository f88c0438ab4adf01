package `in`.redbus.greenride.models

/** The SRP (ride search) answer Transformer reads; Gson keys = field names (GUESS, as in Meta/PatchResults). */
data class SRPResponse(
    val meta: Meta?,
    val patchResults: PatchResults,
    val searchResults: SearchResults,
    val bestOfferResp: BestOfferResponse?,
    val seedingData: SeedingData?,
    val maxEarningProfit: Float = 0f,
    val referral: Referral?
)
