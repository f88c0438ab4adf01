/*
 * Parcelable holder of one zero-cancellation-fee time value, which defaults to 0.
 */
package com.lorralin.core.entities.srp.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BusAndOperatorData (val zeroCancellationFeeTime:Int = 0) : Parcelable
