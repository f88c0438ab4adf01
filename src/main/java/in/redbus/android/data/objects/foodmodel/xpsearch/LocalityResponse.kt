/*
 * Gson model of a locality reply; data defaults to an empty map, so callers get no null when it is
 * absent.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class LocalityResponse(
    @Expose
    @SerializedName("success")
    private var success: Boolean? = null,
    @Expose
    @SerializedName("data")
    var data: HashMap<String, String> = hashMapOf()
)
