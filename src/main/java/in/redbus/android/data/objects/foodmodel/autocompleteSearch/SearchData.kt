package `in`.redbus.android.data.objects.foodmodel.autocompleteSearch

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One activity autocomplete result; also kept in PLACE_SEARCH as a recent search (PlaceSearchDao
 * reads its id as placeId and orders by searchedTime). Gson keys are the field names (a guess).
 */
@Entity(tableName = "PLACE_SEARCH")
data class SearchData(
    @PrimaryKey(autoGenerate = true)
    var tableId: Int? = null,
    @ColumnInfo(name = "placeId")
    @Expose
    @SerializedName("id")
    var id: Int? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    var searchedTime: Long = System.currentTimeMillis()
)
