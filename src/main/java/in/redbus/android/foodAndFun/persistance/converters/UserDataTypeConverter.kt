/*
 * Gives Room a way to store a UserCityData value as Gson JSON text and to rebuild the object from
 * that text on read.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData

class UserDataTypeConverter {
    @TypeConverter
    fun entityUserCityDataToStoredString(data: UserCityData?): String {
        val gson = Gson()
        return when (data) {
            // Null maps to an empty string; on read Gson returns null for it, and a NULL column
            // also gives null.
            null -> ""
            else -> gson.toJson(data)
        }
    }

    @TypeConverter
    fun storedStringToUserCityData(value: String?): UserCityData? {
        val gson = Gson()
        return when (value) {
            null -> null
            else -> gson.fromJson(value, UserCityData::class.java)
        }
    }
}
