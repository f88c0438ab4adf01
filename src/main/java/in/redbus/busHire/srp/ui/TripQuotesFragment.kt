/*
 * Shows the bus-hire quotes for the trip named by the "trip_id" argument as pages in a ViewPager.
 * onActivityCreated registers the LiveData observers, wires the buttons, then asks the view model
 * for the safety-plus flag and the quotes. When a quotes result carries a GoCars URL, the fragment
 * hands off to that screen and pops itself; otherwise it fills the header, the dates and the
 * pager. safetyPlusFeatureStatus is written by its own observer and read only when the pager
 * adapter is built, so the adapter gets whatever value is stored at that moment.
 */
package `in`.redbus.busHire.srp.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider as BusHireViewModelProvider
import `in`.redbus.busHire.srp.adapter.QuoteViewPagerAdapter
import `in`.redbus.busHire.srp.model.tripquotes.Quote
import `in`.redbus.busHire.srp.model.tripquotes.Response
import `in`.redbus.busHire.srp.model.tripquotes.TripAndCustomer
import `in`.redbus.busHire.srp.viewmodel.TripQuotesViewModel
import android.widget.TextView
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import androidx.viewpager.widget.ViewPager

/**
 * Page gap in pixels given to the ViewPager, applied only when there are two or more quotes.
 */
const val MARGIN = 30

class TripQuotesFragment : BusBaseFragment() {

