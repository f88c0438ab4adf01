/*
 * Request body that Gson serializes under the annotated keys, including the capitalized "PaxInfo"
 * key for the passenger list.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

data class ValidateApiRequest(
    @SerializedName("vendorId") val vendorID: String,
    @SerializedName("busType") val busType: String,
    @SerializedName("doj") val doj: String,
    @SerializedName("PaxInfo") val paxInfo: List<PaxInfoList>
)
