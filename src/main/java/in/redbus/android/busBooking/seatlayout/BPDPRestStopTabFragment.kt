/*
 * Shows one tab of a boarding or dropping point list. newInstance packs both lists, the tab index
 * and a cleanup rule into the fragment arguments, and onCreate unpacks them and hands the rule to
 * BpDpValidator. onViewCreated then inflates one row per non-null point of the chosen list into a
 * holder layout, with each row's time, name and address text taken from BpDpValidator. An error
 * message is shown up front when either list is empty and hidden as soon as any row is added.
 */
package `in`.redbus.android.busBooking.seatlayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.BpDpCleanUpRule
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bpdpSelection.BpDpValidator
import `in`.redbus.android.databinding.CustomBpDpViewBinding
import `in`.redbus.android.databinding.LayoutBpDpReeststopBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * Create it through newInstance so the lists and tab index live in the arguments, which the
 * fragment manager restores when it recreates the fragment.
 */
class BPDPRestStopTabFragment : Fragment() {
    private var bpList: ArrayList<BoardingPointData>? = null
    private var dpList: ArrayList<BoardingPointData>? = null
    /**
     * Selects the list to render: 0 renders bpList and 1 renders dpList, while any other value
     * leaves the holder empty. It is public, but onCreate overwrites it from the arguments.
     */
    var tabPosition = 0
    private var binding: LayoutBpDpReeststopBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            bpList = getParcelableArrayList(BUNDLE_PROPERTY_BPLIST)
            dpList = getParcelableArrayList(BUNDLE_PROPERTY_DPLIST)
            tabPosition = getInt(BUNDLE_PROPERTY_TABPOS)
            // The rule is stored on BpDpValidator itself, so it is shared beyond this fragment and
            // replaced by whichever tab fragment is created last; a missing rule in the bundle
            // sets it to null.
            BpDpValidator.bpdpCleanupRule =
                getParcelable(BUNDLE_BPDPCLEANUPRULE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is read with !! below, so it is only usable between this call and onDestroy,
        // which clears it.
        binding = LayoutBpDpReeststopBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error message stays visible until a point of the current tab is added
        if (bpList.isNullOrEmpty()) {
            binding!!.tvBpdpErrorMsg.visibility = View.VISIBLE
        } else {
            // Example: on tab 0 with three boarding points and an empty dropping list, the message
            // is shown here and then hidden again when the loop below adds the first boarding row.
            if (dpList.isNullOrEmpty()) binding!!.tvBpdpErrorMsg.visibility = View.VISIBLE
        }

        when (tabPosition) {
            0 -> {
                if (!bpList.isNullOrEmpty()) {
                    // Null entries are skipped with continue, but the index still counts them,
                    // because it comes from the raw list.
                    for ((index,element) in bpList!!.withIndex()) {
                       val data = element?: continue
                        CustomBpDpViewBinding.inflate(layoutInflater).apply {
                            tvTime.text = BpDpValidator.getBpDpTime(data.timeInString)
                            tvBpDpReststopName.text = BpDpValidator.getBpDpName(data)
                            // Only the boarding tab marks the upcoming point, using faded red text
                            // and the next-stop tag. All other rows get the regular colour and
                            // have the tag hidden.
                            if (data.isUpcomingBpLMB) {
                                tvBpDpReststopName.setTextColor(
                                    ContextCompat.getColor(root.context, R.color.fadedRed)
                                )
                                tvBpDpNextStop.visible()
                            } else {
                                tvBpDpReststopName.setTextColor(
                                    ContextCompat.getColor(
                                        root.context,
                                        R.color.track_sub_text
                                    )
                                )
                                tvBpDpNextStop.gone()
                            }
                            tvBpDpReststopDesc.text = BpDpValidator.getBpDpAddress(data)

                            // The progress connector is hidden on the final row. For a list of
                            // three points, rows 0 and 1 keep the connector and row 2 loses it.
                            if (index != bpList!!.size - 1) {
                                if (bpList?.size == 1) progressSteps.visibility = View.GONE
                            } else {
                                progressSteps.visibility = View.GONE
                            }

                            // Virtual points get the exclusive label, and all others hide it.
                            if (data.isVirtualBp) {
                                textExclusive.visible()
                            } else {
                                textExclusive.gone()
                            }
                            // The row was inflated without a parent, so addView attaches it with
                            // the holder's default layout params. Adding it also hides the error
                            // message.
                            binding!!.llBpDpListHolder.addView(root)
                            binding!!.llBpDpListHolder.requestLayout()
                            binding!!.tvBpdpErrorMsg.visibility = View.GONE
                        }
                    }
                }
            }
            // The dropping tab repeats the boarding rendering without the upcoming-point highlight
            // or the next-stop tag.
            1 -> {
                if (!dpList.isNullOrEmpty()) {
                    for (index in dpList!!.indices) {
                        val data: BoardingPointData? = dpList!!.get(index)
                        if (data != null) {
                            CustomBpDpViewBinding.inflate(layoutInflater).apply {

                                tvTime.text = BpDpValidator.getBpDpTime(data.timeInString)
                                tvBpDpReststopName.text = BpDpValidator.getBpDpName(data)
                                tvBpDpReststopDesc.text = BpDpValidator.getBpDpAddress(data)

                                // Same connector rule as the boarding tab: only the row at the
                                // last index of dpList drops the connector.
                                if (index != dpList!!.size - 1) {
                                    if (dpList!!.size == 1) progressSteps.visibility = View.GONE
                                } else {
                                    progressSteps.visibility = View.GONE
                                }

                                if (data.isVirtualBp) {
                                    textExclusive.visible()
                                } else {
                                    textExclusive.gone()
                                }
                                binding!!.llBpDpListHolder.addView(root)
                                binding!!.llBpDpListHolder.requestLayout()
                                binding!!.tvBpdpErrorMsg.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }


    }

    companion object {
        private const val BUNDLE_PROPERTY_BPLIST = "bp_list"
        private const val BUNDLE_PROPERTY_DPLIST = "dp_list"
        private const val BUNDLE_PROPERTY_TABPOS = "tab_pos"
        private const val BUNDLE_BPDPCLEANUPRULE = "BPDPCLEANUPRULE"

        /**
         * Null lists are stored as null, which leads onViewCreated to show the error message and
         * add no rows for that list.
         */
        @JvmStatic
        fun newInstance(
            bpList: ArrayList<BoardingPointData>?,
            dpList: ArrayList<BoardingPointData>?,
            pos: Int, bpdpCleanupRule: BpDpCleanUpRule?
        ): BPDPRestStopTabFragment {
            val fragment = BPDPRestStopTabFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(BUNDLE_PROPERTY_BPLIST, bpList)
            bundle.putParcelableArrayList(BUNDLE_PROPERTY_DPLIST, dpList)
            bundle.putInt(BUNDLE_PROPERTY_TABPOS, pos)
            bundle.putParcelable(
                BUNDLE_BPDPCLEANUPRULE,
                bpdpCleanupRule
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
