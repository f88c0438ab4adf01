/*
 * Shows one trip quote. newInstance packs the quote, image base URL, trip and customer, plain trip
 * id and safety-plus flag into arguments, and onCreate copies them into fields before the lazy
 * QuoteViewModel is built from them. onActivityCreated registers the observer, builds the list and
 * asks for the quote cells, which fill the adapter and the price row. The adapter's timer runs
 * only while isQuoteVisible holds: onResume and a true visibility hint start it, while onPause, a
 * false hint and onStop cancel it.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider as BusHireViewModelProvider
import `in`.redbus.busHire.srp.adapter.QuoteListener
import `in`.redbus.busHire.srp.adapter.TripQuoteAdapter
import `in`.redbus.busHire.srp.model.tripquotes.BaseQuoteCell
import `in`.redbus.busHire.srp.model.tripquotes.Quote
import `in`.redbus.busHire.srp.model.tripquotes.TripAndCustomer
import `in`.redbus.busHire.srp.viewmodel.QuoteViewModel
import kotlin.math.roundToInt

const val DELAY_MS: Long = 2 * 1000L

const val PERIOD_MS: Long = 2 * 1000L

// A BusBaseFragment for its own navigation controller: the bus-hire home's host is no BusHireBaseActivity
class QuoteFragment : BusBaseFragment() {

    /**
     * Set in setUpQuotesInfoList. The lifecycle and visibility callbacks check isInitialized
     * because they can run before the views exist.
     */
    private lateinit var adapter: TripQuoteAdapter
    /**
     * Set only if the arguments carry a quote; otherwise the view model factory, the price row and
     * the click handlers throw when they read it.
     */
    private lateinit var quote: Quote
    /**
     * Empty when the argument is missing.
     */
    private lateinit var imageBaseUrl: String
    /**
     * Mirrors whether the page is on screen; the observer uses it to decide whether to restart the
     * adapter timer after new data.
     */
    private var isQuoteVisible = false
    /**
     * Set only if the arguments carry it; the view model factory throws when it is missing.
     */
    private lateinit var tripAndCustomer: TripAndCustomer
    private var safetyPlusFeatureStatus: Boolean = false
    /**
     * The factory reads the fields filled by extractArguments, so the first access must come after
     * onCreate; initObservers in onActivityCreated is the first.
     */
    private val quoteViewModel: QuoteViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                BusHireViewModelProvider.provideQuoteViewModel(quote, imageBaseUrl, tripAndCustomer, safetyPlusFeatureStatus)
            }
        ).get(QuoteViewModel::class.java)
    }

    companion object {
        /**
         * A null tripAndCustomer is stored as null, so extractArguments leaves that field unset.
         */
        fun newInstance(
            quote: Quote,
            imageBaseUrl: String?,
            tripAndCustomer: TripAndCustomer?,
            plainTripId: String,
            safetyPlusFeatureStatus: Boolean
        ) =
            QuoteFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("quote", quote)
                    putString("image_base_url", imageBaseUrl)
                    putParcelable("trip_and_customer", tripAndCustomer)
                    putString("trip_id", plainTripId)
                    putBoolean("safety_plus_status_feature", safetyPlusFeatureStatus)
                }
            }
    }

    private fun extractArguments() {
        arguments?.getParcelable<Quote>("quote")?.let {
            quote = it
        }

        imageBaseUrl = arguments?.getString("image_base_url") ?: ""
        arguments?.getParcelable<TripAndCustomer>("trip_and_customer")?.let {
            tripAndCustomer = it
        }
        // Defaults to false when the flag is missing.
        safetyPlusFeatureStatus = arguments?.getBoolean("safety_plus_status_feature")?:false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.quote_fragment,
            container,
            false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initObservers()
        initViews()
        // Requested after the observer is registered and the adapter exists, so the cells land in
        // that adapter.
        quoteViewModel.getQuoteInfoCells()
    }

    private fun initObservers() {
        quoteViewModel.quoteInfoCellsLDState.observe(viewLifecycleOwner, Observer {
            (requireView().findViewById(R.id.quote_recyclerview)
                    as RecyclerView).adapter?.let { adapter ->
                if (adapter is TripQuoteAdapter) {
                    // The cells must be an ArrayList; any other list type makes this cast throw.
                    adapter.setData(it as ArrayList<BaseQuoteCell>)
                }
            }
            setUpPriceDetail()
            // Restart the adapter timer once the new cells are laid out, if the quote is on screen
            (requireView().findViewById(R.id.quote_recyclerview) as RecyclerView).post {
                if (isQuoteVisible)
                    (requireView().findViewById(R.id.quote_recyclerview)
                            as RecyclerView?)?.adapter?.let {
                        if (it is TripQuoteAdapter) {
                            it.startTimer()
                        }
                    }
            }
        })
    }

    private fun initViews() {
        setUpQuotesInfoList()

        // The analytics event depends on whether the quote has exclusive bus data. The detail
        // screen opens with the quote code, or an empty one if it is null, plus the trip id.
        requireView().findViewById<Button>(R.id.quote_detail_btn)?.setOnClickListener {
            if (quote.exclusiveBusData==null){
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendQuoteDetailsButtonClick()
            }else{
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHire_WYSWYGDetailClick()
            }
            navigationController?.launchQuoteDetailScreen(
                quote.quoteCode
                        ?: "", true,
                arguments?.getString("trip_id") ?: ""
            )
        }
    }

    /**
     * Fills the price row from the quote's fare object. For example, a final fare of 12500 and 250
     * included km show the rupee text plus "12500" and "250 kms"; a missing value is formatted as
     * "null".
     */
    internal fun setUpPriceDetail() {
        requireView().findViewById<TextView>(R.id.quote_price_tv).text =
            String.format(
                "%s %s",
                getString(R.string.rupee_bh),
                quote.fareObject?.finalFare?.toString()
            )

        requireView().findViewById<TextView>(R.id.distance_tv).text =
            String.format("%s kms", quote.fareObject?.kmIncluded?.toString())

        // Rounded as the extras are charged, so 12.9 shows as 13/km. A missing fare shows 0.
        requireView().findViewById<TextView>(R.id.extra_per_km_tv).text =
            String.format(
                context?.getString(R.string.rupee_bh) + "%d/km",
                quote.fareObject?.fareEKm?.roundToInt() ?: 0
            )

        // Rounded to the nearest whole number, so 149.5 shows as 150/hr and a missing fare shows
        // 0.
        requireView().findViewById<TextView>(R.id.extra_per_hour_tv).text =
            String.format(
                context?.getString(R.string.rupee_bh) + "%d/hr",
                quote.fareObject?.fareEHour?.roundToInt() ?: 0
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        extractArguments()
    }

    /**
     * Builds the list with an empty adapter; the observer fills it later. The listener handles
     * carousel taps, jumps to the recommended vehicle and opens the call-back request sheet.
     */
    private fun setUpQuotesInfoList() {
        val quoteCellsList = ArrayList<BaseQuoteCell>()

        val adapterListener = object : QuoteListener {
            override fun onCarouselClick() {
                if (quote.exclusiveBusData==null){
                    RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireQuoteScreenImageClick()
                }else{
                    RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHire_WYSWYG_SRP_CarouselImageTap()
                }
                // Opens the detail screen only when the quote has a code.
                quote.quoteCode?.let {
                    navigationController?.launchQuoteDetailScreen(
                        it,
                        plainTripId = arguments?.getString("trip_id") ?: ""
                    )
                }
            }

            override fun onRecommendedVehicleInfoClick(recommendedCellPosition: Int) {
                (requireView().findViewById(R.id.quote_recyclerview) as RecyclerView).smoothScrollToPosition(
                    recommendedCellPosition
                )
            }

            override fun onRequestCallBackClick() {
                RBAnalyticsEventDispatcher.getInstance().busHireScreenEvents.sendBusHireQuoteCallbackButtonClick()
                // Uses the quote's trip id, or an empty one if it is missing.
                val requestCallbackFragDialog =
                    RequestCallbackBottomDialogFragment.newInstance(quote.tripId ?: "")

                activity?.let {
                    requestCallbackFragDialog.show(it.supportFragmentManager, "")
                }
            }
        }
        adapter = TripQuoteAdapter(quoteCellsList, adapterListener)

        (requireView().findViewById(R.id.quote_recyclerview) as RecyclerView).adapter =
            adapter

        (requireView().findViewById(R.id.quote_recyclerview) as RecyclerView).layoutManager =
            LinearLayoutManager(context)
    }

    /**
     * Marks the page as off screen and stops the adapter's timer.
     */
    override fun onPause() {
        super.onPause()
        isQuoteVisible = false
        if (this::adapter.isInitialized) adapter.cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        isQuoteVisible = true
        if (this::adapter.isInitialized) adapter.startTimer()
    }

    /**
     * Visibility hints can arrive before the views exist, so the adapter is used only once it is
     * set.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isQuoteVisible = isVisibleToUser

        if (this::adapter.isInitialized) {
            if (isVisibleToUser) adapter.startTimer()
            else adapter.cancelTimer()
        }
    }

    /**
     * Cancels the timer through the adapter currently attached to the list, in case it differs
     * from the stored one.
     */
    override fun onStop() {
        super.onStop()
        (requireView().findViewById(R.id.quote_recyclerview) as RecyclerView).adapter?.let {
            if (it is TripQuoteAdapter) {
                it.cancelTimer()
            }
        }
    }
}
