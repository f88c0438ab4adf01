/*
 * Parcelable holder for one nullable string, which Gson fills from the JSON key name.
 */
package `in`.redbus.android.buspass

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class SamplePoKo : Parcelable {

    @SerializedName("name")
    var availedCount: String? = ""

}
