/*
 * Gson model for the open-ticket meta response: a success flag, an optional message, and a list of
 * sections that each hold cards with seat type, fares and image.
 */
package `in`.redbus.android.busBooking.openTicket.educate.model

import com.google.gson.annotations.SerializedName

data class OpenTktEducateDetailsResponse(

    @SerializedName("success")
    var success: Boolean,
    @SerializedName("message", alternate = ["Message"])
    var message: String?,
    @SerializedName("data")
    var dataList: List<DataList>?
) {
    /**
     * One section: a header, template ids, layout and image size lists, a padding flag and its
     * cards.
     */
    data class DataList(
        @SerializedName("header")
        var header: String?,
        @SerializedName("templateID")
        var templateID: Int,
        @SerializedName("channelTempID")
        var channelTempID: Int,
        @SerializedName("orientationMatrix")
        var orientationMatrix: List<Int>?,
        @SerializedName("imagePixel")
        var imagePixel: List<Int>?,
        @SerializedName("isPaddingNeeded")
        var isPaddingNeeded: Boolean,
        @SerializedName("data")
        var data: List<Data>?
    )

    /**
     * One card in a section, with separate weekday and weekend fares and a strike-through fare.
     */
    data class Data(
        @SerializedName("id")
        var id: Int,
        @SerializedName("seatType")
        var seatType: String?,
        @SerializedName("fare")
        var fare: Double,
        @SerializedName("weekdayFare")
        var weekdayFare: Double,
        @SerializedName("weekendFare")
        var weekendFare: Double,
        @SerializedName("strikeThroughFare")
        var strikeThroughFare: Double,
        @SerializedName("isDefault")
        var isDefault: Boolean,
        @SerializedName("header")
        var header: String?,
        @SerializedName("details")
        var details: String?,
        @SerializedName("image")
        var image: String?
    )
}
