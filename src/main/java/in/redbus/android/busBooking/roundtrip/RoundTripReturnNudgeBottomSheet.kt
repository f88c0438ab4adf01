/*
 * Shows a bottom sheet that offers a return journey on the route the user just chose, with the two
 * ends swapped in by the caller. newInstance packs the source, destination and date into the
 * fragment arguments, and onViewCreated reads them back, fills the city labels and wires one
 * accept path and two dismiss paths. Both dismiss paths record the current time, store nudge data
 * marked as not accepted and notify BusBookingFlow. The accept path opens a calendar sheet, and a
 * picked date fills the round-trip booking store, starts the round-trip screen with onward and
 * return data, logs an event and closes the sheet.
 */
package `in`.redbus.android.busBooking.roundtrip

import `in`.redbus.android.App
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.BusBookingFlow
import `in`.redbus.android.common.uicomponents.CustomCalenderBottomSheet
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.RoundTripNudgeData
import `in`.redbus.android.databinding.RoundtripNudgeBottomSheetBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager
import java.util.Calendar
import java.util.Date

class RoundTripReturnNudgeBottomSheet : BaseBottomSheetDialogFragmentVB<RoundtripNudgeBottomSheetBinding>(RoundtripNudgeBottomSheetBinding::inflate) {

    /**
     * Both cities are set only in onViewCreated, so reading either before then throws because of
     * lateinit.
     */
    private lateinit var sourceCityData: CityData
    private lateinit var destinationCityData: CityData
    /**
     * Stays null until the calendar callback delivers a Date, then holds the last date picked.
     */
    var calendar: Calendar? = null

