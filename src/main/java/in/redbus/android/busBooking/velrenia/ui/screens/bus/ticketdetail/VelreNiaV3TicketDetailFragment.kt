/*
 * Shows a bus ticket's detail screen as a list plus a bottom action bar, all driven by one view
 * model shared with the host activity. User taps and list item events are dispatched to that view
 * model as actions, and each new screen state it emits redraws the screen. That redraw submits the
 * state's item map to the list adapter, then shows or hides the cancel, reschedule and share
 * buttons and binds what each one dispatches. It also fills in the flexi reschedule details and,
 * when a refund claim link is present, swaps the action bar for a claim button.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.ticketdetail

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.BottomSpaceItemDecoration
import `in`.redbus.android.busBooking.velrenia.ui.items.VelreNiaHeaderActionItemModel
import `in`.redbus.android.common.actions.OnBackPressedAction
import `in`.redbus.android.databinding.FragmentVelreNiaV3TicketDetailBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import java.util.Objects

@StabilityInferred(parameters = 0)
class VelreNiaV3TicketDetailFragment :
    BaseFragmentVB<FragmentVelreNiaV3TicketDetailBinding>(FragmentVelreNiaV3TicketDetailBinding::inflate) {

    /**
     * Scoped to the activity, so sibling fragments see the same instance and state; the factory
     * runs only when no instance exists yet.
     */
    private val velreNiaViewModel by activityViewModels<VelreNiaViewModel> {
        BaseViewModelFactory { VelreNiaViewModel.getVelreNiaV2ViewModel(requireContext()) }
    }

    /**
     * Built lazily on first access in onViewCreated, so the dispatchAction property declared below
     * is already initialized when it is passed in.
     */
    private val ticketDetailAdapter by lazyAndroid { TicketDetailAdapter(dispatchAction) }

    /**
     * Forwards every action raised by list items to the shared view model, the same path the
     * button listeners use.
     */
    internal val dispatchAction: (Action) -> Unit = {
        velreNiaViewModel.dispatch(it)
    }

    /**
     * The fragment itself, not its view lifecycle, is the observer owner, so an observer added
     * here outlives onStop. Removing this owner's observers first keeps repeated starts from
     * stacking duplicate observers that would each call setupViews.
     */
    override fun onStart() {
        super.onStart()
        velreNiaViewModel.state.removeObservers(this)
        velreNiaViewModel.state.observe(this@VelreNiaV3TicketDetailFragment,
            Observer {
                setupViews(it)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewVelreNiaTicketDetail.adapter = ticketDetailAdapter
        binding.recyclerViewVelreNiaTicketDetail.addItemDecoration(
            BottomSpaceItemDecoration()
        )
        // Turning off change animations stops changed rows from cross-fading each time a new list
        // is submitted.
        binding.recyclerViewVelreNiaTicketDetail.itemAnimator = DefaultItemAnimator().also {
            it.supportsChangeAnimations = false
        }
        binding.toolbar.setNavigationOnClickListener {
            velreNiaViewModel.dispatch(OnBackPressedAction)

        }

        // These four listeners are initial bindings only; setupViews rebinds or clears each
        // button's listener on every state according to the flags in the header state.
        binding.includeTicketDetailActions.buttonReschedule.setOnClickListener {
            velreNiaViewModel.dispatch(VelreNiaHeaderActionItemClickAction.RescheduleClick)
        }

        binding.includeTicketDetailActions.buttonCancel.setOnClickListener {
            velreNiaViewModel.dispatch(VelreNiaHeaderActionItemClickAction.CancelClick)
        }

        binding.includeTicketDetailActions.buttonShare.setOnClickListener {
            velreNiaViewModel.dispatch(VelreNiaHeaderActionItemClickAction.ShareClick)
        }

        binding.includeTicketDetailActions.buttonShareAlone.setOnClickListener {
            velreNiaViewModel.dispatch(VelreNiaHeaderActionItemClickAction.StandAloneShareClick)
        }

        // 12 is converted from dp to pixels first, so the bar's shadow looks the same across
        // screen densities.
        binding.includeTicketDetailActions.root.elevation = 12.toPx().toFloat()
    }

    /**
     * Runs on each emitted state and rewrites each button's visibility, drawable, alpha and
     * listener. This keeps a stale configuration from a previous state from lingering.
     */
    private fun setupViews(state: VelreNiaScreenState) {
        TAG
        Objects.toString(state.ticketDetailScreenState?.headerActionItemState)
        // The adapter receives the values of the items map in that map's iteration order. A null
        // screen state submits null, which clears the list.
        ticketDetailAdapter.submitList(state.ticketDetailScreenState?.items?.values?.toList())
        // Everything in this block depends on a non-null header state; when it is null the elvis
        // at the end hides the whole action bar.
        state.ticketDetailScreenState?.headerActionItemState?.let {
            binding.includeTicketDetailActions.root.visible()
            // showCancel has three outcomes. true gives a full-opacity button that dispatches
            // CancelClick. null gives a button dimmed to alpha 0.5 that dispatches
            // NotCancellablePopupClick. false hides the button and drops its listener.
            if (state.ticketDetailScreenState?.headerActionItemState?.showCancel == true) {
                binding.includeTicketDetailActions.buttonCancel.visible()
                val cancel =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bus_buddy_cancel)
                binding.includeTicketDetailActions.buttonCancel.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    cancel,
                    null,
                    null
                )
                // Alpha is reset to 1 explicitly because the same view may have been dimmed by an
                // earlier null state.
                binding.includeTicketDetailActions.buttonCancel.alpha = 1f
                binding.includeTicketDetailActions.buttonCancel.setOnClickListener {
                    velreNiaViewModel.dispatch(
                        VelreNiaHeaderActionItemClickAction.CancelClick
                    )
                }
            } else if (state.ticketDetailScreenState?.headerActionItemState?.showCancel == null) {
                binding.includeTicketDetailActions.buttonCancel.visible()
                val cancel =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bus_buddy_cancel)
                binding.includeTicketDetailActions.buttonCancel.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    cancel,
                    null,
                    null
                )
                binding.includeTicketDetailActions.buttonCancel.alpha = 0.5f
                binding.includeTicketDetailActions.buttonCancel.setOnClickListener {
                    velreNiaViewModel.dispatch(
                        VelreNiaHeaderActionItemClickAction.NotCancellablePopupClick
                    )
                }
            } else {
                binding.includeTicketDetailActions.buttonCancel.gone()
                binding.includeTicketDetailActions.buttonCancel.setOnClickListener(null)
            }

            // A reschedule-enabled ticket still gets a dimmed button that opens the
            // not-reschedulable popup when the policy response has no reschedule data and the V2
            // reschedule screen flag is on. If either condition fails, the button dispatches
            // RescheduleClick. For example, a null reschedule with the flag on gives alpha 0.5 and
            // the popup; non-null reschedule data gives RescheduleClick.
            if (state.ticketDetailScreenState?.headerActionItemState?.showReschedule == true) {
                if (state.cancellationPolicyForTicketResponse?.reschedule == null && isRescheduleV2ScreenEnabled
                ) {
                    binding.includeTicketDetailActions.buttonReschedule.visible()
                    val reschedule = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.datechange_icon
                    )
                    binding.includeTicketDetailActions.buttonReschedule.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        reschedule,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonReschedule.alpha = 0.5f
                    binding.includeTicketDetailActions.buttonReschedule.setOnClickListener {
                        velreNiaViewModel.dispatch(
                            VelreNiaHeaderActionItemClickAction.NotReschedulablePopupClick
                        )
                    }
                } else {
                    // This branch never sets alpha, so the button keeps whatever alpha it already
                    // had.
                    binding.includeTicketDetailActions.buttonReschedule.visible()
                    val reschedule = AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.datechange_icon
                    )
                    binding.includeTicketDetailActions.buttonReschedule.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        reschedule,
                        null,
                        null
                    )
                    binding.includeTicketDetailActions.buttonReschedule.setOnClickListener {
                        velreNiaViewModel.dispatch(
                            VelreNiaHeaderActionItemClickAction.RescheduleClick
                        )
                    }
                }
            } else {
                binding.includeTicketDetailActions.buttonReschedule.gone()
                binding.includeTicketDetailActions.buttonReschedule.setOnClickListener(null)
            }

            if (state.ticketDetailScreenState?.headerActionItemState?.showShare == true) {
                binding.includeTicketDetailActions.buttonShare.visible()
                val share =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bus_buddy_share)
                binding.includeTicketDetailActions.buttonShare.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    share,
                    null,
                    null
                )
                binding.includeTicketDetailActions.buttonShare.setOnClickListener {
                    velreNiaViewModel.dispatch(
                        VelreNiaHeaderActionItemClickAction.ShareClick
                    )
                }
            } else {
                binding.includeTicketDetailActions.buttonShare.gone()
                binding.includeTicketDetailActions.buttonShare.setOnClickListener(null)
            }

            // The stand-alone share button puts its icon on the start side, while the other
            // buttons put theirs on top.
            if (state.ticketDetailScreenState?.headerActionItemState?.showStandAloneShare == true) {
                binding.includeTicketDetailActions.buttonShareAlone.visible()
                val share =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.bus_buddy_share)
                binding.includeTicketDetailActions.buttonShareAlone.setCompoundDrawablesWithIntrinsicBounds(
                    share,
                    null,
                    null,
                    null
                )
                binding.includeTicketDetailActions.buttonShareAlone.setOnClickListener {
                    velreNiaViewModel.dispatch(
                        VelreNiaHeaderActionItemClickAction.StandAloneShareClick
                    )
                }
            } else {
                binding.includeTicketDetailActions.buttonShareAlone.gone()
                binding.includeTicketDetailActions.buttonShareAlone.setOnClickListener(null)
            }

            // The flexi title, divider, logo and info icon are only ever made visible here, never
            // hidden, so they stay visible once a state has shown them.
            if (state.cancellationPolicyForTicketResponse?.reschedule?.flexiData != null) {
                binding.includeTicketDetailActions.titleFlexi.text =
                    state.cancellationPolicyForTicketResponse.reschedule?.flexiData?.titleText

                if (!state.cancellationPolicyForTicketResponse.reschedule?.flexiData?.titleImage.isNullOrEmpty()) {
                    // The title image value is treated as a path without an extension, and ".png"
                    // is appended before Picasso loads it into the logo view.
                    Picasso.with(activity).load(
                        state.cancellationPolicyForTicketResponse.reschedule?.flexiData?.titleImage + ".png"
                    )
                        .into(binding.includeTicketDetailActions.imageFlexiLogo)

                    binding.includeTicketDetailActions.imageFlexiLogo.visible()
                }
                // The info icon is shown only when flx is non-empty. Its click listener captures
                // the current state together with the code 1.
                if (!state.cancellationPolicyForTicketResponse.reschedule?.flx.isNullOrEmpty()) {
                    binding.includeTicketDetailActions.imageFlexiInfo.visible()
                    binding.includeTicketDetailActions.imageFlexiInfo.setOnClickListener(
                        TicketDetailClickListener(state, this@VelreNiaV3TicketDetailFragment, 1)
                    )
                }
                binding.includeTicketDetailActions.titleFlexi.visible()
                binding.includeTicketDetailActions.viewDivider.visible()
            }
            // The header state is passed here along with the bar root, the share progress
            // indicator and both share buttons.
            VelreNiaHeaderActionItemModel.setProgressBar(
                it,
                binding.includeTicketDetailActions.root,
                binding.includeTicketDetailActions.circularProgressIndicatorShare,
                binding.includeTicketDetailActions.buttonShare,
                binding.includeTicketDetailActions.buttonShareAlone
            )
        } ?: binding.includeTicketDetailActions.root.gone()

        // A travel-protect claim link hides the action bar and shows the claim button. Its
        // listener captures the current state with code 2.
        if (!state.refundData?.travelProtectClaimLink.isNullOrEmpty()) {
            binding.includeTicketDetailActions.root.gone()
            binding.claimRefundTpp.visible()
            ConstraintSet().connect(
                binding.recyclerViewVelreNiaTicketDetail.id,
                ConstraintSet.BOTTOM,
                binding.claimRefundTpp.id,
                ConstraintSet.TOP,
                0
            )
            binding.claimRefundTpp.setOnClickListener(TicketDetailClickListener(state, this@VelreNiaV3TicketDetailFragment, 2))
        }

        // This check runs after the travel-protect one, so when both links are present the
        // cover-genius text and home-screen action replace the listener set above.
        if (!state.refundData?.coverGeniusClaimLink.isNullOrEmpty()) {
            binding.includeTicketDetailActions.root.gone()
            binding.claimRefundTpp.visible()
            binding.claimRefundTpp.text = resources.getString(R.string.cg_book_another_ticket)
            ConstraintSet().connect(
                binding.recyclerViewVelreNiaTicketDetail.id,
                ConstraintSet.BOTTOM,
                binding.claimRefundTpp.id,
                ConstraintSet.TOP,
                0
            )
            binding.claimRefundTpp.setOnClickListener {
                velreNiaViewModel.dispatch(VelreNiaAction.OpenHomeScreenForCoverGenius)
            }
        }
    }

    /**
     * The feature flag is read from the config cache once per fragment instance, on the first
     * reschedule check, and reused for later states.
     */
    private val isRescheduleV2ScreenEnabled by lazy {
        MemCache.getFeatureConfig().isRescheduleV2ScreenEnabled()
    }

    companion object {
        fun newInstance() = VelreNiaV3TicketDetailFragment()
        const val SHARE_PDF_ACTION = 2
        private const val TAG = "VelreNiaV3TicketDetailFragment"
    }
}
