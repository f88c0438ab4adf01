/*
 * Shows a bottom sheet that lets the user opt into single lady quota seats and, optionally, pick a
 * return-trip date, then writes those choices into the shared booking stores. The Compose content
 * reports clicks back through lambdas. The date picker's result sets selectedCalendar and pushes a
 * formatted label into dateLabelFlow, which the content collects to redraw. onApply always stores
 * the opt-in flag; it fills the round-trip store only when a date was picked, and otherwise clears
 * it. The lateinit callback and city names must be assigned before the sheet is shown, because
 * clicks and apply read them.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import `in`.redbus.android.App
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.base.compose.theme.primaryColor
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.common.uicomponents.CustomCalenderBottomSheet
import `in`.redbus.android.data.objects.BookingDataStore.getInstance
import `in`.redbus.android.data.objects.BookingDataStore.getRoundTripBookingDataStore
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.databinding.BottomSheetComposeBinding
import `in`.redbus.android.util.Utils
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view-binding base class inflates the layout, and onViewCreated composes the whole UI into
 * its root.
 */
class SingleLadyReturnTripNudgeBottomSheet :
    BaseBottomSheetDialogFragmentVB<BottomSheetComposeBinding>(BottomSheetComposeBinding::inflate) {
    /**
     * This is read in onApply, so it must be assigned before the apply button is pressed, or the
     * lateinit access throws.
     */
    lateinit var singleLadyReturnTripNudgeBottomSheetCallback: SingleLadyReturnTripNudgeBottomSheetCallback
    /**
     * This and destinationName only build the "srp_values" analytics value as
     * "source_destination". Every click handler reads them, so they must be set before the sheet
     * is shown.
     */
    lateinit var sourceName: String
    lateinit var destinationName: String
    /**
     * A null label means no return date is chosen: the text field shows the select_date
     * placeholder and hides its clear icon.
     */
    private val dateLabelFlow = MutableStateFlow<String?>(null)
    /**
     * This is non-null only after the calendar returns a date. onApply requires it to fill the
     * round-trip store, and onDestroy checks it to decide whether to clear that store.
     */
    private var selectedCalendar: java.util.Calendar? = null

    companion object {
        /**
         * This returns an unconfigured instance, so the caller still has to assign the three
         * lateinit properties.
         */
        @JvmStatic
        fun newInstance() = SingleLadyReturnTripNudgeBottomSheet()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared store stops reporting the nudge as shown whenever the fragment is destroyed,
        // whatever the outcome.
        getInstance().isSingleLadyReturnTripNudgeShown = false
        // The round-trip store is kept only if a return date was picked, because a successful
        // onApply leaves selectedCalendar set and its store values must survive dismiss.
        if (selectedCalendar == null) {
            clearRoundTripState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.setContent {
            RedBusAppTheme {
                // Collecting with lifecycle awareness makes each new label from the calendar
                // callback or clearRoundTripState recompose the content.
                val dateLabel by dateLabelFlow.collectAsStateWithLifecycle()
                SingleLadyReturnTripNudgeBottomSheetContent(
                    selectedDateLabel = dateLabel,
                    onDateChange = {
                        val toggleState = if (it) "enabled" else "disabled"
                        RBAnalyticsEventDispatcher.getInstance()
                            .logGAEvents(
                                "srp_click_event",
                                mapOf(
                                    "srp_clicks" to "single_lady_toggle_$toggleState",
                                    "srp_values" to "${sourceName}_${destinationName}",
                                    "bus_operator" to "ksrtc"
                                )
                            )
                    },
                    onDatePickerClick = {
                        onClickReturnTrip()
                        RBAnalyticsEventDispatcher.getInstance()
                            .logGAEvents(
                                "srp_click_event",
                                mapOf(
                                    "srp_clicks" to "date_picker_clicked",
                                    "srp_values" to "${sourceName}_${destinationName}",
                                    "bus_operator" to "ksrtc"
                                )
                            )
                    },
                    onDismiss = {
                        clearRoundTripState()
                    },
                    onReturnTripClick = {
                        RBAnalyticsEventDispatcher.getInstance()
                            .logGAEvents(
                                "srp_click_event",
                                mapOf(
                                    "srp_clicks" to "single_lady_return_trip_nudge_sheet_dismissed",
                                    "srp_values" to "${sourceName}_${destinationName}",
                                    "bus_operator" to "ksrtc"
                                )
                            )
                        dismiss()
                    },
                    onApplyContent = { isOpted, isReturn ->
                        onApply(isOpted,isReturn)
                    })
            }
        }
    }

    /**
     * This keeps the switch state and the date-valid flag in remembered Compose state, so they
     * survive recompositions but start as false each time the content is composed anew.
     */
    @Composable
    private fun SingleLadyReturnTripNudgeBottomSheetContent(
        selectedDateLabel: String?,
        onDateChange: (Boolean) -> Unit,
        onDatePickerClick: () -> Unit,
        onDismiss: () -> Unit,
        onReturnTripClick: () -> Unit,
        onApplyContent: (Boolean, Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            var toggleState by remember { mutableStateOf(false) }
            var isNudgeDateValid by remember { mutableStateOf(false) }

            // Keyed on the label, this recomputes validity after each change. For example, "Mon, 5
            // Jan" gives true, and null or blank gives false.
            LaunchedEffect(selectedDateLabel) {
                isNudgeDateValid = !selectedDateLabel.isNullOrBlank()
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp),
                    text = stringResource(id = R.string.ksrtc_exclusive_options),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                // This icon button has no content and only triggers onReturnTripClick.
                IconButton(
                    onClick = onReturnTripClick,
                    content = {}
                )
            }
            Divider()

            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(id = R.color.color_FAE5E5))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width the switch doesn't need.
                Column(
                    modifier = Modifier
                        .weight(1f) // Push switch to the right
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.i_want_single_lady_quota_seats),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(id = R.string.if_opted_single_lady_quota_seats),
                        style = MaterialTheme.typography.labelSmall,
                        fontWeight = FontWeight.Normal
                    )
                }


                // The switch owns its checked state locally and also reports each change for
                // analytics.
                Switch(
                    checked = toggleState,
                    onCheckedChange = {
                        toggleState = it
                        onDateChange(it)
                    }
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(colorResource(id = R.color.light_blue_fill))
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.i_want_to_book_return_trip),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )

                // The field is disabled and read-only, so user taps reach onDatePickerClick only
                // through the clickable modifier. It shows the placeholder string when no label is
                // set.
                OutlinedTextField(
                    value = selectedDateLabel ?: stringResource(R.string.select_date),
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                        .clickable {
                            onDatePickerClick()
                        },
                    enabled = false,
                    readOnly = true,
                    label = {},
                    leadingIcon = {},
                    trailingIcon = {
                        if (selectedDateLabel != null) {
                            // The clear button exists only while a date label is shown.
                            IconButton(
                                onClick = onDismiss,
                                content = {}
                            )
                        }
                    }
                )
            }


            // The button passes the local switch state and date validity. onApply still checks
            // selectedCalendar itself.
            Button(
                onClick = {
                    onApplyContent(toggleState, isNudgeDateValid)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = primaryColor)
            ) {

            }
        }
    }

    /**
     * This applies the sheet's choices. It always stores the opt-in flag and notifies the host,
     * then either fills or clears the round-trip store, logs the proceed click and closes the
     * sheet.
     */
    private fun onApply(isUserOptedForSingleLady: Boolean, isNewNudgeDateValid: Boolean) {
        getInstance().isUserOptedForSingleLady = isUserOptedForSingleLady
        singleLadyReturnTripNudgeBottomSheetCallback.notifySingleLadyItemChanged()

        val selectedDate = selectedCalendar
        // Both the label and the calendar must be set. They are set and cleared together by the
        // picker callback and clearRoundTripState, so they normally agree.
        if (isNewNudgeDateValid && selectedDate != null) {
            MemCache.getFeatureConfig().setRoundTripFlowEnabled(true)
            // The return journey date comes from the calendar the picker produced.
            val dateOfJourneyData = DateOfJourneyData(selectedDate)
            getRoundTripBookingDataStore().dateOfJourneyData = dateOfJourneyData
            // The cities are swapped for the return leg, so an onward trip from A to B becomes a
            // return trip from B to A.
            getRoundTripBookingDataStore().sourceCity = getInstance().destCity
            getRoundTripBookingDataStore().destCity = getInstance().sourceCity
            getRoundTripBookingDataStore().isRTCRoundTripFlowEnabled = true
            getRoundTripBookingDataStore().isRoundTripFlowEnabled = true
            // The return operator id is the onward booking's selectedGroupId, converted to a
            // string.
            getRoundTripBookingDataStore().returnOpid =
                getInstance().selectedGroupId.toString()
            getRoundTripBookingDataStore().roundTripNudgeData =
                RoundTripNudgeData(true, true)
            // The host is told about the return-trip state only in this branch, after the store is
            // fully populated.
            singleLadyReturnTripNudgeBottomSheetCallback.notifyReturnTripState()
            Utils.showToast(
                context,
                getString(R.string.select_onward_journey_service)
            )
        } else {
            // Applying without a date undoes any earlier round-trip setup, including the feature
            // flag.
            clearRoundTripState()
        }
        RBAnalyticsEventDispatcher.getInstance()
            .logGAEvents(
                "srp_click_event",
                mapOf(
                    "srp_clicks" to "proceed_button_clicked",
                    "srp_values" to "${sourceName}_${destinationName}",
                    "bus_operator" to "ksrtc"
                )
            )
        // Dismissing leads to onDestroy. In the success branch selectedCalendar is still non-null,
        // so the populated store is not cleared there.
        dismiss()
    }

    /**
     * This opens the shared calendar sheet, passing the current onward journey date in two
     * positions along with the app currency symbol, and handles its result.
     */
    private fun onClickReturnTrip() {
        val calenderBottomSheet = CustomCalenderBottomSheet.newInstance(
            getInstance().dateOfJourneyData.date,
            App.getAppCurrencyUnicode(),
            null,
            null,
            false,
            true,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            getInstance().dateOfJourneyData.date,
            null,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
        ) {
            // Only an Intent carrying a Date under "dateObj" is accepted. Any other result is
            // ignored and leaves the previous selection in place.
            if (it is Intent && it.getSerializableExtra("dateObj") is Date) {
                val selectedDate = it.getSerializableExtra("dateObj") as Date
                val calendar = Calendar.getInstance()
                // The same Calendar object is stored before its time is set, so the date applied
                // on the next line is what onApply later reads.
                selectedCalendar = calendar
                calendar.time = selectedDate
                dateLabelFlow.value =
                    setUpCalendarViewForRoundTrip(calendar)
                RBAnalyticsEventDispatcher.getInstance()
                    .logGAEvents(
                        "srp_click_event",
                        mapOf(
                            "srp_clicks" to "return_trip_date_selected",
                            "srp_values" to "${sourceName}_${destinationName}",
                            "bus_operator" to "ksrtc"
                        )
                    )
            }
        }
        // The calendar is shown only while the fragment is attached to an activity; otherwise the
        // click does nothing.
        activity?.supportFragmentManager?.let {
            calenderBottomSheet.show(it, "BOTTOM_CALENDER_VIEW")
        }
    }

    /**
     * This builds the label "dayOfWeek, dayOfMonth Mon". The day-of-week text comes from
     * DateOfJourneyData, and the month name comes from the default locale.
     */
    private fun setUpCalendarViewForRoundTrip(startDateCalendar: Calendar): String {
        val dateOfJourneyData = DateOfJourneyData(
            startDateCalendar[Calendar.DAY_OF_MONTH],
            startDateCalendar[Calendar.MONTH],
            startDateCalendar[Calendar.YEAR],
            startDateCalendar[Calendar.DAY_OF_WEEK]
        )

        val dateOfMonth = dateOfJourneyData.dayOfMonth.toString()
        var dayOfWeek = dateOfJourneyData.localeDayOfWeekString
        // If the day-of-week text contains the text_th_caps string followed by a space, that part
        // is replaced with the text_t string.
        if (dayOfWeek?.contains(getString(R.string.text_th_caps) + " ") == true) {
            dayOfWeek = dayOfWeek.replace(
                getString(R.string.text_th_caps) + " ",
                getString(R.string.text_t)
            )
        }
        // Calendar.MONTH is zero-based, matching the DateFormatSymbols months array. For example,
        // index 2 gives "March" in an English locale.
        var month = startDateCalendar[Calendar.MONTH].let { DateFormatSymbols().months[it] }
        val journeyMonth =
            month + getString(R.string.text_month) + " "
        if (month.contains(journeyMonth)) {
            month = month.replace(journeyMonth, getString(R.string.text_th_caps))
        }
        // Long month names are cut to three characters, so "March" becomes "Mar", while "May" is
        // left unchanged.
        if (month.length > 3) {
            month = month.substring(0, 3)
        }
        // For a calendar set to 5 March this returns "<dayOfWeek>, 5 Mar".
        return "$dayOfWeek, $dateOfMonth $month"
    }

    /**
     * This resets the sheet's own selection, which makes the UI show the placeholder again, and
     * the shared round-trip store and feature flag. It is called from the clear icon, from
     * onApply's no-date branch and from onDestroy when no date is held.
     */
    fun clearRoundTripState() {
        dateLabelFlow.value = null
        selectedCalendar = null
        MemCache.getFeatureConfig().setRoundTripFlowEnabled(false)
        getRoundTripBookingDataStore().isRoundTripFlowEnabled = false
        getRoundTripBookingDataStore().clearRoundTripSelection()
        getRoundTripBookingDataStore().returnOpid = null
        getRoundTripBookingDataStore().roundTripNudgeData =
            RoundTripNudgeData(false, false)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    /**
     * The host implements this interface. notifySingleLadyItemChanged fires on every apply, but
     * notifyReturnTripState fires only when a return date is applied.
     */
    interface SingleLadyReturnTripNudgeBottomSheetCallback {
        fun notifySingleLadyItemChanged()

        fun notifyReturnTripState()
    }
}
