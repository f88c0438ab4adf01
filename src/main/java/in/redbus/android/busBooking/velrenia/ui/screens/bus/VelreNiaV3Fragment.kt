/*
 * Shows a booked trip's detail screen: a RecyclerView of item states plus a collapsible header
 * filled from the ticket, both taken from a VelreNiaViewModel shared with the host activity. Data
 * flows one way: emissions of velreNiaViewModel.state, observed from onStart, are pushed into the
 * adapter and the header views. User input flows back through dispatchAction into the view model's
 * dispatch. One-off events arrive on eventLiveData, observed from onResume, and are routed by
 * processEvent. Listener objects get the fragment plus an integer index and call back into its
 * internal members. When the return-trip-nudge flag is on, onPause and onStop reset the list to
 * the top and detach the event observer.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garvevo.ClickDispatcher
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.R
import `in`.redbus.android.addonsVariantB.FragmentScrollListener
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3ItemDecoration
import `in`.redbus.android.busBooking.velrenia.ui.ConfigurableLinearLayoutManager
import `in`.redbus.android.busBooking.searchv3.ConnectingRoutesHelper
import `in`.redbus.android.common.GarveVoView
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.databinding.FragmentVelreNiaV3Binding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.view.ViewPagerBottomSheetBehavior

import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Binding inflation is handed to BaseFragmentVB through FragmentVelreNiaV3Binding::inflate. The
 * suppressions cover the lateinit appBarOffsetListener and the long onStart observer.
 */
@Suppress("LocalVariableName", "LateinitUsage", "LongMethod")
class VelreNiaV3Fragment : BaseFragmentVB<FragmentVelreNiaV3Binding>(FragmentVelreNiaV3Binding::inflate) {

    /**
     * activityViewModels scopes the view model to the host activity, so its state outlives this
     * fragment's view. The factory runs VelreNiaViewModelProvider(this)() only when no instance
     * exists yet.
     */
    internal val velreNiaViewModel: VelreNiaViewModel by activityViewModels {
        BaseViewModelFactory { VelreNiaViewModelProvider(this)() }
    }

    /**
     * One observer instance is kept so that onResume can register it and resetToTop can remove it
     * by the same reference; a fresh lambda each time could not be removed.
     */
    private val eventActionObserver by lazyAndroid { Observer<EventAction> { processEvent(it) } }
    /**
     * Handed to the adapter and used for every action the fragment sends, so all user input
     * reaches the view model through one function.
     */
    val dispatchAction: (Action) -> Unit = { velreNiaViewModel.dispatch(it) }
    /**
     * Stays null until the return-trip-nudge branch of the state observer builds it from the nudge
     * root. toggleReturnTripNudge does nothing while it is null.
     */
    internal var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
    /**
     * Lazy, so one adapter instance is kept for the life of the fragment object and is reattached
     * whenever the view is recreated.
     */
    private val velreNiaAdapter by lazyAndroid { VelreNiaAdapter(dispatchAction) }
    /**
     * Holds the deepest fully visible list position seen so far. onStop only raises it, and it is
     * internal so the listener classes that receive this fragment can read or update it.
     */
    internal var lastVisiblePosition = 0
    /**
     * Lazy because resources need an attached context. The 12dp spacing is resolved once and
     * reused for every view created afterwards.
     */
    private val itemDecoration by lazyAndroid {
        VelreNiaV3ItemDecoration(
            resources.getDimensionPixelSize(R.dimen.twelve_dp)
        )
    }
    /**
     * Rebuilt on every ticket emission. Each access is guarded with isInitialized, because reading
     * a lateinit before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var appBarOffsetListener : AppBarOffsetListener
    /**
     * Kept so loadSnackBarAd can remove the previous listener before adding a new one; repeated
     * ShowSnackBarAd events then leave a single listener attached.
     */
    private var snackBarAdScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Kept for the same reason as the snack-bar listener: showReturnPromoNudge swaps it out so
     * layout changes are not handled twice.
     */
    private var returnPromoLayoutChangeListener: View.OnLayoutChangeListener? = null


