/*
 * Holds a bus search result that Gson fills from short JSON keys and that can be passed between
 * Android components as a Parcelable. getBusType normalizes the stored bus type labels each time
 * it is read.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class NormalBusSearchResponse (

    @SerializedName("SRD"    ) var searchDirectory   : List<SearchDirectory> ? = ArrayList(),
    @SerializedName("RIN"    ) var routeInfo         : MutableList<RouteInfo> ? = ArrayList(),
    @SerializedName("BPLst"  ) var bPLst             : List<BoardingPointData>?         = arrayListOf(),
    @SerializedName("DPLst"  ) var dPLst             : List<BoardingPointData>?        = arrayListOf(),
    @SerializedName("Amenities" )var amenitiesList  :List<Amenities>?               = arrayListOf(),
    @SerializedName("sort"   ) var sort         : String?,
    @SerializedName("IsBS"   ) var isBusScoreEnabled         : Boolean,
    @SerializedName("blu"   ) var busLogoUrl         : String?,
    @SerializedName("BT"   ) private var busType         : ArrayList<String>? = null,
    @SerializedName("BusImageBaseURL"  ) val busImageBaseURL        : String?

): Parcelable {
    // Replaces underscores with spaces and upper-cases those entries, updating the stored list in place
    fun getBusType(): ArrayList<String>? {
        val busTypeList = ArrayList<String>()
        // Returns null when no list was set, and skips null entries.
        for (type in busType ?: return null) {
            if (type != null && type.indexOf("_") != -1) {
                var replacedString = type.replace("_", " ")
                replacedString = replacedString.uppercase(Locale.getDefault())
                busTypeList.add(replacedString)
            } else if (type != null) {
                busTypeList.add(type)
            }
        }
        // If nothing survived, for example an empty list or only nulls, the stored list is left as
        // it was. Otherwise ["sleeper_ac", "Seater"] becomes ["SLEEPER AC", "Seater"], so later
        // calls find no underscores and change nothing.
        if (busTypeList.size > 0) {
            busType!!.clear()
            busType!!.addAll(busTypeList)
        }
        return busType
    }
}
