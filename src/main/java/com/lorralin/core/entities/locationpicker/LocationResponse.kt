/*
 * Maps one location entry from JSON through Gson annotations, binding short or capitalised keys
 * such as cc, ID and Name to readable Kotlin properties. Entries nest, since points and subAreas
 * hold further LocationResponse objects of the same shape.
 */
package com.lorralin.core.entities.locationpicker

import com.google.gson.annotations.SerializedName

/**
 * parentLocationId is read from whichever of parentLocation or parentLocationId appears in the
 * JSON, so both key spellings map to one property.
 */
data class LocationResponse(
        @SerializedName("cc")
        val countryCode: String?,
        @SerializedName("distance")
        val distance: String?,
        @SerializedName("ID")
        val id: Long,
        @SerializedName("locationType")
        val locationType: String,
        @SerializedName("Name")
        val name: String,
        @SerializedName(value = "parentLocation", alternate = ["parentLocationId"])
        val parentLocationId: Long,
        @SerializedName("parentLocationName")
        val parentLocationName: String?,
        @SerializedName("rank")
        val rank: Int?,
        @SerializedName("isPerzBp")
        val isPersonalised: Boolean?,
        @SerializedName("VirtualBpFlag")
        val virtualBpFlag: Boolean?,
        @SerializedName("BpList")
        val points: List<LocationResponse>?,
        @SerializedName("BpSubAreaList")
        val subAreas: List<LocationResponse>?,
        @SerializedName("region")
        val region: String?
) {

    data class SubAreaResponse(@SerializedName("Name") val name: String)
}
