/*
 * Models a response that Gson reads through SerializedName mappings, with a success flag, a
 * message and a list of content blocks. Each DataList block has header text and an image, template
 * identifiers, two integer lists and nested Data items. Each Data item gives a seat type with its
 * fares, a default flag and display text. The lists, and the elements inside the nested lists, are
 * nullable, so callers must check for null at each level.
 */
package `in`.redbus.android.data.objects.seat

import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
@Deprecated(message = "NA")
data class OpenTktEducateResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName(value = "message", alternate = ["Message"])
    var message: String?,
    @SerializedName("data")
    var dataList: List<DataList>?
) {

    @StabilityInferred(parameters = 0)
    data class DataList(
        @SerializedName("header")
        var header: String?,
        @SerializedName("headerImage")
        var headerImage: String?,
        @SerializedName("templateID")
        var templateID: Int,
        @SerializedName("channelTempID")
        var channelTempID: Int,
        @SerializedName("orientationMatrix")
        var orientationMatrix: List<Int?>?,
        @SerializedName("imagePixel")
        var imagePixel: List<Int?>?,
        @SerializedName("isPaddingNeeded")
        var isPaddingNeeded: Boolean,
        @SerializedName("data")
        var data: List<Data?>?
    )

    @StabilityInferred(parameters = 0)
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
