/*
 * Holds one passenger's name, age and gdr, all as strings, made Parcelable by the Parcelize
 * plugin.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReschedulePassengerData(
    val name:String,
    val age:String,
    val gdr:String
): Parcelable
