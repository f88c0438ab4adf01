/*
 * Response that Gson fills from the annotated keys, with the JSON key "card" read into cardNumber;
 * name carries no key annotation and defaults to null.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

data class ValidateApiResponse(
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("msg") val msg: String,
    @SerializedName("concessionRate") val concessionRate: String,
    @SerializedName("card") val cardNumber: String,
    var name: String? = null
)
