/*
 * Models a vendor's bus route between a source and a destination with the passes sold for it; Gson
 * fills both classes from JSON by the annotated keys, and @Parcelize lets them travel in Android
 * Bundles.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.android.parcel.Parcelize

/**
 * Only the source and destination ids and names are var, so they can be reassigned after parsing.
 */
@Parcelize
data class BusPassPoko(
    @SerializedName("vendorId")
    val vendorId:Int,
    @SerializedName("travelsName")
    val travelsName:String,
    @SerializedName("sourceid")
    var sourceid:Int,
    @SerializedName("sourceName")
    var sourceName:String,
    @SerializedName("passes")
    val passes: ArrayList<Pass>,
    @SerializedName("destinationid")
    var destinationid:Int,
    @SerializedName("destinationName")
    var destinationName:String,
    @SerializedName("busLogo")
    val busLogo:String,
    @SerializedName("regionTemplateId")
    val regionTemplateId:Int
):Parcelable{

    @Parcelize
    data class Pass(
        @SerializedName("rides")
        val rides:Int,
        @SerializedName("price")
        val price:Double,
        @SerializedName("id")
        val id:Int,
        @SerializedName("discountPercent")
        val discountPercent:Int,
        @SerializedName("days")
        val days:Int,
        @SerializedName("currency")
        val currency:String,
        var isSelected :Boolean

    ):Parcelable
}
