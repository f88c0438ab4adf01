/*
 * Carries an optional operator name and numeric id as a Parcelable value.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Omitting operatorId leaves it at -1.
 */
@Parcelize
data class RTOSearchData(val operatorName: String?, val operatorId: Int = -1) : Parcelable
