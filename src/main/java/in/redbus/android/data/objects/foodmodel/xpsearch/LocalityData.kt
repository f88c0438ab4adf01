/*
 * Maps a locality record to the Room table LOCALITY_DATA and to JSON, with id as the primary key.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.foodAndFun.HashMapTypeConverter
import java.util.HashMap

@Entity(tableName = "LOCALITY_DATA")
data class LocalityData constructor(
    @PrimaryKey
    @Expose
    @SerializedName("id")
    var id: Int = 0,
    @TypeConverters(HashMapTypeConverter::class)
    @Expose
    @SerializedName("data")
    var data: HashMap<String, String>? = null
)
