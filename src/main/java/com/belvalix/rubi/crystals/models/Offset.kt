/*
 * Holds an integer x and y pair, mapped by Gson from keys "x" and "y" and parcelable on Android.
 */
package com.belvalix.rubi.crystals.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Offset(
    @SerializedName("x")
    val x: Int,
    @SerializedName("y")
    val y: Int) : Parcelable
