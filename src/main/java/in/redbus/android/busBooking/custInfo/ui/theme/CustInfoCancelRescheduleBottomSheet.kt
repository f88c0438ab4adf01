/*
 * Shows a bottom sheet with a bus's refund and reschedule status, its cancellation charge slots,
 * an optional add-on guarantee, and date-change charges. newInstance puts its three inputs into
 * private fields. onViewCreated reads those fields, together with the selected bus from
 * BookingDataStore, to set the two tags. It then inflates one row for each cancellation slot and
 * each date-change entry, and shows or hides each section depending on whether its data is
 * present.
 */
package `in`.redbus.android.busBooking.custInfo.ui.theme

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.seat.CancelPolicyListModel
import com.lorralin.core.entities.seat.CancelPolicyV2

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.seat.RsPl
import `in`.redbus.android.databinding.CancellationPolicyDetailRowBinding
import `in`.redbus.android.databinding.LayoutCancelRescheduleStickyButtonBinding
import `in`.redbus.android.databinding.LayoutCustinfoCancelRescheduleBottomsheetBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

@StabilityInferred(parameters = 0)
class CustInfoCancelRescheduleBottomSheet : BaseBottomSheetDialogFragmentVB<LayoutCustinfoCancelRescheduleBottomsheetBinding>(LayoutCustinfoCancelRescheduleBottomsheetBinding::inflate) {

    /**
     * These four fields hold data only from newInstance; a sheet built any other way renders with
     * all of them null.
     */
    private var cancellationPolicy: CancelPolicyV2? = null
    private var addOns: AddOnsData? = null
    private var cancelPolicyList: List<CancelPolicyListModel>? = null
    private var rsPlList: ArrayList<RsPl>? = null

