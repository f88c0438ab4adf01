package `in`.redbus.android.data.objects.foodmodel.autocompleteSearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Answer of the activity autocomplete search. Gson keys follow the other food responses
 * (success, data; a guess).
 */
data class SearchResponse(
    @Expose
    @SerializedName("success")
    var success: Boolean? = null,
    @Expose
    @SerializedName("data")
    var data: List<SearchData>? = null
)
