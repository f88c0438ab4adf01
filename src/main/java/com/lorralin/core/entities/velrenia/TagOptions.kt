/*
 * Pairs an identifier with a message, read from JSON and passable between Android components.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel read and write code from both constructor properties.
 */
@Parcelize
data class TagOptions(
    @SerializedName("Identifier")
    val identifier: String,
    @SerializedName("Message")
    val message: String
) : Parcelable
