/*
 * Time-slot filter entry whose icon, when set, must be a drawable resource ID, and whose busCount
 * defaults to zero.
 */
package com.lorralin.feature.srp.entities.states

import androidx.annotation.DrawableRes

data class TimeSlotFilter(
    val id: String,
    @DrawableRes
    val icon: Int? = null,
    val title: String,
    val subTitle: String,
    val busCount: Int = 0
)
