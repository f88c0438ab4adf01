/*
 * Holds one primary category from the config JSON: id, title, image URL and tag ids, each nullable
 * and null when the key is absent.
 */
package `in`.redbus.android.data.objects.foodmodel.homescreenconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrimaryCategory(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("title") var title: String? = null,
    @Expose @SerializedName("imageURL") var imageURL: String? = null,
    @Expose @SerializedName("tagIDs") var tagIDs: List<Int>? = null
)
