/*
 * Lists grouped boarding locations for a trip from a source city to a destination city on a chosen
 * date and time slot, then sends the user on to the bus results screen. The launching Intent also
 * holds this screen's state. Source, destination, "doj", "slot" and the route type are read from
 * its extras, and date or slot changes are written back into it, so loadServices, the calendar
 * sheet and openSrpScreen all see the latest values. loadServices sends searchRequest and
 * sortOrder to the view model. Its searchResponse LiveData fills the list, and only after that are
 * most click listeners wired. Picking a location goes through PlacesSearchActivity (request 102)
 * and sorting goes through SRPSortActivity (request 103); onActivityResult handles both results.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationResult
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.shortRoute.IntSRPRequest
import com.lorralin.core.entities.shortRoute.InvLoc
import com.lorralin.core.entities.shortRoute.Location
import com.lorralin.core.entities.shortRoute.PopularLocation
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.location.MPermission
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.R
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.viewholder.TimeSlotsAdapter
import `in`.redbus.android.busBooking.intShortRoutes.IntShortRoutesSRPViewModel.Sort
import `in`.redbus.android.busBooking.intShortRoutes.activity.PlacesSearchActivity
import `in`.redbus.android.busBooking.intShortRoutes.activity.SRPSortActivity
import `in`.redbus.android.busBooking.search.VerticalSpaceItemDecoration
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ActivityInternationShortRoutesSrpscreenBinding
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.Popup
import `in`.redbus.android.utilities.PopupUtils
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import `in`.redbus.android.di.BaseViewModelFactory
import kotlin.Pair

/**
 * Acts as the click listener for its own views, the list's item listener, the calendar sheet's
 * callback and the time slot list's callback, so user events arrive in the methods below.
 */
