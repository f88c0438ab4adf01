/*
 * Gson model holding one flag, read from the JSON key IsRsRated.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class RestStopRatedCheckPoko(

    @SerializedName("IsRsRated")
    val isRsRated: Boolean,
)
