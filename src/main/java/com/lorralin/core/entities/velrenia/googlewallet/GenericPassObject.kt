/*
 * Describes one generic wallet pass as a Gson-mapped, parcelable tree of nested pass types,
 * including BarCodeData. Required parts are non-nullable. Optional parts, such as the time
 * interval, subheader, barcode, hero image and text modules, default to null so Kotlin callers can
 * leave them out.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Several JSON keys differ from the property names: backgroundColor maps to hexBackgroundColor,
 * subHeader to subheader and barCode to barcode.
 */
@Parcelize
data class GenericPassObject(
    @SerializedName("id")
    val id: String,
    @SerializedName("classId")
    val classId: String,
    @SerializedName("groupingInfo")
    val groupingInfo: GroupingInfo,
    @SerializedName("validTimeInterval")
    val validTimeInterval: ValidTimeInterval? = null,
    @SerializedName("hexBackgroundColor")
    val backgroundColor: String,
    @SerializedName("logo")
    val logo: PassImage,
    @SerializedName("cardTitle")
    val cardTitle: PassText,
    @SerializedName("subheader")
    val subHeader: PassText? = null,
    @SerializedName("header")
    val header: PassText,
    @SerializedName("barcode")
    val barCode: BarCodeData? = null,
    @SerializedName("heroImage")
    val heroImage: PassImage? = null,
    @SerializedName("textModulesData")
    val textModulesData: List<TextModulesData>? = null
) : Parcelable
