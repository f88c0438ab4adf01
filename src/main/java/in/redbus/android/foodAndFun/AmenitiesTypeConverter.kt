/*
 * Lets Room keep an Amenities value in a single text column by writing it as Gson JSON and reading
 * it back, building a new Gson on every call.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorralin.core.entities.common.Amenities

class AmenitiesTypeConverter {
    @TypeConverter
    fun amenitiesDataToStoredString(data: Amenities?): String? {
        val gson = Gson()
        // A null value is stored as an empty string rather than as a database NULL.
        if (data == null) {
            return ""
        }
        return gson.toJson(data)
    }

    @TypeConverter
    fun storedStringToAmenitiesData(value: String?): Amenities? {
        val gson = Gson()
        // Only a null column gives null here; any other text goes to Gson.
        return if (value == null) null else gson.fromJson(value, Amenities::class.java)

    }
}
