/*
 * Holds one cancellation policy's charges, duration and current flag as a Parcelable value.
 */
package com.module.rails.red.bookingdetails.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only the first four text fields may be null.
 */
@Parcelize
data class CancelPolicy(
	val Code: String?,
	val errorCode: String?,
	val message: String?,
	val detailedmsg : String?,
	val cancellationCharge: String,
	val freeCancellationCharge: String,
	val duration : String,
	val id: Int,
	val isCurrent: Boolean
):Parcelable
