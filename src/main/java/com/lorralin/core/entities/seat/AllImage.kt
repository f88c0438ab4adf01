/*
 * Holds a single image URL, read by Gson from key lUrl and parcelable.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AllImage(
        @SerializedName("lUrl")
        val lUrl: String
):Parcelable
