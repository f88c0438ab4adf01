/*
 * Converts PlaceInfo values to JSON text for Room and back again with Gson; the reader builds a
 * fresh PlaceInfo from each stored string.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.cityresponse.PlaceInfo

class PlaceInfoTypeConverter {
    @TypeConverter
    fun placeInfoToStoredString(data: PlaceInfo?): String {
        val gson = Gson()
        return when (data) {
            // A missing PlaceInfo is kept as an empty string, which Gson turns back into null.
            null -> ""
            else -> gson.toJson(data)
        }
    }

    @TypeConverter
    fun storedStringToPlaceInfo(value: String?): PlaceInfo? {
        val gson = Gson()
        return when (value) {
            null -> null
            else -> gson.fromJson(value, PlaceInfo::class.java)
        }
    }
}
