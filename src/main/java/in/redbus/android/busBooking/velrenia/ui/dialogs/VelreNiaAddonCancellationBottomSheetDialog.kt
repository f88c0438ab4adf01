/*
 * Builds a bottom sheet that lists a ticket's cancellable addons as checkboxes when its view is
 * created. Addons are read once from the activity-scoped view model's current state: the ticket's
 * own addons first, otherwise the existing addon state. Only confirmed, cancellation-enabled
 * addons that have both a title and an orderItemUUID are shown. The addon whose UUID matches the
 * "addonId" argument passed through newInstance starts checked. Each addon's initial checked state
 * is also stored in checkedStates, keyed by its UUID.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.AddonOrderDetailResponse
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.databinding.BottomDialogAddonCancellationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.toPx

/**
 Bottom sheet to choose which addons of a ticket to cancel.
 - When opened with an addon id, that addon and the "selective" option are preselected
 - Without an addon id, nothing is preselected
 * */
class VelreNiaAddonCancellationBottomSheetDialog
    : BaseBottomSheetDialogFragmentVB<BottomDialogAddonCancellationBinding>(BottomDialogAddonCancellationBinding::inflate) {

    // Bundle key written by newInstance and read in onViewCreated, so both sides must use this
    // same value.
    private val SELECT_ADDON_ID_TAG = "addonId"

    // Scoped to the host activity, so the sheet reads the same state as the screen that opened it;
    // the factory runs only when no instance exists yet in that scope.
    private val velreNiaViewModel: VelreNiaViewModel by activityViewModels {
        return@activityViewModels BaseViewModelFactory {
            VelreNiaViewModel.getVelreNiaV2ViewModel(
                requireContext()
            )
        }
    }

    // Forwards every Action it receives unchanged to velreNiaViewModel.dispatch.
    internal val dispatchAction: (Action) -> Unit =
        { action ->
            velreNiaViewModel.dispatch(action)
        }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    //Map to keep track of checkboxes and their checked state
    val checkedStates = HashMap<String, Boolean>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.buttonReviewCancellation.setOnClickListener(AddonCancellationClickListener(this, 1))

        var existingAddons: List<AddonOrderDetailResponse>? = null
        // Null whenever newInstance was called without an id, because arguments are then never
        // set.
        val addonId = arguments?.getString(SELECT_ADDON_ID_TAG)

        binding.radioGroupCancelType.setOnCheckedChangeListener { _, _ -> }

        // The selective option is preselected only when a specific addon id was supplied;
        // otherwise no radio button is checked here.
        if (addonId != null) {
            binding.radioGroupCancelType.check(R.id.radio_group_cancel_1) //Select selective
        }

        // Addons come from the ticket details, else from the existing addon state
        val velreNiaViewState: VelreNiaScreenState? = velreNiaViewModel.state.value
        val ticketDetailState: VelreNiaScreenState.TicketDetailState? = velreNiaViewState?.ticketDetailState
        val existingTicket = ticketDetailState?.ticket
        val ticketAddons = existingTicket?.addons
        // All four values must be non-null to use the ticket's addons; a ticket whose addons list
        // is null falls through to the addon state even when ticket details exist.
        if (velreNiaViewState != null &&
            ticketDetailState != null &&
            existingTicket != null &&
            ticketAddons != null
        ) {
            existingAddons = ticketAddons
        } else {
            // Reads the same state value again; if any step down to existingAddonState is null,
            // existingAddons stays null and no checkboxes are added.
            val latestViewState: VelreNiaScreenState? = velreNiaViewModel.state.value
            if (latestViewState != null) {
                val selectedAddonState = latestViewState.addonState
                if (selectedAddonState != null) {
                    val selectedAddonExistingDP = selectedAddonState.existingAddonState
                    if (selectedAddonExistingDP != null) {
                        existingAddons = selectedAddonExistingDP.addonOrderDetailResponse
                    }
                }
            }
        }


        if (existingAddons != null) {
            // For example, an addon with status "CANCELLED", or one with an empty title, is
            // dropped here; this is why the non-null assertions below hold for every remaining
            // item.
            val filteredAddons = existingAddons.filter {
                ((it.isCancellationEnabled) && (it.status == "CONFIRMED") &&
                        ((!it.title.isNullOrEmpty()) && (!it.orderItemUUID.isNullOrEmpty())))
            }
            for (addonItem in filteredAddons) {
                // Example: with argument "A", the addon whose UUID is "A" gives true and every
                // other addon gives false; with no argument, every addon gives false.
                val isChecked = (
                        ((addonId != null) && (addonId == addonItem.orderItemUUID))
                        )
                val addonText = addonItem.title!!
                // Shadows the argument-derived addonId, so from here on the name means this
                // addon's UUID; isChecked above was computed from the argument.
                val addonId = addonItem.orderItemUUID!!
                // Reuses a checkbox already tagged with this UUID in the container, or else builds
                // a new one.
                val checkBox = binding.linearLayoutCancellationTypeContainer.findViewWithTag<CheckBox>(
                    addonId
                ) ?: CheckBox(
                    requireContext()
                ).apply {
                    id = View.generateViewId()
                    // The UUID tag is what findViewWithTag matches on above.
                    tag = addonId
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 16.toPx()
                        marginEnd = 16.toPx()
                    }
                    TextViewCompat.setTextAppearance(this, R.style.TextAppearance_AppCompat_Body2)
                    typeface = ResourcesCompat.getFont(this.context, R.font.montserrat)
                    setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.color_state_radiobutton_label
                        )
                    )
                    setPadding(8.toPx(), 0, 16.toPx(), 0)
                    text = addonText
                    // Records this addon's checked state for the review button
                    setOnCheckedChangeListener(
                        AddonCheckedChangeListener(0, this@VelreNiaAddonCancellationBottomSheetDialog, addonId)
                    )

                }
                // Set after the change listener is attached, so a checkbox that starts checked
                // also passes through AddonCheckedChangeListener.
                checkBox.isChecked = isChecked
                binding.linearLayoutCancellationTypeContainer.addView(checkBox)
                // Seeds the map with the initial state, so every shown addon has an entry even if
                // the user never toggles it.
                checkedStates[addonItem.orderItemUUID!!] = (isChecked)

            }
        }
    }

    companion object {
        /**
         * Arguments are attached only for a non-null id; a no-argument call leaves arguments null,
         * which onViewCreated reads as no preselection.
         */
        fun newInstance(addonId: String? = null): VelreNiaAddonCancellationBottomSheetDialog {
            return VelreNiaAddonCancellationBottomSheetDialog().apply {
                if (addonId != null) {
                    val arg = Bundle()
                    arg.putString(SELECT_ADDON_ID_TAG, addonId)
                    arguments = arg
                }
            }
        }
    }
}
