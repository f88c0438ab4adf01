/*
 * Shows a fare summary for a train airport transfer, built from parcelable arguments, and reports
 * whether the user picks one-way or round trip. The host puts "searchData", "source",
 * "destination" and "dateOfJourneyData" into the arguments and calls setBookingClickListener
 * before the buttons are tapped. onViewCreated reads the bundle and fills the text views from it.
 * The binding is set in onCreateView and cleared in onDestroy.
 */
package `in`.redbus.android.airporttransfers.views

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel
import `in`.redbus.android.databinding.AirportTransferSearchBottomsheetBinding
import java.util.Calendar
import java.util.Locale

class AirportTransferSearchBottomSheet : BottomSheetDialogFragment() {
    /**
     * Accessed with !! in onViewCreated, so it must not be read before onCreateView or after
     * onDestroy.
     */
    private var binding: AirportTransferSearchBottomsheetBinding? = null
    lateinit var searchData: TrainSearchDataModel
    lateinit var source: CityData
    lateinit var destination: CityData
    lateinit var doj: DateOfJourneyData
    internal var bookingListener: OnProceedBookingClicked? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AirportTransferSearchBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a "searchData" key, nothing is filled in and neither button gets a click
        // handler. A missing individual parcelable falls back to a default-constructed object.
        if (arguments != null && requireArguments().containsKey("searchData")) {
            searchData = requireArguments().getParcelable("searchData") ?: TrainSearchDataModel()
            source = requireArguments().getParcelable("source") ?: CityData()
            destination = requireArguments().getParcelable("destination") ?: CityData()
            doj = requireArguments().getParcelable("dateOfJourneyData") ?: DateOfJourneyData()

            // The match ignores case, e.g. "Kuala Lumpur" to "Penang" shows "Kuala Lumpur (KL
            // Sentral)  - Penang", with two spaces before the dash.
            if (source.name.contains("kuala lumpur", ignoreCase = true))
                binding!!.sdTV.text = source.name + " (KL Sentral)" + "  - " + destination.name
            else binding!!.sdTV.text = source.name + " - " + destination.name

            binding!!.farePerAdultTV.text =
                App.getAppCurrencyUnicode() + " " + searchData.maxFare.toString() + getString(
                    R.string.adult
                )
            binding!!.oneWayValidityDateTV.text = doj.getDateOfJourney(4)

            // The crossed-out price is twice maxFare, e.g. a maxFare of 50 shows 100 struck
            // through next to the real fare of 50.
            binding!!.strikeOutFareTV.text =
                App.getAppCurrencyUnicode() + " " + (2 * searchData.maxFare).toString() + getString(
                    R.string.adult
                )
            // OR adds the strikethrough flag while keeping the paint flags already set.
            binding!!.strikeOutFareTV.paintFlags =
                binding!!.strikeOutFareTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding!!.roundFarePerAdultTV.text =
                App.getAppCurrencyUnicode() + " " + searchData.roundTrpAdultFare.toString() + getString(
                    R.string.adult
                )

            // Round trip tickets stay valid for 30 days from the journey date
            val endDoj = DateOfJourneyData(
                doj.dayOfMonth,
                doj.month,
                doj.year,
                doj.dayOfWeek.toInt()
            )
            val cal = Calendar.getInstance(Locale.getDefault())
            // Sets year, month and day of month. doj.month goes straight into Calendar.MONTH.
            cal[doj.year, doj.month] = doj.dayOfMonth
            // add rolls over month and year ends, e.g. 20 December plus 30 days gives 19 January
            // of the next year.
            cal.add(Calendar.DAY_OF_MONTH, 30)

            // endDoj is a separate object, so doj keeps the start date that the range text needs.
            endDoj.modifyDate(cal)
            binding!!.roundTripValidityDateTV.text = doj.getDateOfJourney(4) + " - " + endDoj.getDateOfJourney(4)
            val fareTextString = String.format(getString(R.string.child_fare_message), App.getAppCurrencyUnicode(), searchData.childFare,
                App.getAppCurrencyUnicode(), searchData.roundTrpChildFare)

            // Renders markup in the formatted child-fare string instead of showing it as raw text.
            val fareText = Html.fromHtml(fareTextString, Html.FROM_HTML_MODE_LEGACY)
            binding!!.childFareTV.text = fareText

            binding!!.infoRoundTrip.text = String.format(getString(R.string.round_trip_info), doj.getDateOfJourney(4))
            // false means one-way and true means round trip. If no listener is set, a tap does
            // nothing.
            binding!!.oneWayButton.setOnClickListener {
                bookingListener?.onProceedWithBookingClicked(false)
            }
            binding!!.roundTripButton.setOnClickListener {
                bookingListener?.onProceedWithBookingClicked(true)
            }
        }
    }

    interface OnProceedBookingClicked {
        fun onProceedWithBookingClicked(isRoundTrip: Boolean)
    }

    fun setBookingClickListener(listener: OnProceedBookingClicked) {
        bookingListener = listener
    }
}
