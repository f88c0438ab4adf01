/*
 * Describes a rebook status reply that Gson fills from JSON, mapping short keys such as dt, id, st
 * and tt to readable property names through SerializedName, with nested types for the display
 * texts and the order link.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class RebookStatusResponse(
    @SerializedName("dt") val dt: Dt,
    @SerializedName("id") val screen: String,
    @SerializedName("link") val link: Link,
    @SerializedName("st") val subTitle: String,
    @SerializedName("tt") val title: String
) {
    /**
     * Display texts for the status screen, read from the btn, tc, ti and img keys; only img is
     * nullable, so a reply without an image still maps.
     */
    data class Dt(
        @SerializedName("btn") val buttonText: String,
        @SerializedName("tc") val footer: String,
        @SerializedName("ti") val content: String,
        @SerializedName("img") val contentImageUrl: String?
    )

    /**
     * Order reference holding the order UUId and its item list, read from the OrderItemDetails
     * key.
     */
    data class Link(
        @SerializedName("OrderItemDetails") val orderItemDetails: List<OrderItemDetail>,
        @SerializedName("OrderUUId") val orderUUId: String
    ) {
        data class OrderItemDetail(
            @SerializedName("itemType") val itemType: String,
            @SerializedName("journeyType") val journeyType: String,
            @SerializedName("uuid") val uuid: String
        )
    }
}
