/*
 * Gson-mapped tax response holding a success flag, error text, validation items and two string
 * maps.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * The JSON key userTax fills userGst, while data has no annotation and maps by its own name.
 */
data class TaxDetailsResp(
    @SerializedName("userTax")
    val userGst: HashMap<String, String>? = null,
    @SerializedName("error")
    val error: String? = null,
    val data: HashMap<String, String>? = null,
    @SerializedName("validation")
    val validation: List<ValidationItem>? = null,
    @SerializedName("isSuccess")
    val isSuccess: Boolean? = null
)
