/*
 * Room converter pair that stores an EntityData value as a Gson JSON string and rebuilds it from
 * that string when a row is read.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityData

class EntityDataTypeConverter {
    @TypeConverter
    fun entityDataToStoredString(data: EntityData?): String {
        val gson = Gson()
        return when (data) {
            // Null is written as an empty string, which Gson reads back as null.
            null -> ""
            else -> gson.toJson(data)
        }
    }

    @TypeConverter
    fun storedStringToEntityData(value: String?): EntityData? {
        val gson = Gson()
        return when (value) {
            null -> null
            else -> gson.fromJson(value, EntityData::class.java)
        }
    }
}
