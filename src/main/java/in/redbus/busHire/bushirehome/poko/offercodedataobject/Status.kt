/*
 * Gson model of a numeric status code and message, bound by exact key names.
 */
package `in`.redbus.busHire.bushirehome.poko.offercodedataobject

data class Status(
    val StatusCode: Int,
    val StatusMsg: String
)
