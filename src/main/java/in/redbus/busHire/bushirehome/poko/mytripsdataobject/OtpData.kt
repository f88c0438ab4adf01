/*
 * Plain pair of START and END integers, with no range checks.
 */
package `in`.redbus.busHire.bushirehome.poko.mytripsdataobject

data class OtpData(
    val END: Int,
    val START: Int
)
