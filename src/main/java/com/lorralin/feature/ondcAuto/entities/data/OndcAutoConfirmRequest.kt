/*
 * Request body with all fields required. Gson writes the three customer fields under snake_case
 * keys and every other field under its property name.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoConfirmRequest(
    val city: String,
    val txnId: String,
    @SerializedName("customer_name")
    val customerName: String,
    @SerializedName("customer_phone")
    val customerPhone: String,
    @SerializedName("customer_email")
    val customerEmail: String,
    val vehicle: OndcVehicle,
    val start: OndcLocationRequestData,
    val end: OndcLocationRequestData,
    val providers: List<OndcProvider>
)
