package `in`.redbus.android.data.objects.places

import com.google.gson.annotations.SerializedName

/** One place suggestion of an autocomplete search (the maps SDK's AutoPrediction, as the app's screens keep it). */
data class PredictionsItem(
    @SerializedName("description")
    val description: String = "",
    @SerializedName("structured_formatting")
    val structuredFormatting: StructuredFormatting? = null,
    @SerializedName("place_id")
    val placeId: String? = null,
    @SerializedName("types")
    val types: List<String>? = null
)
