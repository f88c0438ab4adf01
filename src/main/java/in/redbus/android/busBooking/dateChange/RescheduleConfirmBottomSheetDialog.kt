/*
 * Shows a confirmation bottom sheet for moving a ticket to the date held in the activity-scoped
 * DateChangeViewModel, drawn with Compose inside a view-binding root. Confirming asks the hosting
 * DateChangeActivity to search buses and then closes the sheet. Changing the date closes the sheet
 * and opens a calendar sheet, whose result is written back to the view model and to the shared
 * BookingDataStore. A date must be selected before this sheet is shown, or it closes itself at
 * once.
 */
package `in`.redbus.android.busBooking.dateChange

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.streaks.ui.components.cancel.TicketRescheduleConfirmBottomSheet
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.common.uicomponents.CustomCalenderBottomSheet
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.BottomSheetComposeBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RescheduleConfirmBottomSheetDialog :
    BaseBottomSheetDialogFragmentVB<BottomSheetComposeBinding>(BottomSheetComposeBinding::inflate) {

    /**
     * The view model is scoped to the activity, so a selectedDate set by another screen is visible
     * here, and updates made in onDateSelection reach other observers in the same activity.
     */
    private val dateChangeViewModel: DateChangeViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.provideFlexiTicketViewModel() }
    }

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no date there is nothing to confirm; the else branch depends on this check for the
        // !! below.
        if (dateChangeViewModel.selectedDate == null) dismiss()
        else {
            // The pattern gives a two-digit day, a short month name and a four-digit year, and
            // Locale.ENGLISH keeps month names in English whatever the device language.
            val format = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            val formattedDate = format.format(dateChangeViewModel.selectedDate!!)
            binding.root.setContent {
                RedBusTheme {
                    // sourceEntryBottomSheet is true only for tickets whose rbProgram equals the
                    // PRIMO id. The trailing lambda closes the sheet and finishes the whole
                    // activity.
                    TicketRescheduleConfirmBottomSheet(
                        date = formattedDate,
                        sourceEntryBottomSheet = dateChangeViewModel.ticketDetailsPoko?.rbProgram == Constants.RgbProgram.PRIMO.id,
                        onClickConfirm = {
                            (activity as? DateChangeActivity)?.onSearchBusesOptionClicked(false)
                            dismiss()
                        }, changeDate = {
                            dismiss()
                            CustomCalenderBottomSheet.newInstance(
                                initialSelectedDate = BookingDataStore.getInstance().getDateOfJourneyData().date,
                                eventListener = {
                                    if (it is Intent) {
                                        // Only an Intent carrying a Date under "dateObj" is used;
                                        // any other event from the calendar is ignored.
                                        if (it.getSerializableExtra("dateObj") != null && it.getSerializableExtra("dateObj") is Date) {
                                            val serializable = it.getSerializableExtra("dateObj") as Date
                                            onDateSelection(serializable)
                                        }
                                    }
                                }
                            ).show(
                                requireActivity().supportFragmentManager,
                                "BOTTOM_CALENDER_VIEW"
                            )
                        }
                    ) { dismiss(); activity?.finish() }


                }
            }
        }
    }

    // Stores the picked date as the new journey date and notifies observers.
    private fun onDateSelection(date: Date) {
        dateChangeViewModel.selectedDate = date
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.time = date
        // Calendar.MONTH is zero-based, so January is stored as 0, and DAY_OF_WEEK runs from 1 for
        // Sunday to 7 for Saturday.
        BookingDataStore.getInstance().dateOfJourneyData =
            DateOfJourneyData(
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.DAY_OF_WEEK)
            )
        // postValue hands the value to the main thread later, so observers are notified after this
        // method returns.
        dateChangeViewModel.dateSelectionDone.postValue(BookingDataStore.getInstance().dateOfJourneyData)
    }
}
