/*
 * Carries search filter choices, as string maps and optional FilterResponse.BpList lists, between
 * Android components.
 */
package com.lorralin.core.entities.shortRoute

import android.os.Parcel
import android.os.Parcelable
import com.lorralin.core.entities.srp.searchV3.FilterResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so each one must be
 * parcelable.
 */
@Parcelize
data class Filter(
        val additionalFilters: HashMap<String, String>,
        val bpList: List<FilterResponse.BpList>?,
        val contextualFilters: HashMap<String, String>,
        val dpList: List<FilterResponse.BpList>?,
        val slotFilter: String,
        val topOpList: HashMap<String, String>,
        val travelsList: HashMap<String, String>
):Parcelable
