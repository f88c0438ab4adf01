/*
 * Shows one bus-hire quote: a vertical list of detail cells from QuoteDetailViewModel, a price
 * banner, the vehicle registration number and a book button that opens payment with the trip id
 * and quote code from the arguments. onActivityCreated attaches the LiveData observers, starts the
 * safety-plus and quote fetches, then builds the list and click handlers. A horizontal sticky tab
 * strip mirrors the tab cell inside the list; tapping a tab smooth-scrolls the list to its cell,
 * and scrolling the list moves the selected tab. Gallery clicks arrive through DataObserver,
 * registered in onResume and removed in onDestroy, and open an image gallery fragment.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.util.DataObserver
import `in`.redbus.android.busBooking.util.ObserverDataType
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.BusBaseFragment
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.adapter.QuoteDetailAdapter
import `in`.redbus.busHire.srp.adapter.QuoteDetailListener
import `in`.redbus.busHire.srp.adapter.StickTabAdapter
import `in`.redbus.busHire.srp.model.quotedetail.BaseQuoteDetailCell
import `in`.redbus.busHire.srp.model.quotedetail.Quote
import `in`.redbus.busHire.srp.model.quotedetail.StickyTabCell
import `in`.redbus.busHire.srp.util.UIUtils
import `in`.redbus.busHire.srp.viewmodel.QuoteDetailViewModel
import `in`.redbus.busHire.utils.FragmentUtil

// A BusBaseFragment for its own navigation controller: the bus-hire home's host is no BusHireBaseActivity
class QuoteDetailFragment : BusBaseFragment(), QuoteDetailListener, DataObserver.Observer {
    /**
     * Horizontal tab strip bound in onCreateView; any access before that view exists throws.
     */
    private lateinit var stickyTabRecyclerview: RecyclerView

    /**
     * Created on first use and scoped to this fragment through the factory, so it survives
     * configuration changes of the fragment.
     */
    private val quoteDetailViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { `in`.redbus.busHire.ViewModelProvider.provideQuoteDetailViewModel() }).get(QuoteDetailViewModel::class.java)
    }
    /**
     * Copy of the latest cell list, indexed by list position in the scroll listener to find which
     * tab the visible cell belongs to; it must match the list adapter's data position for
     * position.
     */
    private var cells: MutableList<BaseQuoteDetailCell> = ArrayList()
    /**
     * Filled from the first quote in the response; the invoice dialog reads it, so it must be set
     * before onDownloadInVoiceClick runs.
     */
    private lateinit var quoteCode: String
    private var scrollTime = 1L
    /**
     * Updated on every scroll with the last visible list position, or 0 when the layout manager is
     * not linear.
     */
    private var lastVisibleItemPosition = 0
    /**
     * Stays false until the view model posts a safety-plus status.
     */
    private var safetyPlusFeatureStatus: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.quote_detail_fragment, container, false)
        // The tab strip id comes from a different R class than the other views in this layout.
        stickyTabRecyclerview = view.findViewById(`in`.redbus.android.busHire.R.id.quote_detail_info_type_recyclerview)
        return view
    }

    /**
     * Runs after onCreateView, so requireView is usable here; a missing quote_code argument is
     * passed to getQuotes as an empty string.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailsScreenView()
        initObservers()
        quoteDetailViewModel.fetchSafetyPlusStatus()
        quoteDetailViewModel.getQuotes(arguments?.getString("quote_code")
                ?: "")
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onResume so this fragment stops receiving gallery clicks
        // once destroyed.
        DataObserver.getInstance().removeObserver(ObserverDataType.ON_QUOTE_GALLERY_CLICK, this)

    }

    override fun onResume() {
        super.onResume()
        DataObserver.getInstance().addObserver(ObserverDataType.ON_QUOTE_GALLERY_CLICK, this)
    }

    private fun initObservers() {
        quoteDetailViewModel.quoteDetailLDState.observe(viewLifecycleOwner, Observer {
            // Only the first quote is used; a null response or an empty quote list leaves the
            // progress bar showing and nothing else changes.
            it?.response?.quotes?.firstOrNull()?.let { quoteItem ->
                this@QuoteDetailFragment.quoteCode = quoteItem.quoteCode ?: ""
                requireView().findViewById<ProgressBar>(R.id.quote_detail_progress_bar).visibility = View.GONE
                setVehicleNumber(quoteItem)
                setUpPrice(quoteItem)
                // A null canPay is treated as false, hiding the book button.
                handleBookTheVehicleVisibility(quoteItem.paymentOptions?.canPay)
            }

        })
        quoteDetailViewModel.quoteDetailCellsLDState.observe(viewLifecycleOwner, Observer {
            setUpStickyTab(it)
        })
        quoteDetailViewModel.errorLDState.observe(viewLifecycleOwner, Observer {
            Toast.makeText(this@QuoteDetailFragment.context, it, Toast.LENGTH_LONG).show()
        })
        quoteDetailViewModel.safetyPlusFeatureStatusLDState.observe(viewLifecycleOwner, Observer {
            this@QuoteDetailFragment.safetyPlusFeatureStatus = it
        })
    }

    private fun handleBookTheVehicleVisibility(canPay: Boolean?) {
        requireView().findViewById<View>(R.id.book_this_bus_layout).setVisibility(if (canPay == true) View.VISIBLE else View.GONE)
    }

    private fun initViews() {
        setUpQuoteList()
        requireView().findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailBackArrowClick()
            activity?.onBackPressed()
        }
        requireView().findViewById<View>(R.id.book_this_bus_layout).setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailBookThisVehicleClick()
            // Reads the ids from the arguments rather than the quoteCode field, sending empty
            // strings when they are missing; with no navigation controller the click does nothing.
            navigationController?.launchPaymentScreen(arguments?.getString("trip_id")
                    ?: "", arguments?.getString("quote_code") ?: "")

        }
    }

    /**
     * Partial payment wins over distributed payment when both flags are true; the distributed
     * branch leaves top_view's visibility as it was.
     */
    private fun setUpPrice(quote: Quote) {
        if (quote.paymentOptions?.canPayPartial == true) {
            requireView().findViewById<TextView>(R.id.price_tv).setVisibility(View.VISIBLE)
            // Without a context the fallback format "%s %s" is used, e.g. a partialFinal of 1500.0
            // gives the rupee string, a space and "1500.0"; a null amount prints as "null".
            val str: String = context?.getString(R.string.pay_only_partial_amount_to_confirm)?.let { it } ?: "%s %s"
            // The non-null assertion holds because canPayPartial == true is only possible with
            // non-null paymentOptions.
            requireView().findViewById<TextView>(R.id.price_tv).text = String.format(str, context?.getString(R.string.rupee_bh), quote.paymentOptions!!.partialPayment?.partialFinal.toString())
            requireView().findViewById<View>(R.id.top_view).setVisibility(View.VISIBLE)
        } else if (quote.paymentOptions?.canPayDistributedPaymentPartial == true) {
            requireView().findViewById<TextView>(R.id.price_tv).setVisibility(View.VISIBLE)
            val str: String = context?.getString(R.string.pay_amount_to_confirm_and_pay_rest_to_operator)?.let { it } ?: "%s %s"
            requireView().findViewById<TextView>(R.id.price_tv).text = String.format(str, context?.getString(R.string.rupee_bh), quote.paymentOptions!!.distributedPayment?.distributedPartialFinal.toString())
        } else {
            requireView().findViewById<TextView>(R.id.price_tv).visibility = View.GONE
            requireView().findViewById<View>(R.id.top_view).visibility = View.GONE
        }
    }

    private fun setUpQuoteList() {
        // Starts empty; cells arrive later through setUpStickyTab.
        val adapter = QuoteDetailAdapter(ArrayList<BaseQuoteDetailCell>(), childFragmentManager, this)
        requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).addOnScrollListener(scrollListener)
    }

    /**
     * Replaces the cell copy, resets the tab strip to a single empty placeholder tab selected at
     * 0, pushes the cells to the list adapter and then loads the real tabs; the unchecked casts
     * require items to be a non-null ArrayList.
     */
    private fun setUpStickyTab(items: List<BaseQuoteDetailCell>?) {
        cells.clear()
        items?.let { cells.addAll(it) }
        val adapter = StickTabAdapter(arrayListOf(""), 0, this)
        stickyTabRecyclerview.adapter = adapter
        stickyTabRecyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        (requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).adapter as? QuoteDetailAdapter)?.setData(items as ArrayList<BaseQuoteDetailCell>)

        // singleOrNull returns null when there are zero or several tab cells, leaving the
        // placeholder tab in place.
        val stickyTabCell = (items as ArrayList<BaseQuoteDetailCell>).singleOrNull { it is StickyTabCell } as? StickyTabCell
        stickyTabCell?.let {
            (requireView().findViewById<View>(R.id.sticky_tab_layout).findViewById<RecyclerView>(R.id.quote_detail_info_type_recyclerview).adapter as? StickTabAdapter)?.setData(stickyTabCell.tabItems)
        }
    }

    private fun setVehicleNumber(quote: Quote) {
        // The number is shown only when exclusive bus data is present.
        requireView().findViewById<TextView>(R.id.bus_number).visibility = if (quote.exclusiveBusData != null) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.bus_number).text = quote.exclusiveBusData?.registrationNumber
    }

    /**
     * A position of -1 means no cell matches the tab; analytics and tab selection still run, but
     * the list does not scroll.
     */
    override fun onTabClick(tab: String) {
        val position = quoteDetailViewModel.getCellPosition(tab)
        handleAnalytics(tab)
        if (position != -1) {
            scrollTime = System.currentTimeMillis()
            val smoothScroller = object : LinearSmoothScroller(context) {
                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }

                // Adds 55dp to the distance the item is moved, so with SNAP_TO_START it stops 55dp
                // below the top edge, e.g. 110 px at a density of 2.
                override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
                    val addition = super.calculateDyToMakeVisible(view, snapPreference)
                    return addition + UIUtils.convertDpToPixel(55f, requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).context).toInt()
                }
            }
            smoothScroller.targetPosition = position
            requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).layoutManager?.let {
                (it as? LinearLayoutManager)?.startSmoothScroll(smoothScroller)
            }
        }
        (stickyTabRecyclerview.adapter as StickTabAdapter).setSelectedTab(tab)
        (requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).adapter as? QuoteDetailAdapter)?.resetStickyTabSelection(quoteDetailViewModel.stickyTabCellPosition)
    }

    /**
     * Shown on the activity's fragment manager with an empty tag; does nothing when the fragment
     * is detached.
     */
    override fun onDownloadInVoiceClick() {
        val fragment = DownloadInvoiceDialogFragment.newInstance(this@QuoteDetailFragment.quoteCode)
        activity?.supportFragmentManager?.let {
            fragment.show(it, "")
        }
    }

    /**
     * Matches the tab by its localized label; tabs other than these three send no event.
     */
    private fun handleAnalytics(tab: String?) {
        if (tab == context?.getString(R.string.fare_details)) {
            RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailFareDetailTabClick()
        } else if (tab == context?.getString(R.string.drivers)) {
            RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailDriversTabClick()
        } else if (tab == context?.getString(R.string.cancellation_policy_bh)) {
            RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailCancellationTabClick()
        }
    }


    // Shows the sticky tab bar once the list is scrolled past the tab cell and keeps its selection in sync
    private val scrollListener: RecyclerView.OnScrollListener
        get() = object : RecyclerView.OnScrollListener() {
        // Recomputes on every scroll callback which cell is in view and whether the sticky bar is
        // shown.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val mLayoutManager = requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview).layoutManager
                synchronized(this) {
                    // Despite the name this holds the last fully visible position; when no item is
                    // fully visible, e.g. one tall cell, it falls back to first visible + 1, so
                    // first visible 3 gives 4, and no first item gives 0.
                    var firstVisibleItemPosition =
                            (mLayoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
                    val firstItem = (mLayoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
                    if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                        firstVisibleItemPosition = (firstItem ?: -1) + 1
                    }

                    lastVisibleItemPosition = (mLayoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0

                    // The bar appears once the first visible index reaches the tab cell's index,
                    // e.g. tab cell at 2 shows it from first visible 2; a null first item counts
                    // as 0.
                    if ((firstItem ?: 0) > quoteDetailViewModel.stickyTabCellPosition - 1) {
                        requireView().findViewById<View>(R.id.sticky_tab_layout).visibility = View.VISIBLE

                        // Bounds check before indexing cells, since the list may hold more rows
                        // than the copy.
                        if (cells.size > firstVisibleItemPosition && firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                            val tabText = quoteDetailViewModel.getStickyTabTextForGivenCell(cells[firstVisibleItemPosition])
                            // An empty label means the cell belongs to no tab, so the selection is
                            // left unchanged.
                            if (tabText.isNotEmpty()) {
                                (stickyTabRecyclerview.adapter as StickTabAdapter).setSelectedTab(tabText)
                                // Any exception from syncing the in-list tab cell or scrolling the
                                // strip is caught and discarded.
                                try {
                                    (requireView().findViewById<RecyclerView>(R.id.quote_detail_recyclerview)
                                            .adapter as? QuoteDetailAdapter)
                                            ?.resetStickyTabSelection(quoteDetailViewModel.stickyTabCellPosition)
                                    // Keeps the newly selected tab in view inside the horizontal
                                    // strip.
                                    stickyTabRecyclerview.smoothScrollToPosition((stickyTabRecyclerview.adapter as StickTabAdapter).selectedTabPosition)
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    } else {
                        requireView().findViewById<View>(R.id.sticky_tab_layout).visibility = View.INVISIBLE
                    }
                }
        }
    }

    /**
     * Only gallery clicks are handled; missing bundle values default to an empty image list, an
     * empty base URL and position 0.
     */
    override fun update(observerDataTypeName: ObserverDataType?, data: Bundle?) {
        when (observerDataTypeName) {
            ObserverDataType.ON_QUOTE_GALLERY_CLICK -> {
                val imageList = data?.getStringArrayList("gallery_image_urls") ?: arrayListOf()
                val baseImageUrl = data?.getString("image_base_url") ?: ""
                onImageClick(imageList, baseImageUrl, data?.getInt("selected_gallery_position") ?: 0)
            }
            else -> {}
        }
    }

    override fun onImageClick(urls: ArrayList<String>, baseUrl: String, selectedPosition: Int) {
        RBAnalyticsEventDispatcher.getInstance().getBusHireScreenEvents().sendBusHireQuoteDetailVehicleImageClick()

        activity?.supportFragmentManager?.let { fragmentManager ->
            VehicleImageGalleryFragment.newInstance(urls, baseUrl, selectedPosition).let {
                // Added over the activity's content view and to the back stack under the gallery
                // class's simple name, so back returns to this screen.
                FragmentUtil.addToBackStack(fragmentManager, android.R.id.content, it, it.javaClass.simpleName)
            }
        }
    }

    companion object {
        /**
         * quote_code is read by onActivityCreated and the book button, trip_id only by the book
         * button.
         */
        fun newInstance(quoteCode: String, plainTripId: String) =
                QuoteDetailFragment().apply {
                    val bundle = Bundle()
                    bundle.putString("quote_code", quoteCode)
                    bundle.putString("trip_id", plainTripId)
                    arguments = bundle
                }
    }
}
