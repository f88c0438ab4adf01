/*
 * Gson-mapped, Parcelable filter model whose short JSON keys fill a filter type, repeat offset and
 * limit, and a nullable list of selectable entries.
 */
package com.lorralin.core.entities.srp

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LMBFilter (
    @SerializedName("type")
    val filterType : Int=0,
    @SerializedName("rO")
    val repeatOffset : Int=0,
    @SerializedName("rL")
    val repeatLimit : Int=0,
    @SerializedName("dt")
    val lmbFilterData : List<LMBFilterData>?
):Parcelable{
    /**
     * isSelected has no SerializedName, so Gson matches it by field name; count defaults to -1 in
     * Kotlin construction.
     */
    @Parcelize
    data class LMBFilterData(
        @SerializedName("id")
        var id : Int=0,
        @SerializedName("dn")
        var name : String?,
        @SerializedName("count")
        var count:Int=-1,
        var isSelected:Boolean = false
    ):Parcelable
}
