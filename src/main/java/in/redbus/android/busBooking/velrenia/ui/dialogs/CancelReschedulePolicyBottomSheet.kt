/*
 * Shows a booking's cancellation and date-change (reschedule) policy in a bottom sheet, built from
 * the host activity's shared view model state. onViewCreated expands the sheet, gives the three
 * buttons a shared click listener class with distinct codes, and observes state. Each state
 * emission runs setupViews, which picks a layout from which of refundableUpgrade, cancelpolicylist
 * and dateChange are present. Tapping outside the sheet and tapping the terms span are reported
 * through dispatchAction. Policy rows are added only while their holder is empty, so repeated
 * emissions do not stack duplicate rows.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.seat.CancelPolicyListModel
import com.lorralin.core.entities.seat.CancelPolicyV2
import com.lorralin.core.entities.seat.DateChange
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.App
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.databinding.CancellationPolicyDetailRowBinding
import `in`.redbus.android.databinding.LayoutCancelReschedulePolicyBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class CancelReschedulePolicyBottomSheet : BaseBottomSheetDialogFragmentVB<LayoutCancelReschedulePolicyBinding>(LayoutCancelReschedulePolicyBinding::inflate) {
    /**
     * This is assigned only in newInstance. An instance created any other way keeps a no-op, so
     * onCancel and onTextSpanClick report nothing.
     */
    var dispatchAction: (Action) -> Unit = {};
    /**
     * Cleared at the start of each setupViews and filled in showCancellationPolicy, where it is
     * read to look ahead at the next row's currentSlot flag.
     */
    private var cancellationPolicyList: List<CancelPolicyListModel>? = null
    /**
     * Set only in the refundable-upgrade branch of setupViews, so onTextSpanClick opens a page
     * only after that branch has run.
     */
    private var termsAndConditionsLink: String? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    companion object {
        @JvmStatic
        fun newInstance(dispatchAction: (Action) -> Unit) = CancelReschedulePolicyBottomSheet().apply {
            this.dispatchAction = dispatchAction
        }
    }

     /**
      * Scoped to the activity, so this sheet shares the view model with its host; the factory runs
      * only if the activity has none yet.
      */
     val velreNiaViewModel: VelreNiaViewModel by activityViewModels {
        BaseViewModelFactory {
            VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext())
        }
    }

    /**
     * Callers reach this only with a non-empty cancelpolicylist, so the non-null assertions below
     * hold.
     */
    private fun showCancellationPolicy(cancelReschedulePolicy: CancelPolicyV2) {
        binding.cancellationHeaderText.visibility = View.VISIBLE
        cancellationPolicyList = cancelReschedulePolicy.cancelpolicylist
        binding.cancChargesText.text = getString(R.string.canc_charges)
        binding.cancellationHeader.visibility = View.VISIBLE
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Rows already added are kept, so a later emission does not rebuild the breakdown.
        if (binding.cancellationBreakUpHolder.childCount < 1) {
            for ((i, model) in cancellationPolicyList!!.withIndex()) {
                val binding2 = CancellationPolicyDetailRowBinding.inflate(LayoutInflater.from(activity));
                val time = model.duration
                var charges = model.chargeAssociated
                // With a charge amount, the percentage is folded into one formatted string when
                // present. Without one, the column header switches to the time-of-cancellation
                // label and the percentage alone is shown.
                if (cancellationPolicyList != null && model.chargeAssociated.isNotEmpty()) {
                    if (model.percentage.isNotEmpty()) {
                        charges = getString(
                            R.string.canc_charge_with_percentage,
                            charges,
                            model.percentage
                        )
                    }
                } else {
                    binding.cancHeaderText.text = getString(R.string.time_of_cancellation)
                    charges = model.percentage
                }
                binding2.root.apply {
                    findViewById<TextView>(R.id.cancellation_time).text = time
                    charges?.let {
                        val chargeTextView = findViewById<TextView>(R.id.tv_deduction)
                        // A charge containing '/' gets three lines reserved so the longer text
                        // fits.
                        if (charges.indexOf('/') != -1)
                            chargeTextView.minLines = 3;
                        chargeTextView.text = charges
                        // Colors this row's bottom border when the next row is the current slot;
                        // the index check keeps i + 1 in range. With three rows and the slot at
                        // index 2, only row 1's border is tinted.
                        if (i < cancellationPolicyList!!.indices.last && cancellationPolicyList!![i + 1].currentSlot)
                            findViewById<View>(R.id.border_bottom).setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.tangerine));
                        chargeTextView.visibility = View.VISIBLE
                    }
                }
                // Only the first row keeps its top bar, so stacked rows share single separators.
                if (i > 0)
                    binding2.topHorizontalBar.visibility = View.GONE;
                binding.cancellationBreakUpHolder.addView(binding2.root)
            }
        }
    }

    /**
     * Runs when the dialog is cancelled, such as by a tap outside or back, rather than dismissed
     * by code; the string resource is sent as the channel name.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val channelName = resources.getString(R.string.clicked_outside_policy_popup_txt)
        dispatchAction(VelreNiaAction.PolicyPopupDismissedAction(channelName))
    }

    /**
     * The browser page opens only when a link is known, but the click action is dispatched in
     * every case.
     */
    fun onTextSpanClick() {
        if (!termsAndConditionsLink.isNullOrEmpty()) {
            val activity = getActivity()
            val intent = Intent(activity, WebViewV2Activity::class.java)
            intent.putExtra("contentUrl", termsAndConditionsLink)
            intent.putExtra("title", getResources().getString(R.string.text_terms_and_conditions))
            intent.putExtra("applyExternalSettings", true)

            activity?.let {
                it.startActivity(intent)
            }
            // Applied after startActivity so the slide animation affects this transition.
            activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
        val channelName = resources.getString(R.string.tnc_here_txt)
        dispatchAction(VelreNiaAction.PolicyTermsAndConditionClickedAction(channelName))
    }

    /**
     * The refundable-upgrade case wins over all others. Otherwise the layout depends on whether
     * the cancellation list is empty and whether dateChange is null. A null policy closes the
     * sheet.
     */
    private fun setupViews(cancelReschedulePolicy: CancelPolicyV2?) {
        cancellationPolicyList = null;
        if (cancelReschedulePolicy != null) {
            if (cancelReschedulePolicy.refundableUpgrade != null) {
                val refundableUpgrade = cancelReschedulePolicy.refundableUpgrade
                termsAndConditionsLink = refundableUpgrade!!.tnCLink
                binding!!.refundableUpgradePolicyView.refundableUpgradePolicyLayout.visible()
                val calloutMessages = refundableUpgrade.callout
                if (calloutMessages != null) {
                    val sb = SpannableStringBuilder()
                    // Numbers the callouts from 1 and puts a blank line after each. For ["A",
                    // "B#"] the text is "1. A", a blank line, then "2. B#" as a tappable span.
                    calloutMessages.forEachIndexed { index, item ->
                        val message = "${index+1}. $item"
                        // messages containing '#' get a tappable span opening the terms link
                        if (message.contains("#"))
                            sb.append(Utils.makeTappableTextFromString(message, clickableSpan))
                        else sb.append(message)
                        sb.append("\n\n")
                    }
                    binding!!.refundableUpgradePolicyView.refundableUpgradeTxtView.text = sb
                    // Without LinkMovementMethod the ClickableSpan would not receive taps.
                    binding!!.refundableUpgradePolicyView.refundableUpgradeTxtView.movementMethod =
                        LinkMovementMethod.getInstance()
                }
                binding!!.cancellationHeaderText.visible()
                // The regular cancellation/date-change block is hidden because the upgrade
                // callouts replace it.
                binding!!.linearLayoutCancellationMix.gone()
            } else if (!cancelReschedulePolicy.cancelpolicylist.isNullOrEmpty() && cancelReschedulePolicy.dateChange != null) {
                showCancellationPolicy(cancelReschedulePolicy)
                showDateChangePolicy(cancelReschedulePolicy.dateChange)
                showInfoMessages(cancelReschedulePolicy.wngmessage)
            } else if (cancelReschedulePolicy.cancelpolicylist.isNullOrEmpty() && cancelReschedulePolicy.dateChange != null) {
                showDateChangePolicy(cancelReschedulePolicy.dateChange)
                binding!!.policyDivider.gone()
                binding!!.linearLayoutCancellationMix.gone()
            } else if (!cancelReschedulePolicy.cancelpolicylist.isNullOrEmpty() && cancelReschedulePolicy.dateChange == null) {
                showCancellationPolicy(cancelReschedulePolicy)
                showInfoMessages(cancelReschedulePolicy.wngmessage)
            } else if (cancelReschedulePolicy.cancelpolicylist.isNullOrEmpty() && cancelReschedulePolicy.dateChange == null) {
                val info = resources.getString(R.string.no_res_cancellation_policy) + "\n\n"
                binding!!.genericTxt.setText(info)
                binding!!.policyDivider.visible()
                binding!!.cancellationHeaderText.visible()
            } else {
                dismiss()
            }
        } else {
            dismiss()
        }
    }

    /**
     * Created with the fragment, so it exists before any state emission reaches setupViews.
     */
    private val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTextSpanClick()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast yields null if the dialog is not a BottomSheetDialog, and the behaviour tweaks
        // are then skipped; otherwise the sheet opens fully expanded at its content height.
        val dialog = dialog as? BottomSheetDialog
        if (dialog != null) {
            val behaviour = dialog.behavior
            if (behaviour != null) {
                behaviour.setFitToContents(true)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        // Each view gets its own integer code; what each code does is handled inside
        // CancelReschedulePolicyClickListener.
        binding.gotItButton.setOnClickListener(CancelReschedulePolicyClickListener(this, 0))
        binding.crossIcon.setOnClickListener(CancelReschedulePolicyClickListener(this, 1))
        binding.supportTxt.setOnClickListener(CancelReschedulePolicyClickListener(this, 2))
        // Each new state re-runs setupViews with the nested policy, which may be null and then
        // dismisses the sheet.
        velreNiaViewModel.state.observe(this, Observer { state ->
            setupViews(state.cancellationPolicyRescheduleState?.cancelReschedulePolicy)
        })
        // When help is disabled in the cached feature config, the support link is hidden;
        // otherwise it shows the decoded resource text.
        if (MemCache.getFeatureConfig().isHelpDisabled) {
            binding.supportTxt.gone();
        } else
            binding.supportTxt.text = Utils.getDecodedString(getResources().getString(R.string.support_link_txt))
    }

    /**
     * Builds one row of message and charges. It is added only if the holder is empty, so later
     * calls show the views again without adding a row.
     */
    private fun showDateChangePolicy(dateChange: DateChange?) {
        if (dateChange != null) {
            val binding2 = CancellationPolicyDetailRowBinding.inflate(LayoutInflater.from(activity));
            binding2.cancellationTime.text = dateChange.msg
            binding2.tvDeduction.text = dateChange.charges
            if (binding.dateChangeBreakUpHolder.childCount < 1)
                binding.dateChangeBreakUpHolder.addView(binding2.root)
            binding.linearLayoutDateChangeMix.visible()
            binding.dateChangeHeaderText.visible()
            binding.policyDivider.visible()
        }
    }

    /**
     * Joins messages with a blank line between them and none after the last. For ["a", "b"] the
     * text is "a", a blank line, then "b". This replaces any text already in genericTxt. Null
     * changes nothing, and an empty list leaves the text blank with the divider shown.
     */
    fun showInfoMessages(infoMessages: List<String>?) {
        if (infoMessages != null) {
            val infoMessage = StringBuilder()
            infoMessages.forEachIndexed { index, item ->
                infoMessage.append(item)
                if (index != infoMessages.size - 1)
                    infoMessage.append("\n\n")
            }
            binding.genericTxt.text = infoMessage
            binding.policyDivider.visible()
        }
    }
}
