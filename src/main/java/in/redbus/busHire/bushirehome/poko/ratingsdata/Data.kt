/*
 * Holds one review record; each of its five text fields may be null.
 */
package `in`.redbus.busHire.bushirehome.poko.ratingsdata

data class Data(
    val DOJStart: String?,
    val Name: String?,
    val OpName: String?,
    val Reviews: String?,
    val cityname: String?
)
