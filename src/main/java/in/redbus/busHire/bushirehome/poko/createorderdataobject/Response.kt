/*
 * Wrapper whose single field, read from JSON key "Data", holds the order result.
 */
package `in`.redbus.busHire.bushirehome.poko.createorderdataobject

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("Data") val data: Data
)
