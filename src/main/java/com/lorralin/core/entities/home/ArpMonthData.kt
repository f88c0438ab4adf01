/*
 * Gson-mapped month entry with a name, colour gradient strings and festive strings, each of which
 * may be null.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class ArpMonthData(
    @SerializedName("clrGradient")
    val clrGradient: List<String>?,
    @SerializedName("festive")
    val festive: List<String>?,
    @SerializedName("name")
    val name: String?
)
