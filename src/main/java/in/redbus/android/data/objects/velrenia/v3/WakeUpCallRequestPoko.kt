/*
 * Gson request body for a wake-up call alert, mapping readable Kotlin properties onto short JSON
 * keys such as doj and p_mobile. Only the operator and service ids are nullable; every other field
 * is required.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

/**
 * Uses of this class still compile but get a deprecation warning; enableAlert defaults to 0 when
 * omitted.
 */
@Deprecated("Migrated to a new CAPI API")
data class WakeUpCallRequestPoko(
    @SerializedName("yb_op_id")
    val ybOperatorId:String?,
    @SerializedName("s_id")
    val ybServiceId:String?,
    @SerializedName("doj")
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
    val destinationId: String,
)
