/*
 * Pairs an optional tag name with an optional icon value, as a Parcelable.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusDeatailPersuastionTag(
   val tagName: String?,
   val tagIcon: String?,
) : Parcelable
