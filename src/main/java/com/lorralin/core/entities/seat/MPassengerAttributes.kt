/*
 * Parcelable set of four passenger attribute flags, each false unless passed.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MPassengerAttributes(val age : Boolean = false, val dob : Boolean = false, val id : Boolean = false, val nationality : Boolean = false): Parcelable
