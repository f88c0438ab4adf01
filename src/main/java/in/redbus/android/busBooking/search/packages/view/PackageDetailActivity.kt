/*
 * Shows one travel package as a single scrolling page with five sections (itinerary, dress code,
 * rating and review, cancellation policy, terms) and a horizontal tag list that follows whichever
 * section is in view. onCreate reads the launch extras, passes subsets of them to five fragments,
 * and installs a scroll listener that turns the scroll position into a tag index. Tag selection
 * arrives through scrollTo, the PackageDetailCallback method, which shares selectedTagId and
 * isSmoothScrolling with the listener so the two do not fight; both paths end in scrollTagList. It
 * also records package analytics and binds the book button to the selected bus.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garvevo.ClickDispatcher
import `in`.redbus.android.R
import `in`.redbus.android.R.id as ViewIds
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.PackageDetailActivityBinding
import `in`.redbus.android.events.PackageEventHelper
import `in`.redbus.android.root.TransactionalActivity
import kotlin.jvm.internal.Ref

class PackageDetailActivity : TransactionalActivity(), PackageDetailCallback {
    private lateinit var binding: PackageDetailActivityBinding
    /**
     * View id of the section header whose tag is highlighted, not a list index; the scroll
     * listener and scrollTo both read and write it, and onCreate sets it to the itinerary header.
     */
    private var selectedTagId = 0
    /**
     * Set by scrollTo just before a programmatic smooth scroll and cleared by the scroll listener
     * once that scroll reaches or stops approaching its target.
     */
    private var isSmoothScrolling = false

    override val packageContext: Context
        get() = this

    /**
     * super runs first, and the slide transition is set after it so that it applies to this
     * activity's exit; the back-click analytics event is sent last.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        RBAnalyticsEventDispatcher.getInstance().getPackageDetailEvents().sendBackClickEvent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PackageDetailActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.baseToolBar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The order of entries fixes each tag's position: the scroll listener uses indexes 0 to 4
        // for these five sections, so reordering here must be matched there. Only the first entry
        // is flagged true, matching selectedTagId starting on the itinerary header.
        val tabList: ArrayList<PilgrimageDetailTagModel> = ArrayList()
        tabList.add(
            PilgrimageDetailTagModel(
                getString(R.string.itinerary),
                ViewIds.itinerary_detail_text,
                true
            )
        )
        tabList.add(
            PilgrimageDetailTagModel(
                getString(R.string.dress_code),
                ViewIds.dress_code_text,
                false
            )
        )
        tabList.add(
            PilgrimageDetailTagModel(
                getString(R.string.rating_review_tab),
                ViewIds.rating_summary_text,
                false
            )
        )
        tabList.add(
            PilgrimageDetailTagModel(
                getString(R.string.cancellation_policy_tab),
                ViewIds.cancellation_policy_text,
                false
            )
        )
        tabList.add(
            PilgrimageDetailTagModel(
                getString(R.string.tnc_tab),
                ViewIds.tnc_text,
                false
            )
        )
        val pilgrimageDetailTagAdapter = PilgrimageDetailTagAdapter(this, tabList)
        binding.itineraryTagList.setAdapter(pilgrimageDetailTagAdapter)
        var fragment: Fragment = PackageDetailItineraryFragment()
        val fragment1 = PackageDetailDressCodeFragment()
        var fragment2: Fragment = PackageDetailRatingSummaryFragment()
        var fragment3: Fragment = PackageDetailCancellationPolicyFragment()
        var createFragment: Fragment = PackageDetailTermsAndConditionFragment()
        // With no extras an empty Bundle is used, so numeric values read as 0 or 0.0, boName and
        // travelsName read as "" and the other strings read as null.
        val extras = getIntent().getExtras() ?: Bundle()

        val sourceId = extras.getInt(PackageDetailActivity.SOURCE_ID)
        val destinationId = extras.getInt(PackageDetailActivity.DESTINATION_ID)
        val itineraryId = extras.getInt(PackageDetailActivity.ITINERARY_ID)
        val routeId = extras.getLong(PackageDetailActivity.ROUTE_ID)
        val boName = extras.getString(PackageDetailActivity.BO_NAME, "")
        val travelsName = extras.getString(PackageDetailActivity.TRAVELS_NAME, "")
        val operatorId = extras.getInt(PackageDetailActivity.OPERATOR_ID)
        val cancellationPolicy = extras.getString(PackageDetailActivity.CANCELLATION_POLICY)
        val bpTime = extras.getInt(PackageDetailActivity.BP_TIME)
        val dateOfJourney = extras.getString(PackageDetailActivity.DATE_OF_JOURNEY)
        val maxFare = extras.getDouble(PackageDetailActivity.MAX_FARE)
        val serviceStartTime = extras.getString(PackageDetailActivity.SERVICE_START_TIME)
        val zeroCancellationFeeTime = extras.getInt(PackageDetailActivity.ZERO_CANCELLATION_FEE_TIME)
        val sourceName = extras.getString(PackageDetailActivity.SOURCE_NAME)
        val destinationName = extras.getString(PackageDetailActivity.DESTINATION_NAME)
        val packageName = extras.getString(PackageDetailActivity.PACKAGE_NAME)

        val numberOfNights = extras.getInt(PackageDetailActivity.NIGHTS)
        val numberOfDays = extras.getInt(PackageDetailActivity.DAYS)
        val minFare = extras.getDouble(PackageDetailActivity.MIN_FARE)


        // The visible title is the travels name in the toolbar's own TextView; the action bar
        // title was blanked above.
        binding.baseToolBar.findViewById<TextView>(ViewIds.title).setText(travelsName)
        // Each fragment is added in its own transaction and committed immediately; the variable is
        // reassigned because a transaction can be committed only once.
        var transaction = supportFragmentManager.beginTransaction()
        transaction.add(ViewIds.dress_code_row, fragment1).commit()
        transaction = supportFragmentManager.beginTransaction()
        // Target fragments form a chain: terms targets dress code, itinerary targets terms, and
        // rating targets itinerary, each with the request code of the fragment it targets.
        createFragment.setTargetFragment(fragment1, PackageDetailDressCodeFragment.REQUEST_CODE)
        transaction.add(ViewIds.tnc_row, createFragment).commit()
        transaction = supportFragmentManager.beginTransaction()
        // The itinerary fragment's arguments carry route, stop, operator, date and name data from
        // the extras.
        val bundle = Bundle()
        bundle.putInt(PackageDetailItineraryFragment.SOURCE_ID, sourceId)
        bundle.putInt(PackageDetailItineraryFragment.DESTINATION_ID, destinationId)
        bundle.putLong(PackageDetailItineraryFragment.ROUTE_ID, routeId)
        bundle.putInt(PackageDetailItineraryFragment.ITINERARY_ID, itineraryId)
        bundle.putInt(PackageDetailItineraryFragment.OPERATOR_ID, operatorId)
        bundle.putString(PackageDetailItineraryFragment.DATE_OF_JOURNEY, dateOfJourney)
        bundle.putString(PackageDetailItineraryFragment.SOURCE_NAME, sourceName)
        bundle.putString(PackageDetailItineraryFragment.DESTINATION_NAME, destinationName)
        bundle.putString(PackageDetailItineraryFragment.PACKAGE_NAME, packageName)
        fragment.setArguments(bundle)
        fragment.setTargetFragment(createFragment, PackageDetailTermsAndConditionFragment.REQUEST_CODE)
        transaction.add(ViewIds.itinerary_detail_row, fragment).commit()
        transaction = supportFragmentManager.beginTransaction()
        val bundle2 = Bundle()
        // The rating fragment takes the route id as text, so a route id of 1234 is passed as
        // "1234".
        bundle2.putString(PackageDetailRatingSummaryFragment.ROUTE_ID, "" + routeId)
        bundle2.putString(PackageDetailRatingSummaryFragment.BO_NAME, boName)
        fragment2.setTargetFragment(fragment, PackageDetailItineraryFragment.REQUEST_CODE)
        fragment2.setArguments(bundle2)
        transaction.add(ViewIds.rating_summary_row, fragment2).commit()
        transaction = supportFragmentManager.beginTransaction()
        val bundle3 = Bundle()
        bundle3.putInt(PackageDetailCancellationPolicyFragment.OPERATOR_ID, operatorId)
        bundle3.putString(PackageDetailCancellationPolicyFragment.CANCELLATION_POLICY, cancellationPolicy)
        bundle3.putInt(PackageDetailCancellationPolicyFragment.BP_TIME, bpTime)
        bundle3.putString(PackageDetailCancellationPolicyFragment.DATE_OF_JOURNEY, dateOfJourney)
        bundle3.putDouble(PackageDetailCancellationPolicyFragment.MAX_FARE, maxFare)
        bundle3.putString(PackageDetailCancellationPolicyFragment.SERVICE_START_TIME, serviceStartTime)
        bundle3.putInt(PackageDetailCancellationPolicyFragment.ZERO_CANCELLATION_FEE_TIME, zeroCancellationFeeTime)
        fragment3.setArguments(bundle3)
        transaction.add(ViewIds.cancellation_policy_row, fragment3).commit()
        // The header views are found once, but their top is read on every scroll event, so the
        // listener sees their current layout positions.
        val tnc = findViewById<View>(ViewIds.tnc_text)
        val cancellationPolicyView = findViewById<View>(ViewIds.cancellation_policy_text)
        val ratingReview = findViewById<View>(ViewIds.rating_summary_text)
        val dressCode = findViewById<View>(ViewIds.dress_code_text)
        val itineraryView = findViewById<View>(ViewIds.itinerary_detail_text)
        selectedTagId = ViewIds.itinerary_detail_text
        binding.packageScroll.setScrollViewListener(object : ScrollViewListener {
            override fun onScrollChanged(
                scrollView: CustomScrollView,
                x: Int,
                scrollY: Int,
                oldX: Int,
                oldScrollY: Int
            ) {
                // While a tag-driven smooth scroll runs, scroll events that move closer to the
                // chosen section's top are ignored. The flag is cleared when scrollY lands on that
                // top, or when a scroll no longer approaches it, so the tag picked by the user is
                // not overwritten by sections passed on the way.
                if (isSmoothScrolling) {
                    // The top of the section chosen in scrollTo is the target of the running
                    // smooth scroll.
                    val targetTop = findViewById<View>(selectedTagId).top
                    if (scrollY == targetTop) {
                        isSmoothScrolling = false
                        return
                    }
                    // Still approaching the target: with a target top of 800, an old scrollY of
                    // 300 and a new one of 500, the distance falls from 500 to 300, so the event
                    // is skipped. If the distance grows instead, for example because the user
                    // drags the page the other way, the flag is cleared and normal mapping
                    // resumes.
                    if (Math.abs(targetTop - scrollY) < Math.abs(targetTop - oldScrollY)) {
                        return
                    }
                    isSmoothScrolling = false
                }
                // Sections are tested from the last one upward, so the lowest section whose top is
                // at or above scrollY wins. With a cancellation top of 1000, a terms top of 1500
                // and a scrollY of 1200, index 3 is selected; the result of refreshSelection is
                // then used as the old position for scrollTagList.
                if (scrollY >= tnc.top) {
                    if (selectedTagId != ViewIds.tnc_text) {
                        selectedTagId = ViewIds.tnc_text
                        scrollTagList(pilgrimageDetailTagAdapter.refreshSelection(4), 4)
                        return
                    }
                    return
                }
                if (scrollY >= cancellationPolicyView.top) {
                    if (selectedTagId != ViewIds.cancellation_policy_text) {
                        selectedTagId = ViewIds.cancellation_policy_text
                        scrollTagList(pilgrimageDetailTagAdapter.refreshSelection(3), 3)
                        return
                    }
                    return
                }
                if (scrollY >= ratingReview.top) {
                    if (selectedTagId != ViewIds.rating_summary_text) {
                        selectedTagId = ViewIds.rating_summary_text
                        scrollTagList(pilgrimageDetailTagAdapter.refreshSelection(2), 2)
                        return
                    }
                    return
                }
                if (scrollY >= dressCode.top) {
                    if (selectedTagId != ViewIds.dress_code_text) {
                        selectedTagId = ViewIds.dress_code_text
                        scrollTagList(pilgrimageDetailTagAdapter.refreshSelection(1), 1)
                        return
                    }
                    return
                }
                // Above the itinerary header's top no branch matches and the current selection is
                // kept.
                if (scrollY >= itineraryView.top && selectedTagId != ViewIds.itinerary_detail_text) {
                    selectedTagId = ViewIds.itinerary_detail_text
                    scrollTagList(pilgrimageDetailTagAdapter.refreshSelection(0), 0)
                }
            }
        })



        val bookingDataStore = BookingDataStore.getInstance()

        // A mutable holder is used so that the same reference can be handed to the click
        // dispatcher below. The bus from the extras is preferred, and the data store's selected
        // bus is used only when none was passed.
        val selectedBus = Ref.ObjectRef<BusData?>()
        selectedBus.element = extras.getParcelable<BusData>(SELECTED_BUS_KEY)
        if (selectedBus.element == null) selectedBus.element = bookingDataStore.getSelectedBus()


        RBAnalyticsEventDispatcher.getInstance().getPackageDetailEvents().sendPackageDetailEvent()
        val packageprice = Bundle()
        // Builds the analytics name from the route and duration: a source of "A", a destination of
        // "B", 2 nights and 3 days give "A/B/2N3D".
        val sb =
            sourceName + "/" + destinationName + "/" + "$numberOfNights" + "N" + numberOfDays + "D"
        packageprice.putString("name", sb)
        packageprice.putString("id", "" + itineraryId)
        // The price is the minimum fare as text, so 1499.0 becomes "1499.0".
        packageprice.putString("price", "" + minFare)
        packageprice.putString("brand", travelsName)
        packageprice.putString("category", "Packages")
        packageprice.putString("variant", boName)
        ArrayList<Bundle>().add(packageprice)
        // The shared package event helper receives the bus's package info and its departure and
        // arrival times; each is null when no selected bus was found.
        bookingDataStore.getPackageEventHelper()
            .setPackageInfo(selectedBus.element?.getPackageInfo())
        val packageEventHelper: PackageEventHelper = bookingDataStore.getPackageEventHelper()
        val departureTime: String? = selectedBus.element?.getDepartureTime()
        val arrivalTime: String? = selectedBus.element?.getArrivalTime()
        packageEventHelper.setDepartureAndArrivalTime(departureTime, arrivalTime)
        // Booking clicks go to a ClickDispatcher that is given this activity and the selected-bus
        // holder.
        binding.bookPackage.setOnClickListener(
            ClickDispatcher(
                17,
                this, selectedBus
            )
        )
    }

    /**
     * A request for the section that is already selected does nothing. Otherwise selectedTagId is
     * updated and the flag is set before smoothScrollTo starts, so that the scroll events it
     * produces are filtered by the listener instead of reselecting the sections the page passes on
     * the way.
     */
    override fun scrollTo(viewId: Int, oldPosition: Int, position: Int) {
        if (selectedTagId == viewId) {
            return
        }
        selectedTagId = viewId
        (binding.itineraryTagList.getAdapter() as PilgrimageDetailTagAdapter).changeSelection(oldPosition, position)
        isSmoothScrolling = true
        binding.packageScroll.smoothScrollTo(0, findViewById<View>(viewId).top)
        scrollTagList(oldPosition, position)
    }

    // Scrolls the tag list so that the tag next to the selected one in the direction of travel stays visible
    fun scrollTagList(oldPosition: Int, position: Int) {
        val layoutManager: LinearLayoutManager =
            binding.itineraryTagList.getLayoutManager() as LinearLayoutManager
        val adapter: RecyclerView.Adapter<*>? = binding.itineraryTagList.getAdapter()
        // If there is no adapter the count is 0; then a forward move can only scroll to position
        // itself.
        val itemCount = adapter?.itemCount ?: 0
        // With five tags, moving from 1 to 2 shows tag 3 and moving to the last tag, 4, shows 4.
        // Moving back from 2 to 1 shows 0, and equal positions leave the list where it is.
        if (position > oldPosition) {
            layoutManager.scrollToPosition(if (position < itemCount - 1) position + 1 else position)
        } else if (position < oldPosition) {
            layoutManager.scrollToPosition(if (position > 0) position - 1 else position)
        }
    }


    /**
     * Keys for this activity's launch extras. Callers store values under them, and onCreate reads
     * them with the defaults described above when a key is absent.
     */
    companion object {
        @JvmStatic
        val SELECTED_BUS_KEY = "selected_bus"
        @JvmStatic
        val SOURCE_ID = "source_id"
        @JvmStatic
        val DESTINATION_ID = "destination_id"
        @JvmStatic
        val ITINERARY_ID = "itinerary_id"
        @JvmStatic
        val ROUTE_ID = "route_id"
        @JvmStatic
        val BO_NAME = "bo_name"
        @JvmStatic
        val OPERATOR_ID = "operator_id"
        @JvmStatic
        val TRAVELS_NAME = "travels_name"
        @JvmStatic
        val CANCELLATION_POLICY = "cancellation_policy"
        @JvmStatic
        val BP_TIME = "bp_time"
        @JvmStatic
        val DATE_OF_JOURNEY = "date_of_journey"
        @JvmStatic
        val MAX_FARE = "max_fare"
        @JvmStatic
        val SERVICE_START_TIME = "service_start_time"
        @JvmStatic
        val ZERO_CANCELLATION_FEE_TIME = "zero_cancellation_fee_time"
        @JvmStatic
        val SOURCE_NAME = "source_name"
        @JvmStatic
        val DESTINATION_NAME = "destination_name"

        @JvmStatic
        val NIGHTS = "nights"
        @JvmStatic
        val DAYS = "days"
        @JvmStatic
        val MIN_FARE = "min_fare"
        @JvmStatic
        val PACKAGE_NAME = "package_name"
    }
}
