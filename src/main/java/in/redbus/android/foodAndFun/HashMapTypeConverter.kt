/*
 * Lets Room keep a String-to-String HashMap in a text column as Gson JSON.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HashMapTypeConverter {
    @TypeConverter
    fun hashMapToStoredString(data: HashMap<String, String>?): String? {
        val gson = Gson()

        // A null map is stored as an empty string.
        if (data == null)
            return ""
        // The TypeToken keeps the generic key and value types for Gson, which a plain HashMap
        // class would lose.
        val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
        return gson.toJson(data, type)
    }

    @TypeConverter
    fun storedStringToHashMap(value: String?): HashMap<String, String>? {
        val gson = Gson()
        // An empty string is read as null, so a map stored as null comes back as null.
        return if (value == null || value == "")
            null
        else {
            val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
            gson.fromJson(value, type)
        }
    }
}
