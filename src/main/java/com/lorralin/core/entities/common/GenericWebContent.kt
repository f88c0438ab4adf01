/*
 * Parcelable description of web content: an optional image URL, the content URL, a title and
 * whether login is required.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class GenericWebContent(
    val imageUrl: String?,
    val contentUrl: String,
    val title: String,
    val loginRequired: Boolean
): Parcelable
