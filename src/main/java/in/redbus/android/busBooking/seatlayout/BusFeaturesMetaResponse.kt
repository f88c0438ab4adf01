/*
 * Gson model of a response with keyed components, each holding optional data: a title, an image
 * base URL and a list of entries with name, message and image name.
 */
package `in`.redbus.android.busBooking.seatlayout

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BusFeaturesMetaResponse(@SerializedName("componentList") val componentList: List<ComponentList>?)
{
    @StabilityInferred(parameters = 0)
    data class ComponentList(@SerializedName("key") val key: String?, @SerializedName("data") val data: Data?) {
        @StabilityInferred(parameters = 0)
        data class Data(@SerializedName("title") val title: String?, @SerializedName("imgBaseUrl") val imgBaseUrl: String?, @SerializedName("dataList") val dataList: List<DataList>?) {
            @StabilityInferred(parameters = 0)

            data class DataList(@SerializedName("name") val name: String?, @SerializedName("msg") val msg: String?, @SerializedName("imgName") val imgName: String?)
        }
    }
}
