/*
 * Holds route-related data read from JSON by Gson: source and destination ids and names, header
 * and sub-text strings, a default flag, a from/to date pair and a list of operators, each an id
 * and name pair. The object and its operators can be passed in a Parcel.
 */
package `in`.redbus.android.data.objects.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable, so a JSON key that is absent stays null. The JSON keys "from" and "to"
 * fill fromDate and toDate.
 */
@Parcelize
data class UrgencyData(
        @SerializedName("default")
        val default: Boolean?,
        @SerializedName("destinationId")
        val destinationId: String?,
        @SerializedName("destinationName")
        val destinationName: String?,
        @SerializedName("header")
        val header: String?,
        @SerializedName("operator")
        val operator: List<Operator>?,
        @SerializedName("sourceId")
        val sourceId: String?,
        @SerializedName("sourceName")
        val sourceName: String?,
        @SerializedName("subText")
        val subText: String?,
        @SerializedName("from")
        val fromDate: String?,
        @SerializedName("to")
        val toDate: String?
) : Parcelable {
    /**
     * Operator is Parcelable too, so the operator list can be written into the parcel with its
     * parent.
     */
    @Parcelize
    data class Operator(
            @SerializedName("id")
            val id: String?,
            @SerializedName("name")
            val name: String?
    ) : Parcelable
}