    companion object {
        @JvmStatic
        fun newInstance(
            sourceCityData: CityData,
            destinationCityData: CityData,
            dateOfJourneyData: DateOfJourneyData
        ): RoundTripReturnNudgeBottomSheet {
            val fragment = RoundTripReturnNudgeBottomSheet()
            val args = Bundle()
            // These keys must match the ones read in onViewCreated, or the !! reads there throw.
            args.putParcelable("Source", sourceCityData)
            args.putParcelable("Destination", destinationCityData)
            args.putParcelable("Doj", dateOfJourneyData)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Because of the !!, creating the sheet without newInstance, or without these parcelables,
        // throws a NullPointerException when the view is created.
        sourceCityData = arguments?.getParcelable("Source")!!
        destinationCityData = arguments?.getParcelable("Destination")!!
        // The date of journey must be present, although it is not used here
        arguments?.getParcelable<DateOfJourneyData>("Doj")!!

        binding.tvSource.text = sourceCityData.name
        binding.tvDestination.text = destinationCityData.name
        binding.buttonSelectDate.setOnClickListener { openCalenderBottomSheet() }
        // Not Now and the close icon run the same steps and differ only in the label sent with the
        // dismissal event.
        binding.buttonNotNow.setOnClickListener {
            // Save Shown Date
            SharedPreferenceManager.saveNudgeShownLastDate(System.currentTimeMillis())

            // Dismiss
            dismiss()

            // The second flag is false here and true on the date-picked path in
            // setSelectedRoundTripDate, which is how the two outcomes are stored apart.
            BookingDataStore.getRoundTripBookingDataStore().setRoundTripNudgeData(RoundTripNudgeData(true, false))
            BusBookingFlow.getInstance().onRoundTripNudgeDismissed()

            //Analytics for This event
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                .sendRoundTripNudgeDismissedEvent("Not Now")
        }
        binding.ivClose.setOnClickListener {
            // Save Shown Date
            SharedPreferenceManager.saveNudgeShownLastDate(System.currentTimeMillis())

            // Dismiss
            dismiss()

            BookingDataStore.getRoundTripBookingDataStore().setRoundTripNudgeData(RoundTripNudgeData(true, false))
            BusBookingFlow.getInstance().onRoundTripNudgeDismissed()

            //Analytics for This event
            RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                .sendRoundTripNudgeDismissedEvent("Close button")
        }

        // Send Analytics
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendRoundTripNudgeDisplayEvent()
    }

    /**
     * The onward journey date from the main booking store is passed in two places, and the
     * callback acts only when it receives an Intent whose "dateObj" extra is a Date; any other
     * result is ignored and the sheet stays open.
     */
    private fun openCalenderBottomSheet() {
        val calenderDialog = CustomCalenderBottomSheet.newInstance(
            BookingDataStore.getInstance().dateOfJourneyData.date, App.getAppCurrencyUnicode(), null, null, false,
            true,
            null, null, null, null, null, null, null, null, null,
            BookingDataStore.getInstance().dateOfJourneyData.date, null,
            null, false, null, null, null, null,
            null, null, {
                if (it is Intent) {
                    if (it.getSerializableExtra("dateObj") != null && it.getSerializableExtra("dateObj") is Date) {

                        val dateObj = it.getSerializableExtra("dateObj") as Date
                        calendar = Calendar.getInstance()
                        calendar!!.time = dateObj
                        setSelectedRoundTripDate(calendar!!)
                    }
                }
            })

        // If the fragment is not attached to an activity, the calendar is not shown and the tap
        // does nothing.
        activity?.supportFragmentManager?.let { calenderDialog.show(it, "BOTTOM_CALENDER_VIEW") }
    }

    private fun setSelectedRoundTripDate(selectedCalendar: Calendar) {
        // Calendar.MONTH is zero-based, so picking 5 March stores month 2 here, and DAY_OF_WEEK
        // runs from 1 for Sunday to 7 for Saturday.
        val dataObj = DateOfJourneyData(
            selectedCalendar[Calendar.DAY_OF_MONTH], selectedCalendar[Calendar.MONTH],
            selectedCalendar[Calendar.YEAR], selectedCalendar[Calendar.DAY_OF_WEEK]
        )

        //Set return journey data
        BookingDataStore.getRoundTripBookingDataStore().dateOfJourneyData = dataObj
        // The same source and destination shown on the sheet become the cities of the return trip.
        BookingDataStore.getRoundTripBookingDataStore().setSourceCity(sourceCityData)
        BookingDataStore.getRoundTripBookingDataStore().setDestCity(destinationCityData)

        // User has manually enabled round trip
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripSelection(true)
        BookingDataStore.getRoundTripBookingDataStore().setIsRoundTripFlowEnabled(true)

        // The RTC flag is set only when the feature config enables the round-trip flow, and it is
        // read back below to decide whether the onward operator ID is added to the intent.
        if (MemCache.getFeatureConfig().isRoundTripFlowEnabled) {
            BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripFlowEnabled(true)
        }

        //Set RTC round trip selection
        BookingDataStore.getRoundTripBookingDataStore().setIsRTCRoundTripSelection(true)

        // Marks the nudge as shown and accepted. Unlike the dismiss paths, this path saves no
        // shown time.
        BookingDataStore.getRoundTripBookingDataStore().setRoundTripNudgeData(RoundTripNudgeData(true, true))

        MemCache.setIsFirstFilterLoad(true)

        val intent = Intent(
            activity,
            Navigator.getRoundTripScreenClass()
        )
        // DOJ and returnTripDoj carry the same picked date, while onwardTripDoj carries the onward
        // date from the main booking store.
        intent.putExtra("SOURCE", sourceCityData)
        intent.putExtra("DESTINATION", destinationCityData)
        intent.putExtra("DOJ", dataObj)
        intent.putExtra("isReturnTripFlowEnabled", true)

        //Set Journey Onward & Return DOJ values in intent
        intent.putExtra("returnTripDoj", dataObj)
        intent.putExtra("onwardTripDoj", BookingDataStore.getInstance().dateOfJourneyData)

        //Set Operator ID & Route ID as per OneWay Bus selection
        intent.putExtra("returnTripOpID", BookingDataStore.getInstance().selectedBus.operatorId.toInt())
        intent.putExtra("returnTripRouteID", BookingDataStore.getInstance().selectedBus.routeId.toInt())
        intent.putExtra("groupID", BookingDataStore.getInstance().selectedGroupId)
        intent.putExtra("isSingleLadySelected", BookingDataStore.getInstance().isUserOptedForSingleLady)

        if (BookingDataStore.getRoundTripBookingDataStore().getIsRTCRoundTripFlowEnabled()) {
            //Store Onward Trip's OpID in case of RTC journey
            intent.putExtra("opIDFromDeeplink", BookingDataStore.getInstance().operatorId)
        }

        // requireContext throws if the fragment has already been detached when the calendar result
        // arrives.
        requireContext().startActivity(intent)

        //GA Event
        RBAnalyticsEventDispatcher.getInstance()
            .logGAEvents(
                "srp_click_event", mapOf(
                    Pair("srp_clicks", "return_journey_opted"),
                    Pair("srp_values", sourceCityData.name + "_" + destinationCityData.name),
                    Pair("bus_operator", BookingDataStore.getInstance().selectedBus.travelsName))
            )

        // The sheet closes only after the round-trip screen has been started and the event has
        // been logged.
        dismiss()
    }
}
