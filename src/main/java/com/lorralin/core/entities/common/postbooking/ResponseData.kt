/*
 * Carries the outcome of a post-booking request: a success flag, codes, messages and names of
 * cancelled add-ons.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so it can be built with no arguments; isSuccess then starts false.
 */
@Parcelize
data class ResponseData(
    val serialVersionUID: Long = 1L,
    val isSuccess: Boolean = false,

    val responseCode: Int = 0,

    val responseType: Int = 0,

    val responseMessage: String? = null,

    val suggestion: String? = null,

    val cancelledAddons: List<String>? = null

): Parcelable
