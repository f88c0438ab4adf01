/*
 * Serializes a VenueDetail to JSON text for Room and parses it back with Gson; the read converter
 * comes first here, but method order does not matter to Room.
 */
package `in`.redbus.android.foodandfun.persistance.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import `in`.redbus.android.data.objects.foodmodel.search.response.VenueDetail

class VenueDetailConverter {
    @TypeConverter
    fun storedStringToVenueDetail(value: String?): VenueDetail? {
        val gson = Gson()
        return when (value) {
            // A NULL column gives null without calling Gson.
            null -> null
            else -> gson.fromJson(value, VenueDetail::class.java)
        }
    }

    @TypeConverter
    fun venueDetailToStoredString(data: VenueDetail?): String {
        val gson = Gson()
        return when (data) {
            null -> ""
            else -> gson.toJson(data)
        }
    }
}
