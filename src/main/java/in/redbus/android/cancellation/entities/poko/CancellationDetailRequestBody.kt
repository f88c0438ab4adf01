/*
 * Gson request body with only the email, tin and uuid keys, without seat or add-on fields.
 */
package `in`.redbus.android.cancellation.entities.poko

import com.google.gson.annotations.SerializedName

data class  CancellationDetailRequestBody(@SerializedName("email") val email:String,
                                          @SerializedName("tin") val tin:String,
                                          @SerializedName("uuid") val uuid: String)
