/*
 * Holds one socket message as Gson reads it: an event name and a payload, both kept as plain
 * strings.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class AddonsSocketResponse(

    @SerializedName("event")
    var event: String? = null,

    @SerializedName("payload")
    var payload: String? = null
)
