/*
 * Request body serialized to JSON with a feature id, a uuid string and an optional list of
 * operator features under short keys.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.velrenia.TicketDetailPoko

@StabilityInferred(parameters = 0)
data class BusFeatureMetaRequestBody(
    @SerializedName("featureId") val featureId: Int,
    @SerializedName("uuid") val uuId: String,
    @SerializedName("opft") val operatorFeatures: List<TicketDetailPoko.OperatorFeature>?
)
