package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

/**
 * Error is typed Any, so check its type before reading it.
 */
data class OfferCodeResponsePoko(
    val Error: Any,
    val Response: Response,
    val Status: Status
)
