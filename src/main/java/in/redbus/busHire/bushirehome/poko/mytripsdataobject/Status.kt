/*
 * Carries a numeric status code and its message, which Gson reads under the property names as
 * written.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class Status(
        val StatusCode: Int,
        val StatusMsg: String
)
