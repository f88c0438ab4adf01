/*
 * Lets Room keep a list of Ints in a text column as Gson JSON, and turns unreadable stored values
 * into an empty list.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ListTypeConverter {
    @TypeConverter
    fun fromArrayList(list: List<Int>?): String {
        val gson = Gson()
        // The return type is non-null, so a null list is still passed to Gson.
        return gson.toJson(list)
    }

    @TypeConverter
    fun fromString(value: String?): List<Int>? {
        // A null column, or any exception thrown while parsing, gives an empty list instead of
        // failing the query.
        return try {
            if(value == null){
                emptyList()
            }else{
                val listType = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson(value, listType)
            }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
