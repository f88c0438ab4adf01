/*
 * Holds four nullable fields parsed by Gson, among them a RestStop list, and is Parcelable so it
 * can travel in Android bundles and intents.
 */
package `in`.redbus.android.data.objects.seat

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.searchV3.RestStop
import kotlinx.parcelize.Parcelize

@Parcelize
data class Param42 (
        @SerializedName("xpress") val xpress: Int?,
        @SerializedName("restStopList") val restStopList: java.util.ArrayList<RestStop>?,
        @SerializedName("isRestStop") val isRestStop: Int?,
        @SerializedName("yBookBus") val yBookBus: String?
) : Parcelable