class IntShortRoutesSRPScreen : BaseActivityVB<ActivityInternationShortRoutesSrpscreenBinding>(ActivityInternationShortRoutesSrpscreenBinding::inflate), View.OnClickListener, IntShortRoutesSRPAdapter.ItemClickListener, CalendarBottomSheet.CalendarEventsListener, TimeSlotsAdapter.OnTimeSlotClickListener {
    /**
     * Lazy, so the view model is created on first use, after the activity exists; the factory
     * supplies the instance from ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, BaseViewModelFactory{ViewModelProvider.provideIntShortRouteSRPViewModel()}).get(IntShortRoutesSRPViewModel::class.java)
    }
    /**
     * One request object is reused for every search; slotFilter and isLongRoute are set on it
     * before loadServices reads it.
     */
    private val searchRequest = IntSRPRequest()
    /**
     * Starts as FARE and goes back to FARE on any date or slot change; it becomes DISTANCE only
     * when a boarding location is known.
     */
    private var sortOrder = Sort.FARE
    private var rbLocation: RbLocation? = null
    /**
     * The boarding place picked in the places search. It drives the distance sort and the "near
     * ..." header text, and stays null until the user picks a non-popular place.
     */
    private var boardingLocation: Location? = null
    private var locationPermission: MPermission? = null
    private lateinit var progressDialogFragment : ProgressDialogFragment
    /**
     * Created once in showNudge and kept, so later calls do not build a second popup.
     */
    internal var nudgePopup : Popup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built up front so showProgress can check isInitialized; the same dialog is reused for
        // every loading state.
        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.please_wait))
        rbLocation = RbLocation.getInstance(this)
        locationPermission = MPermission(this)
         binding.imgBack.setOnClickListener {
            finish()
        }

        val sourceCityData = intent.getParcelableExtra<CityData>("source")
        val destinationCityData = intent.getParcelableExtra<CityData>("destination")

        binding.textSourceDestination.text =
            "${sourceCityData?.name} - ${destinationCityData?.name}"
        binding.textSetBpOrDpLocation.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.grey_7e
            )
        )
        binding.textSetBpOrDpLocation.textSize = 13F
        // Starts as a grey 13sp placeholder; onActivityResult restyles it at 14sp once a location
        // is chosen.
        binding.textSetBpOrDpLocation.text = getString(R.string.nearby_boarding_points)
        RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.displayLocationGroupingScreen("BP Search")
        binding.imgSlotArrowDown.setColorFilter(ContextCompat.getColor(this, R.color.white))
        binding.recyclerIntShortRouteSRP.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerIntShortRouteSRP.addItemDecoration(VerticalSpaceItemDecoration(Utils.dp2px(2.toFloat())))

        // These controls do nothing until the first successful search response, which sets this
        // activity as their listener; only the error close button works from the start.
        binding.textTimeSlot.setOnClickListener(null)
        binding.textSkip.setOnClickListener(null)
        binding.layoutLocationName.setOnClickListener(null)
        binding.textSort.setOnClickListener(null)
        binding.imgSlotArrowDown.setOnClickListener(null)
        binding.imgDayPrev.setOnClickListener(null)
        binding.imgDayNext.setOnClickListener(null)
        binding.whiteCross.setOnClickListener(this)
        // Receives the popular locations requested by the location-name click. When location
        // permission is granted, it tries to attach the device location and a one-line address
        // before opening the places search; otherwise it opens the search with neither.
        viewModel.popularLocations.observe(this, {
            if (it.loading) {
                 showProgress()
            } else {
                if (locationPermission?.onlyCheckPermission(MPermission.Permission.LOCATION) == true) {
                    // There is no cached coarse location, so location updates start and
                    // openPlacesSearch runs later from the callback; if the callback gives no
                    // lastLocation, no search screen opens.
                    if (rbLocation?.lastCoarseLocation == null) {
                        rbLocation?.startLocationUpdates(object : RbLocation.RbLocationCallback {
                            override fun onFailure(errorCode: Int) {
                                openPlacesSearch(it.response, null, null)
                            }

                            override fun onLocationResult(locationResult: LocationResult) {
                                locationResult.lastLocation?.let { lastLocation ->
                                    val geocoder = Geocoder(this@IntShortRoutesSRPScreen, Locale.getDefault())
                                    // A Geocoder IOException is treated like an empty result, so
                                    // the flow falls back to opening the search without a
                                    // location.
                                    val addresses = try { geocoder.getFromLocation(lastLocation.latitude, lastLocation.longitude, 1) } catch (e: IOException) { null }
                                    if (!addresses.isNullOrEmpty() && addresses[0].maxAddressLineIndex >= 0) openPlacesSearch(it.response, locationResult.lastLocation, addresses[0].getAddressLine(0))
                                    else openPlacesSearch(it.response, null, null)
                                }
                            }
                        }, 11)
                    } else {
                        val geocoder = Geocoder(this, Locale.getDefault())
                        val addresses = try { geocoder.getFromLocation(rbLocation?.lastCoarseLocation?.latitude ?: 0.0, rbLocation?.lastCoarseLocation?.longitude ?: 0.0, 1) } catch (e: IOException) { null }
                        if (!addresses.isNullOrEmpty() && addresses[0].maxAddressLineIndex >= 0) {
                            openPlacesSearch(it.response, rbLocation?.lastCoarseLocation, addresses[0].getAddressLine(0))
                        } else openPlacesSearch(it.response, rbLocation?.lastCoarseLocation, "")
                    }
                } else {
                    openPlacesSearch(it.response, null, null)
                }
                // Runs right after the branch above, so on the async location path the dialog is
                // dismissed before the callback opens the search.
                progressDialogFragment.dismiss()
            }
        })
        // Loading shows the dialog, an error shows a toast, and a result rebuilds the list adapter
        // with the current sortOrder and route type.
        viewModel.searchResponse.observe(this, {
            if (it.loading) {
                showProgress()
            } else if (it.error) {
                Toast.makeText(App.getContext(), it.errorMsg, Toast.LENGTH_SHORT)
                    .show()
                progressDialogFragment.dismiss()
            } else {
                progressDialogFragment.dismiss()
                if (it.response != null) {
                    binding.recyclerIntShortRouteSRP.adapter = IntShortRoutesSRPAdapter(
                        this,
                        it.response!!,
                        sortOrder,
                        isLongRoute()
                    )
                    // The first successful response enables the controls cleared in onCreate;
                    // later responses set the same listener again.
                    binding.textTimeSlot.setOnClickListener(this)
                    binding.layoutLocationName.setOnClickListener(this)
                    binding.imgSlotArrowDown.setOnClickListener(this)
                    binding.imgDayPrev.setOnClickListener(this)
                    binding.imgDayNext.setOnClickListener(this)
                    binding.textSkip.setOnClickListener(this)
                    binding.textSort.setOnClickListener(this)
                    // Long routes hide sorting and restyle Skip as a plain grey-on-white text
                    // button.
                    if (isLongRoute()) {
                        binding.textSort.gone()
                        binding.textSkip.setTextColor(
                            ContextCompat.getColor(
                                this,
                                R.color.grey_7e
                            )
                        )
                        binding.textSkip.setBackgroundColor(
                            ContextCompat.getColor(
                                this,
                                R.color.white
                            )
                        )
                        binding.textSkip.isAllCaps = false
                        binding.textSkip.setTypeface(null, Typeface.NORMAL)
                    }
                    binding.textShowingBpOrDpPoints.visible()
                    // The header reads "... near <boarding point>" when a boarding location was
                    // picked, else "... in <source city name>".
                    boardingLocation?.let {
                        binding.textShowingBpOrDpPoints.text = StringBuilder(
                            getString(R.string.text_showing_boarding_points)
                        ).append(' ').append(getString(R.string.text_near)).append(' ')
                            .append(it.bpName).toString()
                    }
                        ?: kotlin.run {
                            binding.textShowingBpOrDpPoints.text = StringBuilder(
                                getString(R.string.text_showing_boarding_points)
                            ).append(' ').append(getString(R.string.text_in)).append(' ')
                                .append(
                                    intent.getParcelableExtra<CityData>(
                                        "source"
                                    )?.name
                                ).toString()
                        }
                    // Shown again on every successful response, because choosing a non-distance
                    // sort hides it before reloading.
                    binding.layoutSkipSort.visible()

                    RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.onLocationsLoad(it.response!!.invListLoc.size)

                } else {
                    Toast.makeText(App.getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                }


            }

        })

        // A slot passed in by the caller sets the filter before the first loadServices call below.
        intent.getParcelableExtra<ShortRouteShuttleMeta.ShortRouteSlotInfoList>("slot")
            ?.let {
                searchRequest.slotFilter = it.slotId
                binding.textTimeSlot.text = it.slotDisplay
            }

        // Long routes replace the single slot label with a horizontal list of every slot from the
        // "slots" extra, and move the date switcher to the toolbar's end.
        if (isLongRoute()) {
            binding.textTimeSlot.gone()
            binding.imgSlotArrowDown.gone()
            binding.labelYourTimeSlot.gone()
            val slots = intent.getParcelableArrayListExtra<ShortRouteShuttleMeta.ShortRouteSlotInfoList>("slots")
            slots?.let {
                binding.lrLayoutTimeSlot.visible()
                binding.recyclerTimeSlots.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                binding.recyclerTimeSlots.addItemDecoration(VerticalSpaceItemDecoration(10.toPx()))
                binding.recyclerTimeSlots.addItemDecoration(HorizontalSpaceItemDecoration(10.toPx(), true))
                binding.recyclerTimeSlots.adapter = TimeSlotsAdapter(this, it, false)
            }
            (binding.layoutDatePreNext.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                endToEnd = binding.layoutToolbar.id
                marginEnd = 10.toPx()
            }.also {
                binding.layoutDatePreNext.layoutParams = it
            }
        } else {
            binding.lrLayoutTimeSlot.gone()
            binding.textTimeSlot.visible()
            binding.imgSlotArrowDown.visible()
            binding.labelYourTimeSlot.visible()
        }

        // Must be set before loadServices so the first request carries the route type.
        searchRequest.isLongRoute = isLongRoute()

        loadServices()

        binding.imgLocation.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.brand_color
            )
        )
        binding.imgSearch.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.seat_layout_price_ploy_color
            )
        )
        binding.imgDayPrev.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.imgDayNext.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        updateDateView()
    }

    /**
     * Calendar sheet callback: the chosen date and slot are stored back in the intent and sorting
     * returns to FARE; then the header and the list are refreshed, in that order.
     */
    override fun onDateSlotSelected(
        doj: DateOfJourneyData,
        slotInfoList: ShortRouteShuttleMeta.ShortRouteSlotInfoList
    ) {
        intent.putExtra("doj", doj)
        intent.putExtra("slot", slotInfoList)
        searchRequest.slotFilter = slotInfoList.slotId
        sortOrder = Sort.FARE
        binding.textTimeSlot.text =
            intent.getParcelableExtra<ShortRouteShuttleMeta.ShortRouteSlotInfoList>(
                "slot"
            )?.slotDisplay
        updateDateView()
        loadServices()
    }

    /**
     * Reads the trip from the intent on each call, so it uses the latest date written by shiftDate
     * or the calendar. If source, destination or date is missing, it returns without a request. A
     * missing srcType or destType is sent as an empty string.
     */
    private fun loadServices() {
        val sourceCity = intent.getParcelableExtra<CityData>("source")
        val destinationCity = intent.getParcelableExtra<CityData>("destination")
        val dateOfJourney = intent.getParcelableExtra<DateOfJourneyData>("doj")
        if (destinationCity == null || sourceCity == null || dateOfJourney == null) return
        viewModel.fetchServicesDetail(
            sourceCity.cityIdStr,
            destinationCity.cityIdStr,
            dateOfJourney.getDateOfJourney(11),
            searchRequest,
            intent.getStringExtra("srcType") ?: "",
            intent.getStringExtra("destType") ?: "",
            sortOrder,
        )
    }

    /**
     * Tapping a grouped location logs its counts and opens results filtered to that group's
     * operators and boarding points.
     */
    override fun onItemClick(invLoc: InvLoc) {
        RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.onGroupedLocationSelected(invLoc.busCount, invLoc.minfr, invLoc.opServiceLst.size, isLongRoute())
        openSrpScreen(loc = invLoc, location = null)
    }

    /**
     * Launches the place picker with request code 102; onActivityResult reads its result.
     * Coordinates come from the latest search response and are sent as empty strings when there is
     * none yet.
     */
    private fun openPlacesSearch(
        popularLocationsResponse: PopularLocation?,
        currentLocation: android.location.Location?,
        currentAreaName: String?,
    ) {
        val intent = (Intent(this, PlacesSearchActivity::class.java))
        intent.putExtra(
            "searchHint",
            "${getString(R.string.pick_location)} ${
                this.intent.getParcelableExtra<CityData>("source")?.name
            }"
        )
        intent.putExtra("popularLocations", popularLocationsResponse)
        intent.putExtra("currentLocation", currentLocation)
        intent.putExtra("currentAreaName", currentAreaName)
        intent.putExtra("srcType", this.intent.getStringExtra("srcType"))
        intent.putExtra("destType", this.intent.getStringExtra("destType"))
        intent.putExtra("sLat", viewModel.searchResponse.value?.response?.sLat ?: "")
        intent.putExtra("sLon", viewModel.searchResponse.value?.response?.sLon ?: "")
        intent.putExtra("dLat", viewModel.searchResponse.value?.response?.dLat ?: "")
        intent.putExtra("dLon", viewModel.searchResponse.value?.response?.dLon ?: "")
        intent.putExtra("isLongRoute", isLongRoute())
        startActivityForResult(intent, 102)
    }

    /**
     * Opens bus results for the current date and slot. Operators come from loc when it has any,
     * else from location's grouped travels. Boarding ids use the same two sources, but location is
     * checked second, so its ids replace loc's when both are set. With both arguments null, as for
     * Skip, no operator or boarding filter is sent.
     */
    private fun openSrpScreen(loc: InvLoc?, location: Location?) {
        // The date is also stored in BookingDataStore before the results screen starts.
        BookingDataStore.getInstance().setDateOfJourneyData(intent.getParcelableExtra("doj"))
        startActivity(
            Intent(
                this,
                Navigator.getSrpScreenClass()
            ).putExtra("fromIntShortRouteFlow", true).putExtra("slot", intent.getParcelableExtra<Parcelable>("slot"))
                .putExtra("hideArrivalTimeFrame", true)
                .putExtra("hideDepartureTimeFrame", true).apply {
                    intent.getParcelableExtra<Parcelable>("trustMarkersDetail")?.let { putExtra("trustMarkersDetail", it) }
                    if (loc?.opServiceLst.isNullOrEmpty()
                            .not()
                    ) putExtra("operators", loc?.opServiceLst)
                    else if (location?.travelsFromLocationGrouping.isNullOrEmpty()
                            .not()
                    ) putExtra("operators", location?.travelsFromLocationGrouping)
                    if (loc?.bpId.isNullOrEmpty().not()) {
                        putExtra("bpIds", loc?.bpId)
                        putExtra("bpAreaName", loc?.bpLocName)
                    }
                    if (location?.bpIdsFromLocationGrouping?.isNullOrEmpty()?.not() == true) {
                        putExtra("bpIds", location.bpIdsFromLocationGrouping)
                        putExtra("bpAreaName", location.bpName)
                    }
                })
    }

    /**
     * A missing extra counts as a short route.
     */
    private fun isLongRoute(): Boolean {
        return intent.getBooleanExtra("isLongRoute", false)
    }

    /**
     * Moves the trip date by val2Add days (for example, -1 turns the 12th into the 11th). It
     * writes the changed object back into the intent so later reads see it. It expects "doj" to be
     * present, and it resets sorting to FARE before the reload.
     */
    private fun shiftDate(val2Add: Int) {
        RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.sendHeaderDateChanged(
            isLongRoute()
        )
        val dateOfJourneyData =
            intent.getParcelableExtra<DateOfJourneyData>("doj")!!
        dateOfJourneyData.calendar.add(Calendar.DATE, val2Add)
        dateOfJourneyData.modifyDate(dateOfJourneyData.calendar)
        intent.putExtra("doj", dateOfJourneyData)
        sortOrder = Sort.FARE
        updateDateView()
        loadServices()
    }

    /**
     * The previous-day arrow is hidden whenever the trip date's calendar instant is before now,
     * for example today at an earlier hour. It uses invisible rather than gone, so the arrow keeps
     * its space in the layout.
     */
    private fun updateDateView() {
        val doj = intent.getParcelableExtra<DateOfJourneyData>("doj")
        binding.apply {
            if (doj?.calendar?.before(Calendar.getInstance()) == true) {
                imgDayPrev.invisible()
            } else {
                imgDayPrev.visible()
            }
            textDate.text = doj?.getDateOfJourney(7)
        }
    }

    /**
     * Shows the blocking dialog only when it exists and is not already added or visible, so
     * repeated loading states do not stack dialogs; any exception while showing it is ignored.
     */
    private fun showProgress() {
        try {
            if (this::progressDialogFragment.isInitialized && !progressDialogFragment.isAdded && !progressDialogFragment.isVisible) {
                progressDialogFragment.show(supportFragmentManager, ProgressDialogFragment::class.java.name)
                progressDialogFragment.isCancelable = false
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Passes the current sort so the sort screen can show it; the user's choice comes back as
     * request 103.
     */
    private fun openSortActivity() {
        startActivityForResult(Intent(this, SRPSortActivity::class.java).putExtra("sortOrder", sortOrder), 103)
    }

    /**
     * Opens the calendar with the current source, destination, date and slot; the user's choice
     * returns through onDateSlotSelected.
     */
    private fun showCalendar() {
        CalendarBottomSheet.newInstance(intent.getParcelableExtra("source"), intent.getParcelableExtra("destination"), intent.getParcelableExtra("doj"), intent.getParcelableExtra("slot")).show(supportFragmentManager
            , CalendarBottomSheet.javaClass.name)
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled picker or sort screen leaves this screen
     * as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                if (data != null) {
                    val location = data.getParcelableExtra<Location>("location")
                    val isFromPopular =
                        data.getBooleanExtra("isPopularLocation", false)
                    // A popular place goes straight to results. The location click that starts
                    // this flow is only wired once the search observer has set this adapter.
                    if (isFromPopular) {
                        val adapter = binding.recyclerIntShortRouteSRP.adapter as IntShortRoutesSRPAdapter
                        for (inventory in adapter.getInventoriesList()) {
                            // Names are compared case-insensitively, and the first match supplies
                            // the boarding ids and operators; with no match, the location is sent
                            // without them.
                            if (inventory.bpLocName.lowercase() == location?.bpName?.lowercase() && location != null) {
                                location.bpIdsFromLocationGrouping = inventory.bpId
                                location.travelsFromLocationGrouping = inventory.opServiceLst
                                break
                            }
                        }
                        openSrpScreen(null, location)
                    } else {
                        // Any other place becomes the boarding location: the header shows its name
                        // and the list is re-sorted by distance. A null location shows the error
                        // message instead.
                        boardingLocation = location
                        binding.apply {
                            textSetBpOrDpLocation.setTextColor(
                                ContextCompat.getColor(
                                    this@IntShortRoutesSRPScreen,
                                    R.color.track_sub_text
                                )
                            )
                            textSetBpOrDpLocation.textSize = 14F
                            textSetBpOrDpLocation.text = location?.bpName
                        }
                        location?.let {
                            sortOrder = Sort.DISTANCE
                            showProgress()
                            viewModel.fetchDistance(it)
                        } ?: run {
                            binding.layoutErrorMsg.visible()
                        }
                    }

                }
            } else if (requestCode == 103) {
                // Hides any earlier error before applying the new sort.
                binding.layoutErrorMsg.gone()
                if (data != null && data.hasExtra("sortOrder")) {
                    val sort = data.getSerializableExtra("sortOrder") as Sort
                    // Distance sort needs a boarding location; without one, the error shows and
                    // sortOrder keeps its old value. Other sorts hide the Skip/Sort bar and
                    // reload, and the bar comes back with the response.
                    if (sort == Sort.DISTANCE) {
                        boardingLocation?.let {
                            showProgress()
                            sortOrder = sort
                            viewModel.fetchDistance(it)
                        } ?: run {
                            binding.layoutErrorMsg.visible()
                        }
                    } else {
                        sortOrder = sort
                        binding.layoutSkipSort.gone()
                        loadServices()
                    }

                }
            }
        }
    }

    /**
     * Handles every control wired to this activity; all ids except whiteCross respond only after
     * the first successful search.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutLocationName -> {
                // Requests popular locations for the current trip; the popularLocations observer
                // then opens the place picker.
                viewModel.fetchPopularLocations(
                    intent.getParcelableExtra<CityData>("source")?.cityIdStr.toString(),
                    intent.getParcelableExtra<CityData>("destination")?.cityIdStr.toString(),
                    intent.getParcelableExtra<DateOfJourneyData>("doj")?.getDateOfJourney(11).toString()
                )
                RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.onSetLocationClicked(isLongRoute())
            }

            R.id.textTimeSlot, R.id.imgSlotArrowDown -> {
                showCalendar()
            }
            R.id.textSkip -> {
                openSrpScreen(null, null)
                RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.onSkipClicked(isLongRoute())
            }
            R.id.whiteCross -> {
                binding.layoutErrorMsg.gone()
            }
            R.id.textSort -> {
                openSortActivity()
                RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.onSortClicked(isLongRoute())
            }
            R.id.imgDayPrev -> {
                shiftDate(-1)
            }
            R.id.imgDayNext -> {
                shiftDate(1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Logs a different screen name for long and short routes each time the screen starts.
        if (isLongRoute()) BusEvents.gaOpenScreen("AKAPFlowScreenDisplayed") else BusEvents.gaOpenScreen(
            "LocationGroupingScreen"
        )
    }

    /**
     * Long-route slot tap: marks the slot as selected, stores it in the intent for later screens,
     * and reloads with that slot as the filter and FARE as the sort. When no slot is selected, the
     * filter becomes an empty string.
     */
    override fun onTimeSlotClicked(position: Int) {
        val adapter = binding.recyclerTimeSlots.adapter as TimeSlotsAdapter
        adapter.updateTimeSlotSelection(position)
        intent.putExtra("slot", adapter.getSelectedSlot())
        val slotId = adapter.getSelectedSlot()?.slotId ?: ""
        searchRequest.slotFilter = slotId
        sortOrder = Sort.FARE
        loadServices()
    }

    /**
     * Builds the nudge only on the first call; later calls find nudgePopup set and do nothing.
     * Tapping the popup dismisses it and logs the click. A DispatchRunnable for the given view is
     * posted to the main thread after 1.5 seconds.
     */
    override fun showNudge(view: View) {
        if (nudgePopup == null) {
            nudgePopup = PopupUtils.createPopup(this, this, R.layout.popup_type_3, R.color.light_green40, {
                nudgePopup?.let {
                    it.dismiss()
                    RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.nudgeClicked()
                }
            }, 4f, 1, 5000, Pair("AkapNudge", 2), null, { })
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(5, this, view),
                1500L
            )
            RBAnalyticsEventDispatcher.getInstance().intShortRoutesEvents.nudgeShown()
        }
    }
}
