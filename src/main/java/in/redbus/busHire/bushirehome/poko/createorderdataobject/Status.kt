/*
 * Numeric status code and message carried alongside the create-order reply.
 */
package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

data class Status(
    val StatusCode: Int,
    val StatusMsg: String
)
