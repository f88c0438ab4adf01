/*
 * Lets Room keep an EntityData value in a single text column by writing it as Gson JSON and
 * parsing it back, using a new Gson on each call.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.entitydictionary.EntityData

class EntityDataTypeConverter {
    @TypeConverter
    fun entityDataToStoredString(data: EntityData?): String? {
        val gson = Gson()
        // A null value is written as an empty string, not as a database NULL.
        if (data == null) {
            return ""
        }
        return gson.toJson(data)
    }

    @TypeConverter
    fun storedStringToEntityData(value: String?): EntityData? {
        val gson = Gson()
        // Only a null column returns null without parsing; any other text is passed to Gson.
        return if (value == null) null else gson.fromJson(value, EntityData::class.java)

    }


}