    /**
     * Sets up the list, the click listeners keyed by index and the onward/return toggle.
     * Ticket-dependent views are left to the state observer in onStart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state observer casts this manager to ConfigurableLinearLayoutManager to enable or
        // disable scrolling, so replacing it with another type would break that cast.
        binding.recyclerViewVelreNia.layoutManager =
            ConfigurableLinearLayoutManager(requireContext())
        binding.recyclerViewVelreNia.adapter = velreNiaAdapter
        binding.recyclerViewVelreNia.addItemDecoration(itemDecoration)
        // With change animations off, items updated by submitList are rebound in place instead of
        // cross-fading.
        binding.recyclerViewVelreNia.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        // The integer passed to VelreNiaClickListener selects which action it performs. Indices 0
        // to 8 are used across this fragment; each view gets its own index, except 6, which the QR
        // image and its label share.
        binding.buttonViewTicketDetail.setOnClickListener(
            VelreNiaClickListener(
                this,
                0
            )
        )
        // True only when the view model marks a round-trip booking and neither ticket number
        // equals "GFT_REBOOK". The first check reads velreNiaViewModel.state, the other two read
        // getFragmentStateValue. Example: round trip, onward "A1", return "GFT_REBOOK" gives
        // false, so the buttons are hidden and the error-text branch is evaluated.
        val isRountripBookingOperatorNonAgrigator =
            velreNiaViewModel.state.value?.velreNiaIntentData?.isRoundTripBooking == true && ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                this
            )?.velreNiaIntentData?.onwardTicketNumber != "GFT_REBOOK" && ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                this
            )?.velreNiaIntentData?.roundTripReturnTicketNumber != "GFT_REBOOK"

        if (isRountripBookingOperatorNonAgrigator) {
            binding.buttonOnward.visible()
            binding.buttonReturn.visible()
            // Index 0 is the onward button and index 1 the return button; the listener receives
            // that index on every checked change.
            binding.buttonOnward.setOnCheckedChangeListener(
                VelreNiaCheckedChangeListener(
                    this,
                    0
                )
            )
            binding.buttonReturn.setOnCheckedChangeListener(
                VelreNiaCheckedChangeListener(
                    this,
                    1
                )
            )

        } else {
            binding.buttonOnward.gone()
            binding.buttonReturn.gone()

            // Shows the error text when either ticket number equals "GFT_REBOOK". The return
            // number is read from the view model state and the onward number from the fragment
            // state.
            if (velreNiaViewModel.state.value?.velreNiaIntentData?.roundTripReturnTicketNumber == "GFT_REBOOK" || ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                    this
                )?.velreNiaIntentData?.onwardTicketNumber == "GFT_REBOOK"
            ) {
                // Orders the labels for the message. When the return number is not "GFT_REBOOK",
                // so the onward one is, first is the return label and third the onward label;
                // otherwise they are swapped. The middle value is "source - destination" in both
                // cases.
                val onwardReturnText =
                    if (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.velreNiaIntentData?.roundTripReturnTicketNumber != "GFT_REBOOK") {
                        Triple(
                            getString(R.string.return_caps),
                            ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.ticketDetailState?.ticket?.source + " - " + velreNiaViewModel.state.value?.ticketDetailState?.ticket?.destination,
                            getString(R.string.onward_caps),
                        )
                    } else {
                        Triple(
                            getString(R.string.onward_caps),
                            ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.ticketDetailState?.ticket?.source + " - " + velreNiaViewModel.state.value?.ticketDetailState?.ticket?.destination,
                            getString(R.string.return_caps)
                        )
                    }

                binding.onwardOrReturnFailureErrorText.visible()
                // The three Triple values fill the three format arguments of
                // try_outbound_trip_again in order.
                binding.onwardOrReturnFailureErrorText.text =
                    binding.onwardOrReturnFailureErrorText.resources.getString(
                        R.string.try_outbound_trip_again,
                        onwardReturnText.first,
                        onwardReturnText.second,
                        onwardReturnText.third
                    )
            }
        }

        binding.materialCardViewVelreNiaHeader.setOnClickListener(
            VelreNiaClickListener(
                this,
                1
            )
        )
        binding.toolBarExpanded.setNavigationOnClickListener(VelreNiaClickListener(this, 2))
        binding.toolBarCollapsed.setNavigationOnClickListener(VelreNiaClickListener(this, 3))
        binding.buttonHelpExpanded.setOnClickListener(VelreNiaClickListener(this, 4))
        binding.buttonHelpCollapsed.setOnClickListener(VelreNiaClickListener(this, 5))
        val clickListener = VelreNiaClickListener(this, 6)
        binding.imageQrCode.setOnClickListener(clickListener)
        binding.labelQrCode.setOnClickListener(clickListener)
        // Both help buttons, expanded and collapsed, follow the same feature flag, so they are
        // never shown in different states.
        if (MemCache.getFeatureConfig().shouldShowHelpButtonInVelreNiaV3()) {
            binding.buttonHelpExpanded.visible()
            binding.buttonHelpCollapsed.visible()
        } else {
            binding.buttonHelpExpanded.gone()
            binding.buttonHelpCollapsed.gone()
        }
        // Places the seemore drawable in the end (right) slot of the view-ticket button, with no
        // start, top or bottom drawable.
        binding.buttonViewTicketDetail.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.seemore
            ),
            null
        )
        binding.recyclerViewVelreNia.setOnScrollChangeListener(FragmentScrollListener(this, 1))
    }

    /**
     * Joins busImageBaseUrl, the lowercased app country ISO, "/logo/", the operator id and ".png".
     * Example: base B, country "IN", id "42" gives B + "in/logo/42.png". Locale.ROOT keeps the
     * lowercasing independent of the device locale.
     */
    internal fun getOperatorLogoUrl(operatorId: String): String {
        val countryCode = AppUtils.getAppCountryISO().lowercase(Locale.ROOT)
        return MemCache.getURLConfig()?.busImageBaseUrl + countryCode + "/logo/" + operatorId + ".png"
    }

