package `in`.redbus.android.data.objects.foodmodel.search.response

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import `in`.redbus.android.foodAndFun.ListTypeConverter
import `in`.redbus.android.foodAndFun.VenueDetailConverter

/**
 * Object saved in the DB for recent activity.
 */
@Entity(tableName = "RECENT_ACTIVITY")
data class SearchActivity(
    @PrimaryKey(autoGenerate = true)
    val tableID: Int? = null,
    val coverImageURL: String? = null,
    val discountedPrice: Double? = null,
    val displayPrice: Double? = null,
    val distance: Double? = null,
    @TypeConverters(ListTypeConverter::class)val essences: List<Int>,
    val id: Int? = null,
    val isAvailable: Boolean? = null,
    val isFreehold: Boolean? = null,
    val mrp: Double? = null,
    val starRating: Double? = null,
    @TypeConverters(ListTypeConverter::class)val tags: List<Int>,
    val title: String? = null,
    @TypeConverters(VenueDetailConverter::class)val venueDetail: VenueDetail? = null,
    val walletCoreAmount: Double? = null,
    val walletOfferAmount: Double? = null,
    var adapterPosition: Int?=null
)
