/*
 * Bundles display texts and icon URLs into a Parcelable; only subTitle and contentIconUrl may be
 * null.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RebookInputParams (
    val titleIconUrl: String,
    val title: String,
    val subTitle: String?,
    val content: String,
    val contentIconUrl: String?,
    val buttonText: String,
    val footerText: String) : Parcelable
