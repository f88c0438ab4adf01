/*
 * Holds a customer care heading, text and phone numbers as a Parcelable value.
 */
package com.module.rails.red.bookingdetails.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomerCareInfo(
	val heading: String,
	val phone: List<String>,
	val txt: String
):Parcelable
