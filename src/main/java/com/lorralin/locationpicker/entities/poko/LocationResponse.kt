/*
 * Gson data classes for a location sent by the API. A location can hold further LocationResponse
 * objects in points and subAreas, so one reply can form a tree of locations.
 */
package com.lorralin.locationpicker.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields by reflection, so a missing Name or locationType key can still leave a non-null
 * property null. parentLocationId is read from either the parentLocation key or the
 * parentLocationId key.
 */
data class LocationResponse(
    @SerializedName("cc") val countryCode: String?,
    @SerializedName("distance") val distance: String?,
    @SerializedName("ID") val id: Long,
    @SerializedName("locationType") val locationType: String,
    @SerializedName("Name") val name: String,
    @SerializedName(value = "parentLocation", alternate = ["parentLocationId"]) val parentLocationId: Long,
    @SerializedName("parentLocationName") val parentLocationName: String?,
    @SerializedName("rank") val rank: Int?,
    @SerializedName("isPerzBp") val isPersonalised: Boolean?,
    @SerializedName("VirtualBpFlag") val virtualBpFlag: Boolean?,
    @SerializedName("BpList") val points: List<LocationResponse>?,
    @SerializedName("BpSubAreaList") val subAreas: List<LocationResponse>?,
    @SerializedName("region") val region: String?
) {

    /**
     * Maps only the Name key of a sub-area.
     */
    data class SubAreaResponse(
        @SerializedName("Name") val name: String
    )
}
