package `in`.redbus.android.data.objects.foodmodel.cityresponse

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.redbus.android.foodAndFun.UserDataTypeConverter

/**
 * Cached in RECENT_SEARCH_CITY. A null tableId lets Room generate the key, and data is stored through
 * UserDataTypeConverter.
 */
@Entity(tableName = "RECENT_SEARCH_CITY")
data class LookUpCityResponse (
    @PrimaryKey(autoGenerate = true)
    var tableId: Int? = null,
    var id : Int? = null,
    @Expose
    @SerializedName("success")
    var success : Boolean,
    @Expose
    @SerializedName("data")
    @TypeConverters(UserDataTypeConverter::class)
    var data : UserCityData)
