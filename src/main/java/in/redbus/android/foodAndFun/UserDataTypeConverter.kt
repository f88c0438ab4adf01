/*
 * Lets Room keep a UserCityData value in a single text column by writing it as Gson JSON and
 * parsing it back, creating a new Gson on every call.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData

class UserDataTypeConverter {
    @TypeConverter
    fun entityUserCityDataToStoredString(data: UserCityData?): String? {
        val gson = Gson()
        if (data == null) {
            // A null value is written as an empty string rather than as a database NULL.
            return ""
        }
        return gson.toJson(data)
    }

    @TypeConverter
    fun storedStringToUserCityData(value: String?): UserCityData? {
        val gson = Gson()
        // Only a null column returns null directly; any other stored text is handed to Gson.
        return if (value == null) null else gson.fromJson(value, UserCityData::class.java)
    }
}
