/*
 * Gson record grouping optional lists of AlternateDOJs and AlternateRoute entries with the parent
 * source and destination, each given as a name and an id.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

/**
 * Either list is null when its key is absent from the JSON.
 */
data class BusAlternates(
        @SerializedName("alternateDOJs")
        val alternateDOJsList: ArrayList<AlternateDOJs>?,

        @SerializedName("alternateRoutes")
        val alternateRoutes: List<AlternateRoute>?,

        @SerializedName("sourceName")
        val sourceName: String,

        @SerializedName("parentSrcId")
        val parentSrcId: Long,

        @SerializedName("destinationName")
        val destinationName: String,

        @SerializedName("parentDstId")
        val parentDstId: Long
)
