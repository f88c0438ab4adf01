/*
 * Shows a list of time slots as chips so the user can switch the selected slot. It reads the slot
 * list and the current slot from its arguments, which newInstance puts in. onCreate copies the
 * current slot into current, which changes as chips are checked. Closing calls the registered
 * callback with current and pops back to the details screen. Slots that are past cut-off or short
 * of stock cannot be checked and show a toast instead.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.foodandfun.helper.XPUtils

class XPAdditionalDetailsTimeSelectFragment : Fragment() {

    companion object {
        val TAG = XPAdditionalDetailsTimeSelectFragment::class.simpleName!!


        /**
         * Both arguments must be given: onCreate reads old, which stays uninitialized when
         * "rateInventory" is absent, and then throws.
         */
        fun newInstance(rateInventories: ArrayList<RateInventory>, old: RateInventory): XPAdditionalDetailsTimeSelectFragment {
            val fragment = XPAdditionalDetailsTimeSelectFragment()
            val args = Bundle()

            with(args) {
                putParcelableArrayList("listRateInventory", rateInventories)
                putParcelable("rateInventory", old)
            }

            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var rateInventories: List<RateInventory>
    private lateinit var old: RateInventory
    private var listener: ((RateInventory) -> Unit)? = null

    private lateinit var current: RateInventory

    /**
     * Each field is assigned only when its key is present, so a missing list or slot leaves the
     * lateinit field unset.
     */
    private fun parseArguments() {
        arguments?.takeIf { it.getParcelableArrayList<RateInventory>("listRateInventory") != null }?.apply args@{
            this.getParcelableArrayList<RateInventory>("listRateInventory")?.takeIf { it != null }?.apply {
                rateInventories = this
                this@args.getParcelable<RateInventory>("rateInventory")?.takeIf { it != null }?.apply {
                    old = this
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
        // work on a copy of the originally selected slot
        current = old.copy()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var contentVw = View.inflate(context, R.layout.fragment_xp_addnl_details_change_time, null) as ConstraintLayout?
        val slotFormat = getString(R.string.xp_range_format)

        contentVw?.run {
            val chipGroup = this.findViewById<ChipGroup>(R.id.chipGroup)
            val closeIcon = findViewById<ImageView>(R.id.close)

            closeIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    listener?.invoke(current)
                    // Flag 0 pops entries above the XPAdditionalDetailsFragment entry but leaves
                    // that entry itself on the stack.
                    parentFragmentManager.popBackStack(XPAdditionalDetailsFragment.TAG, 0)
                }
            })

            // The chips are added before the checked-change listener is set, so pre-checking the
            // current slot does not call onChipChecked.
            rateInventories.forEachIndexed { idx, rate ->
                addChip(idx, slotFormat, rate, chipGroup)
            }

            // Captured once here, so the fallback index is always the slot selected when the view
            // was created, even after later picks. indexOf gives -1 when no slot matches.
            val selectedInventory = current

            chipGroup.setOnCheckedChangeListener(object : ChipGroup.OnCheckedChangeListener {
                override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
                    onChipChecked(checkedId, group, rateInventories.indexOf(selectedInventory))
                }

            })
        }

        return contentVw
    }

    fun onRateInventoryClick(clickListener: ((RateInventory) -> Unit)) {
        listener = clickListener
    }

    private fun addChip(chipIdx: Int, slotFormat: String, rateInventory: RateInventory, parent: ChipGroup) {
        val chip = View.inflate(context, R.layout.item_chipgroup_rounded, null) as Chip

        with(chip) {
            // The chip id equals the list index, which onChipChecked uses directly as
            // rateInventories[id].
            id = chipIdx
            setTextAppearanceResource(R.style.XPChipText)
            text = String.format(slotFormat, rateInventory.startTime, rateInventory.endTime)

            // For example, a slot with availableCount 1 and minimumUnits 2 is dimmed and not
            // checkable, and tapping it only shows the cut-off toast.
            if (rateInventory.isCutOffPassed || (rateInventory.availableCount < rateInventory.minimumUnits)) {
                isCheckable = false
                alpha = 0.7f
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        XPUtils.showXPToast(parent.context, getString(R.string.xp_addnl_details_cutoff_missed_toast))
                    }
                })
            }

            if (rateInventory == current) {
                isChecked = true
            }

        }

        parent.addView(chip)
    }


    internal fun onChipChecked(id: Int, group: ChipGroup, defaultCheckedId: Int) {
        // NO_ID arrives when the checked chip is unchecked. Re-checking the default index puts
        // back the slot that was selected when the view was created.
        if (id == View.NO_ID) {
            group.check(defaultCheckedId)
        } else {
            current = rateInventories[id]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
