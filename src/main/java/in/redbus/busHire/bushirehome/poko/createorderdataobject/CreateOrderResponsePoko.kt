package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

/**
 * Error is typed Any, so it has no fixed shape; check its runtime type before using it.
 */
data class CreateOrderResponsePoko(
    val Error: Any,
    val Response: Response,
    val Status: Status
)
