/*
 * Splits rescheduling a booking between two roles. The presenter fetches details by ticket number,
 * drives the calendar and submits the chosen journey date with its insurance flags. The view shows
 * progress, instructions and the calendar, and exits with a message on error.
 */
package `in`.redbus.android.mvp.interfaces

import android.content.Context
import android.text.Spanned
import com.lorralin.core.entities.common.postbooking.CancellationReschedulableData
import com.lorralin.core.utils.data.DateOfJourneyData

interface RescheduleContract {
    interface ReschedulePresenter {
        fun intializeCalender()
        fun getDateDiff(selectedTime: Long): Long
        fun fetchAllDetails(tin: String)
        fun clearResources()
        /**
         * Lets the view ask, for each displayed month and year, whether backward calendar
         * navigation is allowed.
         */
        fun isLeftArrowToBeShown(month: Int, year: Int): Boolean
        fun OnRescheduleClicked(dateOfJourneyData: DateOfJourneyData, isTravelProtectPlan: Boolean, isCoverGeniusPlanFlow: Boolean, isGeneralInsuranceOpted: Boolean)
    }

    interface RescheduleView {
        fun showProgress()
        fun hideProgress()
        fun setInsuranceDetails(insuranceCharges: String)
        fun attachCalender(cancellationReschedulableData: CancellationReschedulableData)
        fun showErrorAndExitScreen(msg: String)
        fun setupView(heading: Spanned, rescheduled: Spanned)
        fun setRescheduleInstruction(instruction: String)
        fun hideRescheduleInstruction()
        fun getViewContext(): Context
        fun intializeCalender(dateOfJourneyData: DateOfJourneyData)
    }
}
