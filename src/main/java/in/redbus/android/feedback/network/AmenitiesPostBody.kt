/*
 * Gson-mapped request body pairing an order item UUID and route id with an integer medium and a
 * list of amenities.
 */
package `in`.redbus.android.feedback.network

import com.google.gson.annotations.SerializedName

data class AmenitiesPostBody(
    @SerializedName("OrderItemUUID")
    val orderItemUUID: String,
    @SerializedName("routeId")
    val routeId: String,
    @SerializedName("viaMedium")
    val viaMedium: Int,
    @SerializedName("AmenitiesList")
    val amenitiesList: List<Amenity>
){
    /**
     * Only isSelected is a var, so an amenity's selection can change in place without copying the
     * object.
     */
    data class Amenity(
        @SerializedName("Id")
        val id: Int,
        @SerializedName("Name")
        val name: String,
        @SerializedName("IsSelected")
        var isSelected: Boolean
    )
}
