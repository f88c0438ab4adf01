package com.lorralin.feature.home

import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.StoreRequestType
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import java.util.Calendar

/**
 * A day chosen on the calendar, as epoch milliseconds.
 */
class CalenderDate(val dateLong: Long) {

    /**
     * The day of dateLong as a journey date, saved in the booking store under requestType (DATE or
     * RETURN_DATE).
     */
    fun getUpdatedDateOfJourneyData(dateLong: Long, requestType: StoreRequestType): DateOfJourneyData {
        val calendar = Calendar.getInstance().apply { timeInMillis = dateLong }
        SearchWidgetHelper.saveDateInBookingStore(calendar, requestType)
        return SearchWidgetHelper.getDateOfJourneyFromCalendar(calendar)
    }
}
