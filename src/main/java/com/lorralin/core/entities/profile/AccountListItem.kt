/*
 * Gson maps the upper-case JSON keys onto the fields of one bank account entry.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class AccountListItem(
    @SerializedName("ACCOUNT_HOLDER_NAME")
    val accHolderName: String,

    @SerializedName("ACCOUNT_NUMBER")
    val accNo: String,

    @SerializedName("BANK_CODE")
    val bankCode: String,

    @SerializedName("TYPE")
    val type: String,

    @SerializedName("LOGO")
    val logo: String? = null,

    @SerializedName("BANK_NAME")
    val bankName: String
)
