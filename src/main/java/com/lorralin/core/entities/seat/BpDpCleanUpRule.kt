/*
 * Maps a Gson-parsed rule object: priority kept as a string, route-change text with its keys, and
 * a GRID sub-object, with the whole tree Parcelable.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class BpDpCleanUpRule(
        @SerializedName("Priority")
        val priority: String,
        @SerializedName("changeRouteText")
        val changeRouteText: String,
        @SerializedName("changeRouteKeys")
        val changeRouteKeys: List<String>,
        @SerializedName("GRID")
        val gridLevelRule: GridBp
):Parcelable {
    /**
     * Only the excludeWord list is read from the GRID object.
     */
    @Parcelize
    data class GridBp(
            @SerializedName("excludeWord")
            val excludeWord: List<String>
    ):Parcelable
}
