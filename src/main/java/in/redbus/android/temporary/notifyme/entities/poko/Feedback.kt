/*
 * Holds an amount and its currency, mapped by Gson from the JSON keys "Amount" and "Currency".
 */
package `in`.redbus.android.temporary.notifyme.entities.poko

import com.google.gson.annotations.SerializedName

data class Feedback(
        @SerializedName("Amount") val amount: Long,
        @SerializedName("Currency") val currency: String
)
