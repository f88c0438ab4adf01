/*
 * Gson request body naming a booking by email, tin and uuid, with optional seat and add-on
 * selections.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName, so renaming emailId or selectedSeats leaves the wire keys
 * unchanged.
 */
data class CancellationBreakupPolicyRequestBody (@SerializedName("email") val emailId : String,
                                                 @SerializedName("tin") val ticketId:String,
                                                 @SerializedName("uuid") val uuid: String,
                                                 @SerializedName("Seatstobecancelled") val selectedSeats: String?,
                                                 @SerializedName("selectedAddons") val selectedAddons: String?)
