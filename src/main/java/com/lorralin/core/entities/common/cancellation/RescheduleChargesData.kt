/*
 * Holds the reschedule charge text fields, with only the percentage allowed to be null, as a
 * Parcelable for passing between Android components.
 */
package com.lorralin.core.entities.common.cancellation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RescheduleChargesData(
    val msg:String,
    val charges:String,
    val percentage:String?,
    val tc:String
):Parcelable
