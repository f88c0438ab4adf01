/*
 * Gson maps the JSON keys "email" and "number" onto two strings; this type is not Parcelable.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SupportInfo(
    @field:SerializedName("email")
    @field:Expose
    var email: String,

    @field:SerializedName("number")
    @field:Expose
    var number: String
)
