package com.lorralin.core.entities.common.intShortRoutes

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * ShortRoute(1, 2) equals ShortRoute(2, 1), and both hash to 3, because a small Long hashes to its
 * own value.
 */
@Parcelize
data class ShortRoute(
    @SerializedName("cityOne")
    val cityOne: Long,
    @SerializedName("cityTwo")
    val cityTwo: Long,
) : Parcelable {
    // A route equals its reverse: the order of the two cities does not matter.
    override fun equals(other: Any?): Boolean {
        if (other != null && other is ShortRoute) {
            return ((other.cityOne == cityOne) && (other.cityTwo == cityTwo)) ||
                    ((other.cityTwo == cityOne) && (other.cityOne == cityTwo))
        }
        return false
    }

    // Order-independent, so that a route and its reverse hash alike.
    override fun hashCode(): Int = cityOne.hashCode() + cityTwo.hashCode()
}
