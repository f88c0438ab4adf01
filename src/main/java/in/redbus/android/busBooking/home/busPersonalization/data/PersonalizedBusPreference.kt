/*
 * Defines a Gson-mapped, parcelable model of one personalization card: a header name, a score kept
 * as a string, a numeric card id and a list of entries. Each entry mixes trip fields (boarding
 * time, boarding point, source and destination with ids, operator, tin) with content fields (name,
 * description, image), a show flag and a list of wallet offers. @Parcelize generates the parcel
 * code, so cards can be passed between Android components.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import kotlinx.android.parcel.Parcelize

@SuppressLint("ParcelCreator")
@EvdezoInclude
@Parcelize
data class PersonalizedBusPreference(
    @SerializedName("header")
    val cardName: String,
    @SerializedName("score")
    val score: String,
    @SerializedName("data")
    val `data`: List<Data>,
    @SerializedName("id")
    val cardId: Int
) : Parcelable {

    /**
     * Pairs each card-type name with a numeric id; ids run 1 to 5 and 20 to 22, so any matching
     * must use exact values rather than ranges.
     */
    companion object {
        const val OFFERS = "OFFERS"
        const val OFFERS_ID = 1
        const val FEATURE_PROMOTION = "FEATURE_PROMOTION"
        const val FEATURE_PROMOTION_ID = 2
        const val UPCOMING_TRIPS = "UPCOMING_TRIPS"
        const val UPCOMING_TRIPS_ID = 20
        const val RECENT_SEARCH = "RECENT_SEARCH"
        const val RECENT_SEARCH_ID = 3
        const val RECOMMENDED_BUS = "RECOMMENDED_BUS"
        const val RECOMMENDED_BUS_ID = 4
        const val RESTORE_SESSION = "RESTORE_SESSION"
        const val RESTORE_SESSION_ID = 5
        const val BOOK_RETURN = "BOOK_RETURN"
        const val BOOK_RETURN_ID = 21
        const val WALLET = "WALLET"
        const val WALLET_ID = 22
    }

    /**
     * One entry shape serves every card type; JSON key "offers" fills walletInfo, and
     * "boardingPoint" fills BPLocation.
     */
    @EvdezoInclude
    @Parcelize
    data class Data(
        @SerializedName("boardingTime")
        val boardingTime: Long,
        @SerializedName("boardingPoint")
        val BPLocation: String = "",
        @SerializedName("source")
        val source: String = "",
        @SerializedName("destination")
        val destination: String = "",
        @SerializedName("sourceId")
        val sourceId: Long,
        @SerializedName("destinationId")
        val destinationId: Long,
        @SerializedName("travelsName")
        val travels: String = "",
        @SerializedName("tin")
        val tin: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("description")
        val desc: String = "",
        @SerializedName("image")
        val img: String = "",
        @SerializedName("id")
        val id: Int,
        @SerializedName("show")
        val show: Boolean,
        @SerializedName("offers")
        val walletInfo: List<WalletInfo>
    ) : Parcelable

    /**
     * One wallet offer, with creation and expiration times as longs and a float amount.
     */
    @EvdezoInclude
    @Parcelize
    data class WalletInfo(
        @SerializedName("expirationDate")
        val expirationDate: Long,
        @SerializedName("creationDate")
        val creationDate: Long,
        @SerializedName("amount")
        val amount: Float
    ) : Parcelable
}
