/*
 * Gson model of a rebook status reply, where short JSON keys such as tt, st and id map onto
 * readable Kotlin property names.
 */
package com.lorralin.payment.entities.reqres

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
     * Display details block; img is the only property typed nullable here, so it may be absent.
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
     * Unlike the other keys, these JSON keys are capitalized, so the SerializedName values must
     * match the payload exactly.
     */
    data class Link(
        @SerializedName("OrderItemDetails")
        val orderItemDetails: List<OrderItemDetail>,
        @SerializedName("OrderUUId")
        val orderUUId: String
    ) {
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
