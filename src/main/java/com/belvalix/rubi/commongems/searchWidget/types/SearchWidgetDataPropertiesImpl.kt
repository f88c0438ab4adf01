/*
 * Supplies a default for every SearchWidgetDataProperties member, so a caller can construct it and
 * then overwrite only the fields it needs. It overrides passengerText, dateHint and dateValue as
 * var, which makes them writable through this class but read-only through the interface.
 */
package com.belvalix.rubi.commongems.searchWidget.types

import com.belvalix.rubi.crystals.groupedbutton.RGroupedButtonModel
import com.belvalix.rubi.crystals.imageview.RContent

class SearchWidgetDataPropertiesImpl: SearchWidgetDataProperties {
    override var isButtonLoading: Boolean = false
    override var selectedGroupButtonText: String? = null
    override var showBgdImg: Boolean = true
    override var counterMinValue: Int = 1
    /**
     * Int.MAX_VALUE leaves the general counter with no practical upper bound, while
     * counterMinValue and counterStartValue both default to 1.
     */
    override var counterMaxValue: Int = Int.MAX_VALUE
    override var counterStartValue: Int = 1
    override var counterOneText: String? = "Adult"
    override var counterOneSubText: String? = "12+ Years"
    override var counterOneMaxValue: Int = 10
    /**
     * The defaults give one adult and zero children, each capped at 10.
     */
    override var counterOneStartCount: Int? = 1
    override var counterTwoText: String? = "Child"
    override var counterTwoSubText: String? = "Up to 12 years"
    override var counterTwoMaxValue: Int = 10
    override var counterHint: String? = "Add"
    override var counterTwoStartCount: Int? = 0

    /**
     * Each instance builds its own ShrinkWidgetData, so instances do not share collapsed-state
     * data.
     */
    override var shrinkWidgetData: ShrinkWidgetData = ShrinkWidgetData()
    /**
     * Source, destination and search button text default to empty strings rather than null.
     */
    override var sourceHint: String = ""
    override var sourceValue: String? = null
    override var destinationHint: String = ""
    override var destinationValue: String? = null
    override var searchButtonText: String = ""
    override var defaultToggleValue: Boolean = false
    override var dateAndTimeHint: String = "Pickup Date & Time"
    override var dateAndTimeValue: String? = null
    override var packageValue: String? = null
    override var footerText: String? = null
    override var footerIcon: RContent? = null
    override var dateHint: String = "Date of Journey"
    override var returnDateHint: String = "Date of Return (optional)"
    override var dateValue: String? = null
    override var returnDateValue: String? = null
    override var headerText: String? = null
    override var headerSubText: String? = null
    override var passengerHint: String? = null
    override var passengerText: String? = null
    override var groupButtonsList: ArrayList<RGroupedButtonModel>? = null
}
