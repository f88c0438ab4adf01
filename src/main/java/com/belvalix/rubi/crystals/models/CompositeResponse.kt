/*
 * Parcelable root of composite content: an optional size and background with its list of items.
 */
package com.belvalix.rubi.crystals.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompositeResponse(
    val size: Size?,
    val background: String?,
    val items: List<CompositeItem>
) : Parcelable
