/*
 * Describes the arguments of one carousel entry, which Gson parses from a banner's args object;
 * every property is nullable and defaults to null, so keys absent from the JSON stay null.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key isFreehold maps to the property freeHold, and startDate and endDate stay raw
 * strings that nothing here parses or checks.
 */
data class CarousalArgs(

    @field:Expose
    @field:SerializedName("id")
    var id: String? = null,

    @field:Expose
    @field:SerializedName("title")
    var title: String? = null,

    @field:Expose
    @field:SerializedName("imageURL")
    var imageURL: String? = null,

    @field:Expose
    @field:SerializedName("tagIDs")
    var tagIDs: ArrayList<Int>? = null,

    @field:Expose
    @field:SerializedName("filters")
    var filters: Filters? = null,

    @field:Expose
    @field:SerializedName("startDate")
    var startDate: String? = null,

    @field:Expose
    @field:SerializedName("endDate")
    var endDate: String? = null,

    @field:Expose
    @field:SerializedName("cityIDs")
    var cityIDs: List<Int>? = null,

    @field:Expose
    @field:SerializedName("confidence")
    var confidence: Double? = null,

    @field:Expose
    @field:SerializedName("isFreehold")
    var freeHold: Boolean? = null
)
