/*
 * Shows the train search result for the source, destination and date given in the fragment's
 * arguments: fares, validity dates, a bundled schedule and day-by-day navigation. The view model
 * is created in onViewCreated, and its LiveData drive the screen: searchData fills the fare card,
 * the loading state switches between the progress, content and error groups, and seatData tells
 * the host activity that a train was chosen. Taps and scrolls go to listener objects that receive
 * this fragment and an action code; they call back into proceedWithBooking and shiftDate. The host
 * activity must implement OnATSearchClickListener and must contain the date views, which are
 * looked up in its layout.
 */
package `in`.redbus.android.airporttransfers.views

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.adapters.ATScheduleRVAdapter
import `in`.redbus.android.airporttransfers.factories.ViewModelFactory
import `in`.redbus.android.airporttransfers.viewmodels.ATSearchViewModel
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.airport_transfers.ATScheduleModel
import `in`.redbus.android.data.objects.airport_transfers.TrainSearchDataModel
import `in`.redbus.android.databinding.FragmentAirportTransferSearchBinding
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.JvmStatic

class AirportTransferSearchFragment : Fragment(),
    AirportTransferSearchBottomSheet.OnProceedBookingClicked {


    /**
     * Scrolls back to the top before booking starts, then logs the chosen trip type.
     */
    override fun onProceedWithBookingClicked(isRoundTrip: Boolean) {
        binding!!.parentScrollLayout.scrollTo(0,0)
        proceedWithBooking(isRoundTrip)
        RBAnalyticsEventDispatcher.getInstance()
            .airportTransferScreenEvents.onBottomSheetTripSelected(isRoundTrip)
    }

    /**
     * Non-null from onCreateView until onDestroy; every access unwraps it with !!.
     */
    internal var binding: FragmentAirportTransferSearchBinding? = null
    /**
     * Assigned in onViewCreated only after the observers are registered and the search has been
     * started.
     */
    internal lateinit var searchViewModel: ATSearchViewModel

    private var listener: OnATSearchClickListener? = null
    private var roundTrip = false
    /**
     * These three views belong to the activity's layout, not the fragment's, and are set in
     * onViewCreated.
     */
    var dateTextView: TextView? = null
    var prevDayView: ImageView? = null
    var nextDayView: ImageView? = null
    /**
     * Holds the moment the view was created and serves as the earliest date the back arrow allows.
     */
    lateinit var calender: Calendar

    private fun setData(data: TrainSearchDataModel?) {
        binding!!.trainTitleTv.text = data?.travelName


        // The source name is matched case-insensitively, and a station suffix is added when it
        // contains "kuala lumpur".
        if (searchViewModel.sourceCity.name.contains("kuala lumpur", true))
        {
            binding!!.sdTV.text = searchViewModel.sourceCity.name + " (KL Sentral)  - " + searchViewModel.destinationCity.name
        }
        else{
            binding!!.sdTV.text = searchViewModel.sourceCity.name + " - " + searchViewModel.destinationCity.name
        }

        binding!!.farePerAdultTV.text = StringBuilder().also { ActivityDetailsUtils.appendCurrencySymbol(it, ' ') }.append(data?.maxFare).append(getString(R.string.adult)).toString()
        binding!!.oneWayValidityDateTV.text = searchViewModel.dateOfJourney.getDateOfJourney(4)
        // The struck-through fare is twice the one-way maxFare; for example, maxFare 55 displays
        // as 110 with a line through it.
        binding!!.strikeOutFareTV.text = StringBuilder().also { ActivityDetailsUtils.appendCurrencySymbol(it, ' ') }.append(data?.maxFare?.times(2)).append(getString(R.string.adult)).toString()
        binding!!.strikeOutFareTV.paintFlags = binding!!.strikeOutFareTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding!!.roundFarePerAdultTV.text = StringBuilder().also { ActivityDetailsUtils.appendCurrencySymbol(it, ' ') }.append(data?.roundTrpAdultFare).append(getString(R.string.adult)).toString()

        // Round-trip tickets stay valid for 30 days from the journey date
        val roundCal = searchViewModel.dateOfJourney
        // A copy is made so that the journey date itself stays unchanged. A fresh Calendar is set
        // to the journey's day and moved 30 days ahead, rolling over the month and year when
        // needed.
        val endDate = DateOfJourneyData(roundCal.dayOfMonth, roundCal.month, roundCal.year, roundCal.dayOfWeek.toInt())
        val date = Calendar.getInstance(Locale.getDefault())
        date.set(roundCal.year, roundCal.month, roundCal.dayOfMonth)
        date.add(Calendar.DATE, 30)
        endDate.modifyDate(date)
        binding!!.roundTripValidityDateTV.text = (searchViewModel.dateOfJourney.getDateOfJourney(4) + " - " + endDate.getDateOfJourney(4))

        // The format receives, in order: currency, child fare, currency, round-trip child fare.
        // The result is rendered as legacy-mode HTML.
        val child = String.format(getString(R.string.child_fare_message),App.getAppCurrencyUnicode(),data?.childFare,App.getAppCurrencyUnicode(),data?.roundTrpChildFare)

        binding!!.childFareTV.text = Html.fromHtml(child,Html.FROM_HTML_MODE_LEGACY)
        binding!!.infoRoundTrip.text = String.format(getString(R.string.round_trip_info),searchViewModel.dateOfJourney.getDateOfJourney(4))


        // The date bar uses format code 21, while the validity texts use code 4.
        dateTextView!!.text = searchViewModel.dateOfJourney.getDateOfJourney(21)
        dateTextView!!.visibility = View.VISIBLE
        nextDayView!!.visibility = View.VISIBLE
        // Hides the back arrow when the journey date is already before the lower bound.
        togglePrevDay()




        // schedule.json is read from the app's assets on every searchData emission. Gson parses
        // it, and a TypeToken keeps the generic element type of the list.
        val filename  = context?.assets?.open("schedule.json")?.bufferedReader().use { it!!.readText() }

        val listType = object : TypeToken<List<ATScheduleModel>>() {}.type
        val modelList : List<ATScheduleModel> = Gson().fromJson(filename,listType)

        binding!!.scheduleRV.isNestedScrollingEnabled = false
        binding!!.scheduleRV.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding!!.scheduleRV.adapter = ATScheduleRVAdapter(modelList)

        // Action code 6 opens the schedule; the other codes are set in onViewCreated.
        binding!!.viewScheduleButton.setOnClickListener(AirportTransferSearchClickListener(this, 6))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host does not implement the callback, because seat selection has to
        // reach it.
        if (context is OnATSearchClickListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnATSearchClickListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, an error toast is shown and the host activity is finished. The search
        // in onViewCreated is skipped because it runs only inside arguments?.let.
        if (arguments == null) {
            Toast.makeText(
                activity,
                getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_LONG
            ).show()
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentAirportTransferSearchBinding.inflate(layoutInflater,container,false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        searchViewModel.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment and built through the shared factory.
        val viewModel: ATSearchViewModel =  ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(ATSearchViewModel::class.java)
        viewModel.searchData.observe(viewLifecycleOwner, Observer {
                data -> setData(data)
        })

        // The checks run in order, so an error state overrides the loading branch's visibility.
        // killPage then shows a toast and closes the activity regardless of the other flags.
        viewModel.isDataLoading().observe(viewLifecycleOwner, Observer { data ->
            if(data!!.loading){
                binding!!.errorLayout.visibility = View.GONE
                binding!!.group.visibility = View.INVISIBLE
                binding!!.progressBar.visibility = View.VISIBLE
                binding!!.group2.visibility = View.VISIBLE
            }else{
                binding!!.errorLayout.visibility = View.GONE
                binding!!.group.visibility = View.VISIBLE
                binding!!.group2.visibility = View.VISIBLE
                binding!!.progressBar.visibility = View.GONE
            }
            if(data.error){
                binding!!.errorLayout.visibility = View.VISIBLE
                binding!!.group.visibility = View.GONE
                binding!!.group2.visibility = View.GONE
                binding!!.progressBar.visibility = View.GONE
            }
            if(data.killPage){
                Toast.makeText(
                    activity,
                    getString(R.string.try_again_later),
                    Toast.LENGTH_SHORT
                ).show()
                activity?.finish()
            }
        })

        viewModel.seatData.observe(viewLifecycleOwner, Observer {
            // The emitted seat value is ignored. The host receives the current searchData, the
            // roundTrip flag recorded by proceedWithBooking, and the view model's cities and date.
            listener!!.onTrainSelected(searchViewModel.searchData.value!!, roundTrip, searchViewModel.sourceCity, searchViewModel.destinationCity, searchViewModel.dateOfJourney)
        })


        // A missing parcelable is replaced by a default-constructed object, so the search always
        // gets three values.
        arguments?.let {
            val src: CityData = it.getParcelable("source") ?: CityData()
            val dest: CityData = it.getParcelable("destination") ?: CityData()
            val date: DateOfJourneyData = it.getParcelable("dateOfJourneyData") ?: DateOfJourneyData()
            viewModel.callSearchForSourceDestination(src,dest,date)
        }

        // The observers above use this field. They only receive values once the view lifecycle is
        // started, which happens after this assignment.
        searchViewModel = viewModel

        // Action codes: 0 is one-way, 1 is round trip, 2 is previous day, 3 is next day, 4 is try
        // again and 5 is book tickets.
        binding!!.oneWayButton.setOnClickListener(AirportTransferSearchClickListener(this, 0))
        binding!!.roundTripButton.setOnClickListener(AirportTransferSearchClickListener(this, 1))

        Picasso.with(activity).load("http://cdn.example/apps/images/metro/klia_home.png").into(binding!!.kliaImgView)

        calender = Calendar.getInstance(Locale.getDefault())
        // These IDs are resolved against the activity's view hierarchy, which holds the date bar.
        dateTextView = activity?.findViewById(R.id.dateTV)

        prevDayView = activity?.findViewById(R.id.prevDay)
        nextDayView = activity?.findViewById(R.id.nextDay)

        prevDayView!!.setOnClickListener(AirportTransferSearchClickListener(this, 2))
        nextDayView!!.setOnClickListener(AirportTransferSearchClickListener(this, 3))

        binding!!.tryAgainButton.setOnClickListener(AirportTransferSearchClickListener(this, 4))
        binding!!.bookTicketsButton.setOnClickListener(AirportTransferSearchClickListener(this, 5))

        binding!!.parentScrollLayout.setOnScrollChangeListener(AirportTransferScrollListener(this))
    }


    /**
     * Saves the trip, requests the seat layout, and records the trip type, which the seatData
     * observer reads when the result arrives.
     */
    internal fun proceedWithBooking(isRoundTrip: Boolean) {
        searchViewModel.saveTripDetails()
        searchViewModel.getSeatLayoutData()
        roundTrip = isRoundTrip
    }

    /**
     * Cancels pending requests and always shows the back arrow. Only a backward move rechecks the
     * lower bound, because moving forward cannot go below it. modifyDate then syncs the date
     * fields from the shifted calendar before the label is redrawn.
     */
    internal fun shiftDate(isNext: Boolean) {
        searchViewModel.cancelOnGoingCalls()
        prevDayView!!.visibility = View.VISIBLE
        if (isNext) {
            searchViewModel.dateOfJourney.calendar.add(Calendar.DATE, 1)
        } else {
            searchViewModel.dateOfJourney.calendar.add(Calendar.DATE, -1)
            togglePrevDay()
        }
        searchViewModel.dateOfJourney.modifyDate(searchViewModel.dateOfJourney.calendar)
        dateTextView!!.text = searchViewModel.dateOfJourney.getDateOfJourney(21)
    }



    fun togglePrevDay() {
        // Compares full instants, time of day included, against the moment stored in
        // onViewCreated.
        if (searchViewModel.dateOfJourney.calendar.before(calender)) {
            prevDayView!!.visibility = View.GONE
        } else {
            prevDayView!!.visibility = View.VISIBLE
        }
    }


    /**
     * Callback for communicating purpose with Activity class.
     */
    interface OnATSearchClickListener {
        fun onTrainSelected(trainItem: TrainSearchDataModel, isRoundTrip: Boolean, srcCityData: CityData, destCityData: CityData, data: DateOfJourneyData)
    }

    companion object {

        /**
         * Arguments are set here so that onCreate and onViewCreated can read the source,
         * destination and date.
         */
        @JvmStatic
        fun newInstance(extras: Bundle): AirportTransferSearchFragment {
            val fragment = AirportTransferSearchFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