    /**
     * Routes one-off events from eventLiveData. The when has no else branch, so any other action
     * is only logged.
     */
    internal fun processEvent(action: EventAction) {
        Log.d(TAG, "processEvent: $action")
        when (action) {
            is IntentAction.OnNewIntentAction -> {
                // A new intent brings the screen back with the app bar fully expanded.
                binding.appBarLayoutVelreNia.setExpanded(true, true)
            }
            is VelreNiaAction.ScrollToPositionAction -> {
                // action.collapsingToolBar is passed as setExpanded's expanded argument. The list
                // then jumps, without animation, so the target item sits at the top with zero
                // offset.
                binding.appBarLayoutVelreNia.setExpanded(action.collapsingToolBar, true)
                (binding.recyclerViewVelreNia.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(action.position, 0)
            }
            is VelreNiaAction.SmoothScrollToPositionAction -> {
                // The animated variant: it scrolls just far enough to bring the position into
                // view, with no offset control.
                binding.recyclerViewVelreNia.smoothScrollToPosition(action.position)
            }
            is VelreNiaAction.TripRateCheckStateChangeAction -> {
                // The list's bottom margin makes room for the rate-trip button. Rated gives a 0
                // margin and hides the button; not rated but eligible gives a 40sdp margin and
                // shows it; anything else leaves both unchanged.
                val params = binding.recyclerViewVelreNia.layoutParams as ViewGroup.MarginLayoutParams
                if (action.isRated) {
                    params.setMargins(0, 0, 0, 0)
                    binding.buttonRateTrip.gone()
                } else if (action.isUserEligibleToRate) {
                    params.setMargins(0, 0, 0, resources.getDimensionPixelSize(R.dimen._40sdp))
                    binding.buttonRateTrip.visible()
                }
            }
            is VelreNiaAction.ShowSnackBarAd -> {
                loadSnackBarAd()
            }
            is VelreNiaAction.ShowReturnRedDealPromoNudge -> {
                // The red-deal variant passes a null offer code. Both nudge variants pass an empty
                // dismiss callback and wrap the action in their own click handler.
                showReturnPromoNudge(
                    action.returnTripPromoState,
                    action.operatorId,
                    null,
                    RedDealPromoNudgeClicked(this, action),
                    {}
                )
            }
            is VelreNiaAction.ShowReturnPromoNudge -> {
                showReturnPromoNudge(
                    action.returnTripPromoState,
                    action.operatorId,
                    action.offerCode,
                    ReturnPromoNudgeClicked(this, action),
                    {}
                )
            }
        }
    }

    /**
     * Loads the snack-bar ad view into binding.snackbarAd, then attaches a scroll listener built
     * with this fragment.
     */
    private fun loadSnackBarAd() {
        GarveVoView.loadView(
            binding.snackbarAd,
            requireActivity(),
            GarveVoView.AdSource.BUS_BUDDY_SNACKBAR
        )
        // Removing the old listener first means repeated events never leave more than one
        // SnackBarAdScrollListener attached.
        snackBarAdScrollListener?.let { binding.recyclerViewVelreNia.removeOnScrollListener(it) }
        snackBarAdScrollListener = SnackBarAdScrollListener(this).also { binding.recyclerViewVelreNia.addOnScrollListener(it) }
    }

    /**
     * Returns 0 for a null RecyclerView or a manager that is not linear.
     * findLastCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
     * fully shown, and -1 never passes the greater-than check in onStop.
     */
    internal fun findLastVisibleItemPosition(recyclerView: RecyclerView?): Int {
        return when (val layoutManager = recyclerView?.layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findLastCompletelyVisibleItemPosition()
            }
            else -> 0
        }
    }

