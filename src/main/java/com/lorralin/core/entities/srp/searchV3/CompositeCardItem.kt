/*
 * Pairs a file name with a name, parsed from one JSON object and Parcelable.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each property name matches its JSON key exactly.
 */
@Parcelize
data class CompositeCardItem(

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("name")
    val name: String
) : Parcelable
