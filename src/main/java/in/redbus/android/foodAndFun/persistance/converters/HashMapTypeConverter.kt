/*
 * Stores a String-to-String map in one text column as a JSON object and restores it; both
 * directions use the same TypeToken so Gson keeps the generic HashMap type.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HashMapTypeConverter {
    @TypeConverter
    fun HashMapToStoredString(data: HashMap<String, String>?): String {
        val gson = Gson()
        return when (data) {
            null -> ""
            else -> {
                // The anonymous TypeToken subclass captures HashMap<String, String>, which type
                // erasure would otherwise hide from Gson.
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                gson.toJson(data, type)
            }
        }
    }

    @TypeConverter
    fun storedStringToHashMap(value: String?): HashMap<String, String>? {
        val gson = Gson()
        return when (value) {
            // Both null and the empty string written for a null map come back as null, so a null
            // map survives a round trip.
            null, "" -> null
            else -> {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                gson.fromJson(value, type)
            }
        }
    }
}
