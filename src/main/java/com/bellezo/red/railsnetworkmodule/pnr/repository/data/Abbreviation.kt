/*
 * Parcelable pair of non-null ques and ans strings, with parceling generated by @Parcelize.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Abbreviation(
    val ans: String,
    val ques: String
) : Parcelable
