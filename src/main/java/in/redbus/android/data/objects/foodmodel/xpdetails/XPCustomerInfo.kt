/*
 * Holds one customer's title, name, mobile, email and country code. Room stores each instance as a
 * row in table CUSTOMER_INFO, Gson maps the fields by their serialized names, and Parcelable lets
 * it pass between Android components.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Entity(tableName = "CUSTOMER_INFO")
@Parcelize
data class XPCustomerInfo(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    @SerializedName("title")
    @Expose
    var title: String,
    @SerializedName("name")
    @Expose
    var name: String,
    @SerializedName("mobile")
    @Expose
    var mobile: String,
    @SerializedName("email")
    @Expose
    var email: String,
    @SerializedName("countryCode")
    @Expose
    var countryCode: String
) : Parcelable
