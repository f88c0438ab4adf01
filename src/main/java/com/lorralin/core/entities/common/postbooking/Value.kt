/*
 * Carries a currency type and an amount from JSON, parcelable between Android components; absent
 * fields default to an empty string and 0.0.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Value(
	@SerializedName("currencyType")
	val currencyType: String = "",

	@SerializedName("amount")
	val amount: Double = 0.0
) : Parcelable
