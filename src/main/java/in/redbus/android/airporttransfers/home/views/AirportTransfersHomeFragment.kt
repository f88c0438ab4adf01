/*
 * Hosts the airport-transfer search form, where the user picks a source city, a destination city
 * and a journey date, and starts a search. City picks go out to a city-select activity and return
 * through onActivityResult into the view model. The view model's LiveData observers then copy each
 * city into BookingDataStore and its label. The date lives in the mutable dateOfJourney field,
 * starts as today, changes through the price-calendar sheet and is redrawn by updateDateViews. The
 * search click checks both cities and their pairing before it saves the booking data and
 * navigates.
 */
package `in`.redbus.android.airporttransfers.home.views

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.factories.ViewModelFactory
import `in`.redbus.android.airporttransfers.home.viewmodels.AirportTransfersHomeViewModel
import `in`.redbus.android.airporttransfers.utils.BookingDataUtils
import `in`.redbus.android.airporttransfers.views.AirportTransferCitySelectActivity
import `in`.redbus.android.airporttransfers.views.PriceCalendarBottomSheet
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.FragmentAirportTranfersHomeBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Request codes that onActivityResult uses to tell a source pick (111) from a destination pick
 * (222).
 */
private val REQUEST_CODE_CITY_SEARCH_SOURCE: Int = 111
private val REQUEST_CODE_CITY_SEARCH_DESTINATION: Int = 222

class AirportTransfersHomeFragment : Fragment(), View.OnClickListener, PriceCalendarBottomSheet.DateSelectListener {

    /**
     * Non-null from onCreateView until onDestroy clears it; every binding!! access assumes the
     * view exists.
     */
    private var binding: FragmentAirportTranfersHomeBinding? = null
    private lateinit var homeViewModel: AirportTransfersHomeViewModel
    /**
     * Mutated in place by onDateSelected, so the bottom sheet, the labels and navigation all read
     * the same object.
     */
    private lateinit var dateOfJourney: DateOfJourneyData

