/*
 * Gson model of one record: an optional DFDPayload, a type string and a request time.
 */
package `in`.redbus.android.data.mri

import com.google.gson.annotations.SerializedName

data class DFD(@SerializedName("Payload") val payload:DFDPayload?,
               @SerializedName("Type") val type:String,
               @SerializedName("requestTime") val requestTime:Long)
