/*
 * Carries the parameters of a search request: a title, category tag ids, location, filters, a sort
 * key and an optional start and end date. Each property's JSON key is set by @SerializedName and
 * equals the property's own name.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.Filters
import kotlinx.parcelize.Parcelize

@Parcelize
data class XPSearchParams(
    @SerializedName("title")
    @Expose
    var title: String?,

    @SerializedName("categoryTags")
    @Expose
    var categoryTags: List<Int>? = null,

    @SerializedName("locationParams")
    @Expose
    var locationParams: LocationParams? = null,

    @SerializedName("filters")
    @Expose
    var filters: Filters? = null,

    @SerializedName("sortBy")
    @Expose
    var sortBy: String = "popularity",

    @SerializedName("startDate")
    @Expose
    var startDate: String? = null,

    @SerializedName("endDate")
    @Expose
    var endDate: String? = null
) : Parcelable
