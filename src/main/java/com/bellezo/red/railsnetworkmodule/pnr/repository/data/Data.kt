/*
 * Parcelable record of four optional strings: imageLink, imageReadTime, imageSrc and imageText.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Data(
    val imageLink: String?,
    val imageReadTime: String?,
    val imageSrc: String?,
    val imageText: String?
):Parcelable
