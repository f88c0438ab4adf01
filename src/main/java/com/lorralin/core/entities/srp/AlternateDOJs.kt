/*
 * Gson record pairing a nullable doj string with a count read from "cnt".
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class AlternateDOJs(

    @SerializedName("doj")
    val doj: String?,

    @SerializedName("cnt")
    val count: Int
)
