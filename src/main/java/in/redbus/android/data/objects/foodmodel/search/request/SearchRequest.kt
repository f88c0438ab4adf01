/*
 * Holds the parameters of a search request as a Gson-serialisable object, with every field
 * optional and mapped to an explicit JSON key through @Expose and @SerializedName.
 */
package `in`.redbus.android.data.objects.foodmodel.search.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters

/**
 * Every property defaults to null, so callers set only what a given search needs; with Gson's
 * default settings, null properties are left out of the JSON rather than written as null.
 */
data class SearchRequest(
    @Expose
    @SerializedName("cityId")
    var cityId: Int? = null,
    @Expose
    @SerializedName("categoryTags")
    var categoryTags: List<Int>?=null,
    @Expose
    @SerializedName("text")
    var text: String?=null,
    @Expose
    @SerializedName("filters")
    var filters: Filters?=null,
    @Expose
    @SerializedName("lat")
    var lat: Double?=null,
    @Expose
    @SerializedName("lon")
    var lon: Double?=null,
    @Expose
    @SerializedName("isMetaDataRequired")
    var isMetaDataRequired: Boolean?=null,
    @Expose
    @SerializedName("size")
    var size: Int?=null,
    @Expose
    @SerializedName("sortBy")
    var sortBy: String?=null,
    @Expose
    @SerializedName("curatedResults")
    var curatedResults: Boolean?=null,
    @Expose
    @SerializedName("offset")
    var offset: Int?=null,
    @Expose
    @SerializedName("startDate")
    var startDate: String?=null,
    @Expose
    @SerializedName("endDate")
    var endDate: String?=null


)
