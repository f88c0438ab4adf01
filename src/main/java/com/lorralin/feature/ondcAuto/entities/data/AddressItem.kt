/*
 * One address part read by Gson from the snake_case keys long_name and short_name; only shortName
 * is declared nullable.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class AddressItem(
    @SerializedName("long_name")
    val longName: String,
    @SerializedName("short_name")
    val shortName: String?,
    val types: List<String>
)
