package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

/**
 * FinalFare is held as a String, not a number, so parse it before doing arithmetic.
 */
data class Data(
    val FinalFare: String,
    val OrderId: String,
    val ReturnStatus: Boolean,
    val ReturnUrl: String,
    val ValidationErrors: String
)
