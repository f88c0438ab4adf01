/*
 * Carries a set of search filters that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filters(

        @Expose
        @SerializedName("essences")
        var essences: List<Int>? = null,

        @Expose
        @SerializedName("minPrice")
        var minPrice: Double? = null,

        @Expose
        @SerializedName("maxPrice")
        var maxPrice: Double? = null,

        @Expose
        @SerializedName("minDuration")
        var minDuration: Int? = null,

        @Expose
        @SerializedName("maxDuration")
        var maxDuration: Int? = null,

        @Expose
        @SerializedName("minRating")
        var minRating: Int? = null,

        @Expose
        @SerializedName("tags")
        var tags: List<Int>? = null
): Parcelable
