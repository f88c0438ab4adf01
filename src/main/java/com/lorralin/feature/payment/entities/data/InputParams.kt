/*
 * Bundles title, content, button and footer texts with icon URLs into one Parcelable value.
 */
package com.lorralin.feature.payment.entities.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only subTitle and contentIconUrl may be null.
 */
@Parcelize
data class InputParams(
    val titleIconUrl: String,
    val title: String,
    val subTitle: String?,
    val content: String,
    val contentIconUrl: String?,
    val buttonText: String,
    val footerText: String,
) : Parcelable
