/*
 * Gson model for a return offer, with its code, discount, category number and name and message,
 * plus country, business unit and sales channel.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class ReturnOfferPoko (
    @SerializedName("OfferCode")
    val offerCode : String,
    @SerializedName("OfferDiscount")
    val offerDiscount : String,
    @SerializedName("CategoryNumber")
    val categoryNumber : String,
    @SerializedName("CategoryName")
    val categoryName : String,
    @SerializedName("Message")
    val message : String,
    @SerializedName("Country")
    val country : String,
    @SerializedName("BusinessUnit")
    val businessUnit : String,
    @SerializedName("SalesChannel")
    val salesChannel : String
)
