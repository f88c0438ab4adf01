/*
 * Shows the bus details for a package trip. onCreate reads the operator, source, destination, date
 * and route from the intent extras. It builds a repository, interactor and presenter chain and
 * asks the presenter to load the details, with this activity as the callback. The presenter
 * answers through startProgress, endProgress and busDetails. On success, busDetails puts a
 * BusDetailAdapter on the pager, sets up to four tab headers and hides those with no content; a
 * page change listener then maps each pager position back to one header to highlight, and on
 * failure an error text is shown instead.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.ratingAndReview.presentor.ResultStatus
import `in`.redbus.android.busBooking.search.packages.interactor.PackageDetailInteractor
import `in`.redbus.android.busBooking.search.packages.presentor.itinerary.PackageDetailPresentor
import `in`.redbus.android.busBooking.search.packages.presentor.itinerary.PackageDetailPresentorImpl
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusDetails
import `in`.redbus.android.busBooking.search.packages.repository.PackageDetailRepositoryImpl
import `in`.redbus.android.databinding.BusDetailsActivityBinding
import `in`.redbus.android.root.TransactionalActivity
import `in`.redbus.android.util.DateUtils

/**
 * Implements the presenter's callback, so the presenter reaches progress display, the result,
 * string lookup and the view-availability check through this activity.
 */
class BusDetailsActivity : TransactionalActivity(), PackageDetailPresentor.BusDetailCallback {

    /**
     * Set in onCreate before any other use; because it is lateinit, reading it earlier throws.
     */
    internal lateinit var binding: BusDetailsActivityBinding
    /**
     * Built in onCreate from a repository over the application context and an interactor that
     * wraps it.
     */
    private lateinit var packageDetailPresentor: PackageDetailPresentor;

    /**
     * Read from the IS_BOARDING_DETAIL extra in onCreate, default false. It picks the boarding or
     * dropping label for the first header and its analytics event, and it is handed to the
     * adapter.
     */
    var isBoardingDetail = false