    /**
     * Lazy, so the view model is first created when initObservers touches it in onActivityCreated;
     * the factory takes the instance from the bus-hire provider.
     */
    private val tripQuoteViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { BusHireViewModelProvider.provideTripQuoteViewModel() }).get(
            TripQuotesViewModel::class.java
        )
    }

    /**
     * Stays false until safetyPlusFeatureStatusLDState emits.
     */
    private var safetyPlusFeatureStatus = false

    private fun initObservers() {
        // The progress bar is hidden on every emission, errors included; when an error is set,
        // nothing else is drawn.
        tripQuoteViewModel.quotesLDState.observe(viewLifecycleOwner, Observer {
            requireView().quote_progress_bar.visibility = View.GONE
            if (it.error == null) {
                val goCarsUrl = it.response?.tripAndCustomer?.goCarsUrl
                // A GoCars URL takes precedence, and the quotes in that response are never shown.
                if (goCarsUrl != null) {
                    navigationController?.launchGoCarsScreen(goCarsUrl)
                    // Drop this screen shortly after handing over to the GoCars screen
                    requireView().quote_progress_bar.postDelayed({
                        navigationController?.popTopFragment()
                    },400)
                } else {
                    setUpData(it.response)
                }
            }
        })

        tripQuoteViewModel.safetyPlusFeatureStatusLDState.observe(viewLifecycleOwner, Observer {
            safetyPlusFeatureStatus = it
        })

        // Each error message is shown as a long toast.
        tripQuoteViewModel.errorLDState.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        })
    }

    private fun initViews() {
        // Back logs an analytics event before going back through the activity; the home button
        // only goes back.
        requireView().back_btn.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireQuoteScreenBackArrowClick()
            activity?.onBackPressed()
        }
        requireView().go_home_btn.setOnClickListener {
            activity?.onBackPressed()
        }
        // Editing a quote is never offered from this screen.
        requireView().edit_quote.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setHeader(tripAndCustomer: TripAndCustomer?) {
        requireView().source_tv.text = tripAndCustomer?.srcCityName
        requireView().destination_tv.text = tripAndCustomer?.destCityName

        // Only the value 1 counts as a round trip; 0, any other number or a null trip shows
        // one-way.
        val tripType = if (tripAndCustomer?.isRoundTrip == 1)
            getString(R.string.round_trip_text)
        else
            getString(R.string.one_way_trip_text)

        // Joins the trip type, the persons label and the passenger count; a missing count prints 0
        // and a missing context leaves the label empty.
        requireView().trip_type_and_distance_tv.text = String.format(
            "%s | %s %d",
            tripType,
            context?.getString(R.string.persons_bh) ?: "",
            tripAndCustomer?.numOfPax ?: 0
        )
    }

    private fun setTripDate(tripAndCustomer: TripAndCustomer?) {
        // Nullable start and end dates go straight to the view model's formatter, and the arrow
        // between them is shown either way.
        requireView().depart_date_tv.text = tripQuoteViewModel.getFormattedDate(tripAndCustomer?.dojStart)
        requireView().return_date_tv.text = tripQuoteViewModel.getFormattedDate(tripAndCustomer?.dojEnd)
        requireView().arrow.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun setUpData(response: Response?) {
        setHeader(response?.tripAndCustomer)
        setTripDate(response?.tripAndCustomer)
        // Every part is read through safe calls, so a null response still clears the header and
        // shows the empty-quotes state.
        setUpQuotes(response?.quotes as ArrayList<Quote>?, response?.imageBaseUrl, response?.tripAndCustomer)
    }

    private fun setUpQuotes(quotes: ArrayList<Quote>?, imageBaseUrl: String?, tripAndCustomer: TripAndCustomer?) {
        // The count and the plural text both use the raw list size, which is 0 when the list is
        // null.
        requireView().quote_number.text = "${quotes?.size ?: 0}"
        requireView().number_of_quotes_text.text = resources.getQuantityText(R.plurals.number_of_quotes, quotes?.size ?: 0)
        // The adapter pages through the non-null quotes using the activity's fragment manager; a
        // missing trip id becomes an empty string.
        val quotesViewpager = activity?.supportFragmentManager!!.let {
            QuoteViewPagerAdapter(
                fragmentManager = it,
                quotes = (quotes?.filterNotNull() as ArrayList<Quote>?) ?: arrayListOf(),
                imageBaseUrl = imageBaseUrl,
                tripAndCustomer = tripAndCustomer,
                plainTripId = arguments?.getString("trip_id") ?: "",
                safetyPlusFeatureStatus =safetyPlusFeatureStatus
            )
        }

        requireView().quote_viewpager.apply {
            adapter = quotesViewpager
            // With clipToPadding off, the 16dp left and 20dp right padding leave room for the
            // edges of neighbouring pages to show.
            clipToPadding = false
            setPadding(
                this@TripQuotesFragment.resources.getDimensionPixelSize(R.dimen.dimen_16dp),
                0,
                this@TripQuotesFragment.resources.getDimensionPixelSize(R.dimen.dimen_20dp),
                0
            )
        }
        when {
            (quotes?.size ?: 0) == 0 -> {
                // No quotes: the swipe hint is hidden and the empty container shows the trip
                // reference number.
                requireView().swipe_to_view_text.visibility = View.GONE
                requireView().no_quote_container.visibility = View.VISIBLE
                requireView().reference_number_tv.text = "${getString(R.string.ref_no_bh)} ${arguments?.getString("trip_id") ?: ""}"
            }
            (quotes?.size ?: 0) == 1 -> {
                // Exactly one quote leaves nothing to swipe to, so the hint is hidden.
                requireView().swipe_to_view_text.visibility = View.GONE
                requireView().no_quote_container.visibility = View.GONE
            }
            else -> {
                // Two or more quotes keep the swipe hint and separate pages by MARGIN.
                requireView().no_quote_container.visibility = View.GONE
                requireView().quote_viewpager.pageMargin = MARGIN
            }
        }

        // The indicator is attached whatever the quote count.
        requireView().indicator.attachToPager(requireView().quote_viewpager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.trip_quotes_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Observers are registered before the two fetches, so emissions from those requests reach
        // this fragment.
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireSRPScreenView()
        initObservers()
        initViews()
        tripQuoteViewModel.fetchSafetyPlusStatus()
        // A missing trip id is requested as an empty string.
        tripQuoteViewModel.getQuotes(arguments?.getString("trip_id") ?: "")
    }

    companion object {
        /**
         * Stores tripId under "trip_id", the key that onActivityCreated and setUpQuotes read back.
         */
        fun newInstance(tripId: String): TripQuotesFragment {
            val tripQuote1Fragment = TripQuotesFragment()
            tripQuote1Fragment.arguments = Bundle().apply {
                putString("trip_id", tripId)
            }
            return tripQuote1Fragment
        }
    }
}

// Views of trip_quotes_fragment, looked up by id in place of the synthetic view properties.
private val View.arrow get() = findViewById<View>(R.id.arrow)
/**
 * Each getter searches the view tree again on every access, so repeated requireView() lookups
 * repeat the search.
 */
private val View.back_btn get() = findViewById<View>(R.id.back_btn)
private val View.depart_date_tv get() = findViewById<TextView>(R.id.depart_date_tv)
private val View.destination_tv get() = findViewById<TextView>(R.id.destination_tv)
private val View.edit_quote get() = findViewById<View>(R.id.edit_quote)
private val View.go_home_btn get() = findViewById<View>(R.id.go_home_btn)
private val View.indicator get() = findViewById<ScrollingPagerIndicator>(R.id.indicator)
private val View.no_quote_container get() = findViewById<View>(R.id.no_quote_container)
private val View.number_of_quotes_text get() = findViewById<TextView>(R.id.number_of_quotes_text)
private val View.quote_number get() = findViewById<TextView>(R.id.quote_number)
private val View.quote_progress_bar get() = findViewById<View>(R.id.quote_progress_bar)
private val View.quote_viewpager get() = findViewById<ViewPager>(R.id.quote_viewpager)
private val View.reference_number_tv get() = findViewById<TextView>(R.id.reference_number_tv)
private val View.return_date_tv get() = findViewById<TextView>(R.id.return_date_tv)
private val View.source_tv get() = findViewById<TextView>(R.id.source_tv)
private val View.swipe_to_view_text get() = findViewById<View>(R.id.swipe_to_view_text)
private val View.trip_type_and_distance_tv get() = findViewById<TextView>(R.id.trip_type_and_distance_tv)
