/*
 * Shows a bus's booking policies: cancellation charges, date-change rules, reschedule text,
 * service notes, zero-cancellation details, flexi-ticket text and promotional banners. The factory
 * packs every input into the arguments bundle, and onCreate unpacks it into fields. onCreateView
 * injects the presenter and inflates the binding. onViewCreated hands the trip details and this
 * fragment to the presenter and then picks one of three paths: hide the policy sections, show the
 * no-policy text for a reschedule, or start a fetch. A fetched policy reaches
 * showCancellationPolicy, which renders one of three layouts: a tabbed pager, a charge table or
 * the view for chargesWithRG. isPolicyFetchPending and restartPolicyFetch let onStop cancel a
 * running fetch and onStart repeat it, and the complete policy is saved in the instance state so a
 * recreated view can render it again.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.caverock.androidsvg.SVG
import com.google.android.material.tabs.TabLayoutMediator
import com.lorralin.core.entities.seat.CancelPolicyListModel
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import com.squareup.picasso.Picasso
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs.BookingPoliciesPagerData
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.bookingPoliciesTabs.BookingPolicyAdapterV2
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails
import `in`.redbus.android.data.objects.seat.ServiceNotes
import `in`.redbus.android.databinding.CancellationPolicyDetailRowBinding
import `in`.redbus.android.databinding.CancellationPolicyFragmentV2Binding
import `in`.redbus.android.databinding.ItemSrpInterstitialBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils
import javax.inject.Inject

/**
 * Serves as the view handed to the injected presenter. Every field below except cancelPolicy,
 * cancelPolicyList and the two fetch flags is filled from the arguments bundle in onCreate, so a
 * fragment built without arguments keeps the defaults shown here.
 */
class CancellationPolicyFragmentV2 : Fragment(), CancellationPolicyInterface.CancellationPolicyView {

    /**
     * Source of the operator id, the cancellation policy string, the first boarding time, p42 and
     * isOfflineReschedule, all read in onViewCreated.
     */
    private var busData: BusData? = null

    /**
     * The largest value here replaces "{seatFare}" in warning messages. A non-empty list is also
     * one of the conditions for starting a fetch.
     */
    private var fareList: ArrayList<Double>? = null

    /**
     * Only getDateOfJourney(3) is read from it, and the result goes to the presenter.
     */
    private var dateOfJourneyData: DateOfJourneyData? = null

    /**
     * Set only through setCancellationPolicyCompleteData. It is written to the saved state and
     * rendered again when the view is recreated, unless this is a reschedule flow.
     */
    private var cancelPolicy: CancelPolicyV2? = null

    /**
     * Filled only on the table path of renderCancellationPolicy. The row loop reads it to find the
     * next slot.
     */
    private var cancelPolicyList: List<CancelPolicyListModel>? = null

    /**
     * Injected in onCreateView, so it must not be touched before the view is created.
     */
    @Inject
    lateinit var mCancellationPolicyPresenter: CancellationPolicyInterface.Presenter

    /**
     * Present only when the caller supplied route notes. It is passed unchanged to
     * presenter.setServiceNotes.
     */
    private var routeNotes: HashMap<String, String>? = null

    private var busDetails: BusDetails? = null

    /**
     * When true and policy data exists, no fetch starts. The no-policy text is shown instead, and
     * a saved policy is not re-rendered.
     */
    private var isRescheduleFlow: Boolean = false

    /**
     * When true, the title and the cancellation header are hidden at the end of onViewCreated,
     * which overrides any earlier step that made the header visible.
     */
    private var experimentEnabled = false

    /**
     * Decoded from the string argument; only "FERRY" selects FERRY. It is passed to the service
     * notes view.
     */
    private var businessUnit = BusinessUnit.BUS

    /**
     * True from the start of a fetch until hideProgressBar, showCancellationPolicy or
     * onDestroyView clears it.
     */
    private var isPolicyFetchPending = false

    /**
     * A copy of isPolicyFetchPending taken in onStop. onStart reads it and clears it.
     */
    private var restartPolicyFetch = false

    /**
     * Implemented by the host context. onAttach picks it up so that showRefundableTag can be
     * forwarded.
     */
    interface CancellationPolicyViewSeatSelection {
        fun showRefundableTag(
            isRefundable: Boolean
        )
    }

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: CancellationPolicyFragmentV2Binding? = null

    /**
     * Throws when read while _binding is null, so every method that uses it must run while the
     * view exists.
     */
    private val binding get() = _binding!!

    private var selectionListener: CancellationPolicyViewSeatSelection? = null

