/*
 * Parcelable triple of non-null strings with no SerializedName key overrides.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Lst (
    val img: String,
    val txt: String,
    val subtxt:String
):Parcelable
