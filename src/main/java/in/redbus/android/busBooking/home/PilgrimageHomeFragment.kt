/*
 * Runs a bus search screen where the user picks a source, a destination and a date, then validates
 * them and opens the search results screen. City and calendar screens are started for a result.
 * onActivityResult sends each result by request code either to handlers that also update the views
 * or, when the view is gone, to handlers that only store the value. The fields sourceCity,
 * destinationCity, dateOfJourney and calendar hold the shared search state, and they are copied
 * into BookingDataStore before a search. A PackageHomePresenter created in onViewCreated loads
 * package details and offers and calls back into the show methods. The resume-booking callbacks
 * reopen seat selection, passenger info or payment from what BookingDataStore holds.
 */
package `in`.redbus.android.busBooking.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.PackageInfo
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.cityBpDpSearch.CitySelectScreen
import `in`.redbus.android.busBooking.cityBpDpSearch.PackageCitySelectScreen
import `in`.redbus.android.busBooking.cityBpDpSearch.PackageHomePresenter
import `in`.redbus.android.busBooking.cityBpDpSearch.PackageHomeScreenInterface
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PackageAdvantagesPagerAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedBusOffersAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedRecentSearchAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.adapter.PersonalizedTrendingPackagesAdapter
import `in`.redbus.android.busBooking.home.packageHomeDetails.models.Advantage
import `in`.redbus.android.busBooking.home.packageHomeDetails.models.Destination
import `in`.redbus.android.busBooking.searchv3.view.custom_view.DetailedResumeBooking
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.communicator.LocationPickerCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.Offer
import com.lorralin.feature.locationpicker.repository.data.RecentJourney
import `in`.redbus.android.databinding.PilgrimageHomeFragmentBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.offers.OffersSliderFragment
import `in`.redbus.android.payment.bus.BusPaymentActivity
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.ET

