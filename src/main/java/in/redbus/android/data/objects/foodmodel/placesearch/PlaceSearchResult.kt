package `in`.redbus.android.data.objects.foodmodel.placesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Answer of the place autocomplete call (the places API's predictions key). */
data class PlaceSearchResult(
    @Expose
    @SerializedName("predictions")
    var predictions: List<PlaceCityPrediction>? = null
)
