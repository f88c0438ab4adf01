/*
 * Holds the payload of one home-page rail as Gson reads it from JSON. Every field is nullable, so
 * any key the server leaves out comes through as null instead of failing the parse.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Gson fills subscribedBtnText from whichever of sbText, SubscribedBtnText or subscribedBtnText is
 * present, and the last one in the JSON wins if several are. BtnTxt and subtitle must match their
 * exact casing.
 */
data class CommonHomePageRailsData(
    @SerializedName("BtnTxt")
    val btnTxt: String?,
    @SerializedName(value = "sbText",
        alternate = ["SubscribedBtnText","subscribedBtnText"])
    val subscribedBtnText: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("month")
    val month: List<ArpMonthData>?,
    @SerializedName("nudges")
    val nudges: List<String>?,
    @SerializedName("travellerName")
    val travellerName: String?,
    @SerializedName("offerTxt")
    val offerTxt: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("pnr")
    val pnr: String?,
    @SerializedName("subtitle")
    val subTitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("updates")
    val updates: String?,
    @SerializedName("carousel")
    val carousel: List<Carousel>?,
    @SerializedName("bookingData")
    val bookingData: ArpBookingData?,
    @SerializedName("cardImg")
    val cardImg: List<CardImgData>?
): AbstractPersonalizedData()
