/*
 * Keeps a list of Ints as a JSON array string and reads it back, falling back to an empty list
 * instead of failing.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListTypeConverter {
    @TypeConverter
    fun fromArrayList(list: List<Int>?): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<Int> {
        return try {
            if (value == null) {
                emptyList()
            } else {
                val listType = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson(value, listType)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
