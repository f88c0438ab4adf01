/*
 * Gson model of src and dst; either is null when missing.
 */
package `in`.redbus.networkmodule.srp.data

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("src")
    val src: String?,
    @SerializedName("dst")
    val dst: String?
)
