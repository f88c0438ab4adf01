/*
 * Parcelable card data: a position (-1 when not given), a title, a subtitle and an image URL.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericAuxilaryData(
    val pos: Int = -1,
    val title:String?,
    val subTitle: String?,
    val cardImgUrl: String?
) : Parcelable