    // Estimated height in dp of the policy page shown in the view pager
    fun getItemHeight(currentItem: BookingPoliciesPagerData): Int {
        // The checks run in order: a cancellation page gets 280 even if it is also reschedulable,
        // and a reschedulable page gets 150. Any other page starts at 32 and adds a cost for each
        // item. Example: items of 30 and 95 characters give 32 + (10 + 14) + (10 + 28) = 94, and a
        // policy URL adds 40 for 134.
        return if (currentItem.isCancellationPolicy) {
            280
        } else if (currentItem.isReschedulable) {
            150
        } else {
            var estimatedHeight = 32
            currentItem.itemList?.let {
                for (item in it) {
                    estimatedHeight += 10
                    // Integer division charges 14 for every full 40 characters, with at least 14.
                    // Lengths 0 to 79 cost 14, 80 to 119 cost 28, and 120 costs 42.
                    estimatedHeight += if ((item.length / 40) >= 1) {
                        14 * (item.length / 40)
                    } else {
                        14
                    }
                }
            }
            if (currentItem.policyUrl != null) estimatedHeight += 40
            estimatedHeight
        }
    }

    override fun hideProgressBar() {
        // Clearing the flag here means a later onStop does not schedule a repeat fetch.
        isPolicyFetchPending = false
        binding.progressText?.visibility = View.GONE
        binding.progressCancellationPolicy?.visibility = View.GONE
    }

    override fun showProgressBar() {
        binding.progressText?.visibility = View.VISIBLE
        binding.progressCancellationPolicy?.visibility = View.VISIBLE
    }

    override fun showSnackMessage(msg: String) {
    }

    override fun showSnackMessage(resId: Int) {
        Toast.makeText(context, getString(resId), Toast.LENGTH_LONG).show()
    }

    override fun hideSnackMessage() {

    }

    override fun showCancellationPolicy(cancelPolicy: CancelPolicyV2) {
        // The flag is cleared before rendering so that stopping after a result has arrived does
        // not fetch again.
        isPolicyFetchPending = false
        renderCancellationPolicy(cancelPolicy)
    }

