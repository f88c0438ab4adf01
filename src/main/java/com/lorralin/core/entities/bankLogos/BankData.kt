/*
 * Gson-mapped bank entry with a required name and a nullable image URL.
 */
package com.lorralin.core.entities.bankLogos

import com.google.gson.annotations.SerializedName

data class BankData(
 @SerializedName("BankName")
 val bankName: String,
 @SerializedName("ImageUrl")
 val imageUrl: String?
)
