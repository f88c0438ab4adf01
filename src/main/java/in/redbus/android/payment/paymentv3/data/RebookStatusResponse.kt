/*
 * Gson model of a rebook status reply whose short JSON keys map to readable property names. Title,
 * subtitle and screen id sit at the top level, screen text sits in Dt, and the order reference
 * sits in Link.
 */
package `in`.redbus.android.payment.paymentv3.data

import com.google.gson.annotations.SerializedName

data class RebookStatusResponse(
    @SerializedName("dt")
    val dt: Dt,
    @SerializedName("id")
    val screen: String,
    @SerializedName("link")
    val link: Link,
    @SerializedName("st")
    val subTitle: String,
    @SerializedName("tt")
    val title: String
) {
    /**
     * Screen text: button label, footer, body content and an image URL, which is the only field
     * that may be absent.
     */
    data class Dt(
        @SerializedName("btn")
        val buttonText: String,
        @SerializedName("tc")
        val footer: String,
        @SerializedName("ti")
        val content: String,
        @SerializedName("img")
        val contentImageUrl: String?
    )

    /**
     * Points to the order by its UUID and lists that order's items.
     */
    data class Link(
        @SerializedName("OrderItemDetails")
        val orderItemDetails: List<OrderItemDetail>,
        @SerializedName("OrderUUId")
        val orderUUId: String
    ) {
        /**
         * One order item, given by its uuid, item type and journey type.
         */
        data class OrderItemDetail(
            @SerializedName("itemType")
            val itemType: String,
            @SerializedName("journeyType")
            val journeyType: String,
            @SerializedName("uuid")
            val uuid: String
        )
    }
}
