/*
 * Holds the inputs for a search form: source, destination, a passenger counter, grouped buttons,
 * an optional footer and the search button's label and loading state.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonModel
import com.belvalix.rubi.crystals.imageview.RContent

/**
 * Compose does not observe changes to these plain var fields, so pass a new instance, for example
 * from copy. The counter starts at 1 and is bounded by 1 and Int.MAX_VALUE unless set.
 */
@Stable
data class SearchWidgetFiveDataProperties(
    val sourceHint: String,
    val sourceValue: String?,
    val destinationHint: String,
    val destinationValue: String?,
    var passengerHint: String?,
    val passengerText: String?,
    var searchButtonText: String = "Book ticket",
    var selectedGroupButtonText: String?=null,
    var footerText: String?=null,
    var footerIcon:  RContent?=null,
    var groupButtonsList : ArrayList<RGroupedButtonModel>?,
    var counterStartValue: Int = 1,
    var counterMinValue: Int = 1,
    var counterMaxValue: Int = Int.MAX_VALUE,
    var isButtonLoading: Boolean = false,
)
