/*
 * Shows a user's referral history as a paged list, with a reward total and a horizontal row of
 * filter chips. onCreate reads the ReferralData from the arguments and creates the presenter.
 * onActivityCreated fills the total, the first page and the chips. Changing a filter or tapping
 * the "view more" row asks ReferNEarnPresenter for a page, and the contract callbacks pass the
 * results back into showReferredList. pageNum, businessUnit and travelFilter form the current
 * query that these paths share, and binding is usable only between onCreateView and onDestroyView.
 */
package `in`.redbus.android.referral.refer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.search.VerticalSpaceItemDecoration
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.databinding.ActivityReferralPointBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.ReferAndEarnContract
import `in`.redbus.android.referral.ReferNEarnPresenter
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.referral.refer.adapter.FilterClickListener
import `in`.redbus.android.referral.refer.adapter.ReferralBottomFilterAdapter
import `in`.redbus.android.referral.refer.adapter.ReferralTransactionAdapter
import `in`.redbus.android.util.Utils

class ReferralHistoryFragment : Fragment(), ReferAndEarnContract.ViewCallbacks,
    ReferralTransactionAdapter.OnItemClickListener, FilterClickListener {
    /**
     * Set to null in onDestroyView, so every binding!! access assumes the view currently exists.
     */
    var binding: ActivityReferralPointBinding? = null
    private var referralData: ReferralData? = null
    /**
     * One-based page sent with each request. It goes back to 1 when the query changes and is taken
     * from the adapter when more rows are loaded.
     */
    private var pageNum = 1
    lateinit var presenter: ReferNEarnPresenter
    lateinit var filtersAdapter: ReferralBottomFilterAdapter
    /**
     * Together with travelFilter, this is the query sent with every getReferralDetails call.
     */
    var businessUnit = ALL
    var travelFilter = ALL
    /**
     * The same list instance is passed to ReferralBottomFilterAdapter, so changing isSelected here
     * and then notifying the adapter updates the chips.
     */
    private val filterList = ArrayList<Filter>()

    data class Filter(val filter: String, var isSelected: Boolean)

    fun getFilters(): List<Filter> {
        return filterList
    }

    override fun getReferNEarnReferrerDetails() {
        //NoOp
    }

    override fun hideProgressBar() {
        binding!!.viewLoader.visibility = View.GONE
    }

    /**
     * Clearing the adapter before a new query keeps the new results from being appended after rows
     * of the old query.
     */
    private fun resetReferralList() {
        pageNum = 1
        binding!!.btnLoader.visibility = View.GONE
        (binding!!.referralList.adapter as? ReferralTransactionAdapter)?.clearList()
    }

    override fun noReferralHistory() {
        binding!!.noResult.visibility = View.VISIBLE
    }

    /**
     * With 5 or more items the adapter gets one extra null entry, so 5 items become 6 entries and
     * 3 items stay 3. An empty list shows the no-result view only on the first page, and on later
     * pages it adds nothing.
     */
    fun showReferredList(list: ArrayList<ReferredList>) {
        val referralList = ArrayList<ReferredList?>()
        if (list.isEmpty() && pageNum <= 1) {
            noReferralHistory()
        }
        if (list.isNotEmpty()) {
            binding!!.noResult.visibility = View.GONE
            referralList.addAll(list)
            // A trailing null entry marks the "view more" row
            if (list.size >= 5) referralList.add(null)
        }
        val currentAdapter = binding!!.referralList.adapter
        // The first result creates the adapter. Later results, including those after
        // resetReferralList clears it, are appended to the existing adapter.
        if (currentAdapter == null) {
            binding!!.referralList.adapter = ReferralTransactionAdapter(referralList, this)
        } else if (currentAdapter is ReferralTransactionAdapter) {
            binding!!.btnLoader.visibility = View.GONE
            currentAdapter.addList(referralList)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding!!.referralList.layoutManager = LinearLayoutManager(context)
        binding!!.referralList.addItemDecoration(
            VerticalSpaceItemDecoration(Utils.dp2px(1f))
        )
        // Both totals fall back to "0" when missing, so bus "12.5" with no rides gives 12.5 + 0,
        // shown as the currency followed by " 12.5". A non-numeric total makes toFloat throw
        // NumberFormatException.
        referralData?.let {
            val bus = it.bus?.totalEarnings ?: "0"
            val rides = it.rides?.totalEarnings ?: "0"
            val rewardValue = bus.toFloat() + rides.toFloat()
            binding!!.tvRewardValue.text = AppUtils.appDefaultCurrency + " " + rewardValue
            val referredList = it.referredTo ?: ArrayList()
            showReferredList(referredList)
        }
        // Clearing first stops the chips from being duplicated if this runs again on the same
        // instance. ALL starts selected, and the server's RPOOL appears as the RIDES chip.
        filterList.clear()
        referralData?.filters?.forEach {
            if (it == ALL) {
                filterList.add(Filter(it, true))
            } else if (it == RPOOL) {
                filterList.add(Filter(RIDES, false))
            } else {
                filterList.add(Filter(it, false))
            }
        }
        binding!!.rvBottomFilter.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        filtersAdapter = ReferralBottomFilterAdapter(this, filterList)
        binding!!.rvBottomFilter.adapter = filtersAdapter
        binding!!.rvBottomFilter.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            referralData = it.getParcelable(BUNDLE_GET_REFERRAL_RESPONSE)
        }
        presenter = ReferNEarnPresenter(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = ActivityReferralPointBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val BUNDLE_GET_REFERRAL_RESPONSE = "referral_resp"

        /**
         * The data is stored under BUNDLE_GET_REFERRAL_RESPONSE and read back in onCreate.
         */
        @JvmStatic
        fun newInstance(result: ReferralData) : ReferralHistoryFragment {
            return ReferralHistoryFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_GET_REFERRAL_RESPONSE,result)
                }
            }
        }


        /**
         * These strings are compared against both the server's filter names and the chip labels.
         */
        const val ALL = "ALL"
        const val NOT_TRAVELLED = "NOT_TRAVELLED"
        const val RIDES = "RIDES"
        const val BUS = "BUS"
        const val RPOOL = "RPOOL"
        const val PENDING = "PENDING"
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Rebuilds the query from the chip selection. BUS alone gives BUS, and RIDES alone gives
     * RIDES. BUS with RIDES, or any selection that includes ALL, collapses to ALL. PENDING only
     * changes travelFilter to NOT_TRAVELLED, so PENDING alone queries ALL with NOT_TRAVELLED. The
     * list is reset and pageNum is 1 before the request is made.
     */
    override fun onFilterClicked(filters: List<Filter>) {
        resetReferralList()
        travelFilter = ALL
        businessUnit = ALL
        var bus = false
        var rides = false
        var isAll = false
        for (it in filters) {
            if (it.filter == ALL && it.isSelected) {
                businessUnit = ALL
                isAll = true
            }
            if (it.filter == RIDES && it.isSelected) {
                businessUnit = RIDES
                rides = true
            }
            if (it.filter == BUS && it.isSelected) {
                businessUnit = BUS
                bus = true
            }
            if (it.filter == PENDING && it.isSelected) {
                travelFilter = NOT_TRAVELLED
            }
        }
        if ((bus && rides) || isAll) {
            businessUnit = ALL
        }
        L.d("Business unit = $businessUnit   Filter = $travelFilter")
        presenter.getReferralDetails(businessUnit, pageNum.toString(), travelFilter, true, BUS)
    }

    /**
     * Removes the null "view more" row before asking for the next page. If getLastPageNum is zero
     * or less, nothing is requested and the loader stays hidden.
     */
    override fun onItemClick() {
        // Load More
        if (this::presenter.isInitialized) {
            (binding!!.referralList.adapter as ReferralTransactionAdapter).removeViewMoreElementFromList()
            pageNum = (binding!!.referralList.adapter as ReferralTransactionAdapter).getLastPageNum()
            if (pageNum > 0) {
                binding!!.btnLoader.visibility = View.VISIBLE
                presenter.getReferralDetails(businessUnit, pageNum.toString(), travelFilter, true, BUS)
            }
        }
    }

    override fun onRemindClick (referredData: ReferredList) {
        if (this::presenter.isInitialized) {
            // The reminder is sent with the page currently held in pageNum.
            presenter.onRemindReferral(referredData, pageNum.toString())
        }
    }

    override fun onRemindReferralResponse() {
        L.showToastAlways(context, getString(R.string.sms_text_reminder))
    }

    /**
     * Selects the chips that match bUnit and filters. NOT_TRAVELLED selects the PENDING chip
     * because their names differ. filtersAdapter must already be set by onActivityCreated, or the
     * lateinit access throws.
     */
    fun setCallBUAndFilter(bUnit: String, filters: String) {
        businessUnit = bUnit
        this.travelFilter = filters
        resetReferralList()
        filterList.forEach { it.isSelected = false }
        if (filters == NOT_TRAVELLED) {
            filterList.firstOrNull { it.filter == PENDING }?.isSelected = true
        }
        filterList.firstOrNull { it.filter == bUnit }?.isSelected = true
        filterList.firstOrNull { it.filter == filters }?.isSelected = true
        filtersAdapter.notifyDataSetChanged()
        (binding!!.rvBottomFilter.adapter as? ReferralBottomFilterAdapter)?.resetFilter()
        presenter.getReferralDetails(businessUnit, pageNum.toString(), travelFilter, true, BUS)
    }

    override fun setRbReferrerDetails (rbReferrerDetails: RbReferrerDetails) {
        //NoOp
    }

    override fun setReferNEarnFailure(nEarnNoNetwork: NetworkErrorType) {
        L.showShortToastAlways(context, nEarnNoNetwork.getErrorMessageOrDeafult(context))
    }

    override fun setReferNEarnNoNetwork() {
        //NoOp
    }

    override fun showProgressBar() {
        binding!!.viewLoader.visibility = View.VISIBLE
    }

    /**
     * A null referredTo leaves the list and the loaders unchanged.
     */
    override fun showReferralData(referralData: ReferralData) {
        referralData.referredTo?.let { showReferredList(it) }
    }
}
