package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

/**
 * Data is non-null, so a Response can never be built without one.
 */
data class Response(
    val Data: Data
)