    override fun showInfoMessages(wngmessage: List<String>?) {
        context ?: return
        var highestFare = Double.MIN_VALUE
        // A null fareList is treated as empty.
        for (fare in fareList.orEmpty()) {
            if (highestFare < fare) {
                highestFare = fare
            }
        }
        if (wngmessage != null) {
            val sb = StringBuilder()
            for (warningMessage in wngmessage) {
                // Blank messages are skipped. Every kept message is followed by two newlines, so
                // the text ends with a blank line.
                if (warningMessage.isEmpty()) {
                    continue
                }
                var finalMessage = warningMessage
                // Example: fares [450.0, 600.0] and "Pay {seatFare}" give "Pay", the app currency
                // symbol and Utils.formatDouble(600.0).
                if (warningMessage.contains("{seatFare}")) {
                    finalMessage = finalMessage.replace(
                        "{seatFare}",
                        "${App.getAppCurrencyUnicode()} ${
                            Utils.formatDouble(highestFare)
                        }"
                    )
                }

                sb.append(finalMessage + "\n\n")
            }
            // Written only when wngmessage is non-null. A null list leaves the text already shown.
            binding.genericTv?.text = sb
        }
    }

    override fun hideCancellationPolicy() {

    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun showServiceNotes(serviceNotes: String) {
        binding.holderServiceNotes?.visibility = View.VISIBLE
        binding.serviceNotes?.text = serviceNotes
    }

    override fun hideServiceNotes() {
        binding.holderServiceNotes?.visibility = View.GONE
    }

    override fun showRefundableTag(isRefundable: Boolean) {
        // Dropped silently when the host does not implement CancellationPolicyViewSeatSelection.
        selectionListener?.showRefundableTag(isRefundable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the attaching context is checked. A parent fragment that implements the interface
        // is not picked up.
        if (context is CancellationPolicyViewSeatSelection) {
            selectionListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        selectionListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            busData = arguments?.getParcelable(KEY_BUS_DATA)
            // A missing fare list leaves fareList null.
            fareList = arguments?.getSerializable(KEY_FARE_LIST) as ArrayList<Double>?
            dateOfJourneyData = arguments?.getParcelable(KEY_DATE_OF_JOURNEY)
            // The key is read twice: once to test for it and once to cast it. When it is absent,
            // routeNotes stays null.
            if (arguments?.getSerializable(KEY_ROUTE_NOTES) != null) {
                routeNotes = arguments?.getSerializable(KEY_ROUTE_NOTES) as HashMap<String, String>
            }
            busDetails = arguments?.getParcelable(KEY_BUS_DETAILS)
            isRescheduleFlow = arguments?.getBoolean(KEY_RESCHEDULE_FLOW, false) ?: false
            experimentEnabled = arguments?.getBoolean(KEY_EXPERIMENT_ENABLED, false) ?: false
            // Pairs with the encoding in newInstance. A missing or unknown value falls back to
            // BUS.
            businessUnit = if (arguments?.getString(KEY_BUSINESS_UNIT) == "FERRY") BusinessUnit.FERRY else BusinessUnit.BUS
        }
    }

    /**
     * Switches from the classic layout to the tab layout and builds the pages in a fixed order:
     * cancellation, then reschedule, then each service-note policy. The pager adapter, the tab
     * titles and the page heights all read the same policiesData list, so a page index means the
     * same entry everywhere.
     */
    private fun setupPoliciesTabs(cancelPolicies: CancelPolicyV2?) {
        binding.policiesTabLayout.visible()
        binding.policiesLayout.gone()
        val policiesData = arrayListOf<BookingPoliciesPagerData>()

        // Callers from onViewCreated pass null. In that case the list starts with the reschedule
        // page or the service notes.
        cancelPolicies?.let {
            val cAndCPolicyTitle = getString(R.string.cancellation_policy)
            val sb = StringBuilder().apply {
                // The same highest-fare substitution as in showInfoMessages, repeated here so the
                // cancellation page's text carries it.
                var highestFare = Double.MIN_VALUE
                for (f in fareList.orEmpty()) {
                    if (highestFare < f) {
                        highestFare = f
                    }
                }
                it.wngmessage?.let { messages: List<String> ->
                    for (message: String in messages)
                        if (!message.isEmpty()) {
                            var formattedMessage = message
                            if (message.contains("{seatFare}")) {
                                formattedMessage =
                                    formattedMessage.replace(
                                        "{seatFare}",
                                        "${App.getAppCurrencyUnicode()} ${
                                            Utils.formatDouble(
                                                highestFare
                                            )
                                        }"
                                    )
                            }
                            append(formattedMessage)
                            append("\n\n")
                        }
                }
            }.toString()

            val boPolicyUrl = busDetails?.boPolicyUrl
            policiesData.add(
                BookingPoliciesPagerData(
                    cAndCPolicyTitle,
                    sb,
                    boPolicyUrl,
                    true,
                    true
                )
            )
        }

        // A non-null isOfflineReschedule is enough, even when its value is false. onViewCreated
        // uses the same test for the classic reschedule text.
        if (busData?.isOfflineReschedule != null && busDetails?.reschedulePolicyText != null) {
            val reschedulePolicyTitle = getString(R.string.reschedule_policy)
            busDetails?.reschedulePolicyText?.let {
                policiesData.add(
                    BookingPoliciesPagerData(
                        name = reschedulePolicyTitle,
                        description = it,
                        isReschedulable = true
                    )
                )
            }
        }

        busDetails?.serviceNotes?.let { serviceNotes ->
            serviceNotes.policies?.let { policies ->
                policies.forEach { policy ->
                    if (policy.items.isNullOrEmpty().not()) {
                        val itemTitle = policy.policyTitle
                        // The items are concatenated with no separator to form the description.
                        // The list itself is kept as well, because getItemHeight measures each
                        // item.
                        val itemBody = policy.items.joinToString(separator = "")
                        val policyUrl = policy.pdfUrl
                        val itemList = policy.items
                        val policyBaseUrl = busDetails?.serviceNotes?.baseUrl
                        val linkText = policy.linkText

                        policiesData.add(
                            BookingPoliciesPagerData(
                                name = itemTitle,
                                description = itemBody,
                                policyUrl = policyUrl,
                                itemList = itemList,
                                baseUrl = policyBaseUrl,
                                policyUrlDescription = linkText
                            )
                        )
                    }
                }
            }
        }

        binding.bookingPoliciesViewPager.visible()
        // A null ripple color turns off the touch ripple on the tabs.
        binding.bookingPolicyTabLayout.setTabRippleColor(null)
        val bookingPolicyAdapter =
            BookingPolicyAdapterV2(
                cancelPolicies,
                policiesData,
                parentFragmentManager,
                viewLifecycleOwner.lifecycle
            )
        binding.bookingPoliciesViewPager.adapter = bookingPolicyAdapter

        // TabLayoutMediator.attach throws if the pager has no adapter, so the adapter must be
        // assigned first.
        TabLayoutMediator(
            binding.bookingPolicyTabLayout,
            binding.bookingPoliciesViewPager,
            PolicyTabConfigurator(policiesData)
        ).attach()

        binding.bookingPoliciesViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Resizes the pager to the estimated height of the selected page, converted from dp to
            // pixels, then scrolls the enclosing scroll view to the bottom so the resized page is
            // in view.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val param = binding.bookingPoliciesViewPager.layoutParams
                val currentItem = policiesData[position]
                param.height = Utils.dpToPx(getItemHeight(currentItem), context)
                binding.bookingPoliciesViewPager.layoutParams = param
                binding.nestedScroolCancellationPolicy.fullScroll(View.FOCUS_DOWN)
            }
        })
    }

    private fun renderCancellationPolicy(cancelPolicies: CancelPolicyV2) {
        // Returns when the fragment is detached, since the rendering needs a context for strings
        // and the inflater.
        context ?: return
        // The feature flag selects the tab layout. Otherwise the classic layout is used, either
        // with the chargesWithRG view or with the charge table.
        if (MemCache.getFeatureConfig().isPoliciesTabLayout) {
            setupPoliciesTabs(cancelPolicies)
        } else {
            binding.progressCancellationPolicy?.visibility = View.GONE
            binding.progressText?.visibility = View.GONE
            if (experimentEnabled.not()) {
                binding.cancellationHeaderText?.visibility = View.VISIBLE
            }
            // Only the first entry's chargesWithRG is read. An empty list leaves it null and leads
            // to the table.
            var chargesWithRG: String? = null
            if (cancelPolicies.cancelpolicylist.isNotEmpty()) {
                chargesWithRG = cancelPolicies.cancelpolicylist[0].chargesWithRG
            }

            // A non-empty chargesWithRG hands the whole policy to the dedicated view, and
            // cancelPolicyList stays unset.
            if (chargesWithRG != null && chargesWithRG.isNotEmpty()) showRGCancellationPolicy(
                cancelPolicies
            )
            else {
                cancelPolicyList = cancelPolicies.cancelpolicylist
                var counter = 0
                ET.trackAmenitiesCancellationAndReviewsGA(1)
                // Mode 0 titles the column as charges and mode 1 as refunds. Any other mode leaves
                // it blank, and the rows are blank too.
                when (MemCache.getFeatureConfig().cancellationPolicyDisplayMode) {
                    0 -> {
                        binding.cancChargesText.text = getString(R.string.canc_charges)
                    }
                    1 -> {
                        binding.cancChargesText.text = getString(R.string.canc_refunds)
                    }
                    else -> {
                        binding.cancChargesText.text = ""
                    }
                }

                binding.cancellationHeader?.visibility = View.VISIBLE
                val inflater =
                    context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Each entry gets its own inflated row. The local binding shadows the fragment's
                // binding, which is why the fragment's views are reached through this.binding.
                cancelPolicyList?.forEach {
                    val binding =
                        CancellationPolicyDetailRowBinding.inflate(inflater)
                    val time = it.duration
                    var deduction = ""
                    when (MemCache.getFeatureConfig().cancellationPolicyDisplayMode) {
                        // Example: chargeAssociated "100" with percentage "10%" gives
                        // canc_charge_with_percentage formatted with both values. Empty "100" with
                        // "10%" gives "10%" and renames the header to the time of cancellation.
                        // "100" with an empty percentage gives "100".
                        0 -> {
                            deduction = it.chargeAssociated
                            if (it.chargeAssociated.isNotEmpty()) {
                                if (it.percentage.isNotEmpty())
                                    deduction = getString(
                                        R.string.canc_charge_with_percentage,
                                        it.chargeAssociated,
                                        it.percentage
                                    )
                            } else {
                                this.binding.cancHeaderText.text = getString(R.string.time_of_cancellation)
                                deduction = it.percentage
                            }
                        }
                        1 -> {
                            deduction = it.RefundableAmount ?: ""
                        }
                        else -> {
                            deduction = ""
                        }
                    }

                    binding.cancellationTime.text = time
                    // deduction is a non-null String, so this block runs for every row.
                    deduction?.let { deductionText ->
                        if (deductionText.indexOf('/') != -1) {
                            binding.tvDeduction.minLines = 3
                        }
                        binding.tvDeduction.text = deductionText
                        // The current slot gets an off-white background with tangerine borders and
                        // a raised top bar.
                        if (it.currentSlot) {
                            binding.tvDeduction.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.off_white
                                )
                            )
                            binding.cancellationTime.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.off_white
                                )
                            )
                            binding.topHorizontalBar.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.tangerine
                                )
                            )
                            ViewCompat.setElevation(binding.topHorizontalBar, 2f)
                            binding.borderLeft.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.tangerine
                                )
                            )
                            binding.borderRight.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.tangerine
                                )
                            )
                            binding.borderMiddle.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.tangerine
                                )
                            )
                            binding.borderBottom.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.tangerine
                                )
                            )
                        }

                        // counter is the index of this row. If the next row is the current slot,
                        // this row's bottom border also turns tangerine, which closes the box
                        // above the highlighted slot. Example: with three rows where index 1 is
                        // current, row 0 gets a tangerine bottom border and row 1 is fully
                        // highlighted.
                        if (counter < cancelPolicyList!!.lastIndex && cancelPolicyList!![counter + 1].currentSlot) {
                            binding.borderBottom.setBackgroundColor(
                                ContextCompat.getColor(
                                    App.getContext(),
                                    R.color.tangerine
                                )
                            )
                        }

                        binding.tvDeduction.visibility = View.VISIBLE
                    }

                    // Only the first row keeps its top bar, so the stacked rows share a single top
                    // line.
                    if (counter > 0)
                        binding.topHorizontalBar.visibility = View.GONE
                    this.binding.cancellationBreakUpHolder?.addView(binding.root)
                    counter++
                }
            }
        }
    }

    private fun showRGCancellationPolicy(cancellationPolicy: CancelPolicyV2) {
        binding.rgCancellationPolicyView.visibility = View.VISIBLE
        binding.rgCancellationPolicyView.loadPolicy(cancellationPolicy)
    }

    override fun setCancellationPolicyCompleteData(response: CancelPolicyV2) {
        // Only stored here, for onSaveInstanceState. Rendering happens through
        // showCancellationPolicy.
        this.cancelPolicy = response
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The short-route terms are shown when the booking store flag is set. The feature-config
        // text replaces the layout's text only when it is non-empty.
        val shortRouteFlow = BookingDataStore.getInstance().isShortRouteFlow
        if (shortRouteFlow) {
            binding.layoutShortRoutesTNC?.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(MemCache.getFeatureConfig().shortRoutesCancellationPolicy)) {
                binding.tvShortRoutesCancellationPolicy?.text =
                    MemCache.getFeatureConfig().shortRoutesCancellationPolicy
            }
        }
        val otgRG = busData?.p42?.rgb
        // otgpolicies is visible only when p42.rgb is 1. A missing busData or p42 hides it.
        val visibility = if (otgRG == 1) View.VISIBLE else View.GONE
        binding.otgpolicies?.visibility = visibility
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection happens before the binding is created and before onViewCreated uses the
        // presenter.
        App.getAppComponent().inject(this)

        _binding = CancellationPolicyFragmentV2Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val operatorId = busData?.operatorId?.let { return@let it.toString() }
        // busData's policy string is preferred. busDetails.cp is used when that string is null or
        // empty.
        val cancellationPolicy =
            if (busData?.cancellationPolicy == null || busData?.cancellationPolicy?.isEmpty() == true) busDetails?.cp else busData?.cancellationPolicy

        val diffTimeWithDepartureTime =
            DateUtils.getTimeInMinsFromDateCancelPolicy(busData?.firstBpTime)
        val dateOfJourney = dateOfJourneyData?.getDateOfJourney(3)
        val milliFareList = fareList
        val departureTime = busData?.firstBpTime
        // Defaults to 0 when p42 is missing.
        val zcafeTime = busData?.p42?.zeroCancellationFeeTime ?: 0
        // This must run before fetchCancellationPolicy and setServiceNotes, because it is what
        // hands the presenter this view and the trip details.
        mCancellationPolicyPresenter.setCancellationPresenterDetails(
            this, operatorId, cancellationPolicy, diffTimeWithDepartureTime, dateOfJourney,
            milliFareList, departureTime, zcafeTime, busData?.isPartialCancellation ?: false
        )
        if (busDetails?.flexiData != null) {
            binding.flexiTicketHeader.text = busDetails?.flexiData?.titleText
            binding.flexiTicketHeader.visible()
            if (!busDetails?.flexiData?.titleImage.isNullOrEmpty()) {
                // ".png" is appended to titleImage before Picasso loads it.
                Picasso.with(activity).load(busDetails?.flexiData?.titleImage + ".png")
                    .into(binding.flexiTicketImage)
                binding.flexiTicketImage.visible()
            }

            var message = ""
            busDetails?.flexiData?.run {
                // The subtexts are joined with a blank line between them and nothing after the
                // last one. Example: ["A", "B", "C"] gives "A\n\nB\n\nC". The ?: (index + 1)
                // fallback makes the current item count as the last one if the size cannot be
                // read.
                subTextList?.forEachIndexed { index, subText ->
                    message += "$subText${
                    if (index == (busDetails?.flexiData?.subTextList?.size
                            ?: (index + 1)) - 1
                    )
                        "" else "\n\n"
                    }"
                }
            }
            if (!busDetails?.flexiData?.subTextList.isNullOrEmpty()) {
                binding.flexiTicketText.text = message
                binding.flexiTicketText.visible()
            }
        }

        if (savedInstanceState == null) {
            // A null fareList counts as empty.
            val hasFareList = !fareList.isNullOrEmpty()
            val hasNonEmptyCp = !busData?.cancellationPolicy.isNullOrEmpty()
            val hasService = !busDetails?.cp.isNullOrEmpty()

            // No fetch starts unless either the fares and busData's policy string are both
            // present, or busDetails.cp is. Example: fares present, busData's string empty and
            // busDetails.cp non-empty means a fetch, because the presenter was given busDetails.cp
            // as the fallback policy.
            if (!(hasFareList && hasNonEmptyCp) && !hasService) {
                if (MemCache.getFeatureConfig().isPoliciesTabLayout) {
                    setupPoliciesTabs(cancelPolicies = null)
                }
                hideProgressBar()
                binding.cancellationHeaderText.gone()
                binding.linearLayoutCancellationMix.gone()
                binding.cancellationBreakUpHolder.gone()
                binding.genericTv.gone()
            } else if (isRescheduleFlow) {
                if (MemCache.getFeatureConfig().isPoliciesTabLayout) {
                    setupPoliciesTabs(cancelPolicies = null)
                }
                busDetails?.cancellationNoPolicyText?.let {
                    if (it.isNotEmpty()) {
                        binding.noCancelPolicy.text = busDetails?.cancellationNoPolicyText
                        binding.noCancelPolicy.visible()
                        if (!experimentEnabled) binding.cancellationHeaderText.visible()
                        binding.divider.visible()
                    }
                }
                binding.linearLayoutCancellationMix.gone()
                binding.cancellationBreakUpHolder.gone()
                binding.genericTv.gone()
                hideProgressBar()
            } else {
                showProgressBar()
                // Marking the fetch as pending lets onStop and onStart cancel it and start it
                // again.
                isPolicyFetchPending = true
                mCancellationPolicyPresenter.fetchCancellationPolicy()
            }
        } else {
            // Non-null only if setCancellationPolicyCompleteData had run before the state was
            // saved. Otherwise the tab layout, if enabled, is set up without a cancellation page.
            cancelPolicy =
                savedInstanceState.getParcelable<CancelPolicyV2?>(KEY_CANCELLATION_POLICY)
            if (cancelPolicy != null && isRescheduleFlow.not()) {
                renderCancellationPolicy(cancelPolicy!!)
                showInfoMessages(cancelPolicy?.wngmessage)
            } else if (MemCache.getFeatureConfig().isPoliciesTabLayout) {
                setupPoliciesTabs(cancelPolicies = null)
            }
        }

        val rsPl = busDetails?.rsPl
        if (!rsPl.isNullOrEmpty()) {
            // Each date-change entry fills the same row layout as the cancellation table.
            for (policy in rsPl) {
                val row =
                    LayoutInflater.from(activity)
                        .inflate(R.layout.cancellation_policy_detail_row, null, false)
                val msgTextView: TextView = row.findViewById(R.id.cancellation_time)
                val chargesTextView: TextView = row.findViewById(R.id.tv_deduction)
                msgTextView.text = policy.msg
                chargesTextView.text = policy.charges
                if (policy.tc.isNotEmpty()) {
                    // tc must be a color string that Color.parseColor accepts, such as "#RRGGBB".
                    // Otherwise parseColor throws IllegalArgumentException.
                    chargesTextView.setTextColor(Color.parseColor(policy.tc))
                }
                binding.dateChangeBreakUpHolder.addView(row)
            }
            binding.linearLayoutDateChangeMix.visible()
            binding.dateChangeHeaderText.visible()
        } else {
            // With no date-change rows, the no-policy text replaces the table if there is any.
            // Otherwise the whole date-change section is hidden. Both branches hide the flexi
            // container.
            val noDateChangePolicyText = busDetails?.rescheduleNoPolicyText
            if (noDateChangePolicyText.isNullOrEmpty().not()) {
                binding.dateHeaderText.gone()
                binding.dateChargesText.gone()
                binding.noReschedulePolicy.visible()
                binding.linearLayoutDateChangeMix.gone()
                binding.flexiTicketContainer.gone()
                binding.noReschedulePolicy.text = busDetails?.rescheduleNoPolicyText
                binding.dateChangeHeaderText.visible()
            } else {
                binding.flexiTicketContainer.gone()
                binding.linearLayoutDateChangeMix.gone()
                binding.dateChangeHeaderText.gone()
                binding.dateChangeBreakUpHolder.gone()
            }
        }

        if (busData?.isOfflineReschedule != null && busDetails?.reschedulePolicyText != null) {
            binding.reschedule.visibility = View.VISIBLE
            binding.reschedulepolicytext.text = busDetails?.reschedulePolicyText
        }

        mCancellationPolicyPresenter.setServiceNotes(routeNotes)

        val p42 = busData?.p42
        // A missing p42, or a zeroCancellationFeeTime of -1 or 0, hides the view. Any other value
        // fills it, and Utils.isZCafeLabelToBeShown, given the same three values, then decides
        // whether it shows.
        if (p42 == null || p42.zeroCancellationFeeTime == -1 || p42.zeroCancellationFeeTime == 0) {
            binding.zeroCancellationRootView.visibility = View.GONE
        } else {
            // busData cannot be null here, because p42 was read from it.
            binding.zeroCancellationRootView?.setData(
                busData?.departureTime,
                busData!!.getzCafeFirstBpTime(),
                p42.zeroCancellationFeeTime
            )

            if (!Utils.isZCafeLabelToBeShown(
                    busData?.departureTime,
                    busData!!.getzCafeFirstBpTime(),
                    p42.zeroCancellationFeeTime
                )
            ) {
                binding.zeroCancellationRootView.visibility = View.GONE
            } else {
                binding.zeroCancellationRootView.visibility = View.VISIBLE
            }
        }

        // serviceNotes is read lazily from the arguments. serviceNotesViewProvider is created here
        // for the current view, after the binding exists, because its initializer uses the binding.
        if (serviceNotes != null) {
            binding.frameLayoutServiceNotes.visible()
            serviceNotesViewProvider.setState(serviceNotes!!, businessUnit)
        }

        // The banners are read from the arguments bundle directly, not from the busDetails field.
        // Each banner item is inflated straight into layoutBanners, since attachToParent is true.
        arguments?.getParcelable<BusDetails>(KEY_BUS_DETAILS)?.banners?.takeIf { it.isNotEmpty() }?.let {
            binding.layoutBanners.visible()

            for (banner in it) {
                val layoutInflater = LayoutInflater.from(activity)
                val viewBinding =
                    ItemSrpInterstitialBinding.inflate(layoutInflater, binding.layoutBanners, true)

                banner.btnTitle.let {
                    // Title, subtitle and detail each appear only when non-empty, and each is
                    // drawn in white.
                    if (!it.isNullOrEmpty()) {
                        viewBinding.tvTitle.visible()
                        viewBinding.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        viewBinding.tvTitle.text = banner.btnTitle
                    } else {
                        viewBinding.tvTitle.gone()
                    }
                }

                banner.subTitle.let {
                    if (!it.isNullOrEmpty()) {
                        viewBinding.tvSubTitle.visible()
                        viewBinding.tvSubTitle.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        viewBinding.tvSubTitle.text = banner.subTitle
                    } else {
                        viewBinding.tvSubTitle.gone()
                    }
                }

                banner.detail.let {
                    // Only a detail turns on the divider and the bottom container. Without it the
                    // bottom container is hidden.
                    if (it.isNullOrEmpty().not()) {
                        viewBinding.tvDetail.visible()
                        viewBinding.viewDivider.visible()
                        viewBinding.bottomContainer.visible()
                        viewBinding.tvDetail.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        viewBinding.viewDivider.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        viewBinding.tvDetail.text = banner.detail
                    } else {
                        viewBinding.bottomContainer.gone()
                    }
                }

                banner.imgUrl.let {
                    if (!it.isNullOrEmpty()) {
                        // URLs containing ".svg", in any case, are parsed through the callback,
                        // which hides the icon on failure. Other URLs load directly.
                        if (it.contains(".svg", true)) {
                            SvgLoader.parseSvgUrl(
                                it,
                                object : SvgLoader.Companion.SvgCallback {
                                    override fun success(svg: SVG) {
                                        viewBinding.ivIcon.visible()
                                        viewBinding.ivIcon.setSVG(svg)
                                    }

                                    override fun failure() {
                                        viewBinding.ivIcon.gone()
                                    }
                                })
                        } else {
                            viewBinding.ivIcon.visible()
                            PicassoUtils.loadUrl(viewBinding.ivIcon, banner.imgUrl)
                        }
                    } else {
                        viewBinding.ivIcon.gone()
                    }
                }

                viewBinding.ivArrow.gone()
                viewBinding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.addon_bg
                    )
                )
            }
        } ?: kotlin.run {
            binding.layoutBanners.gone()
        }

        if (experimentEnabled) {
            binding.textTitle.gone()
            binding.cancellationHeaderText.gone()
        }
        // Sent on every onViewCreated, including recreated views.
        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPolicyDisplayEvent()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // cancelPolicy may be null, in which case null is saved and the restore path finds nothing
        // to render.
        outState.putParcelable(KEY_CANCELLATION_POLICY, cancelPolicy)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both flags are reset so that a new view starts with no pending or scheduled fetch.
        isPolicyFetchPending = false
        restartPolicyFetch = false
        _binding = null
    }

    override fun onStop() {
        // A pending fetch is cancelled whenever the fragment stops. Coming back after a stop
        // starts it again from onStart.
        restartPolicyFetch = isPolicyFetchPending
        // Called on every stop, whether or not a fetch is pending.
        mCancellationPolicyPresenter.cancelRequest()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // isPolicyFetchPending is still true at this point, so another stop before the result
        // arrives schedules the fetch once more.
        if (restartPolicyFetch) {
            restartPolicyFetch = false
            showProgressBar()
            mCancellationPolicyPresenter.fetchCancellationPolicy()
        }
    }

    companion object {
        /**
         * All keys are private, so newInstance is the only way to supply these arguments.
         * KEY_SERVICE_NOTES is read only through the serviceNotes property.
         */
        private const val KEY_CANCELLATION_POLICY = "cancelation_policy"
        private const val KEY_BUS_DATA = "mBusData"
        private const val KEY_FARE_LIST = "fareList"
        private const val KEY_DATE_OF_JOURNEY = "doj"
        private const val KEY_ROUTE_NOTES = "routeNotes"
        private const val KEY_BUS_DETAILS = "busDetail"
        private const val KEY_SERVICE_NOTES = "serviceNotes"
        private const val KEY_RESCHEDULE_FLOW = "isRescheduleFlow"
        private const val KEY_EXPERIMENT_ENABLED = "experimentEnabled"
        private const val KEY_BUSINESS_UNIT = "businessUnit"

        /**
         * routeNotes and notes are stored only when non-null. The other values are stored even
         * when null, and the business unit is stored as the string that onCreate decodes.
         */
        @JvmStatic
        fun newInstance(
            busData: BusData?,
            faresList: java.util.ArrayList<Double>?,
            dateOfJourneyData: DateOfJourneyData?,
            routeNotes: HashMap<String, String>?,
            busDetail: BusDetails?,
            notes: ServiceNotes?,
            isRescheduleFlow: Boolean,
            experimentEnabled: Boolean = false,
            businessUnit: BusinessUnit = BusinessUnit.BUS
        ): CancellationPolicyFragmentV2 {
            val fragment = CancellationPolicyFragmentV2()
            val args = Bundle()
            args.putParcelable(KEY_BUS_DATA, busData)
            args.putSerializable(KEY_FARE_LIST, faresList)
            args.putParcelable(KEY_DATE_OF_JOURNEY, dateOfJourneyData)
            args.putParcelable(KEY_BUS_DETAILS, busDetail)
            if (routeNotes != null) {
                args.putSerializable(KEY_ROUTE_NOTES, routeNotes)
            }
            if (notes != null) {
                args.putParcelable(KEY_SERVICE_NOTES, notes)
            }
            args.putBoolean(KEY_RESCHEDULE_FLOW, isRescheduleFlow)
            args.putBoolean(KEY_EXPERIMENT_ENABLED, experimentEnabled)
            args.putString(KEY_BUSINESS_UNIT, if (businessUnit == BusinessUnit.FERRY) "FERRY" else "BUS")
            fragment.arguments = args
            return fragment
        }

        /**
         * Creates the fragment with no arguments. onCreate then skips unpacking, and onViewCreated
         * takes the branch that hides the cancellation sections without fetching.
         */
        fun newInstance(): CancellationPolicyFragmentV2 {
            return CancellationPolicyFragmentV2()
        }
    }

    private val serviceNotes: ServiceNotes? by lazyAndroid {
        // Only a ServiceNotes parcel is kept. A missing value or any other type gives null.
        when (val serviceNotes = arguments?.getParcelable<Parcelable?>(KEY_SERVICE_NOTES)) {
            is ServiceNotes -> serviceNotes
            else -> null
        }
    }

    /**
     * Each read builds a new provider from requireContext() and the binding, so it may be read
     * only while the fragment is attached and its view exists.
     */
    private val serviceNotesViewProvider: ServiceNotesViewProvider
        get() = ServiceNotesViewProvider(requireContext(), binding.frameLayoutServiceNotes,
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents)

}
