/*
 * Holds one return-trip offer record that Gson fills from JSON, with each key mapped by its
 * SerializedName annotation. Parcelize makes the record Parcelable, so it can be passed between
 * Android components. It extends AbstractPersonalizedData, so it can be used wherever that type is
 * expected.
 */
package com.lorralin.core.entities.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Several properties read JSON keys that differ from their names: isRTO reads "isRedDeal",
 * mRtoOperatorId reads "operatorId", startDate reads "doj" and isRTR reads "isreturntripoffer".
 * score has no annotation, so Gson matches it by the name "score". Parcelize builds the parcel
 * code from every primary-constructor property, so adding or removing a parameter changes what is
 * parceled.
 */
@Parcelize
data class ReturnTripData(
    @SerializedName(value = "header")
    val header: String? = "",
    @SerializedName(value = "boardingPoint")
    val boardingPoint: String?,
    @SerializedName(value = "destination")
    val destination: String,
    @SerializedName(value = "droppingPoint")
    val droppingPoint: String?,
    @SerializedName(value = "itemType")
    val itemType: String?,
    @SerializedName(value = "operatorName")
    val operatorName: String? = "",
    @SerializedName(value = "source")
    val source: String,
    @SerializedName(value = "destinationId")
    val destinationId: Long,
    @SerializedName(value = "sourceId")
    val sourceId: Long,
    @SerializedName(value = "isRedDeal")
    val isRTO: Boolean = false,
    @SerializedName(value = "headerIcon")
    val headerIcon: String? = "",
    @SerializedName(value = "message")
    val message: String? = "",
    @SerializedName(value = "operatorId")
    val mRtoOperatorId: Int = -1,
    val score: String? = "",
    @SerializedName(value = "businessUnit")
    val businessUnit: String? = "BUS",
    @SerializedName(value = "expiry")
    val expiry: Long = 0,
    @SerializedName(value = "subHeader")
    val subHeader: String? = "",
    @SerializedName(value = "subtitle")
    val subtitle: String? = "",
    @SerializedName(value = "appmsg")
    val appmsg: String? = "",
    @SerializedName(value = "doj")
    val startDate: Long = 0,
    @SerializedName(value = "onwardtin")
    val onwardtin: String? = "",
    @SerializedName(value = "tin")
    val tin: String? = "",
    @SerializedName(value = "rtexpdate")
    val rtexpdate: Long = 0,
    @SerializedName(value = "rtoffer")
    val rtoffer: String? = "",
    @SerializedName(value = "offerAbsolute")
    val offerAbsolute: Double? = 0.0,
    @SerializedName(value = "offerPercent")
    val offerPercent: Double? = 0.0,
    @SerializedName(value = "discountPercentage")
    val discountPercentage: Double? = 0.0,
    @SerializedName(value = "dateofissue")
    val dateOfIssue: Long = 0,
    @SerializedName(value = "expireDateTime")
    val expireDateTime: Int = 0,
    @SerializedName(value = "isreturntripoffer")
    val isRTR: Boolean = false,
) : AbstractPersonalizedData(), Parcelable
