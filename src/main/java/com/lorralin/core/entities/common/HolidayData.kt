/*
 * Gson-mapped, parcelable holiday payload: holiday entries, long-weekend entries and support texts
 * keyed by string, each defaulting to empty.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving missing keys empty.
 */
@Parcelize
data class HolidayData(

        @SerializedName("HolidayList")
        val holidayList: ArrayList<HolidayDataInfo> = arrayListOf(),

        @SerializedName("LongWeekendList")
        val longWeekendList : ArrayList<LongWeekendInfo> = arrayListOf(),

        @SerializedName("MonthWiseSupportText")
        val monthWiseSupportText: HashMap<String, String> = hashMapOf()

) : Parcelable
