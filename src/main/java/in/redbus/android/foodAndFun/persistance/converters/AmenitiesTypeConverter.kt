/*
 * Lets Room keep an Amenities object in a single text column by turning it into JSON with Gson on
 * write and parsing it back on read.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.lorralin.core.entities.common.Amenities

class AmenitiesTypeConverter {
    @TypeConverter
    fun amenitiesDataToStoredString(data: Amenities?): String {
        val gson = Gson()
        return when (data) {
            // A null object is stored as an empty string, which Gson parses back to null.
            null -> ""
            else -> gson.toJson(data)
        }
    }

    @TypeConverter
    fun storedStringToAmenitiesData(value: String?): Amenities? {
        val gson = Gson()
        return when (value) {
            null -> null
            else -> gson.fromJson(value, Amenities::class.java)
        }
    }
}
