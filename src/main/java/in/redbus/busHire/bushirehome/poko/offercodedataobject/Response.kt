package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

/**
 * Single wrapper level, so the offer result is read as Response.Data.
 */
data class Response(
    val Data: Data
)