    /**
     * Flips the return-trip sheet between collapsed and expanded and rotates the handle 180 or 0
     * degrees to match. Dragging, settling and hidden states are ignored. The peek height is
     * reapplied at 128dp on every collapse.
     */
    internal fun toggleReturnTripNudge() {
        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            binding.returnTripNudge.returnTripNudgeHandle.animate().rotation(180f).start()
        } else if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            binding.returnTripNudge.returnTripNudgeHandle.animate().rotation(0f).start()
            bottomSheetBehavior?.setPeekHeight(resources.getDimensionPixelSize(R.dimen.dimen_128dp))
        }
    }

    /**
     * Expands the app bar, jumps to item 0 and detaches the event observer. onResume attaches it
     * again, so events are only routed while the fragment is resumed.
     */
    private fun resetToTop(){
            binding.appBarLayoutVelreNia.setExpanded(true,true)
        (binding.recyclerViewVelreNia.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        velreNiaViewModel.eventLiveData.removeObserver(eventActionObserver)
    }

    /**
     * Empty override, so activity results delivered to this fragment are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onDestroyView() {
        // Detaches the offset listener only if the state observer ever created one.
        if(::appBarOffsetListener.isInitialized)
            binding.appBarLayoutVelreNia.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onDestroyView()
    }

    /**
     * On every stop, records how far the user scrolled and sends it as a SendScrollDepthAction
     * once the ticket is known.
     */
    override fun onStop() {
        super.onStop()
        if(MemCache.getFeatureConfig().isReturnTripNudge)
            resetToTop()
        // The position is computed twice; lastVisiblePosition only ever grows. Example: stored 5,
        // current 8 gives 8; current 3 keeps 5.
        if (findLastVisibleItemPosition(binding.recyclerViewVelreNia) > lastVisiblePosition) lastVisiblePosition =
            findLastVisibleItemPosition(binding.recyclerViewVelreNia)
        // Nothing is sent while the recorded position is 0.
        if (lastVisiblePosition != 0) {
            // Requires a non-empty gaTag and a non-empty class name for the item at that position.
            // The "" fallback in the action is never reached because of the gaTag check.
            if (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.ticketDetailState?.ticket?.gaTag?.isNullOrEmpty() == false && velreNiaAdapter.getItemViewSimpleClassName(
                    lastVisiblePosition
                ).isNullOrEmpty().not()
            ) {
                velreNiaAdapter.getItemViewSimpleClassName(lastVisiblePosition)
                    ?.let {
                        VelreNiaAction.SendScrollDepthAction(
                            it,
                            lastVisiblePosition,
                            ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.ticketDetailState?.ticket?.gaTag
                                ?: ""
                        )
                    }?.let {
                        dispatchAction(
                            it
                        )
                    }
            }
        }
    }

    /**
     * Calling removeObservers first stops repeated onStart calls from stacking observers.
     * Observation is tied to the fragment's own lifecycle, not to viewLifecycleOwner.
     */
    override fun onStart() {
        super.onStart()
        velreNiaViewModel.state.removeObservers(this)
        velreNiaViewModel.state.observe(this, {
            Log.d(TAG,
                "current Ticket State " + it.ticketDetailState.toString() + ": VelreNia Screen VelreNiaScreenState: " + it.items.size
            )
            // toList() hands the adapter a new list instance on every emission, even when the
            // state's list object is the same.
            velreNiaAdapter.submitList(it.items.toList())
            // Sent on every emission, before any of the early returns below.
            dispatchAction(VelreNiaAction.UserCardRefreshed)
            binding.textTitleExpanded.apply { text = it.screenTitle }
            // Early exits, checked in order: lottie shown (scroll disabled); still loading with no
            // ticket and no items (scroll disabled); RTR timer running (scroll untouched);
            // exception with no ticket. Example: loading true but items non-empty skips the second
            // exit and rendering continues.
            if (it.showLottie) {
                Log.d(TAG, "max lines")
                (binding.recyclerViewVelreNia.layoutManager as ConfigurableLinearLayoutManager).disableScrolling()
                return@observe
            }
            if (it.loading && (it.ticketDetailState?.ticket == null && it.items.isNullOrEmpty())) {
                Log.d(TAG, "Disabling the scrolling")
                (binding.recyclerViewVelreNia.layoutManager as ConfigurableLinearLayoutManager).disableScrolling()
                return@observe
            }
            if (it.isRtrFlowTimerRunning == true) {
                Log.d(TAG, "timer in running")
                return@observe
            }
            // With an exception but a ticket present, rendering continues while the scroll state
            // is left as it was. Each of the other three branches enables scrolling.
            if (it.exception != null) {
                Log.e(TAG, "exception is there " + it.exception.message)
                if ((it.ticketDetailState?.ticket == null))
                return@observe
            } else if (it.enableScroll) {
                (binding.recyclerViewVelreNia.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
            } else if (it.showPrimoComponent) {
                // Only shows the primo layout, and only when it is not already visible; no branch
                // here hides it.
                if (binding.includePrimoLayout.root.visibility != View.VISIBLE) binding.includePrimoLayout.root.visible()
                (binding.recyclerViewVelreNia.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
            } else {
                Log.d(TAG, "enable scrolling")
                (binding.recyclerViewVelreNia.layoutManager as ConfigurableLinearLayoutManager).enableScrolling()
            }
            // These views are only switched on here; a later emission with the flag false does not
            // hide them.
            if (it.isFreeDateChange) {
                binding.flexiCancellation.visible()
                binding.viewDivider1.visible()
                binding.imageFreeDateChange.visible()
            }
            it.ticketDetailState?.let { ticketDetailState ->
                ticketDetailState.ticket?.let { ticket ->
                    binding.promoDetailLayout.gone()
                    // A ferry ticket hides the header card and skips all header rendering. The
                    // rate-trip listener and the return-trip nudge below still run.
                    if (ticket.busType.equals("Ferry", true)) {
                        binding.materialCardViewVelreNiaHeader.gone()
                    } else {
                        // The promo block needs the flag, a positive discount and an explicit
                        // isTicketCancelled == false; a null state skips it.
                        if (MemCache.getFeatureConfig().isShowRdAsPromo && ticket.discount > 0f) {
                            if (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.velreNiaIntentData?.isTicketCancelled == false){
                            // isFromMyTrips holds true when velreNiaIntentData.isFromMyTrips is
                            // false. A null state gives false here.
                            val isFromMyTrips = ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.velreNiaIntentData?.isFromMyTrips == false
                            // Visibility is captured before the next line can hide the nudge, so
                            // ReturnPromoContent receives the earlier value.
                            val isReturnPromoVisible = binding.returnPromoNudge.isVisible
                            if (isFromMyTrips && (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.isPromoAnimationShown != true)) {
                                binding.returnPromoNudge.gone()
                            }
                            binding.promoDetailLayout.visible()
                            binding.promoDetailLayout.setContent {
                                ReturnPromoContent(ticketDetail = ticket, showPromo = isFromMyTrips, showReturnNudge = isReturnPromoVisible, fragment =  this@VelreNiaV3Fragment).Content()
                            }

                            // The 12dp top margin is applied only when neither the onward/return
                            // toggle nor the rebook error text from onViewCreated would be shown,
                            // using the same conditions negated.
                            if (!(velreNiaViewModel.state.value?.velreNiaIntentData?.isRoundTripBooking == true && (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                                    this
                                )?.velreNiaIntentData?.onwardTicketNumber != "GFT_REBOOK") && (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                                    this
                                )?.velreNiaIntentData?.roundTripReturnTicketNumber != "GFT_REBOOK"))
                            ) {
                                if (!((ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                                        this
                                    )?.velreNiaIntentData?.roundTripReturnTicketNumber == "GFT_REBOOK") || (ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(
                                        this
                                    )?.velreNiaIntentData?.onwardTicketNumber == "GFT_REBOOK"))) {
                                    binding.materialCardViewVelreNiaHeader.layoutParams =
                                        (binding.materialCardViewVelreNiaHeader.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                            topMargin = 12.toPx()
                                        }
                                }
                            }
                        }
                        }
                        // The offset listener is replaced on each emission so that only one, built
                        // from the current background colour, stays attached.
                        binding.materialCardViewVelreNiaHeader.visible()
                        if (::appBarOffsetListener.isInitialized)
                            binding.appBarLayoutVelreNia.removeOnOffsetChangedListener(appBarOffsetListener)
                        // The colour blends from white to it.backgroundColor, which is passed to
                        // ContextCompat.getColor as a colour resource id. toolbarHeight is taken
                        // from the header's marginStart.
                        appBarOffsetListener = AppBarOffsetListener(
                            layoutParams = binding.materialCardViewVelreNiaHeader.layoutParams as ConstraintLayout.LayoutParams,
                            startColor = ContextCompat.getColor(requireContext(), R.color.white),
                            endColor = ContextCompat.getColor(
                                requireContext(),
                                it.backgroundColor
                            ),
                            fragment = this@VelreNiaV3Fragment,
                            toolbarHeight = (binding.materialCardViewVelreNiaHeader.layoutParams as ConstraintLayout.LayoutParams).marginStart
                        )
                        binding.appBarLayoutVelreNia.addOnOffsetChangedListener(appBarOffsetListener)
                        binding.materialCardViewVelreNiaHeader.setCardBackgroundColor(
                            ContextCompat.getColor(
                                binding.materialCardViewVelreNiaHeader.context,
                                it.backgroundColor
                            )
                        )
                        binding.toolBarCollapsed.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.toolBarCollapsed.context,
                                it.backgroundColor
                            )
                        )
                        // The approval row is only ever shown here, never hidden, so it keeps its
                        // last visibility when a later ticket has no number.
                        if (!ticket.approvalNumber.isNullOrEmpty()) {
                            binding.approvalNumberConstraintLayout.visibility = View.VISIBLE
                            binding.approvalNumberId.text =
                                resources.getString(R.string.payment_approval_number) + " " + ticket.approvalNumber
                        }
                        binding.textSourceExpanded.text = ticket.source
                        binding.textDestinationExpanded.text = ticket.destination
                        binding.textTitleCollapsed.text = ticket.source + " - " + ticket.destination
                        // The collapsed subtitle is the boarding date, a space, then the same
                        // boarding/dropping time text used in textStartEndTime.
                        binding.textSubTitleCollapsed.text =
                            VelreNiaUtilsV3.getDateAndMonth(ticket.bPDetails.dateTimeValue) + " " + VelreNiaUtilsV3.getFormattedBoardingPointDroppingPointTime(
                                ticket
                            )
                        binding.textStartEndTime.text =
                            VelreNiaUtilsV3.getFormattedBoardingPointDroppingPointTime(ticket)
                        binding.textJourneyStartDate.text =
                            VelreNiaUtilsV3.getDayOfMonthAndDay(ticket.bPDetails.dateTimeValue)
                        binding.textJourneyStartDay.text =
                            VelreNiaUtilsV3.getDayOfTheWeek(ticket.bPDetails.dateTimeValue)

                        // A layover splits the journey into two legs: source to the layover city,
                        // then the layover city to destination. journeyTime needs at least one ':'
                        // and the part after the first one must parse as Int, for example "1:30"
                        // gives 30.
                        ticket.layOverData?.let { layOverData ->
                            binding.layoverDetails.root.visible()
                            binding.viewLine.gone()
                            binding.layoverDetails.tvLayOverInfo.apply {
                                text = context.getString(
                                    R.string.layover_city,
                                    ConnectingRoutesHelper.getFormattedJourneyDuration(
                                        layOverData.journeyTime.split(":")[1].toInt()
                                    ),
                                    layOverData.cityName
                                )
                            }
                            binding.journeyDetailsGroup.gone()
                            binding.layoverJourneyDetailsGroup.visible()
                            // First leg: boarding time to the layover's droppingTime, dated from
                            // the boarding point.
                            binding.layoutFirstlegJourneyDetail.tvStartTime.text =
                                VelreNiaUtilsV3.getFormattedLocationTime(
                                    ticket,
                                    ticket.bPDetails.dateTimeValue
                                )
                            binding.layoutFirstlegJourneyDetail.tvEndTime.text =
                                VelreNiaUtilsV3.getFormattedLocationTime(
                                    ticket,
                                    layOverData.droppingTime
                                )
                            binding.layoutFirstlegJourneyDetail.tvSourceAndDestinationCity.text =
                                ticket.source + " - " + layOverData.cityName
                            binding.layoutFirstlegJourneyDetail.tvJourneyDate.text =
                                VelreNiaUtilsV3.getDayOfMonthAndDay(ticket.bPDetails.dateTimeValue)
                            binding.layoutFirstlegJourneyDetail.tvJourneyDay.text =
                                VelreNiaUtilsV3.getDayOfTheWeek(ticket.bPDetails.dateTimeValue)
                            // Second leg: the layover's boardingTime to the final dropping time.
                            // Its date and weekday come from layOverData.boardingTime, so a leg
                            // that starts on the next day shows that day.
                            binding.layoutSecondlegJourneyDetail.tvStartTime.text =
                                VelreNiaUtilsV3.getFormattedLocationTime(
                                    ticket,
                                    layOverData.boardingTime
                                )
                            binding.layoutSecondlegJourneyDetail.tvEndTime.text =
                                VelreNiaUtilsV3.getFormattedLocationTime(
                                    ticket,
                                    ticket.dPDetails.dateTimeValue
                                )
                            binding.layoutSecondlegJourneyDetail.tvSourceAndDestinationCity.text =
                                layOverData.cityName + " - " + ticket.destination
                            binding.layoutSecondlegJourneyDetail.tvJourneyDate.text =
                                VelreNiaUtilsV3.getDayOfMonthAndDay(layOverData.boardingTime)
                            binding.layoutSecondlegJourneyDetail.tvJourneyDay.text =
                                VelreNiaUtilsV3.getDayOfTheWeek(layOverData.boardingTime)
                        } ?: run {
                            // Without a layover the single-journey group is restored, which undoes
                            // what an earlier layover emission did.
                            binding.layoverDetails.root.gone()
                            binding.layoverJourneyDetailsGroup.gone()
                            binding.journeyDetailsGroup.visible()
                            binding.viewLine.visible()
                            binding.journeyDetailsGroup.visible()
                        }
                        binding.textTravelsName.text = ticket.travelsName
                        binding.textSeat.text = ticket.seatNos
                        // The QR source is chosen in this order: ticket.qrCodeUrl (the only case
                        // that also dispatches the dialog action), then the first passenger's
                        // busQRCodeURL, then that passenger's first connecting-service QR. first()
                        // throws NoSuchElementException on an empty passenger list.
                        if (ticket.qrCodeUrl != null) {
                            binding.labelQrCode.visible()
                            binding.imageQrCode.visible()
                            binding.imageQrCode.loadUrl(ticket.qrCodeUrl)
                            dispatchAction(VelreNiaAction.ShowQrCodeDialogToUserAction(ticket.qrCodeUrl!!))
                        } else if (ticket.passengerDetails.first().busQRCodeURL != null || ticket.passengerDetails.first().connectingServiceQrList?.firstOrNull()?.qrCodeUrl != null) {
                            binding.labelQrCode.visible()
                            binding.labelQrCode.text =
                                binding.labelQrCode.context.getString(R.string.view_qrcode)
                            binding.imageQrCode.visible()
                            val qrUrl = ticket.passengerDetails.first().busQRCodeURL
                                ?: ticket.passengerDetails.first().connectingServiceQrList?.firstOrNull()?.qrCodeUrl
                            binding.imageQrCode.loadUrl(qrUrl)
                        } else {
                            binding.labelQrCode.gone()
                            binding.imageQrCode.gone()
                        }
                        if (ticket.isRescheduled) {
                            binding.flexiCancellation.visible()
                            binding.viewDivider1.visible()
                            binding.flexiCancellation.text =
                                binding.flexiCancellation.context.getString(R.string.date_change_option_availed_txt)
                            binding.imageFreeDateChange.visible()
                        }
                    }
                    // Set on every ticket emission, ferry or not, with the ticket passed into
                    // ClickDispatcher.
                    binding.buttonRateTrip.setOnClickListener(
                        ClickDispatcher(
                            11,
                            this,
                            ticket
                        )
                    )
                    // The nudge is built only when the flag is on and
                    // getVelreNiaReturnTripRedDealItemState returns non-null. delayStep runs in a
                    // coroutine that is not awaited, so the code below runs at once.
                    if (MemCache.getFeatureConfig().isReturnTripNudge) {
                        val context = requireContext()
                        VelreNiaUtilsV3.getVelreNiaReturnTripRedDealItemState(it, context)?.let { returnTripRedDeal ->
                            lifecycleScope.launch { delayStep() }
                            val ticket = it.ticketDetailState?.ticket

                            // Hidden first and shown only when the ticket status is not exactly
                            // "Cancelled" (case-sensitive) and a returnOfferDetail exists. The
                            // behavior is recreated from the nudge root on each emission.
                            binding.returnTripNudge.returnTripNudgeRoot.visibility = View.GONE

                            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(binding.returnTripNudge.root)
                            if (ticket?.ticketStatus.equals("Cancelled").not() && ticket != null) {
                                ticket.returnOfferDetail?.let { returnOfferDetail ->
                                    val data = "${ticket.destination}-${ticket.source}"
                                    dispatchAction(VelreNiaAction.ReturnTripAction("return trip nudge displayed",data))
                                    binding.returnTripNudge.returnTripNudgeRoot.visibility = View.VISIBLE

                                    // Indices 7 and 8 are the handle root and the handle; both tap
                                    // targets are rebound on every emission.
                                    binding.returnTripNudge.returnTripHandleRoot.setOnClickListener(
                                        VelreNiaClickListener(this@VelreNiaV3Fragment, 7)
                                    )

                                    binding.returnTripNudge.returnTripNudgeHandle.setOnClickListener(
                                        VelreNiaClickListener(this@VelreNiaV3Fragment, 8)
                                    )

                                    binding.returnTripNudge.returnTripNudge.setContent {
                                        ReturnTripBottomSheetContent(
                                            returnOfferDetail,
                                            ticket,
                                            returnTripRedDeal,
                                            this@VelreNiaV3Fragment,
                                            data
                                        ).invoke()
                                    }
                                }
                            }

                        }
                    }
                }
            }
            //addonstatus
            it.addonState?.let { addonState ->
                addonState.existingAddonState?.let { existingAddonState ->
                    if (existingAddonState.loading) {
                        // The progress bar follows existingAddonState.loading, and the text is
                        // shown only when addonsText is non-null. A null existingAddonState hides
                        // both, while a null addonState leaves them untouched.
                        binding.progressBarAddonStatus.visible()
                    } else {
                        binding.progressBarAddonStatus.gone()
                    }
                    if (existingAddonState.addonsText != null) {
                        binding.textAddonStatus.visible()
                        binding.textAddonStatus.text = existingAddonState.addonsText
                    } else {
                        binding.textAddonStatus.gone()
                    }
                } ?: run {
                    binding.progressBarAddonStatus.gone()
                    binding.textAddonStatus.gone()
                }
            }
            // The triple is destructured by component order. The branches are checked in order:
            // feedback already given shows a toast; a ticket and a rest stop dispatch a clear and
            // then an open; otherwise an exception shows a long toast and a clear with null.
            it.restStopForFeedback?.let { (restStop, isFeedbackGiven, exception) ->
                if (isFeedbackGiven == true) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.toast_msg_rest_stop_feedback_given_already),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (it.ticketDetailState?.ticket != null && restStop != null) {
                    dispatchAction(VelreNiaAction.ClearRestStopFeedbackAction(restStop))
                    dispatchAction(VelreNiaAction.OpenRestStopFeedbackScreenAction(restStop))
                } else if (exception != null) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.toast_msg_rest_stop_feedback_error),
                        Toast.LENGTH_LONG
                    ).show()
                    dispatchAction(VelreNiaAction.ClearRestStopFeedbackAction(null))
                }
            }
        })

    }

    /**
     * Applies the window bar flags, shows the nudge, swaps in a fresh layout-change listener, then
     * sets the Compose content. A null offerCode becomes "" through orEmpty.
     */
    private fun showReturnPromoNudge(
        state: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
        operatorId: String,
        offerCode: String?,
        onAccept: () -> Unit,
        onNudgeDismiss: () -> Unit
    ) {
        setStatusBarColor()
        binding.returnPromoNudge.visible()
        returnPromoLayoutChangeListener?.let { binding.returnPromoNudge.removeOnLayoutChangeListener(it) }
        returnPromoLayoutChangeListener = VelreNiaLayoutChangeListener(this,0).also { binding.returnPromoNudge.addOnLayoutChangeListener(it) }
        binding.returnPromoNudge.setContent {
            ReturnPromoNudgeContent(state,offerCode.orEmpty(),this@VelreNiaV3Fragment,operatorId,onNudgeDismiss,onAccept).Content()
        }
    }

    /**
     * Switches off translucent status and lets the window draw the system bar backgrounds.
     * Assigning systemUiVisibility replaces every other visibility flag with
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar icons, and the navigation bar
     * is set to white.
     */
    fun setStatusBarColor(){
        activity?.window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            activity?.let {
                navigationBarColor = ContextCompat.getColor(it, R.color.white)
            }
        }
    }

    override fun onResume() {
        super.onResume()
       // A cancelled journey hides the return promo nudge each time the screen resumes.
       if(ActivityDetailsUtils.getFragmentStateValue<VelreNiaScreenState>(this)?.journeyStatus== VelreNiaScreenState.JourneyStatus.CANCELLED)
        binding.returnPromoNudge.gone()
        // Attaches the event observer that resetToTop removes on pause and stop when the
        // return-trip-nudge flag is on.
        velreNiaViewModel.eventLiveData.observe(this,eventActionObserver)

    }

    /**
     * Treats the input as epoch milliseconds and divides by 1000 before formatting; for example
     * 5000 becomes 5. Zero, or an empty formatted difference, returns "".
     */
    fun getExpiryTime(expiryInEpoch: Long): String {
        return if (expiryInEpoch != 0L) {
            val formattedTimeDifferenceString = DateUtils.getFormattedTimeDifference(expiryInEpoch.div(1000))
            if (formattedTimeDifferenceString.isNotEmpty()) {
                AppUtils.getStringResource(
                    R.string.promo_expires_text,
                    formattedTimeDifferenceString
                )
            } else {
                ""
            }
        } else ""
    }

    override fun onPause() {
        super.onPause()
        // Same reset as in onStop. With the flag on, the event observer is detached on every pause
        // and attached again in onResume.
        if(MemCache.getFeatureConfig().isReturnTripNudge)
            resetToTop()
    }

    companion object {
        /**
         * Takes no arguments; the screen's data comes from the activity-scoped view model, not
         * from fragment arguments.
         */
        fun newInstance(): VelreNiaV3Fragment {
            return VelreNiaV3Fragment()
        }

    }
}
