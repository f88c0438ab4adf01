/*
 * Gson-mapped wrapper whose one nullable field holds saved instrument details.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class SavedPaymentInstrumentResponse(
    @SerializedName("InstrumentDetails")
    val instrumentDetails: InstrumentDetails?
)
