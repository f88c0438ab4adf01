/*
 * Keeps a city's name, coordinates and PlaceInfo both as a Room row in USER_CITY_DATA and as
 * Gson-mapped JSON; PlaceInfoTypeConverter turns the nested PlaceInfo into a single column value.
 */
package `in`.redbus.android.data.objects.foodmodel.cityresponse

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.redbus.android.foodAndFun.PlaceInfoTypeConverter

/**
 * id is both the JSON id and the Room key, so a null id lets Room generate one on insert.
 */
@Entity(tableName = "USER_CITY_DATA")
data class UserCityData(
    @Expose
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    var id : Int? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("lat")
    var lat: Double? = null,
    @Expose
    @SerializedName("lon")
    var lon: Double? = null,
    @Expose
    @SerializedName("placeInfo")
    @TypeConverters(PlaceInfoTypeConverter::class)
    var placeInfo: PlaceInfo? = null
)
