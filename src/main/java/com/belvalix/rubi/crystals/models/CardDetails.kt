/*
 * Parcelable card text and button state, which @Parcelize can write to and restore from a Parcel.
 */
package com.belvalix.rubi.crystals.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CardDetails(
    val title: String?,
    val Description: String?,
    val buttonEnable: Boolean,
    val buttonText: String?,
    val tag: String?
) : Parcelable
