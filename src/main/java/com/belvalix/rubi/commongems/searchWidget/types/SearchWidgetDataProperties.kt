/*
 * Declares the state a search widget reads: header, grouped buttons, passenger counters, route,
 * dates, footer and a collapsed-state snapshot. Most members are var, so a caller can fill one
 * object field by field. passengerText, dateHint and dateValue are val here, though an
 * implementation may still override them as var.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonModel
import com.belvalix.rubi.crystals.imageview.RContent

interface SearchWidgetDataProperties{

    var showBgdImg: Boolean //to show the widget background image
    var headerText: String?
    var headerSubText: String?
    var groupButtonsList: ArrayList<RGroupedButtonModel>?
    var selectedGroupButtonText: String?     //to indicate which button is selected
    var isButtonLoading: Boolean

    /**
     * These are the general counter's bounds and start value, kept apart from the per-counter
     * maximums below.
     */
    var counterMinValue: Int
    var counterMaxValue: Int
    var counterStartValue: Int

    //separate counters
    var counterOneText: String?
    var counterOneSubText: String?
    var counterOneMaxValue: Int
    /**
     * Start counts are nullable, unlike the non-null maximums.
     */
    var counterOneStartCount: Int?

    var counterTwoText: String?
    var counterTwoSubText: String?
    var counterTwoMaxValue: Int
    var counterTwoStartCount: Int?
    var passengerHint: String?
    val passengerText: String?

    //shrink state implementation
    var shrinkWidgetData: ShrinkWidgetData

    var sourceHint: String
    var sourceValue: String?
    var destinationHint: String
    var destinationValue: String?
    var counterHint: String?
    var searchButtonText: String

    var defaultToggleValue: Boolean

    var dateAndTimeHint : String
    var dateAndTimeValue: String?
    var packageValue: String?

    var footerText: String?
    var footerIcon: RContent?

    val dateHint: String
    val dateValue: String?
    var returnDateHint: String
    var returnDateValue: String?

}