    /**
     * Success needs a non-null status whose isSuccess is true and non-null details; anything else,
     * including success with null details, goes to the error branch.
     */
    override fun busDetails(resultStatus: ResultStatus?, details: VBusDetails?) {
        if (resultStatus != null && resultStatus.isSuccess && details != null) {
            binding.pagerTabs.visibility = View.VISIBLE
            val boardingDroppingTitle = if (isBoardingDetail) getString(R.string.boarding_points) else getString(R.string.dropping_points)
            binding.boardingDroppingUnselectedText.text = boardingDroppingTitle
            binding.boardingDroppingSelectedText.text = boardingDroppingTitle
            val fragmentManager: FragmentManager = supportFragmentManager
            // The adapter's has/enabled checks below decide which headers appear and which page
            // position each one takes.
            val adapter = BusDetailAdapter(fragmentManager, details, isBoardingDetail)
            binding.bugPager.adapter = adapter


            // Maps a page position to the tab shown there; entry 0 starts at -1 until a tab is chosen
            val selectionStatus = HashMap<Int, Int>()
            selectionStatus[0] = -1

            // Counts the headers shown so far, so each shown container's tag holds its page
            // position in the order boarding/dropping, images, facilities, rest stops. Example:
            // with no boarding data but with images and rest stops, images get tag 0 and rest
            // stops get tag 1.
            var index = 0
            if (adapter.isBoardingDroppingEnabled()) {
                binding.boardingDroppingContainer.tag = index
                // The listener gets a fixed category number (0 boarding/dropping, 1 images, 2
                // facilities, 3 rest stops), not the page position that the tag holds.
                binding.boardingDroppingContainer.setOnClickListener(BusDetailsPageClickListener(this@BusDetailsActivity, 0))
                showBoardingDroppingTab(true)
                showRestStopTab(false)
                showBusImagesTab(false)
                showBusFacilitiesTab(false)
                // Values stored in selectionStatus use the same 0–3 category numbers as the click
                // listeners.
                selectionStatus[0] = 0
                index++
            } else binding.boardingDroppingContainer.visibility = View.GONE

            // Images become the first highlight only when no earlier header took it, so the first
            // header present in order wins. At most one show call with true runs during setup, so
            // at most one analytics event is sent.
            if (adapter.hasBusImages()) {
                binding.busImagesContainer.tag = index
                binding.busImagesContainer.setOnClickListener(BusDetailsPageClickListener(this@BusDetailsActivity, 1))
                index++

                if (selectionStatus[0] == -1) {
                    showBoardingDroppingTab(false)
                    showRestStopTab(false)
                    showBusImagesTab(true)
                    showBusFacilitiesTab(false)
                    selectionStatus[0] = 1

                }
            } else binding.busImagesContainer.visibility = View.GONE

            if (adapter.hasBusFacilities()) {
                binding.busFacilitiesContainer.tag = index
                binding.busFacilitiesContainer.setOnClickListener(BusDetailsPageClickListener(this@BusDetailsActivity, 2))
                index++

                if (selectionStatus[0] == -1) {
                    showBoardingDroppingTab(false)
                    showRestStopTab(false)
                    showBusImagesTab(false)
                    showBusFacilitiesTab(true)
                    selectionStatus[0] = 2

                }
            } else binding.busFacilitiesContainer.visibility = View.GONE

            // Rest stops come last, so index is not advanced after them.
            if (adapter.hasRestStops()) {
                binding.restStopContainer.tag = index
                binding.restStopContainer.setOnClickListener(BusDetailsPageClickListener(this@BusDetailsActivity, 3))

                if (selectionStatus[0] == -1) {
                    showBoardingDroppingTab(false)
                    showRestStopTab(true)
                    showBusImagesTab(false)
                    showBusFacilitiesTab(false)
                    selectionStatus[0] = 3

                }
            } else binding.restStopContainer.visibility = View.GONE

            // Positions map to headers by skipping absent ones, in the same order in which the
            // tags were assigned.
            binding.bugPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Each position from 0 to 3 ends with exactly one header highlighted and one
                // analytics event sent; any other position changes nothing.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        // Page 0 is the first header present; when none of the first three exist,
                        // it is rest stops.
                        0 -> if (adapter.isBoardingDroppingEnabled()) {
                            showBoardingDroppingTab(true)
                            showRestStopTab(false)
                            showBusImagesTab(false)
                            showBusFacilitiesTab(false)
                            selectionStatus[0] = 0
                        } else if (adapter.hasBusImages()) {
                            showBoardingDroppingTab(false)
                            showRestStopTab(false)
                            showBusImagesTab(true)
                            showBusFacilitiesTab(false)
                            selectionStatus[0] = 1
                        } else if (adapter.hasBusFacilities()) {
                            showBoardingDroppingTab(false)
                            showRestStopTab(false)
                            showBusImagesTab(false)
                            showBusFacilitiesTab(true)
                            selectionStatus[0] = 2
                        } else {
                            showBoardingDroppingTab(false)
                            showRestStopTab(true)
                            showBusImagesTab(false)
                            showBusFacilitiesTab(false)
                            selectionStatus[0] = 3
                        }
                        1 -> {
                            if (adapter.hasBusImages()) {
                                // Page 1 is the second header present. Images are skipped when
                                // page 0 already shows them (entry 0 is 1), and facilities are
                                // skipped when entry 0 is 2. Example: with only images and rest
                                // stops, entry 0 is 1, facilities are absent, so page 1 shows rest
                                // stops.
                                var status = selectionStatus[0]
                                if (status == null || status != 1) {
                                    showBoardingDroppingTab(false)
                                    showRestStopTab(false)
                                    showBusImagesTab(true)
                                    showBusFacilitiesTab(false)
                                    // The result goes in entry 1, but only entry 0 is ever read
                                    // back.
                                    selectionStatus[1] = 1
                                    return
                                }
                            }
                            if (adapter.hasBusFacilities()) {
                                var status = selectionStatus[0]
                                if (status == null || status != 2) {
                                    showBoardingDroppingTab(false)
                                    showRestStopTab(false)
                                    showBusImagesTab(false)
                                    showBusFacilitiesTab(true)
                                    selectionStatus[1] = 2
                                    return
                                }
                            }
                            showBoardingDroppingTab(false)
                            showRestStopTab(true)
                            showBusImagesTab(false)
                            showBusFacilitiesTab(false)
                            selectionStatus[1] = 3
                        }
                        2 -> {
                            if (adapter.hasBusFacilities()) {

                                // Page 2 shows facilities only when the facilities container's
                                // tag places it at position 2. Otherwise page 2 falls through to
                                // rest stops.
                                var status = binding.busFacilitiesContainer.tag
                                // Example: with boarding, facilities and rest stops but no images,
                                // the facilities tag is 1, so page 2 shows rest stops.
                                if (status == 2) {

                                    showBoardingDroppingTab(false)
                                    showRestStopTab(false)
                                    showBusImagesTab(false)
                                    showBusFacilitiesTab(true)
                                    selectionStatus[2] = 2
                                    return
                                }
                            }
                            showBoardingDroppingTab(false)
                            showRestStopTab(true)
                            showBusImagesTab(false)
                            showBusFacilitiesTab(false)
                            selectionStatus[2] = 3
                        }
                        3 -> {
                            // Position 3 is always treated as rest stops, the last header in
                            // order.
                            showBoardingDroppingTab(false)
                            showRestStopTab(true)
                            showBusImagesTab(false)
                            showBusFacilitiesTab(false)
                            selectionStatus[3] = 3
                        }
                        else -> {
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        } else {
            // The message prefers the status's responseMessage, then its errorMessage, then the
            // bus_details_error string; a null status goes straight to that string.
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = resultStatus?.responseMessage
                    ?: if (resultStatus != null) resultStatus.errorMessage
                            ?: getString(R.string.bus_details_error) else getString(R.string.bus_details_error)
        }
    }

    override fun endProgress() {
        // Only hides the progress bar; the pager and error text are left as they are.
        binding.busProgress.visibility = View.GONE
    }

    /**
     * Turning a header on swaps its unselected text for the selected one and sends a bus-menu
     * analytics event with the header's label. Turning it off only swaps the texts back and sends
     * no event. The other three show methods follow the same pattern.
     */
    fun showBoardingDroppingTab(show: Boolean) {
        if (show) {
            RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendBusMenuClickEvent(if (isBoardingDetail) getString(R.string.boarding_points) else getString(R.string.dropping_points))
            binding.boardingDroppingUnselectedText.visibility = View.GONE
            binding.boardingDroppingSelectedText.visibility = View.VISIBLE
        } else {
            binding.boardingDroppingUnselectedText.visibility = View.VISIBLE
            binding.boardingDroppingSelectedText.visibility = View.GONE
        }
    }

    fun showBusFacilitiesTab(show: Boolean) {
        if (show) {
            RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendBusMenuClickEvent(getString(R.string.bus_facilities))
            binding.busFacilitiesUnselectedText.visibility = View.GONE
            binding.busFacilitiesSelectedText.visibility = View.VISIBLE
        } else {
            binding.busFacilitiesUnselectedText.visibility = View.VISIBLE
            binding.busFacilitiesSelectedText.visibility = View.GONE
        }
    }

    public override fun getLocalizedString(localizedStringId: Int): String? {
        // An unknown resource id makes getString throw Resources.NotFoundException.
        return getString(localizedStringId)
    }

    fun showBusImagesTab(show: Boolean) {
        if (show) {
            RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendBusMenuClickEvent(getString(R.string.bus_images))
            binding.busImagesUnselectedText.visibility = View.GONE
            binding.busImagesSelectedText.visibility = View.VISIBLE
        } else {
            binding.busImagesUnselectedText.visibility = View.VISIBLE
            binding.busImagesSelectedText.visibility = View.GONE
        }
    }

    fun showRestStopTab(show: Boolean) {
        if (show) {
            RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendBusMenuClickEvent(getString(R.string.rest_stops))
            binding.restStopUnselectedText.visibility = View.GONE
            binding.restStopSelectedText.visibility = View.VISIBLE
        } else {
            binding.restStopUnselectedText.visibility = View.VISIBLE
            binding.restStopSelectedText.visibility = View.GONE
        }
    }

    override fun isViewAvailable(): Boolean {
        // Returns false once the activity is destroyed or finishing.
        return !isDestroyed && !isFinishing()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after super.onBackPressed, so the closing activity slides out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BusDetailsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val busDetailRepositoryBuilder =  PackageDetailRepositoryImpl(applicationContext)
        val busDetailInteractorBuilder =  PackageDetailInteractor(busDetailRepositoryBuilder)
        // The presenter must exist before the extras are read, since the load request at the end
        // of onCreate goes through it.
        packageDetailPresentor = PackageDetailPresentorImpl().buildWith(busDetailInteractorBuilder)
        setSupportActionBar(binding.baseToolBar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The action bar's own title is set empty above; the visible title comes from the
        // toolbar's TextView with id title.
        val title = binding.baseToolBar.findViewById<TextView>(R.id.title)
        title.text = resources.getString(R.string.bus_details_text)
        val bundle = intent.extras
        // Without extras, no load is requested from here.
        if (bundle != null) {
            // Missing int extras read as 0, and a missing route id reads as 0L.
            val operatorId = bundle.getInt(OPERATOR_ID)
            val sourceId = bundle.getInt(SOURCE_ID)
            val currentDate = bundle.getString(DATE_OF_JOURNEY)
            // Converts the journey date from the SDF_DD_MMM_YYY pattern to SDF_YYYY_MM_DD before
            // passing it to the presenter.
            val selectedDate = DateUtils.formatDate(currentDate, DateUtils.SDF_DD_MMM_YYY, DateUtils.SDF_YYYY_MM_DD)
            val destinationID = bundle.getInt(DESTINATION_ID)
            // Set before the load request, so busDetails reads the intended value even if the
            // callback arrives at once.
            isBoardingDetail = bundle.getBoolean(IS_BOARDING_DETAIL, false)
            /**
             * Get Bus details
             */
            packageDetailPresentor.loadBusDetails(operatorId,sourceId,destinationID,selectedDate, bundle.getLong(ROUTE_ID,0),this)
        }
    }

    companion object {
        @JvmStatic
        val IS_BOARDING_DETAIL = "is_boarding_detail"
        @JvmStatic
        val OPERATOR_ID = "operator_id"
        @JvmStatic
        val SOURCE_ID = "source_id"
        @JvmStatic
        val DESTINATION_ID = "destination_id"
        @JvmStatic
        val DATE_OF_JOURNEY = "date_of_journey"
        @JvmStatic
        val ROUTE_ID = "route_id"
    }

    override fun startProgress() {
        // Shows the progress bar that endProgress hides; both are reached through the callback
        // interface.
        binding.busProgress.visibility = View.VISIBLE
    }
}
