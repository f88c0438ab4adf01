/*
 * Carries a wake-up call request that Gson maps to short JSON keys; the two Yb ids may be null,
 * and enableAlert is 0 when the constructor call leaves it out.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Uses of this class are marked deprecated with the given message, yet Gson still serializes it
 * like any other class.
 */
@Deprecated(message = "Migrated to a new CAPI API")
data class WakeUpCallRequestPoko(
    @SerializedName("yb_op_id")
    val ybOperatorId: String?,
    @SerializedName("s_id")
    val ybServiceId: String?,
    @SerializedName(value = "doj")
    val dateOfJourney: String,
    @SerializedName("p_name")
    val passengerName: String,
    @SerializedName("p_mobile")
    val passengerMobile: String,
    @SerializedName("arrv_pt_name")
    val arrivalPointName: String,
    @SerializedName("arrv_time")
    val arrivalPointTime: String,
    @SerializedName("rb_dp_id")
    val rbdpId: String,
    @SerializedName("en_alert")
    val enableAlert: Int = 0,
    @SerializedName("tin")
    val tin: String,
    @SerializedName("rt_id")
    val routeId: String,
    @SerializedName("sourceId")
    val sourceId: String,
    @SerializedName("destinationId")
    val destinationId: String
)
