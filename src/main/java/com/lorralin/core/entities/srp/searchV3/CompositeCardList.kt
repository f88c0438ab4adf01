/*
 * Groups a list of integer positions with a list of CompositeCardItem entries parsed from one JSON
 * object.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Nothing here ties the two lists together, so pos and cards may differ in length.
 */
@Parcelize
data class CompositeCardList(

    @SerializedName("pos")
    val pos: List<Int>,

    @SerializedName("cards")
    val cards: List<CompositeCardItem>
) : Parcelable
