/*
 * Lets Room keep a PlaceInfo value in a single text column by writing it as Gson JSON and parsing
 * it back, creating a new Gson on each call.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.cityresponse.PlaceInfo

class PlaceInfoTypeConverter {
    @TypeConverter
    fun placeInfoToStoredString(data: PlaceInfo?): String? {
        val gson = Gson()
        if (data == null) {
            // A null value is stored as an empty string, not as a database NULL.
            return ""
        }
        return gson.toJson(data)
    }

    @TypeConverter
    fun storedStringToPlaceInfo(value: String?): PlaceInfo? {
        val gson = Gson()
        // Only a null column gives null without parsing; any other text is handed to Gson.
        return if (value == null) null else gson.fromJson(value, PlaceInfo::class.java)
    }
}
