/*
 * Gson model of one passenger entry, with card number, name and age all declared as non-null
 * strings.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

data class PaxInfoList(
    @SerializedName("cardNumber")
    val cardNumber: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("age")
    val age: String
)
