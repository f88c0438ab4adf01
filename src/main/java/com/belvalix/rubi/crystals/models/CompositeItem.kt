/*
 * One layer of composite content: a data string interpreted by type, placed by position and
 * offset, with optional size and text styling.
 */
package com.belvalix.rubi.crystals.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompositeItem(
    val data: String,
    val size: Size? = null,
    val offset: Offset,
    val position: String,
    val type: String,
    val fontType: String? = null,
    val textColor: String? = null
) : Parcelable