    companion object {
        @JvmStatic fun newInstance(): AirportTransfersHomeFragment {
            return AirportTransfersHomeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAirportTranfersHomeBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bold = StyleSpan(Typeface.BOLD)
        val title = getString(R.string.airport)
        val titleText = "${getString(R.string.get_to_the)} $title, ${getString(R.string.worry_free)}"
        val titleSpannable = SpannableStringBuilder(titleText)
        // indexOf returns the first match, so the bold span covers the title word where it first
        // appears; with a 10-character prefix the title starts at index 11, after the space.
        val startIndex = titleText.indexOf(title);
        val length = title.length
        titleSpannable.setSpan(bold, startIndex, startIndex + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding!!.title.text = titleSpannable
        // letterSpacing is in em units, so this adds 0.15 of the text size between letters.
        binding!!.searchButton.letterSpacing = 0.15F

        // Calendar.MONTH is zero-based, so January is stored as 0 and later indexes
        // DateFormatSymbols months directly.
        val calendar = Calendar.getInstance()
        val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        dateOfJourney = DateOfJourneyData(dayOfMonth, month, year, dayOfWeek)
        updateDateViews()

        binding!!.homeSearchView.swap.setOnClickListener(this)
        binding!!.searchButton.setOnClickListener(this)
        binding!!.homeSearchView.dateSelectLayout.setOnClickListener(this)
        binding!!.homeSearchView.city1SelectLayout.setOnClickListener(this)
        binding!!.homeSearchView.city2SelectLayout.setOnClickListener(this)

        // The intro card and its image load only when the cached feature config enables it; on a
        // failed load Picasso shows the error drawable.
        if(MemCache.getFeatureConfig().isIntroCardEnabled) {
            binding!!.introCard.visibility = View.VISIBLE
            Picasso.with(activity).load("http://images.example/apps/images/metro/klia_home.png").error(R.drawable.app_tempicons_error).into(binding!!.kliaImgView)
        }else{
            binding!!.introCard.visibility = View.GONE
        }

        // This local shadows the field, and the observers below use it; the field is set at the
        // end, before the main thread can deliver any click to onClick.
        val homeViewModel =
            ViewModelProviders.of(this, ViewModelFactory.getInstance()).get(
                AirportTransfersHomeViewModel::class.java
            )
        // Fires for both picked and swapped cities, keeping the shared BookingDataStore and the
        // label in step; a null city clears the label text.
        homeViewModel.sourceCity.observe(viewLifecycleOwner,{
            BookingDataStore.getInstance().sourceCity = it
            binding!!.homeSearchView.cityName1.text = it?.name
        })

        homeViewModel.destinationCity.observe(viewLifecycleOwner, {
            BookingDataStore.getInstance().destCity = it
            binding!!.homeSearchView.cityName2.text = it?.name
        })

        homeViewModel.isDataLoading().observe(viewLifecycleOwner, {
            // loading state is not shown on this screen
        })

        this.homeViewModel = homeViewModel
    }

    private fun updateDateViews() {
        // The trailing space separates the day number from the day and month labels.
        binding!!.homeSearchView.txtJDate.text = dateOfJourney.dayOfMonth.toString() + " "
        var day = dateOfJourney.localeDayOfWeekString.uppercase()
        // A localized suffix followed by a space is swapped for a shorter resource string in the
        // uppercased day name; the month name below gets the same kind of swap.
        if (day.contains(getString(R.string.text_th_caps) + " ")) {
            day = day.replace(getString(R.string.text_th_caps) + " ", getString(R.string.text_t))
        }
        binding!!.homeSearchView.txtJDay.text = day
        val months = DateFormatSymbols().months
        // With month 0 this reads the first entry of the months array; the month value comes from
        // Calendar or modifyDate, so it stays within 0 to 11.
        val monthName = months[dateOfJourney.month]
        var modifiedMonth = monthName.uppercase()
        if (modifiedMonth.contains(getString(R.string.text_month) + " ")) {
            modifiedMonth = modifiedMonth.replace(
                getString(R.string.text_month) + " ",
                getString(R.string.text_th_camel)
            )
        }
        binding!!.homeSearchView.txtJMonth.text = modifiedMonth
        // The relative label shows today or tomorrow, and any other date leaves it empty.
        if (Utils.isCurrentDay(dateOfJourney)) {
            binding!!.homeSearchView.txtJDelay.text = resources.getString(R.string.today_text)
        } else if (Utils.isTommorrowDay(dateOfJourney)) {
            binding!!.homeSearchView.txtJDelay.text = resources.getString(R.string.tomorrow)
        } else {
            binding!!.homeSearchView.txtJDelay.text = ""
        }
    }

    private fun openCitySelect(citiesType: Int, requestCode: Int) {
        Utils.hideKeyboard(activity)
        val intent = Intent(activity, AirportTransferCitySelectActivity::class.java)
        // The city-select activity reads cityType, 0 for source and 1 for destination, and returns
        // the chosen city under the "city" extra.
        intent.putExtra("cityType", citiesType)
        // The request is started on the host activity with the given request code, then a
        // right-to-left slide animation replaces the default transition.
        activity!!.startActivityForResult(intent, requestCode)
        activity!!.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    /**
     * Results other than RESULT_OK, such as a cancelled pick, leave the current city unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_CITY_SEARCH_SOURCE) {
            if (resultCode == Activity.RESULT_OK) {
                val cityData = data?.getParcelableExtra("city") as CityData?
                binding!!.homeSearchView.cityName1.text = cityData!!.name
                // The label is set directly and then again by the sourceCity observer once the
                // view model publishes the city.
                homeViewModel.setSourceCity(cityData)
            }
        } else if(requestCode == REQUEST_CODE_CITY_SEARCH_DESTINATION){
            if(resultCode == Activity.RESULT_OK){
                val cityData = data?.getParcelableExtra("city") as CityData?
                binding!!.homeSearchView.cityName2.text = cityData!!.name
                homeViewModel.setDestinationCity(cityData)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.swap -> {
                // Labels and BookingDataStore refresh through the observers, not here.
                homeViewModel.swapSourceAndDestination()
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.sendATSearchSwapClicked()
            }
            R.id.dateSelectLayout -> {
                // The current dateOfJourney goes in through arguments, and the selected date comes
                // back via onDateSelected.
                val dateSelect = PriceCalendarBottomSheet(ArrayList(), HashMap(), true)
                val bundle = Bundle()
                bundle.putParcelable("dateOfJourney", dateOfJourney)
                dateSelect.arguments = bundle
                dateSelect.setDateSelectListener(this)
                dateSelect.show(activity!!.supportFragmentManager, "PriceCalendarBottomSheet")
            }
            R.id.searchButton -> {
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.sendATSearchClicked()
                // Checks run in order: source set, destination set, cities different, pair
                // supported; the first that fails shows its toast and stops the search.
                if (homeViewModel.sourceCity.value == null) {
                    Toast.makeText(context, getString(R.string.pls_selct_origin_city), Toast.LENGTH_LONG).show()
                } else if (homeViewModel.destinationCity.value == null) {
                    Toast.makeText(context, getString(R.string.pls_selct_dest_city), Toast.LENGTH_LONG).show()
                } else if (homeViewModel.verifySourceAndDestinationAreNotSame()) {
                    // A false result means the pair is not supported, shown as a different message
                    // from the same-city case.
                    val srcCmpDest = homeViewModel.verifySourceDestinationAreNotSameOrigin()
                    if (!srcCmpDest) {
                        Toast.makeText(context, getString(R.string.select_cities_not_supported), Toast.LENGTH_LONG).show()
                    } else {
                        // Only year, month and day are set, so the time of day stays at the moment
                        // of the click.
                        val yearMonthDay = Calendar.getInstance(Locale.getDefault())
                        yearMonthDay.set(dateOfJourney.year, dateOfJourney.month, dateOfJourney.dayOfMonth)
                        val selectedDate = DateOfJourneyData(yearMonthDay)
                        // The booking helper gets this fresh copy, while navigation below receives
                        // the dateOfJourney object itself.
                        BookingDataUtils.setSourceDestinationDate(
                            homeViewModel.sourceCity.value!!,
                            homeViewModel.destinationCity.value!!,
                            selectedDate
                        )

                        Navigator.navigateToAirportTransferSearchActivity(activity, homeViewModel.sourceCity.value,homeViewModel.destinationCity.value, dateOfJourney)
                        // The analytics label joins the two city names with a hyphen.
                        val label = "${homeViewModel.sourceCity.value!!.name}-${homeViewModel.destinationCity.value!!.name}"
                        RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.sendATSearchBtnClicked(label)
                    }
                } else {
                    Toast.makeText(context, getString(R.string.select_diff_cities), Toast.LENGTH_LONG).show()
                }
            }
            R.id.city1SelectLayout -> {
                openCitySelect(0, REQUEST_CODE_CITY_SEARCH_SOURCE)
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.citySelectionClicked("source")
            }
            R.id.city2SelectLayout -> {
                openCitySelect(1, REQUEST_CODE_CITY_SEARCH_DESTINATION)
                RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.citySelectionClicked("destination")
            }
        }
    }

    /**
     * A null date leaves the journey date unchanged; the return-trip flag and view are not used.
     */
    override fun onDateSelected(date: Date?, view: View?, isReturnTripDate: Boolean) {
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            dateOfJourney.modifyDate(calendar)
            updateDateViews()
        }
    }

    /**
     * Dismissing the sheet needs no action because the date is only applied in onDateSelected.
     */
    override fun onDismiss() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Needs onViewCreated to have set the lateinit field; reading it earlier throws.
        homeViewModel.destroy()
        binding = null
    }

}