    internal lateinit var bindingButtom: LayoutCancelRescheduleStickyButtonBinding
    companion object {
        @JvmStatic
        fun newInstance(cancellationPolicy: CancelPolicyV2?, addOn: AddOnsData?, rspl: ArrayList<RsPl>?): CustInfoCancelRescheduleBottomSheet {
            val custInfoCancelRescheduleBottomSheet = CustInfoCancelRescheduleBottomSheet()
            custInfoCancelRescheduleBottomSheet.cancellationPolicy = cancellationPolicy
            custInfoCancelRescheduleBottomSheet.addOns = addOn
            custInfoCancelRescheduleBottomSheet.rsPlList = rspl
            return custInfoCancelRescheduleBottomSheet
        }
    }

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this, 0))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener(SheetDismissClickListener(this, 0))
        binding.refundableTag.visible()
        binding.reschedulableTag.visible()
        // When BookingDataStore has no instance or no selected bus, both tags stay visible with
        // whatever text and icon the layout defines.
        BookingDataStore.getInstance()?.selectedBus?.let { busData ->
            if (!busData.cancellationPolicy.isNullOrEmpty()) {
                binding.refundableText.text = getString(R.string.refund_txt)
                binding.refundableIcon.setImageResource(R.drawable.refundable_cancel)
            } else {
                binding.refundableText.text = getString(R.string.non_refund_txt)
                binding.refundableIcon.setImageResource(R.drawable.non_refundable_cancel)
            }

            // Reschedulable when rIsc is non-empty; otherwise the next branch is tried.
            if (!busData.p42?.getrIsc().isNullOrEmpty()) {
                binding.reschedulableText.text = getString(R.string.reschedulable_txt)
                binding.reschedulableIcon.setImageResource(R.drawable.reschedulable_cancel)
            } else if (busData.p42?.boReqParm != null && busData.p42.boReqParm.size > 0 && busData.p42.boReqParm[0]?.reschedulepolicy.isNullOrEmpty().not()) {
                binding.reschedulableText.text = getString(R.string.reschedulable_txt)
                binding.reschedulableIcon.setImageResource(R.drawable.reschedulable_cancel)
            } else {
                binding.reschedulableText.text = getString(R.string.non_reschedulable_txt)
                binding.reschedulableIcon.setImageResource(R.drawable.non_reschedulable_cancel)
            }
        }

        // Cleared first, so the row loop and the next-slot lookup only ever see a non-empty list
        // taken from the current cancellationPolicy.
        cancelPolicyList = null
        if (cancellationPolicy?.cancelpolicylist != null && cancellationPolicy?.cancelpolicylist?.isNotEmpty() == true) {
            binding.cancellationHeaderText.visibility = View.VISIBLE
            cancelPolicyList = cancellationPolicy?.cancelpolicylist
            binding.cancChargesText.text = getString(R.string.canc_charges)
            binding.cancellationHeader.visibility = View.VISIBLE
            // Slot rows are inflated only while the holder has no children, so running this again
            // on the same view does not append a second set.
            if (binding.cancellationBreakUpHolder.childCount < 1) {
                cancelPolicyList?.forEachIndexed { i, cancellationPolicy ->
                    val policyBinding = CancellationPolicyDetailRowBinding.inflate(LayoutInflater.from(activity))
                    val cancellationTime = cancellationPolicy.duration
                    var deductionText = cancellationPolicy.chargeAssociated
                    // With a charge present, the deduction is that charge, and a non-empty
                    // percentage is combined with it, for example "100" and "10" passed into
                    // canc_charge_with_percentage. With an empty charge, the column header becomes
                    // time_of_cancellation and the percentage is shown alone.
                    if (cancelPolicyList != null && (cancellationPolicy.chargeAssociated.isNotEmpty())) {
                        if ((cancellationPolicy.percentage.isNotEmpty())) {
                            deductionText =
                                getString(R.string.canc_charge_with_percentage, deductionText, cancellationPolicy.percentage)
                        }
                    } else {
                        binding.cancHeaderText.text = getString(R.string.time_of_cancellation)
                        deductionText = cancellationPolicy.percentage
                    }
                    policyBinding.root.run {
                        findViewById<TextView>(R.id.cancellation_time).text = cancellationTime
                        deductionText?.let { chargesText ->
                            findViewById<TextView>(R.id.tv_deduction).run {
                                // A slash in the charge text gives the cell at least three lines.
                                if (chargesText.indexOf('/') != -1) {
                                    minLines = 3
                                }
                                text = chargesText
                                // Highlight the border above the slot that is currently active
                                if (cancelPolicyList != null && (cancelPolicyList?.indices?.last!! > i) && cancelPolicyList!![i + 1].currentSlot) {
                                    policyBinding.root.findViewById<View>(R.id.border_bottom).setBackgroundColor(
                                        ContextCompat.getColor(App.getContext(), R.color.tangerine)
                                    )
                                }
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    // Only the first row keeps its top bar, so the rows stack without doubled
                    // separators.
                    if (i > 0) {
                        policyBinding.topHorizontalBar.visibility = View.GONE
                    }
                    binding.cancellationBreakUpHolder.addView(policyBinding.root)
                }
            }


            // Warnings are joined with a blank line between entries and none after the last, so
            // ["a", "b"] becomes "a\n\nb".
            cancellationPolicy?.wngmessage?.let { wngmsglist ->
                val result = StringBuilder()
                wngmsglist.forEachIndexed { index, element ->
                    result.append(element)
                    if (index != wngmsglist.size - 1) {
                        result.append("\n\n")
                    }
                }
                binding.genericTxt.text = result
                binding.policyDivider.visible()
            }
        } else {
            // Without any slots, the cancellation table, its header and its divider are all
            // hidden.
            binding.policyDivider3.gone()
            binding.linearLayoutCancellationMix.gone()
            binding.cancellationHeaderText.gone()
        }

        if (addOns != null) {
            binding.refundGuarantee.visible()
            binding.policyDivider2.visible()
            addOns?.let { addOn ->
                addOn.images?.let { image ->
                    if (image.isEmpty().not()) {
                        // Only the first image is read, and title1 keeps its layout text when that
                        // image's heading2 is null or empty.
                        image[0].run {
                            if (heading2.isNullOrEmpty().not()) {
                                binding.title1.text = image[0]?.heading2
                            }
                        }
                    }
                }
                // title2 shows the message of the cta's yes option; it is left unchanged when cta
                // or yes is null.
                addOn.cta?.let { cta ->
                    cta.yes?.let { yes ->
                        binding.title2.text = yes.message
                    }
                }
            }
        } else {
            binding.refundGuarantee.gone()
            binding.policyDivider2.visible()
        }

        // Rows are added only when the holder was empty before the loop, so running this again on
        // the same view does not duplicate them. An empty list leaves the date-change section
        // hidden, because the visible() calls run inside the loop.
        rsPlList?.let {
            val dateChangeHolderEmpty = binding.dateChangeBreakUpHolder.childCount < 1
            for (rspl in rsPlList!!) {
                val policyBinding = CancellationPolicyDetailRowBinding.inflate(LayoutInflater.from(activity))
                // Each date-change entry reuses the cancellation row layout, with msg in the time
                // column and charges in the deduction column.
                policyBinding.cancellationTime.text = rspl.msg
                policyBinding.tvDeduction.text = rspl.charges
                if (dateChangeHolderEmpty) {
                    binding.dateChangeBreakUpHolder.addView(policyBinding.root)
                }
                binding.linearLayoutDateChangeMix.visible()
                binding.dateChangeHeaderText.visible()
                // policyDivider is shown here, and also by the warning block above, so either
                // section being present makes it visible.
                binding.policyDivider.visible()
            }
        }
    }
}
