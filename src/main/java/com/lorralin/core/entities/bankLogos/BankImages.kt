/*
 * Wraps the JSON "Data" array of bank entries; the list may be null.
 */
package com.lorralin.core.entities.bankLogos

import com.google.gson.annotations.SerializedName

data class BankImages(
 @SerializedName("Data")
 val bankData: List<BankData>?
)
