/*
 * Describes one promo widget from the config JSON: title, tag ids, filters, start and end date
 * strings, and a sort key.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * adapterPosition has no Gson annotation and no default, so this class has no no-argument
 * constructor.
 */
data class PromoWidget(
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("tagIDs") var tagIDs: List<Int>? = null,
    @Expose @SerializedName("filters") var filters: Filters? = null,
    @Expose @SerializedName("startDate") var startDate: String? = null,
    @Expose @SerializedName("endDate") var endDate: String? = null,
    @Expose @SerializedName("sortBy") var sortBy: String? = null,
    var adapterPosition: Int
)
