/*
 * Groups a rebooking item's trip, passenger, currency, amount, journey type, add-on and pass data,
 * which Gson reads under the JSON keys named in each annotation.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Trip and tripsRequest start as new empty objects rather than null and can be reassigned after
 * parsing; every other field defaults to null.
 */
@Parcelize
data class ItemInfo(
    @SerializedName("Trip")
    var Trip: Trip? = Trip(),

    @SerializedName("SelectedCurrency")
    val selectedCurrency: String? = null,

    @SerializedName("oldTIN")
    val OldTin: String? = null,

    @SerializedName("Trips")
    var tripsRequest: Trips? = Trips(),

    @SerializedName("passengerInfo")
    val passengerInfo: PassengerInfo? = null,

    @SerializedName("totalAmount")
    val totalAmount: String? = null,

    @SerializedName("journeyType")
    val journeyType: String? = null,

    @SerializedName("AddOnItems")
    val items: ArrayList<AddOnItems>? = null,

    @SerializedName("PassId")
    val passId: String? = null,
): Parcelable
