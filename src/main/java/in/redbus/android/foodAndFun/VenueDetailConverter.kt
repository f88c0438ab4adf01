/*
 * Lets Room keep a VenueDetail value in a single text column as Gson JSON, parsing it back when
 * read and creating a new Gson on each call.
 */
package `in`.redbus.android.foodAndFun

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.search.response.VenueDetail

class VenueDetailConverter {
    @TypeConverter
    fun storedStringToVenueDetail(value: String?): VenueDetail? {
        val gson = Gson()
        // Only a null column returns null directly; any other text is handed to Gson.
        return if (value == null) null else gson.fromJson(value, VenueDetail::class.java)
    }

    @TypeConverter
    fun venueDetailToStoredString(data: VenueDetail?): String? {
        val gson = Gson()
        if (data == null) {
            // A null value is stored as an empty string, not as a database NULL.
            return ""
        }
        return gson.toJson(data)
    }
}
