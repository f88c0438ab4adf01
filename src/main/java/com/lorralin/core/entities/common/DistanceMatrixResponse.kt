package com.lorralin.core.entities.common

import com.google.gson.annotations.SerializedName

/**
 * Distance-matrix answer for one origin and several destinations: rows[0].elements[i] belongs to
 * destination i. An element's distance is read only when its status is "OK"; value is in metres.
 */
data class DistanceMatrixResponse(
    @SerializedName("rows")
    val rows: List<Row> = emptyList(),
    @SerializedName("status")
    val status: String? = null
) {
    data class Row(
        @SerializedName("elements")
        val elements: List<Element> = emptyList()
    )

    data class Element(
        @SerializedName("distance")
        val distance: Distance = Distance(),
        @SerializedName("duration")
        val duration: Distance? = null,
        @SerializedName("status")
        val status: String? = null
    )

    data class Distance(
        @SerializedName("text")
        val text: String = "",
        @SerializedName("value")
        val value: Long = 0L
    )
}
