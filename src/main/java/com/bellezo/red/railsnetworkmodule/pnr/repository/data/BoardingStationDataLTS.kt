/*
 * Parcelable station record with numeric halt and delays, keeping actual and scheduled arrival and
 * departure times side by side.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class BoardingStationDataLTS(
    val arrTime: String,
    val dayCnt: Int,
    val depTime: String,
    val haltMin: Int,
    val pfNo: String,
    val scfDepTime: String,
    val schArrTime: String,
    val stnCode: String,
    val stnName: String,
    val delayArr: Int,
    val delayDep: Int
) : Parcelable