import java.text.DateFormatSymbols
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class PilgrimageHomeFragment :
    BaseFragmentVB<PilgrimageHomeFragmentBinding>(PilgrimageHomeFragmentBinding::inflate),
    View.OnClickListener,
    DetailedResumeBooking.DetailResumeRestoreCallback,
    PersonalizedRecentSearchAdapter.PersonalizedRecentSearchCallback,
    PackageHomeScreenInterface.PackageHomeView,
    PersonalizedTrendingPackagesAdapter.TrendingPackageCallback,
    PersonalizedBusOffersAdapter.BusOfferClick {

    /**
     * Set by city results, recent searches or launchSearchIntent, and required to be non-null by
     * validateAndSearch; destinationCity below follows the same rules.
     */
    var sourceCity: CityData? = null
    var destinationCity: CityData? = null
    /**
     * Rebuilt from a Calendar by setDateFromCalendar, so it is only as current as the last
     * updateDateText or date-result call.
     */
    var dateOfJourney: DateOfJourneyData? = null
    /**
     * These four mirror the last calendar read; month is zero-based like Calendar.MONTH and
     * indexes DateFormatSymbols().months when the date text is built.
     */
    var dayOfMonth = 0
    var dayOfWeek = 0
    var month = 0
    var year = 0
    /**
     * Assigned in onViewCreated; handleDatePickerResult initializes it itself because it can run
     * while no view exists.
     */
    lateinit var calendar : Calendar
    private var detailedResumeBookingHandler: DetailedResumeBookingHandler? = null
    private var presenter: PackageHomePresenter? = null
    /**
     * Read from the "from_source" argument, -1 when absent, and forwarded to the offers slider.
     */
    private var fromSource = -1

    private enum class DateScreenMode { M1, M2 }

    companion object {
        /**
         * Marks the selected page dot: child index selected gets the black drawable and every
         * other child the grey one. Each child must be an ImageView or the cast throws. Example:
         * with 3 dots and selected 1, children 0 and 2 turn grey and child 1 turns black.
         */
        fun changeDotPosition(selected: Int, container: LinearLayout) {
            var ims: ImageView
            for (i in 0 until container.childCount) {
                val imgId: Int = if (selected == i) {
                    R.drawable.bg_circular_interchange_black
                } else {
                    R.drawable.bg_circular_interchange_grey
                }
                ims = container.getChildAt(i) as ImageView
                ims.setImageResource(imgId)
            }
        }

        /**
         * Starts CalendarActivity from the host activity with the current date under
         * "BOARDING_DATE". When no date is set yet, clampDateToToday first fills dateOfJourney
         * from calendar, so the extra is never null. Both modes pass the request code as
         * "req_code". M1 always tracks the launch; M2 tracks it only for request code 367 and
         * otherwise adds a null "CARD_SELECTED" extra.
         */
        private fun openCalendar(fragment: PilgrimageHomeFragment, mode: DateScreenMode, requestCode: Int) {
            if (fragment.dateOfJourney == null) {
                fragment.clampDateToToday()
            }
            val launchIntent = Intent(fragment.activity, CalendarActivity::class.java)
            val bundle = Bundle().apply { putParcelable("BOARDING_DATE", fragment.dateOfJourney) }
            launchIntent.putExtras(bundle)
            launchIntent.putExtra("BusinessUnit", 0)
            when (mode) {
                DateScreenMode.M1 -> {
                    launchIntent.putExtra("req_code", requestCode)
                    ET.trackCalendarLaunchEvent()
                }
                DateScreenMode.M2 -> {
                    if (requestCode == 367) {
                        launchIntent.putExtra("req_code", requestCode)
                        ET.trackCalendarLaunchEvent()
                    } else {
                        launchIntent.putExtra("req_code", requestCode)
                        launchIntent.putExtra("CARD_SELECTED", null as Parcelable?)
                    }
                }
            }
            fragment.requireActivity().startActivityForResult(launchIntent, requestCode)
            fragment.requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

    }

    /**
     * Sets up the click targets, the resume-booking card and the toolbar. It then asks the
     * presenter for package details and, only when the feature config allows it, for active
     * offers; otherwise the offers block stays hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        calendar = Calendar.getInstance()
        fromSource = arguments?.getInt("from_source") ?: -1
        binding.dateContainer.setOnClickListener(this)
        binding.sourceContainer.setOnClickListener(this)
        binding.destinationContainer.setOnClickListener(this)
        binding.searchButton.setOnClickListener(this)
        binding.searchIcon.setOnClickListener(this)
        binding.interchangeIcon.setOnClickListener(this)
        binding.searchTodayText.setOnClickListener(this)
        binding.searchTomorrowText.setOnClickListener(this)
        detailedResumeBookingHandler = view.findViewById(R.id.detailed_resume_booking)
        PilgrimageToolbarHelper.setUpHomeToolbar(binding.homeAppBarLayout, view.resources)

        presenter = PackageHomePresenter(this)
        presenter?.getPackageHomeDetails()
        if (MemCache.getFeatureConfig().isShowOfferOnPackagePage) {
            presenter?.fetchAllActiveOffers()
        } else {
            binding.busOffersLayout.linearOffersLayout.visibility = View.GONE
        }
    }

    /**
     * Inflates a layout with this group as parent for layout params without attaching it.
     */
    fun ViewGroup.inflate(layoutRes: Int): View {
        return LayoutInflater.from(context).inflate(layoutRes, this, false)
    }

    /**
     * A null data intent returns at once, so a cancelled picker that sends no intent changes
     * nothing. Codes 134 and 245 are the source and destination codes used by onClick, and 367 and
     * 368 are the calendar codes. For each of them a live view means the views are updated too,
     * and a missing view means the values are only stored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            data == null -> return
            requestCode == 134 -> {
                if (view != null) {
                    binding.searchSourceText.error = null
                    handleLocationResult(resultCode, 0, data)
                } else {
                    storeCityResult(resultCode, 0, data)
                }
            }
            requestCode == 245 -> {
                if (view != null) {
                    binding.searchDestinationText.error = null
                    handleLocationResult(resultCode, 1, data)
                } else {
                    storeCityResult(resultCode, 1, data)
                }
            }
            requestCode == 367 -> {
                if (view != null) {
                    handleDateResult(resultCode, data)
                } else {
                    handleDatePickerResult(resultCode, data)
                }
            }
            requestCode == 368 -> {
                if (view != null) {
                    handleDateResult(resultCode, data)
                } else {
                    handleDatePickerResult(resultCode, data)
                }
            }
            // Each location picked comes back as a Location; a SOURCE request type maps to
            // cityType 0, any other type to 1, and the location is wrapped in an intent under
            // "city" so it goes through the same handlers as the older city screens.
            requestCode == 1216 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data.getParcelableArrayListExtra<Location>("selectedLocations")?.forEach {
                        val city = LocationPickerCommunicator.getCityData(it)
                        val resultIntent = Intent().apply { putExtra("city", city) }
                        val cityType = if (it.requestType == RequestType.SOURCE) 0 else 1
                        if (view != null) handleLocationResult(Activity.RESULT_OK, cityType, resultIntent) else storeCityResult(Activity.RESULT_OK, cityType, resultIntent)
                    }
                }
            }
        }
    }

    /**
     * Serializes the whole offer list to JSON for the slider dialog along with the tapped position
     * and fromSource. A failure to build or show the dialog is only printed, and the tap analytics
     * event is sent either way.
     */
    override fun onBusOfferItemClick(position: Int, offerlist: List<Offer>, toolBarText: String?) {
        try {
            val offersJson = Gson().toJson(offerlist, object : TypeToken<ArrayList<Offer>>() {}.type)
            val slider = OffersSliderFragment()
            slider.arguments = Bundle().apply {
                putString("offersList", offersJson)
                putInt("position", position)
                putInt("from_source", fromSource)
            }
            slider.show(requireActivity().supportFragmentManager, "Dialog Fragment")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents.offerTileClickEvent(position)

    }

    override fun onClick(v: View) {
        when (v.id) {
            // When the search icon is at full scale (scaleX 1.0) a tap on the source field expands
            // the app bar and scrolls to the top instead of opening the city screen.
            R.id.source_container -> if (binding.searchIcon.scaleX == 1.0f) {
                binding.homeAppBarLayout.setExpanded(true, true)
                binding.packageNestedScroll.smoothScrollTo(0, 0)
            } else {
                openCitySelectionScreen(0, 134)
            }
            R.id.destination_container -> openCitySelectionScreen(1, 245)
            R.id.date_container -> openCalendar(this, DateScreenMode.M2, 367)
            // The day offset picks the date used by validateAndSearch: 0 forces today, 1 forces
            // tomorrow, and 2 keeps whatever date is already chosen.
            R.id.btnTomorrow, R.id.search_tomorrow_text, R.id.textButton_tomorrow -> searchWithDayOffset(1)
            R.id.search_button, R.id.search_icon -> searchWithDayOffset(2)
            R.id.search_today_text, R.id.textButton_today -> searchWithDayOffset(0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Also rebuilds dateOfJourney from calendar, so the date shown reflects any change made
        // while the screen was away, such as the calendar reset at the end of validateAndSearch.
        updateDateText(calendar)
        if (sourceCity != null && !TextUtils.isEmpty(sourceCity!!.name)) {
            binding.searchSourceHintText.visibility = View.GONE
            binding.searchSourceText.visibility = View.VISIBLE
            // The displayed source text is only replaced when it is empty or already equals the
            // city name, so other text already in the field is left as it is.
            if (TextUtils.isEmpty(binding.searchSourceText.text) || binding.searchSourceText.text == sourceCity!!.name) binding.searchSourceText.text = sourceCity!!.name
            binding.searchSourceText.tag = sourceCity!!.name
        } else {
            binding.searchSourceHintText.visible()
            binding.searchSourceText.visibility = View.GONE
            binding.searchSourceText.tag = null
            binding.searchSourceText.text = null
        }
        if (destinationCity != null && !TextUtils.isEmpty(destinationCity!!.name)) {
            binding.searchDestinationHintText.visibility = View.GONE
            binding.searchDestinationText.visibility = View.VISIBLE
            binding.searchDestinationText.text = destinationCity!!.name
            binding.searchDestinationText.tag = destinationCity!!.name
        } else {
            binding.searchDestinationHintText.visible()
            binding.searchDestinationText.gone()
            binding.searchDestinationText.tag = null
            binding.searchDestinationText.text = null
        }
        if (dateOfJourney == null) {
            binding.searchDateHintText.visible()
            binding.searchDateText.gone()
            binding.searchDateText.tag = null
            binding.searchDateText.text = null
        } else {
            binding.searchDateHintText.gone()
            binding.searchDateText.visible()
            val dayOfMonthStr = dateOfJourney?.dayOfMonth.toString()
            var dayOfWeek = dateOfJourney?.localeDayOfWeekString
            // Any occurrence of text_th_caps followed by a space is replaced with text_t in the
            // day string, the same rewrite updateDateText applies.
            if (dayOfWeek != null && dayOfWeek.contains("${getString(R.string.text_th_caps)} ")) {
                dayOfWeek = dayOfWeek.replace("${getString(R.string.text_th_caps)} ", getString(R.string.text_t))
            }
            var nameOfMonth = DateFormatSymbols().months[month]
            if (nameOfMonth.contains("$nameOfMonth${getString(R.string.text_month)} ")) {
                nameOfMonth = nameOfMonth.replace("$nameOfMonth${getString(R.string.text_month)} ", getString(R.string.text_th_caps))
            }
            // Month names are cut to their first three characters, so in an English locale a month
            // index of 0 gives "January", shown as "Jan".
            if (nameOfMonth.length > 3) nameOfMonth = nameOfMonth.substring(0, 3)
            binding.searchDateText.text = "$dayOfWeek, $dayOfMonthStr $nameOfMonth"
            binding.searchDateText.tag = "$dayOfMonthStr $nameOfMonth"
        }
        detailedResumeBookingHandler?.onFragmentResume()
        lifecycleScope.launch { }
    }

    override fun onStart() {
        super.onStart()
        detailedResumeBookingHandler?.onFragmentStart(this)
    }

    override fun onStop() {
        super.onStop()
        detailedResumeBookingHandler?.onFragmentStop()
    }

    override fun onPause() {
        super.onPause()
        detailedResumeBookingHandler?.onFragmentPause()
    }

    /**
     * Resumes at seat selection with the stored bus and, when present, the boarding and dropping
     * points. The booking type is reset to NORMAL first. A package resume event is sent only when
     * the stored bus has a package id above 0. The continue-booking event is sent after
     * navigation, and any exception from it is dropped, so missing stored cities or dates cannot
     * stop the screen change.
     */
    override fun restoreBusSelection() {
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendDetailedResumeBookingEvent("seatLayout")
        val data = BookingDataStore.getInstance()
        if (data.selectedBus != null) {
            data.selectedBus.packageInfo?.id?.let { if (it > 0) RBAnalyticsEventDispatcher.getInstance().packageEvents.packageResumeBookingEvent("seatLayout") }
        }
        data.setBookingType(BookingDataStore.BookingType.NORMAL)
        val seatSelectionIntent = Intent(activity, SeatSelectionScreen::class.java)
        seatSelectionIntent.putExtra("SELECTED_BUS", data.selectedBus)
        if (data.boardingPoint != null) {
            seatSelectionIntent.putExtra("SELECTED_BOARDING_POINT", data.boardingPoint)
            seatSelectionIntent.putExtra("SELECTED_DROPPING_POINT", data.droppingPoint)
        }
        requireActivity().startActivity(seatSelectionIntent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        try {
            val doj = DateUtils.formatDate(data.dateOfJourneyData.calendar.time, "dd-MM-yyyy")
            val doi = DateUtils.formatDate(Calendar.getInstance().time, "dd-MM-yyyy")
            RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents.continuebookingtapEvent(data.sourceCity.name, data.destCity.name, doj, doi)
        } catch (e: Exception) {}
    }

    /**
     * Resumes at passenger info with passengers, bus, seats, cities and date from
     * BookingDataStore, flagged as coming from the resume card; the analytics steps follow the
     * same rules as restoreBusSelection.
     */
    override fun restoreSeatSelection() {
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendDetailedResumeBookingEvent("custInfo")
        val data = BookingDataStore.getInstance()
        if (data.selectedBus != null) {
            data.selectedBus.packageInfo?.id?.let { if (it > 0) RBAnalyticsEventDispatcher.getInstance().packageEvents.packageResumeBookingEvent("custInfo") }
        }
        val custInfoIntent = Intent(activity, CustInfoView::class.java)
        custInfoIntent.putExtras(Bundle().apply {
            putParcelableArrayList("PASSENGERS", data.passengerDatas)
            putParcelable("SELECTED_BUS", data.selectedBus)
            putParcelableArrayList("SELECTED_SEATS", data.selectedSeats)
            putParcelable("SOURCE_CITY", data.sourceCity)
            putParcelable("DESTINATION_CITY", data.destCity)
            putParcelable("BOARDING_DATE", data.dateOfJourneyData)
            putBoolean("IS_FROM_DETAIL_RESUME_CARD", true)
        })
        requireActivity().startActivity(custInfoIntent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        try {
            val doj = DateUtils.formatDate(data.dateOfJourneyData.calendar.time, "dd-MM-yyyy")
            val doi = DateUtils.formatDate(Calendar.getInstance().time, "dd-MM-yyyy")
            RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents.continuebookingtapEvent(data.sourceCity.name, data.destCity.name, doj, doi)
        } catch (e: Exception) {}
    }

    /**
     * Resumes at payment with the order id, the passengers under the Passenger class name as key,
     * and the package info passed in, not the one on the stored bus.
     */
    override fun restoreTentetiveBookingSelection(passengers: ArrayList<BusCreteOrderRequest.Passenger>, orderId: String, packageInfo: PackageInfo?) {
        RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendDetailedResumeBookingEvent("payment")
        val data = BookingDataStore.getInstance()
        if (data.selectedBus != null) {
            data.selectedBus.packageInfo?.id?.let { if (it > 0) RBAnalyticsEventDispatcher.getInstance().packageEvents.packageResumeBookingEvent("payment") }
        }
        val paymentActivityIntent = Intent(activity, BusPaymentActivity::class.java).apply {
            putExtras(Bundle().apply {
                putString("orderId", orderId)
                putParcelableArrayList(BusCreteOrderRequest.Passenger::class.java.name, passengers)
            })
            putExtra("package_info", packageInfo)
        }
        requireActivity().startActivity(paymentActivityIntent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        try {
            val doj = DateUtils.formatDate(data.dateOfJourneyData.calendar.time, "dd-MM-yyyy")
            val doi = DateUtils.formatDate(Calendar.getInstance().time, "dd-MM-yyyy")
            RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents.continuebookingtapEvent(data.sourceCity.name, data.destCity.name, doj, doi)
        } catch (e: Exception) {}
    }

    /**
     * Builds source and destination CityData from the recent journey. The location type is
     * upper-cased with the English locale so valueOf matches the enum names whatever the device
     * locale. Latitude and longitude are copied from MemCache when it knows the city id.
     */
    override fun onRecentSearchItemClick(recentJourney: RecentJourney, pos: Int) {
        val cityData = CityData(
            recentJourney.departureIdLong,
            recentJourney.departureName,
            CityData.LocationType.valueOf(recentJourney.depLocationType.uppercase(Locale.ENGLISH)),
            recentJourney.depParentName
        ).apply { MemCache.getCityByCityId(cityId.toInt().toLong())?.let { latitude = it.latitude; longitude = it.longitude } }
        val destCityData = CityData(
            recentJourney.destinationIdLong,
            recentJourney.destinationName,
            CityData.LocationType.valueOf(recentJourney.destLocationType.uppercase(Locale.ENGLISH)),
            recentJourney.destParentName
        ).apply { MemCache.getCityByCityId(cityId.toInt().toLong())?.let { latitude = it.latitude; longitude = it.longitude } }
        // The booking store is cleared and set to NORMAL before the new search, so no earlier
        // selection carries over.
        BookingDataStore.getInstance().clearAllData()
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL)
        // applySearchParams takes the destination first and the source second.
        applySearchParams(destCityData, cityData, Date(recentJourney.date))
        try {
            RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents.recentsearchtapEvent(recentJourney.departureName, recentJourney.destinationName, pos)
        } catch (e: Exception) {}
    }

    /**
     * Searches with a date three days from now; for example, a call on the 10th searches for the
     * 13th.
     */
    override fun launchSearchIntent(source: CityData, destination: CityData) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 3)
        applySearchParams(destination, source, calendar.time)
    }

    /**
     * Returns without touching the binding when the fragment is not attached. A non-empty list
     * fills a snapping horizontal list and shows the header with its see-all button. A null or
     * empty list hides the whole offers block.
     */
    override fun showOffersOnHome(offersList: MutableList<Offer>?) {
        if (!isAdded) return
        if (!offersList.isNullOrEmpty()) {
            binding.busOffersLayout.includeHeaderOffers.buttonSeeAll.text = getString(R.string.view_all_cards)
            binding.busOffersLayout.includeHeaderOffers.buttonSeeAll.setOnClickListener(this)
            binding.busOffersLayout.includeHeaderOffers.buttonSeeAll.visible()
            setupHorizontalList(binding.busOffersLayout.recyclerViewOffer, true)
            binding.busOffersLayout.includeHeaderOffers.textHeadingLabel.text = requireActivity().getString(R.string.offers)
            binding.busOffersLayout.root.visible()
            binding.busOffersLayout.recyclerViewOffer.adapter = PersonalizedBusOffersAdapter(context, offersList as ArrayList<Offer>, this, true, null)
        } else {
            binding.busOffersLayout.root.gone()
        }
    }

    override fun showSnackMessage(resId: Int) {
    }

    override fun showSnackMessage(msg: String?) {
    }

    override fun hideSnackMessage() {
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Only hides the bar when it is currently shown, and does nothing once the fragment is
     * detached.
     */
    override fun hideProgressBar() {
        if (!isAdded) return
        if (binding.progressBar.isShown) binding.progressBar.visibility = View.GONE
    }

    override fun stopInteraction(status: Boolean) {
    }

    /**
     * Shows the advantages pager and inflates one dot per advantage; for example, 3 advantages add
     * 3 dots with dot 0 marked first. The page listener then moves the mark as pages change. A
     * null list stops before any view changes.
     */
    override fun showAdvantages(advantageslist: MutableList<Advantage>?) {
        if (!isAdded) return
        if (advantageslist == null) {
            showSnackMessage("")
            return
        }
        binding.packageAdvantages.visibility = View.VISIBLE
        binding.packageAdvantagesPager.visibility = View.VISIBLE
        binding.pagerDots.visibility = View.VISIBLE
        binding.packageAdvantagesPager.adapter = PackageAdvantagesPagerAdapter(this.childFragmentManager, advantageslist)
        val dotsCount = advantageslist.size
        var dots: View?
        val inflater = LayoutInflater.from(binding.packageAdvantagesPager.context)
        for (i in dotsCount downTo 1) {
            dots = inflater.inflate(R.layout.pager_dotted_view, null)
            binding.pagerDots.addView(dots)
        }
        changeDotPosition(0, binding.pagerDots)
        binding.packageAdvantagesPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) = changeDotPosition(position, binding.pagerDots)
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun showTrendingLocations(destinationlist: MutableList<Destination>?) {
        if (!isAdded) return
        if (destinationlist == null) {
            showSnackMessage("")
            return
        }
        binding.packageTrendingSearchLayout.root.visible()
        setupHorizontalList(binding.packageTrendingSearchLayout.rvTrendingPackages, false)
        binding.packageTrendingSearchLayout.trendingPackageLayout.visibility = View.VISIBLE
        // The plural heading is used for more than one destination and the singular one for zero
        // or one.
        if (destinationlist.size > 1) binding.packageTrendingSearchLayout.headerTrendingPackages.textHeadingLabel.text = getString(R.string.trending_packages)
        else binding.packageTrendingSearchLayout.headerTrendingPackages.textHeadingLabel.text = getString(R.string.trending_package)
        binding.packageTrendingSearchLayout.rvTrendingPackages.adapter = PersonalizedTrendingPackagesAdapter(destinationlist, this)
    }

    override fun isPackageScreen(): Boolean = true

    /**
     * Replaces calendar with the current time when it is earlier than now, which includes earlier
     * today. It then always rebuilds dateOfJourney and the date text from calendar.
     */
    private fun clampDateToToday() {
        val today = Calendar.getInstance(Locale.getDefault())
        if (calendar.before(today)) {
            calendar = today
        }
        updateDateText(calendar)
    }

    /**
     * With the location picker enabled, the picker opens for a source or destination request and
     * receives the current source city. Otherwise the source uses CitySelectScreen and the
     * destination uses PackageCitySelectScreen, started from the activity with the given request
     * code.
     */
    fun openCitySelectionScreen(cityType: Int, requestCode: Int) {
        if (MemCache.getFeatureConfig().isLocationPickerEnabled) {
            val type = if (cityType == 0) RequestType.SOURCE else RequestType.DESTINATION
            LocationPickerCommunicator.openLocationPicker(requireActivity(), type, sourceCity, null, BusinessUnit.PILGRIMAGE)
            AnalyticsEngine.getInstance().pushEvent("open_location_selection", mapOf("type" to type.name))
        } else {
            val citySelectionIntent = Intent(activity, if (cityType == 0) CitySelectScreen::class.java else PackageCitySelectScreen::class.java)
            citySelectionIntent.putExtra("cityType", cityType)
            requireActivity().startActivityForResult(citySelectionIntent, requestCode)
            requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * cityType 0 sets the source and any other value sets the destination. The text and tag take
     * the city name, which is null when the extra is missing. The hint is only swapped for the
     * text when a city was read. The city is also written to BookingDataStore.
     */
    private fun handleLocationResult(resultCode: Int, cityType: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (cityType == 0) {
                sourceCity = data.getParcelableExtra("city")
                if (this.sourceCity != null) {
                    binding.searchSourceHintText.gone()
                    binding.searchSourceText.visible()
                }
                binding.searchSourceText.text = this.sourceCity?.name
                binding.searchSourceText.tag = this.sourceCity?.name
                BookingDataStore.getInstance().setSourceCity(this.sourceCity)
            } else {
                destinationCity = data.getParcelableExtra("city")
                if (this.destinationCity != null) {
                    binding.searchDestinationHintText.gone()
                    binding.searchDestinationText.visible()
                }
                binding.searchDestinationText.text = this.destinationCity?.name
                binding.searchDestinationText.tag = this.destinationCity?.name
                BookingDataStore.getInstance().setDestCity(this.destinationCity)
            }
        }
    }

    /**
     * Used when no view exists. Missing extras default to 0. Once both cities are known, picking a
     * date starts the search straight away with the chosen date kept.
     */
    private fun handleDatePickerResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            dayOfMonth = data.getIntExtra("dayOfMonth", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)
            if (!this::calendar.isInitialized) calendar = Calendar.getInstance()
            calendar.set(year, month, dayOfMonth)
            setDateFromCalendar(calendar)
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
            if (sourceCity != null && destinationCity != null) {
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL)
                validateAndSearch(2)
            }
        }
    }

    /**
     * Sets up a horizontal, fixed-size list with nested scrolling off so it does not fight the
     * outer scroll view. The fling listener is cleared before a snap helper attaches, because
     * attachToRecyclerView throws when one is already set.
     */
    private fun setupHorizontalList(recyclerView: RecyclerView, enableSnap: Boolean) {
        val hList = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = hList
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)
        if (enableSnap) {
            val snapHelper: SnapHelper = LinearSnapHelper()
            recyclerView.onFlingListener = null
            snapHelper.attachToRecyclerView(recyclerView)
        }
    }

    /**
     * Same as handleDatePickerResult but also refreshes the date text; it needs calendar to be
     * initialized already.
     */
    private fun handleDateResult(resultCode: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            dayOfMonth = data.getIntExtra("dayOfMonth", 0)
            month = data.getIntExtra("month", 0)
            year = data.getIntExtra("year", 0)
            calendar.set(year, month, dayOfMonth)
            updateDateText(calendar)
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
            if (sourceCity != null && destinationCity != null) {
                BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL)
                validateAndSearch(2)
            }
        }
    }

    private fun searchWithDayOffset(dayOffset: Int) {
        BookingDataStore.getInstance().setBookingType(BookingDataStore.BookingType.NORMAL)
        validateAndSearch(dayOffset)
    }

    private fun storeCityResult(resultCode: Int, cityType: Int, data: Intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (cityType == 0) {
                sourceCity = data.getParcelableExtra("city")
                BookingDataStore.getInstance().setSourceCity(sourceCity)
            } else {
                destinationCity = data.getParcelableExtra("city")
                BookingDataStore.getInstance().setDestCity(destinationCity)
            }
        }
    }

    private fun updateDateText(calendar: Calendar) {
        setDateFromCalendar(calendar)
        val dayOfMonthStr = dateOfJourney?.dayOfMonth.toString()
        var dayOfWeek = dateOfJourney?.localeDayOfWeekString
        if (dayOfWeek != null && dayOfWeek.contains("${getString(R.string.text_th_caps)} ")) {
            dayOfWeek = dayOfWeek.replace("${getString(R.string.text_th_caps)} ", getString(R.string.text_t))
        }
        var nameOfMonth = DateFormatSymbols().months[month]
        if (nameOfMonth.contains("$nameOfMonth${getString(R.string.text_month)} ")) {
            nameOfMonth = nameOfMonth.replace(
                "$nameOfMonth${getString(R.string.text_month)} ",
                getString(R.string.text_th_caps)
            )
        }
        if (nameOfMonth.length > 3) nameOfMonth = nameOfMonth.substring(0, 3)
        binding.searchDateText.text = "$dayOfWeek, $dayOfMonthStr $nameOfMonth"
        binding.searchDateText.tag = "$dayOfMonthStr $nameOfMonth"
    }

    /**
     * Focuses the field and shows the message as its error, with a white span over the whole
     * message.
     */
    private fun showFieldError(view: TextView, message: String) {
        val foregroundColorSpanPink = ForegroundColorSpan(Color.WHITE)
        val ssBuilder = SpannableStringBuilder(message)
        ssBuilder.setSpan(foregroundColorSpanPink, 0, message.length, 0)
        view.requestFocus()
        view.error = ssBuilder
    }

    private fun setDateFromCalendar(calendar: Calendar) {
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        month = calendar.get(Calendar.MONTH)
        year = calendar.get(Calendar.YEAR)
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        dateOfJourney = DateOfJourneyData(dayOfMonth, month, year, dayOfWeek)
    }

    /**
     * Checks in order that a source is set, that a destination is set, and that the two city names
     * differ ignoring case; the first failure shows an error on the matching field and stops. A
     * missing date, or one that DateUtils.isNotPastDate rejects, is moved to today before the day
     * offset is applied.
     */
    private fun validateAndSearch(dayOffset: Int) {
        if (sourceCity == null) {
            showFieldError(binding.searchSourceHintText, getString(R.string.enter_source_error_msg))
            return
        } else if (destinationCity == null) {
            showFieldError(binding.searchDestinationHintText, getString(R.string.enter_destination_error_msg))
            return
        } else if (sourceCity!!.name.equals(destinationCity?.name, ignoreCase = true)) {
            showFieldError(binding.searchSourceText, getString(R.string.source_destination_error_msg))
            return
        }

        if (dateOfJourney == null || !DateUtils.isNotPastDate(dateOfJourney?.calendar)) {
            clampDateToToday()
        }

        when (dayOffset) {
            0 -> updateDateText(Calendar.getInstance())
            1 -> {
                val calendar = DateUtils.getNextDay()
                updateDateText(calendar)
            }
        }
        // The final date, cities and a package-search flag are written to BookingDataStore before
        // the results screen opens, and the nearby meta is cleared.
        BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
        BookingDataStore.getInstance().setPackageSearch(true)
        try {
            val doj = DateUtils.formatDate(BookingDataStore.getInstance().dateOfJourneyData.calendar.time, "dd-MM-yyyy")
            val doi = DateUtils.formatDate(Calendar.getInstance().time, "dd-MM-yyyy")
            RBAnalyticsEventDispatcher.getInstance().newPackageScreenEvents.searchClickEvent(sourceCity!!.name, destinationCity!!.name, doj, doi)
        } catch (e: Exception) {}

        // Local copies keep the non-null values fixed for the rest of the method, so the store,
        // the intent and the calendar all get the same cities and date.
        val sourceCity = this.sourceCity!!
        val destinationCity = this.destinationCity!!
        val dateOfJourney = this.dateOfJourney

        BookingDataStore.getInstance().setNearByMeta(null)
        val intent = Intent(activity, Navigator.getSrpScreenClass())
        with(BookingDataStore.getInstance()) {
            setSourceCity(sourceCity)
            setDestCity(destinationCity)
            setDateOfJourneyData(dateOfJourney)
        }
        intent.putExtra("SOURCE", sourceCity)
        intent.putExtra("DESTINATION", destinationCity)
        intent.putExtra("DOJ", dateOfJourney)
        // Keeps calendar on the searched date so the date text built in onResume matches it.
        calendar = dateOfJourney!!.calendar
        startActivity(intent)
        requireActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * A date that DateUtils.isNotPastDate accepts fills the date, the store, calendar and the
     * fields, then searches at once with the date kept. Any other date opens the calendar with
     * code 368. The cities are already set, so the returned date searches automatically once both
     * are non-null.
     */
    private fun applySearchParams(destination: CityData?, source: CityData?, date: Date) {
        sourceCity = source
        destinationCity = destination
        val calendarNew = Calendar.getInstance()
        calendarNew.time = date
        if (DateUtils.isNotPastDate(calendarNew)) {
            val todayDateCalendar = Calendar.getInstance(Locale.getDefault())
            todayDateCalendar.timeInMillis = date.time
            dateOfJourney = DateOfJourneyData(
                todayDateCalendar[Calendar.DAY_OF_MONTH],
                todayDateCalendar[Calendar.MONTH],
                todayDateCalendar[Calendar.YEAR],
                todayDateCalendar[Calendar.DAY_OF_WEEK]
            )
            BookingDataStore.getInstance().setDateOfJourneyData(dateOfJourney)
            calendar = todayDateCalendar
            binding.searchSourceHintText.visibility = View.GONE
            binding.searchSourceText.visibility = View.VISIBLE
            binding.searchSourceText.text = source!!.name
            binding.searchSourceText.tag = source.name
            binding.searchDestinationHintText.visibility = View.GONE
            binding.searchDestinationText.visibility = View.VISIBLE
            binding.searchDestinationText.text = destination!!.name
            binding.searchDestinationText.tag = destination.name
            updateDateText(calendar)
            validateAndSearch(2)
        } else {
            openCalendar(this, DateScreenMode.M2, 368)
        }
    }

}
