/*
 * Holds the identifiers and mobile value that Gson maps from JSON for live tracking parameters.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName

/**
 * Only yboid and ybsid are declared nullable, so Kotlin code treats the other three as always
 * present.
 */
data class LiveTrackingParamsPoko(
    @SerializedName("yboid")
    val yboid:String?,
    @SerializedName("ybsid")
    val ybsid:String?,
    @SerializedName("rbbpid")
    val rbbpid:String,
    @SerializedName("rbdpid")
    val rbdpid:String,
    @SerializedName("cmob")
    val cmob:String
)
