/*
 * Gson-mapped add-on entry with details text, amount held as a string (constructor default "0"),
 * default-selection flag and nullable displayName.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.SerializedName

data class AddOnDetails (
    @SerializedName("Details")
    val detail : String="",
    @SerializedName("Amount")
    val amount : String="0",
    @SerializedName("IsSelectedByDefault")
    val IsSelectedByDefault : Boolean=false,
    @SerializedName("displayName")
    val displayName : String?
)
