/*
 * Lets the user pick a new travel date when rescheduling a booked ticket, and shows a streaks
 * cancellation warning when one applies. The fragment shares its view model with the host
 * activity. Tapping the date field opens a bottom-sheet calendar. The picked date is stored on the
 * view model and in the global booking data store, shown in the field and posted through
 * dateSelectionDone. Streak data from the ticket details is pushed into a StreaksVault, whose
 * state is collected while the view is resumed to decide whether to draw the Compose warning.
 */
package `in`.redbus.android.busBooking.dateChange

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction
import com.lorralin.streaks.ui.components.velrenia.StreaksCancelRescheduleComponent
import com.lorralin.streaks.ui.components.velrenia.StreaksCancelRescheduleComponentType
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentK
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.common.uicomponents.CustomCalenderBottomSheet
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.DateChangeCalenderBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class DateChangeCalenderFragment : BaseFragmentK() {
    var binding: DateChangeCalenderBinding? = null
    /**
     * Scoped to the activity, so selectedDate and dateSelectionDone are seen by the host activity
     * and any other fragment using the same view model.
     */
    private val dateChangeViewModel: DateChangeViewModel by activityViewModels {
        BaseViewModelFactory { ViewModelProvider.provideFlexiTicketViewModel() }
    }
    private val streaksVault by lazy { StreaksVault.getInstance(requireContext().applicationContext) }
    /**
     * Lazy, and first read in onResume, so it keeps the vault's selected operator id from that
     * first resume for the fragment's lifetime.
     */
    private val operatorId by lazy { streaksVault.state().selectedOperatorId }

    override fun getLayoutId(): Int {
        return R.layout.date_change_calender
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is non-null only between here and onDestroyView; every binding!! in this
        // class depends on being called inside that window.
        binding = DateChangeCalenderBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The title is replaced only when the policy supplies a non-empty one; otherwise the
        // layout's own text stays.
        val calendarTitle: String? = dateChangeViewModel.reschedulePolicyData?.datePickerTitle
        if (!calendarTitle.isNullOrEmpty()) {
            binding!!.calendarTitle.text = calendarTitle
        }
        binding!!.flexiCalendar.setOnClickListener { showCalendarDialog() }

        dateChangeViewModel.ticketDetailsLiveData.observe(viewLifecycleOwner){
            // Expects a non-null emission. When streak data is present, the response is stored
            // first and then its operator id is made the selected one, so vault state already
            // holds the item when the selection changes.
            it!!.streakData?.let { streakItemResponse ->
                streaksVault.dispatch(
                    StreaksAction.SetStreaksDataAction.SetStreakItemResponseAction(
                        streakItemResponse
                    )
                )
                streaksVault.dispatch(
                    StreaksAction.UpdateSelectedOperatorIdAction(
                        streakItemResponse.operatorId
                    )
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below, so vault updates are handled only while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                streaksVault.states.collect { streaksState ->
                    if (streaksState.showCancellationWarning(dateChangeViewModel.ticketDetailsPoko?.rbProgram == Constants.RgbProgram.PRIMO.id)) {
                        binding!!.composeView.setContent {
                            RedBusTheme {
                                Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
                                    StreaksCancelRescheduleComponent(
                                        streaksCancelRescheduleComponentType = StreaksCancelRescheduleComponentType.RESCHEDULE,
                                        fallbackToPrimo = dateChangeViewModel.ticketDetailsPoko?.rbProgram == Constants.RgbProgram.PRIMO.id
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Puts the cached operator id back into the vault if its selection was cleared, for
        // example while another screen was in front.
        operatorId?.let {
            if (streaksVault.state().selectedOperatorId == null) {
                streaksVault.dispatch(StreaksAction.UpdateSelectedOperatorIdAction(it))
            }
        }
    }


    private fun onDateSelection(dateSelected: Date) {
        dateChangeViewModel.selectedDate = dateSelected
        // Calendar months are zero-based and weeks start at Sunday = 1. For 5 March, MONTH is 2,
        // and those raw values go into DateOfJourneyData.
        val calender = Calendar.getInstance(Locale.ENGLISH)
        calender.time = dateSelected
        BookingDataStore.getInstance().dateOfJourneyData = DateOfJourneyData(
            calender[Calendar.DAY_OF_MONTH],
            calender[Calendar.MONTH],
            calender[Calendar.YEAR],
            calender[Calendar.DAY_OF_WEEK]
        )
        binding!!.flexiCalendar.setText(DateUtils.getFormattedDateDefault(BookingDataStore.getInstance().dateOfJourneyData))
        // postValue delivers on the main thread later, after the field text has already been
        // updated.
        dateChangeViewModel.dateSelectionDone.postValue(BookingDataStore.getInstance().dateOfJourneyData)
    }

    private fun showCalendarDialog() {
        // The sheet opens on the journey date currently in the booking data store.
        CustomCalenderBottomSheet.newInstance(
            BookingDataStore.getInstance().dateOfJourneyData.date
        ) {
            // Only an Intent whose "dateObj" extra is a Date triggers a selection; any other
            // result leaves everything unchanged.
            if (it !is Intent) return@newInstance
            val date = it.getSerializableExtra("dateObj") as? Date
            date?.let(::onDateSelection)
        }.show(requireActivity().supportFragmentManager, "BOTTOM_CALENDER_VIEW")
    }
}
