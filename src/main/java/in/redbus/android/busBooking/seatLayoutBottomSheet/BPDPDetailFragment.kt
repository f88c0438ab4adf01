/*
 * Shows a bus's boarding and dropping points in two tabs above a pager that toggles between a
 * collapsed and an expanded height. newInstance stores the BusData under "SELECTED_BUS", and
 * onCreate reads it back into mBusData. onViewCreated then either shows an error when both lists
 * are null or wires up the adapter, the tabs and the click handlers. Taps on the arrow or its
 * layout flip isBPDPPageCollapsed and resize the pager, while tab changes set the arrow's
 * visibility from the size of the selected list.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.lorralin.core.entities.common.BoardingPointData

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.databinding.LayoutBusDetailsBpDpReststopBinding
import `in`.redbus.android.util.Utils

import kotlin.jvm.JvmStatic

class BPDPDetailFragment : Fragment(), View.OnClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Implemented by the host to learn when the section collapses; onClick calls notifyParent only
     * on its collapse path.
     */
    interface BPDPDropDownClickListner {
        fun notifyParent()
    }

    var mBusData: BusData? = null
    var bpdpDropDownClickListner: BPDPDropDownClickListner? = null
    /**
     * Starts as true, so the first tap expands the pager; onClick and onTabSelected both read this
     * flag.
     */
    var isBPDPPageCollapsed: Boolean = true

    private var _binding: LayoutBusDetailsBpDpReststopBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroy has cleared _binding.
     */
    private val binding get() = _binding!!

    companion object {
        const val BP_TAB = 0
        const val DP_TAB = 1
        /**
         * Collapsed pager height in dp when either list has more than three items; otherwise the
         * pager collapses to 100 dp.
         */
        const val MIN_BPDP_HEIGHT = 150

        @JvmStatic
        fun newInstance(busData: BusData?): BPDPDetailFragment {
            return BPDPDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SELECTED_BUS", busData)
                }
            }
        }
    }

    fun setDropDownClickListner(bpdpDropDownClickListner: BPDPDropDownClickListner) {
        this.bpdpDropDownClickListner = bpdpDropDownClickListner
    }

    override fun onClick(v: View?) {
        // Expand: hide the fade overlay, let the pager wrap its content and rotate the arrow by
        // 180 degrees.
        if (isBPDPPageCollapsed) {
            binding.fadeView.visibility = View.GONE
            binding.fadeView.alpha = 0.0f
            binding.vwPagerBpDpStops.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.imgMoreDetailsDropdown.rotation = 180.0f
            isBPDPPageCollapsed = false
        } else {
            binding.fadeView.visibility = View.VISIBLE
            binding.fadeView.alpha = 0.8f

            // Elvis binds tighter than >, so a null list counts as one item. For example, 5
            // boarding points give 150 dp, while 2 boarding and 3 dropping points give 100 dp
            // because neither list exceeds three.
            val tempHeight = when {
                mBusData?.boardingPointsList?.size ?: 1 > 3 -> MIN_BPDP_HEIGHT
                mBusData?.droppingPointsList?.size ?: 1 > 3 -> MIN_BPDP_HEIGHT
                else -> 100
            }

            // The pager's existing layout params are edited in place, with dpToPx converting the
            // dp value using the pager's context.
            val scaledHeight = Utils.dpToPx(tempHeight, binding.vwPagerBpDpStops.context)
            binding.vwPagerBpDpStops.layoutParams.height = scaledHeight
            binding.imgMoreDetailsDropdown.rotation = 0.0f
            isBPDPPageCollapsed = true
            bpdpDropDownClickListner?.notifyParent()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mBusData = it.getParcelable("SELECTED_BUS")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LayoutBusDetailsBpDpReststopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mBusData?.boardingPointsList == null && mBusData?.droppingPointsList == null) {
            binding.textNoBpDpError.visibility = View.VISIBLE
            binding.tabBpDpStops.visibility = View.GONE
            binding.imgMoreDetailsDropdown.visibility = View.GONE
            binding.vwPagerBpDpStops.visibility = View.GONE
            binding.fadeView.visibility = View.GONE
        } else {
            // The lists reach the adapter through as? casts, so a list that is not an ArrayList
            // arrives as null.
            binding.vwPagerBpDpStops.adapter = BPDPRestStopPagerAdapter(
                childFragmentManager,
                mBusData?.boardingPointsList as? ArrayList<BoardingPointData>,
                mBusData?.droppingPointsList as? ArrayList<BoardingPointData>,
                mBusData?.bpDpCleanUpRule
            )
            binding.tabBpDpStops.setupWithViewPager(binding.vwPagerBpDpStops)

            // A single boarding point leaves nothing to expand, so the arrow is hidden from the
            // start.
            if (mBusData?.boardingPointsList?.size == 1) {
                binding.imgMoreDetailsDropdown.visibility = View.GONE
            }

            // Adjust initial height based on item count
            val bpSize = mBusData?.boardingPointsList?.size ?: 1
            val dpSize = mBusData?.droppingPointsList?.size ?: 1
            // Otherwise the pager keeps the height from its layout until the first collapse sets
            // 100 dp.
            if (bpSize > 3 || dpSize > 3) {
                binding.vwPagerBpDpStops.layoutParams.height = Utils.dpToPx(MIN_BPDP_HEIGHT, binding.vwPagerBpDpStops.context)
            }

            binding.imgMoreDetailsDropdown.setOnClickListener(this)
            binding.tabBpDpStops.addOnTabSelectedListener(this)
            binding.layoutMoreDetailsDropdown.setOnClickListener(this)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        binding.imgMoreDetailsDropdown.visibility = View.VISIBLE
        // tab!! throws on a null tab before the visibility checks run.
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusDetailBPDPTapEvent(tab?.text!!.toString())

        when {
            // The arrow is hidden when the selected tab's list has at most one item, with null
            // counting as one. Position 0 checks boarding points and position 1 checks dropping
            // points.
            mBusData?.boardingPointsList?.size ?: 1 <= 1 && tab?.position == 0 -> {
                binding.imgMoreDetailsDropdown.visibility = View.GONE
            }
            mBusData?.droppingPointsList?.size ?: 1 <= 1 && tab?.position == 1 -> {
                binding.imgMoreDetailsDropdown.visibility = View.GONE
            }
        }

        binding.vwPagerBpDpStops.reMeasureCurrentPage(tab!!.position)
        // After remeasuring, an expanded pager is set back to WRAP_CONTENT so it fits the new
        // tab's page; a collapsed pager keeps its fixed height.
        if (!isBPDPPageCollapsed) {
            binding.vwPagerBpDpStops.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
