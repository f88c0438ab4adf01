/*
 * Shows the open-ticket routes from one source city for a chosen travel date, lets the user pick
 * one route and a date, and hands both on to the open-ticket intro screen. Start-up reads the
 * source id and date from the arguments, registers the view-model observers, then requests routes
 * once the activity exists. Route results fill the adapter and error text replaces the list.
 * Choosing a date either refetches, when the error view is showing, or reprices the listed fares
 * for weekday versus weekend. The selected route and date are shared state read by the calendar,
 * the proceed action and the analytics calls.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.openTicket.common.ui.OpenTktCalenderBottomSheet
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTicketRoutesResponse
import `in`.redbus.android.busBooking.openTicket.educate.viewmodel.OpenTktRoutesViewModel
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.entities.common.CityData
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.navigate.Navigator
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale
import android.widget.Button
import android.widget.TextView
import android.widget.ImageView

class OpenTktRoutesFragment : Fragment(), View.OnClickListener {

    private var dateOfJourney: String? = null
    private var dateOfJourneyData: DateOfJourneyData? = null
    private var sourceId: String? = null
    private var routesAdapter: OpenTicketRoutesAdapter? = null
    private var selectedRoutes: OpenTicketRoutesResponse.Routes? = null
    private var selectedRoutePosition = RecyclerView.NO_POSITION

    /**
     * Scoped to the hosting activity, so the instance and its LiveData survive this fragment's
     * recreation and are shared with anything else that obtains it from the same activity.
     */
    private val viewModel: OpenTktRoutesViewModel by lazy {
        ViewModelProviders.of(requireActivity(),
            BaseViewModelFactory {
                ViewModelProvider.provideOpenTicketRoutesViewModel()
            }
        )[OpenTktRoutesViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun newInstance() = OpenTktRoutesFragment().apply {
            arguments = Bundle().apply {
                putString("srcId", getString("srcId"))
                putString("doj", getString("doj"))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before any request is built, because the fetch in onActivityCreated
        // relies on sourceId and dateOfJourney.
        extractArguments()
        // The fragment itself is the lifecycle owner, so each fragment instance registers once and
        // receives the latest value whenever it becomes started again.
        initObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_tkt_routes_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initEventListeners()
        // The layout manager must be in place before routes can arrive; the date is then set
        // through onDateSelection so dateOfJourneyData exists when the request is built.
        setUpRecyclerView()
        fetchRoutesDetailsAndUpdateView()
        updateDateChange()
        sendOpenTktMultiRoutesScreenLaunch()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BusEvents.gaOpenScreen(OpenTktRoutesFragment::class.java.simpleName)
    }

    private fun extractArguments() {
        // A missing srcId becomes an empty string, and that empty id is still sent to the view
        // model.
        sourceId = if (arguments?.get("srcId") != null) {
            arguments?.get("srcId").toString()
        } else {
            ""
        }
        // doj is taken as epoch milliseconds; when it is missing or empty the current time is
        // used. Either way the result is formatted yyyy-MM-dd, and a non-numeric doj makes toLong
        // throw NumberFormatException.
        dateOfJourney = if (arguments?.get("doj")?.toString().isNullOrEmpty()) {
            DateUtils.convertEpoch(
                DateUtils.getCurrentEpoch(),
                "yyyy-MM-dd"
            )
        } else {
            DateUtils.convertEpoch(
                arguments?.get("doj")?.toString()?.toLong() ?: 0L,
                "yyyy-MM-dd"
            )
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.button_proceed -> fetchOpenTicketDetails()
            R.id.editDateChange -> launchCalenderScreen()
            R.id.imgbackIcon -> {
                // The back press runs before the analytics call, and the event still uses this
                // fragment's current dateOfJourney.
                activity?.onBackPressed()
                sendOpenTktBackPressedEvent()
            }
        }
    }

    private fun launchCalenderScreen() {
        val currentSelectedDate = dateOfJourneyData?.date ?: Date()
        val currencySymbol = App.getAppCurrencyUnicode()
        // With no route selected both fares fall back to "0", so the calendar can open before any
        // route is picked.
        val wkdayFare = selectedRoutes?.let { selectedRoutes!!.wkfare.toString() } ?: "0"
        val wkndFare = selectedRoutes?.let { selectedRoutes!!.wkendfare.toString() } ?: "0"
        val bottomSheetCalenderView = OpenTktCalenderBottomSheet(currentSelectedDate, currencySymbol, wkdayFare,
            wkndFare)
        { date -> onDateSelection(date) }

        // Shown only while attached to an activity; the chosen date comes back through
        // onDateSelection.
        activity?.let {
            bottomSheetCalenderView.show(
                it.supportFragmentManager,
                "BOTTOM_CALENDER_VIEW"
            )
        }
    }


    private fun initEventListeners() {
        button_proceed.setOnClickListener(this)
        editDateChange.setOnClickListener(this)
        imgbackIcon.setOnClickListener(this)
    }

    private fun initObserver() {
        viewModel.shortRoutesLiveData.observe(this, routesObserver)
        viewModel.errorLiveData.observe(this, errorObserver)
    }


    private val routesObserver = Observer<List<OpenTktRoutesBaseCell>> {
        bindRoutesDetails(it)
    }

    private val errorObserver = Observer<String> {
        showErrorView(it)
    }

    private fun bindRoutesDetails(data: List<OpenTktRoutesBaseCell>) {
        routes_progress_bar.visibility = View.GONE
        routes_recycler_view.visibility = View.VISIBLE
        setDataToAdapter(data)
        // Fares are adjusted after the data is set, because modifyFareDetails acts on the
        // adapter's current contents.
        modifyFareBasedOnDate()
    }


    private fun setDataToAdapter(data: List<OpenTktRoutesBaseCell>) {
        // The adapter and its selection callback are created once. Later results replace its
        // contents in place; the adapter is attached again only when the view was recreated.
        if (routesAdapter == null) {
            routesAdapter = OpenTicketRoutesAdapter(data.toMutableList()) { routes, oldPosition, newPosition ->
                onRouteChecked(routes, oldPosition, newPosition)
            }
        } else {
            routesAdapter?.clearData()
            routesAdapter?.addData(data)
        }
        if (routes_recycler_view.adapter !== routesAdapter) {
            routes_recycler_view.adapter = routesAdapter
        }
    }


    private fun fetchOpenTicketDetails() {
        // Without a selected route only a toast is shown; nothing is navigated or tracked.
        if (selectedRoutes == null) {
            showMessageToUser(getString(R.string.select_routes_to_proceed))
        } else {
            sendOpenTktProceedButtonTapped()
            launchOpenTicketIntroScreen()
        }
    }

    private fun launchOpenTicketIntroScreen() {
        // The cities and date go into the shared BookingDataStore before navigation; a missing id
        // becomes 0 and a missing name becomes an empty string.
        BookingDataStore.getInstance().sourceCity = CityData(selectedRoutes?.sourceId ?: 0, getSourceName(selectedRoutes))
        BookingDataStore.getInstance().destCity = CityData(selectedRoutes?.destinationId ?: 0, getDestinationName(selectedRoutes))
        BookingDataStore.getInstance().dateOfJourneyData = dateOfJourneyData
        Navigator.navigateToOpenTicketIntroScreen(context,
            selectedRoutes?.sourceId?.toString(),
            selectedRoutes?.destinationId.toString(),
            getSourceName(selectedRoutes),
            getDestinationName(selectedRoutes),
            DateUtils.getFormattedDate(dateOfJourneyData),
            "PromotionBanner"
        )
    }

    private fun getSourceName(routes: OpenTicketRoutesResponse.Routes?): String {
        // The route's own name wins; when it is null or empty the city is looked up in MemCache by
        // id, and a null route or unknown city gives "".
        return if (routes?.sourceName.isNullOrEmpty()) {
            val routesSourceName = routes?.let { MemCache.getCityByCityId(it.sourceId) }?.name?.toString()
            routesSourceName ?: ""
        } else {
            routes?.sourceName.toString()
        }
    }

    private fun getDestinationName(routes: OpenTicketRoutesResponse.Routes?): String {
        return if (routes?.destinationName.isNullOrEmpty()) {
            val destCity = routes?.let { MemCache.getCityByCityId(it.destinationId) }
            val destinationCityName = destCity?.name?.toString()
            destinationCityName ?: ""
        } else {
            routes?.destinationName.toString()
        }
    }

    private fun enableProceedButton() {
        // Only ever raises the alpha to 1; nothing here lowers it again, so the button stays fully
        // opaque once a route and date have both been set.
        if (selectedRoutes != null && !dateOfJourney.isNullOrEmpty()) {
            button_proceed.alpha = 1f
        }
    }

    private fun fetchRoutesDetailsAndUpdateView() {
        // onDateSelection rewrites dateOfJourney from yyyy-MM-dd into yyyy-MMM-dd and builds
        // dateOfJourneyData, which supplies the request date below.
        val formattedDate =
            DateUtils.convertFbCardDateToRbFormat(dateOfJourney).date
        onDateSelection(formattedDate)
        routes_progress_bar.visibility = View.VISIBLE
        error_view.visibility = View.GONE
        viewModel.getAllOpenTicketRouteDetails(this.sourceId ?: "",
            dateOfJourneyData?.getDateOfJourney(11) ?: DateUtils.convertEpoch(DateUtils.getCurrentEpoch(), "yyyy-MM-dd"))
    }

    private fun fetchRoutesWithUpdatedDate() {
        routes_progress_bar.visibility = View.VISIBLE
        error_view.visibility = View.GONE
        // Used only to retry after an error; the date is formatted from the newly picked
        // dateOfJourneyData, or sent as an empty string if none exists.
        viewModel.getAllOpenTicketRouteDetails(this.sourceId ?: "", DateUtils.getFormattedDate(dateOfJourneyData) ?: "")
    }

    private fun setUpRecyclerView() {
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        routes_recycler_view.layoutManager = mLayoutManager
        // Fixed size and disabled nested scrolling let the list skip relayouts caused by its own
        // content and leave scrolling to the surrounding layout.
        routes_recycler_view.setHasFixedSize(true)
        routes_recycler_view.isNestedScrollingEnabled = false
    }

    private fun modifyFareBasedOnDate() {
        // Calendar.DAY_OF_WEEK is compared with Saturday and Sunday; either passes false to the
        // adapter, every other day passes true.
        if (dateOfJourneyData?.dayOfWeek == Calendar.SUNDAY || dateOfJourneyData?.dayOfWeek == Calendar.SATURDAY) {
            routesAdapter?.modifyFareDetails(false)
        } else {
            routesAdapter?.modifyFareDetails(true)
        }
    }

    private fun showErrorView(error: String) {
        routes_recycler_view.visibility = View.GONE
        routes_progress_bar.visibility = View.GONE
        // The list and progress bar are hidden so that only the error text is visible.
        description.text = error
        error_view.visibility = View.VISIBLE
    }

    private fun updateDateChange() {
        // The text view is looked up through requireView, which throws IllegalStateException when
        // no view exists; the exception is caught and only printed.
        try {
            textDayDate.text = dateOfJourney
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }


    private fun onDateSelection(selectedDate: Date) {
        // dateOfJourney now uses the three-letter month pattern yyyy-MMM-dd, which differs from
        // the yyyy-MM-dd form set in extractArguments.
        dateOfJourney = DateUtils.getFormattedDate(selectedDate.time, "yyyy-MMM-dd")

        // Calendar.MONTH is zero-based, so January reaches DateOfJourneyData as 0; DAY_OF_WEEK
        // runs from Sunday as 1 to Saturday as 7.
        dateOfJourneyData = DateOfJourneyData(
            Calendar.getInstance(Locale.ENGLISH).apply { time = selectedDate }.get(Calendar.DATE),
            Calendar.getInstance(Locale.ENGLISH).apply { time = selectedDate }.get(Calendar.MONTH),
            Calendar.getInstance(Locale.ENGLISH).apply { time = selectedDate }.get(Calendar.YEAR),
            Calendar.getInstance(Locale.ENGLISH).apply { time = selectedDate }.get(Calendar.DAY_OF_WEEK)
        )

        updateDateChange()
        // A visible error view means no routes are listed, so the new date triggers a fresh
        // request; otherwise the existing list is only repriced for the new day.
        if (error_view.visibility == View.VISIBLE) {
            fetchRoutesWithUpdatedDate()
        } else {
            modifyFareBasedOnDate()
            enableProceedButton()
        }

        sendOpenTktDateChangedEvent()
    }

    private fun onRouteChecked(routes: OpenTicketRoutesResponse.Routes?, oldPosition: Int, newPosition: Int) {
        selectedRoutes = routes
        selectedRoutePosition = newPosition
        // The adapter receives both positions so it can update the previously checked row as well
        // as the new one.
        routesAdapter?.modifyItem(oldPosition, newPosition)
        enableProceedButton()
        sendOpenTktRouteSelectedEvent()
    }

    private fun showMessageToUser(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }


    // OPEN TKT - EVENT TRACKING
    private fun sendOpenTktMultiRoutesScreenLaunch() {
        // Every tracking call sends empty strings in place of a null date, source id or mobile
        // number.
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktMultiRoutesLaunch(sourceId ?: "", dateOfJourney ?: "", AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendOpenTktBackPressedEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktMultiRoutesBackTapEvent(dateOfJourney ?: "", AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendOpenTktDateChangedEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktMultiRoutesDateChangedEvent(dateOfJourney ?: "", AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendOpenTktProceedButtonTapped() {
        // Names come straight from the route, with no MemCache fallback as used for navigation, so
        // they may be empty.
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTkMultiRoutesProceedTapEvent(selectedRoutes?.sourceName ?: "", selectedRoutes?.destinationName ?: "", dateOfJourney ?: "", AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendOpenTktRouteSelectedEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktRouteSelectedEvent(selectedRoutes?.sourceName ?: "", selectedRoutes?.destinationName ?: "", dateOfJourney ?: "", AuthUtils.getMobileNumber().orEmpty())
    }


}

// Views of open_tkt_routes_fragment, looked up by id in place of the synthetic view properties.
private val OpenTktRoutesFragment.button_proceed get() = requireView().findViewById<Button>(R.id.button_proceed)
/**
 * Each access runs a new findViewById, and requireView throws before onCreateView and after
 * onDestroyView.
 */
private val OpenTktRoutesFragment.description get() = requireView().findViewById<TextView>(R.id.description)
private val OpenTktRoutesFragment.editDateChange get() = requireView().findViewById<View>(R.id.editDateChange)
private val OpenTktRoutesFragment.error_view get() = requireView().findViewById<View>(R.id.error_view)
private val OpenTktRoutesFragment.imgbackIcon get() = requireView().findViewById<ImageView>(R.id.imgbackIcon)
private val OpenTktRoutesFragment.routes_progress_bar get() = requireView().findViewById<View>(R.id.routes_progress_bar)
private val OpenTktRoutesFragment.routes_recycler_view get() = requireView().findViewById<RecyclerView>(R.id.routes_recycler_view)
private val OpenTktRoutesFragment.textDayDate get() = requireView().findViewById<TextView>(R.id.textDayDate)
