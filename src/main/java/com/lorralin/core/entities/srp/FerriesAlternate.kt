/*
 * Gson record holding optional AlternateDOJs entries with only the parent source and destination
 * ids, without names or routes.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class FerriesAlternate(
    @SerializedName("alternateDOJs")
    val alternateDOJsList: ArrayList<AlternateDOJs>?,
    @SerializedName("parentSrcId")
    val parentSrcId: Long,
    @SerializedName("parentDstId")
    val parentDstId: Long
)
