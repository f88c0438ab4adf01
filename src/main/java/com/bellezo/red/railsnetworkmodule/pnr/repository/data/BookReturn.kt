/*
 * Parcelable holder for a list of dates, source and destination station codes and names, and a
 * header text.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class BookReturn(val dates: List<Date>, val dstCode: String, val dstName: String,
                      val header: String, val srcCode: String, val srcName: String) : Parcelable
