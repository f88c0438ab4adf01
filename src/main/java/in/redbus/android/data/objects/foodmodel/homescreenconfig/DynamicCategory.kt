/*
 * Describes one dynamic category read from JSON: a title, an icon URL and the tag IDs it groups.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * adapterPosition has no default, so every constructor call must supply it.
 */
data class DynamicCategory(

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("iconURL")
        var iconURL: String? = null,

        @Expose
        @SerializedName("tagIDs")
        var tagIDs: List<Int>? = null,

        var adapterPosition: Int
)
