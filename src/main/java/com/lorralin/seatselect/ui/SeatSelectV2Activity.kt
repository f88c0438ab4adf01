/*
 * Hosts the seat-select screen. In onCreate it sets up the toolbar, lists, bottom sheet and
 * listeners, then dispatches lifecycle and intent actions to a flywheel view model. Each state the
 * view model emits is drawn by setupViews, which shows or hides the header, offers, inline
 * message, footer, price chips and seat layout. One-off UI actions from eventActions are handled
 * in handleUiActions. The sheet's peek height, the footer's visibility and two bottom margins are
 * mutable state shared by updateFooterVisibility, animatePeekHeight and
 * updateCoordinatorBottomMargin, so the order of these calls decides what ends up on screen.
 */
package com.lorralin.seatselect.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.splitcompat.SplitCompat
import com.lorralin.core.utils.data.MemCache
import com.lorralin.lota.libraryClasses.LotaHelper
import com.lorralin.seatselect.databinding.ActivitySeatSelectV2Binding
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import com.lorralin.seatselect.helpers.SeatSelectDependencyProvider
import com.lorralin.seatselect.helpers.SeatSelectToolTipUtilities
import com.lorralin.seatselect.ui.adapters.PricePloyAdapter
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import com.lorralin.seatselect.ui.adapters.SelectedSeatsAdapter
import com.skydoves.balloon.Balloon
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.flywheel.BaseFlywheelActivity
import `in`.redbus.android.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.feature.payment.entities.states.LifecycleAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.accessibleTouchTarget
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AccessibilityHelper
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.circularReveal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The activity to show seat select screen.
 */
class SeatSelectV2Activity :
    BaseFlywheelActivity<ActivitySeatSelectV2Binding, SeatSelectScreenState>(ActivitySeatSelectV2Binding::inflate) {

    /**
     * Peek height that updateFooterVisibility restores when the footer hides. It starts at 120dp
     * in px and animatePeekHeight switches it between minPeekHeight and defaultPeekHeight.
     */
    private var currentPeekHeight: Int = 0
    /**
     * Full peek height in px. It starts equal to currentPeekHeight and is replaced by
     * UpdateMaxPeekHeightAction. It is also the bottom margin used when no footer is shown.
     */
    private var defaultPeekHeight: Int = 0
    /**
     * Holds the last animate flag accepted by animatePeekHeight, which returns early when asked
     * for the same flag again.
     */
    private var peekHeightUpdated: Boolean = false
    /**
     * Whether the footer bar is currently shown. updateFooterVisibility compares against it to
     * skip repeated transitions.
     */
    private var footerVisible: Boolean = false

    /**
     * Null until a SetupPopUpAction arrives and builds it.
     */
    internal var offersPopup: Balloon? = null
    /**
     * setupViews runs on every state, so this flag keeps the offer-discovery analytics event to at
     * most one send per activity instance.
     */
    private var offerAnalyticsSent = false
    /**
     * Created through viewModels with a factory, so the same instance is returned across
     * configuration changes of this activity.
     */
    override val viewModel: BaseFlywheelViewModel<SeatSelectScreenState> by viewModels {
        BaseViewModelFactory {
            SeatSelectDependencyProvider.getSeatSelectScreenViewModel(this)
        }
    }

    /**
     * Receives the view model's dispatch as its callback, so item interactions become actions on
     * the view model.
     */
    private val pricePloyAdapter by lazyAndroid {
        PricePloyAdapter(viewModel::dispatch)
    }

    private val selectedSeatsAdapter by lazyAndroid {
        SelectedSeatsAdapter(viewModel::dispatch)
    }

    /**
     * Lazy, so BottomSheetBehavior.from first runs after the binding exists. from() throws if the
     * view's layout params carry no BottomSheetBehavior.
     */
    internal val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazyAndroid {
        BottomSheetBehavior.from(binding.coordinatorLayoutBottomSeatSelect)
    }

    /**
     * Attached to the seat layout in onCreate and gets dispatch as its callback.
     */
    private val seatSelectLayoutSupplier by lazyAndroid {
        SeatSelectLayoutSupplierImpl(this, viewModel::dispatch)
    }

    /**
     * Smaller peek height, 64dp in px, applied when animatePeekHeight(true) shrinks the sheet.
     */
    private val minPeekHeight by lazyAndroid { 64.toPx() }

    override fun onSaveInstanceState(outState: Bundle) {
        // The booking store is written to outState for the restore in onCreate; view and
        // fragment state is saved by super.
        BookingDataStore.getInstance().handleOnSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Everything below reads binding, so super.onCreate runs first.
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbarSeatSelect)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_charcoal_grey)

        // The collector is active while the lifecycle is at least CREATED. Only UiAction events
        // pass the filter and reach handleUiActions.
        lifecycleScope.launchWhenCreated {
            viewModel.eventActions.filterIsInstance<SeatSelectScreenAction.UiAction>()
                .collect { uiAction -> handleUiActions(uiAction) }
        }

        // Default peek height of 120dp converted to px, copied into defaultPeekHeight as the
        // starting full height.
        currentPeekHeight = 120.toPx()
        defaultPeekHeight = currentPeekHeight

        binding.appBarLayoutSeatSelect.addOnOffsetChangedListener(AppBarOffsetListener(this))

        // A mutable int box handed to the scroll listener. This one instance stays in use for as
        // long as the listener is registered.
        val scrollManager = Ref.IntRef()
        binding.nestedScrollViewSeatSelect.viewTreeObserver.addOnScrollChangedListener(
            ScrollChangeListener(this, scrollManager)
        )

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //no-op
            }

            // Either settled state sets the app bar back to expanded and scrolls the content to
            // the top. The change is instant when expanded and animated when collapsed.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.appBarLayoutSeatSelect.setExpanded(true, false)
                        binding.nestedScrollViewSeatSelect.scrollTo(0, 0)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.appBarLayoutSeatSelect.setExpanded(true, true)
                        binding.nestedScrollViewSeatSelect.scrollTo(0, 0)
                        //When the footer is shown, apply its visible state again.
                        if (footerVisible) {
                            // updateFooterVisibility returns early when footerVisible already
                            // equals the requested value. Clearing the flag first makes the call
                            // below run again: it sets peek height 0 and reruns the transition
                            // after the sheet collapses.
                            footerVisible = false
                            updateFooterVisibility(true)
                        }

                    }
                }
            }

        })

        // Restores the booking store before OnCreateAction is dispatched, so the store already
        // holds restored data when that action is handled.
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState)

        dispatch(LifecycleAction.OnCreateAction(savedInstanceState))

        val intent = intent
        // Hands the launching intent to the view model after the lifecycle action, keeping this
        // dispatch order.
        dispatch(IntentAction.SetIntentAction(intent))

        // Connects the supplier that the seat layout uses for building views and dispatching seat
        // actions.
        binding.seatSelectLayout.setupSeatSelectLayoutSupplier(seatSelectLayoutSupplier)

        binding.recyclerViewPricePloySeatSelect.apply {
            // Chips flow left to right, wrap onto new rows and are centered per row. A null
            // itemAnimator turns off change animations when submitList updates items.
            layoutManager = FlexboxLayoutManager(this@SeatSelectV2Activity, FlexDirection.ROW, FlexWrap.WRAP).apply {
                justifyContent = JustifyContent.CENTER
            }
            adapter = pricePloyAdapter
            itemAnimator = null
        }

        binding.includeSeatSelectFooter.recyclerViewSeatSelected.apply {
            adapter = selectedSeatsAdapter
            // Adds 8dp (in px) of horizontal space between selected-seat items, with no item
            // animations.
            addItemDecoration(HorizontalSpaceItemDecoration(8.toPx()))
            itemAnimator = null
        }

        binding.coordinatorLayoutSeatSelect.setOnTouchListener(CollapseOnTouchListener(
            this
        ))

        binding.textSeatSelectTitle.setOnClickListener(ActivityClickListener(this, 1))
        binding.includeSeatSelectFooter.buttonCompleteSelection.setOnClickListener(ActivityClickListener(this, 2))
        // The description is picked once from the list's visibility at this moment. Nothing here
        // refreshes it when the list is toggled later.
        binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.apply {
            if(binding.includeSeatSelectFooter.recyclerViewSeatSelected.isVisible)
                this.contentDescription = this.context.getString(com.caldroid.R.string.collapse)
            else
                this.contentDescription = this.context.getString(com.caldroid.R.string.expand)
        }
        binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.setOnClickListener(ActivityClickListener(this, 3))

        // The title's touch area is enlarged only while touch exploration, such as a screen
        // reader, is on.
        if (AccessibilityHelper.isTouchExplorationEnabled()) {
            binding.textSeatSelectTitle.accessibleTouchTarget()
        }
    }

    /**
     * Redraws the whole screen from one state. Every section is either filled and shown or hidden,
     * so a null part clears whatever the previous state drew.
     */
    override fun setupViews(state: SeatSelectScreenState) {
        if (state.loading) {
            binding.circularProgressIndicatorSeatSelect.visible()
        } else {
            binding.circularProgressIndicatorSeatSelect.gone()
        }

        val headerState = state.headerState
        // Seat items in the map's iteration order, or null when the state has no items map.
        val items = state.items?.values?.toList()

        if (headerState != null) {
            with(binding) {
                textSeatSelectTitle.text = headerState.travelsName
                textSeatSelectTitle.contentDescription = headerState.travelsName
                textStartTime.text = headerState.startTime
                textStartTime.contentDescription =
                    headerState.startTime
                textEndTime.text = headerState.endTime
                textEndTime.contentDescription =
                    headerState.endTime
                textStartDate.text = headerState.startDate
                textStartDate.contentDescription =
                    headerState.startDate
                textSourceDestinationSeatSelect.text = headerState.sourceDestination
                textSourceDestinationSeatSelect.contentDescription = headerState.sourceDestination
                // The rating pill is shown only when a rating exists and the operator is not
                // flagged as new. Otherwise it is hidden.
                if (headerState.rating != null) {
                    if (headerState.isNewBusOperator) {
                        textAverageRating.gone()
                    } else {
                        textAverageRating.visible()
                        textAverageRating.text = headerState.rating
                        textAverageRating.background = headerState.backgroundDrawable
                        textAverageRating.setCompoundDrawablesWithIntrinsicBounds(
                            headerState.ratingIconDrawable,
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    textAverageRating.gone()
                }

                val dealState = headerState.dealState
                // A header deal takes precedence and hides the new-offer layout. The title aligns
                // to END when a subtitle is present and to START when it is absent.
                if (dealState != null) {
                    includeSeatSelectHeaderNitroDeal.constrainLayoutHeaderDeal.visible()
                    binding.includeNewOffer.offerLayout.gone()
                    includeSeatSelectHeaderNitroDeal.constrainLayoutHeaderDeal.background = dealState.backgroundDrawable
                    includeSeatSelectHeaderNitroDeal.imageHeaderDeal.setImageDrawable(dealState.drawable)
                    includeSeatSelectHeaderNitroDeal.textHeaderDealTitle.text = dealState.titleAndColor.first
                    includeSeatSelectHeaderNitroDeal.textHeaderDealTitle.setTextColor(
                        dealState.titleAndColor.second
                    )
                    val subTitleAndColor = dealState.subTitleAndColor

                    if (subTitleAndColor != null) {
                        includeSeatSelectHeaderNitroDeal.textHeaderDealSubtitle.visible()
                        includeSeatSelectHeaderNitroDeal.textHeaderDealSubtitle.text = subTitleAndColor.first
                        includeSeatSelectHeaderNitroDeal.textHeaderDealSubtitle.setTextColor(subTitleAndColor.second)
                        includeSeatSelectHeaderNitroDeal.textHeaderDealTitle.gravity = Gravity.END
                    } else {
                        includeSeatSelectHeaderNitroDeal.textHeaderDealSubtitle.gone()
                        includeSeatSelectHeaderNitroDeal.textHeaderDealTitle.gravity = Gravity.START
                    }
                }else{
                    binding.includeSeatSelectHeaderNitroDeal.constrainLayoutHeaderDeal.gone()
                    // All four must hold: showShowHeaderOffer is true (null counts as false), not
                    // the nitro flow, an interstitial offer card exists, and isRtc is true.
                    if (headerState.showShowHeaderOffer==true && !BookingDataStore.getInstance().isNitroFlow && BookingDataStore.getInstance().getInterstitialCardNewOffer() != null && headerState.isRtc==true){
                        var travelsName=headerState.travelsName
                        val abTestingValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
                        // The event fires on the first qualifying state that has any A/B value,
                        // whatever the user type or variant.
                        if (abTestingValue != null && !offerAnalyticsSent) {
                            offerAnalyticsSent = true;
                            RBAnalyticsEventDispatcher.getInstance().getOfferDiscoveryFunnelABEvents().sendSlOfferDiscoveryEvent(travelsName)
                        }
                        // The offer card is shown only for user type "NEW", A/B value "V2", and a
                        // non-empty visibility list from the common config that contains 2.
                        // Tapping the card runs OfferCodeCopyListener.
                        if (AuthUtils.getUserType() == "NEW" && abTestingValue!=null && abTestingValue == "V2" && MemCache.getCommonConfig().getOfferDiscoverVisibility() != null && !MemCache.getCommonConfig().getOfferDiscoverVisibility().isEmpty() && MemCache.getCommonConfig().getOfferDiscoverVisibility().contains(2)) {
                            binding.includeNewOffer.offerLayout.visible()
                            binding.includeNewOffer.offerSubTitle.gone()
                            binding.includeNewOffer.offerCode.setText(BookingDataStore.getInstance().getInterstitialCardNewOffer().offerCode)
                            binding.includeNewOffer.offerTitle.setText(Utils.getBoldTextBetweenHashtags(binding.includeNewOffer.offerLayout.getContext(), BookingDataStore.getInstance().getInterstitialCardNewOffer().title))
                            binding.includeNewOffer.offerLayout.setOnClickListener(OfferCodeCopyListener())
                        }
                    }
                }

                // The Triple holds a background color resource, a text color resource and the
                // message, in that order. Both colors are resolved with ContextCompat.getColor.
                val bgColorAndTextColorAndMessage = headerState.bannerBgColorTextColorAndMessage
                if (bgColorAndTextColorAndMessage != null) {
                    textHeaderBanner.visible()
                    textHeaderBanner.setBackgroundColor(
                        ContextCompat.getColor(
                            this@SeatSelectV2Activity,
                            bgColorAndTextColorAndMessage.first
                        )
                    )
                    textHeaderBanner.setTextColor(
                        ContextCompat.getColor(
                            this@SeatSelectV2Activity,
                            bgColorAndTextColorAndMessage.second
                        )
                    )
                    textHeaderBanner.text = bgColorAndTextColorAndMessage.third
                } else {
                    textHeaderBanner.gone()
                }

            }
        }

        val inlineMessageState = state.inlineMessageState
        // Title and body are set only while the inline message block is shown.
        if (inlineMessageState != null) {
            binding.constraintLayoutInlineMessage.visible()
            with(binding) {
                textInlineMessageTitle.text = inlineMessageState.title
                textInlineMessageBody.text = inlineMessageState.body
            }
        } else {
            binding.constraintLayoutInlineMessage.gone()
        }

        val footerState = state.footerState
        // Runs before the null check, so a null footer passes null and clears the selected-seats
        // list.
        selectedSeatsAdapter.submitList(footerState?.items)

        // With no footer, the bar is hidden, the seat list is collapsed and the toggle shows the
        // expand icon.
        if (footerState == null) {
            updateFooterVisibility(false)
            with(binding.includeSeatSelectFooter) {
                recyclerViewSeatSelected.gone()
                buttonExpandCollapseSeatSelect.setImageDrawable(ContextCompat.getDrawable(this@SeatSelectV2Activity,
                    com.lorralin.seatselect.R.drawable.ic_expand_less))
            }
        } else {
            binding.includeSeatSelectFooter.buttonCompleteSelection.text =
                footerState.primaryCtaText
            // In the round-trip flow, before the return selection is made, the view model's CTA
            // text is replaced with the book-return string.
            if(BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripFlowEnabled() && !BookingDataStore.getRoundTripBookingDataStore().getIsRoundTripSelection())
                binding.includeSeatSelectFooter.buttonCompleteSelection.text =   getString(
                    com.caldroid.R.string.book_return)

            // Shows the footer before the nitro deal's visibility is set below. The margin
            // computed inside this call may therefore read the previous deal visibility.
            updateFooterVisibility(true)
            with(binding.includeSeatSelectFooter) {
                textSeatSelectCount.text = footerState.count
                textSeatSelectSeatIds.text = footerState.selectedItemIds

                textSeatSelectTotalFinalAmount.text = footerState.finalAmount
                textSeatSelectTotalFinalAmount.contentDescription = footerState.finalAmount

                if (footerState.amount != null) {
                    textSeatSelectTotalOriginalAmount.visible()
                    // Assigning rather than OR-ing leaves strike-through as the only paint flag on
                    // this view.
                    textSeatSelectTotalOriginalAmount.paintFlags =
                        Paint.STRIKE_THRU_TEXT_FLAG
                    textSeatSelectTotalOriginalAmount.text = footerState.amount
                } else {
                    textSeatSelectTotalOriginalAmount.gone()
                }
                val dealState = footerState.dealState
                if (dealState != null) {
                    includeSeatSelectFooterNitroDeal.imageSeatSelectNitroDeal.setImageDrawable(
                        dealState.drawable
                    )
                    includeSeatSelectFooterNitroDeal.constrainLayoutSeatSelectFooterNitroDeal.visible()
                    includeSeatSelectFooterNitroDeal.textTitleSeatSelectNitroDeal.text =
                        dealState.title

                    val subTitle = dealState.subTitle

                    if (subTitle != null) {
                        includeSeatSelectFooterNitroDeal.textSubtitleSeatSelectNitroDeal.visible()
                        includeSeatSelectFooterNitroDeal.textSubtitleSeatSelectNitroDeal.text =
                            subTitle
                    } else {
                        includeSeatSelectFooterNitroDeal.textSubtitleSeatSelectNitroDeal.gone()
                    }
                } else {
                    includeSeatSelectFooterNitroDeal.constrainLayoutSeatSelectFooterNitroDeal.gone()
                }
                if (footerState.loading) {
                    linearProgressIndicatorSeatSelect.visible()
                } else {
                    linearProgressIndicatorSeatSelect.gone()
                }
            }
            // Computes the margin again now that the deal view's visibility is final. For example,
            // with the deal visible it becomes 168dp in px instead of 104dp.
            updateCoordinatorBottomMargin(footerVisible)
        }

        // The seat layout gets the items plus deck names, legend and driver side, and handles a
        // null items list itself.
        binding.seatSelectLayout.setupItems(
            items,
            state.deckNames,
            state.legendItems,
            state.driverSide
        )

        val pricePloyItems = state.pricePloyItems
        // Chips appear only for a non-empty map, submitted as the map's values in iteration order.
        if (!pricePloyItems.isNullOrEmpty()) {
            binding.recyclerViewPricePloySeatSelect.visible()
            pricePloyAdapter.submitList(pricePloyItems.values.toList())
        } else {
            binding.recyclerViewPricePloySeatSelect.gone()
        }


        // Reads the view model's current state rather than the state argument. With a footer the
        // margin is the bottom bar's height, but never less than 128dp; for example, a bar still
        // measured at 0 while gone gives 128dp in px.
        if (viewModel.state().footerState != null) {
            setConstraintBottomMargin(
                binding.bottomAppBarSeatSelect.height.coerceAtLeast(128.toPx())
            )
        } else {
            setConstraintBottomMargin(defaultPeekHeight)
        }
    }

    /**
     * Sets the main content's bottom margin in px so it stays clear of the sheet or the footer.
     */
    fun setConstraintBottomMargin(bottomMargin: Int) {
        binding.constrainLayoutSeatSelect.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = bottomMargin
        }
    }

    /**
     * With the footer visible the margin is 168dp when the footer's nitro deal is visible and
     * 104dp otherwise, both converted to px. With the footer hidden it is defaultPeekHeight, which
     * is already in px.
     */
    fun updateCoordinatorBottomMargin(visible: Boolean) {
        val footerVisibility = binding.includeSeatSelectFooter.includeSeatSelectFooterNitroDeal.constrainLayoutSeatSelectFooterNitroDeal.visibility
        val coordinatorBottomMargin = when(footerVisibility) {
            View.VISIBLE -> 168 // Nitro deal on footer
            else -> 104 //Default with footer
        }.toPx()
        val bottomMargin = if (visible) coordinatorBottomMargin else defaultPeekHeight
        //Skip when the margin is already applied
        if ((binding.coordinatorLayoutSeatSelect.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin == bottomMargin) return
        // A layout pass is requested only when the margin actually changes.
        binding.coordinatorLayoutSeatSelect.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = bottomMargin
        }
    }

    private fun handleUiActions(action: SeatSelectScreenAction.UiAction) {
        when (action) {
            is SeatSelectScreenAction.UiAction.UpdateMaxPeekHeightAction -> {
                // The new full height is applied to the content margin at once.
                defaultPeekHeight = action.peekHeight
                setConstraintBottomMargin(defaultPeekHeight)

                // Setting the flag to true lets the call below get past animatePeekHeight's guard,
                // since false differs from true, and grow the sheet to the new default.
                peekHeightUpdated = true
                animatePeekHeight(false)
            }
            is SeatSelectScreenAction.UiAction.SetupPopUpAction -> {
                // Builds the offers balloon from the action's data, then loads the button image,
                // attaches the click listener and reveals the button with a circular animation.
                offersPopup = SeatSelectToolTipUtilities.createOffersPopup(
                    this,
                    layoutInflater,
                    this,
                    action
                )
                binding.buttonShowPopUp.loadUrl(action.buttonImageUrl)
                binding.buttonShowPopUp.setOnClickListener(
                    ActivityClickListener(this, 0)
                )
                binding.buttonShowPopUp.circularReveal()
            }

            is SeatSelectScreenAction.UiAction.ScrollToSeatDeckIfRequiredAction -> {
                // Deck scrolling is left to the seat layout, which decides whether it is needed.
                binding.seatSelectLayout.scrollToDeck()
            }
        }
    }

    /**
     * Example: when the flag is false, animate(true) passes the guard, stores true and shrinks the
     * sheet to 64dp unless the footer is shown or the height is already 64dp. A second
     * animate(true) returns at once. The flag is stored even when a later check returns early.
     */
    fun animatePeekHeight(animate: Boolean) {
        if (peekHeightUpdated == animate) return
        peekHeightUpdated = animate
        val behavior = bottomSheetBehavior
        val behaviorPeekHeight = behavior.peekHeight
        if (animate) {
            // The sheet does not shrink while a footer is shown, because the footer keeps the peek
            // height at 0.
            if (behaviorPeekHeight == minPeekHeight || viewModel.state().footerState != null) return
            currentPeekHeight = minPeekHeight
            // Both branches run a 300ms ChangeBounds limited to the sheet container, animating the
            // peek-height change made at the end.
            val transition: Transition = ChangeBounds().apply {
                duration = 300
                addTarget(binding.coordinatorLayoutBottomSeatSelect)
            }
            TransitionManager.beginDelayedTransition(
                binding.coordinatorLayoutBottomSeatSelect,
                transition
            )
        } else if (behaviorPeekHeight != defaultPeekHeight && viewModel.state().footerState == null) {

            currentPeekHeight = defaultPeekHeight
            val transition: Transition = ChangeBounds().apply {
                duration = 300
                addTarget(binding.coordinatorLayoutBottomSeatSelect)
            }
            TransitionManager.beginDelayedTransition(
                binding.coordinatorLayoutBottomSeatSelect,
                transition
            )

        } else {
            return
        }
        // Set after beginDelayedTransition so the transition captures the layout change caused by
        // the new peek height.
        behavior.peekHeight = currentPeekHeight
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide animation applies to this activity's exit.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun onBackPressed() {
        // At the task root the redirect is dispatched unless the sheet is expanded, and the
        // collapse-or-finish logic below still runs after it.
        if (isTaskRoot && bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            dispatch(SeatSelectScreenAction.NavigateAction.RedirectToSearchScreenAction)
        }
        // If the bottom sheet is expanded, it should be collapsed instead.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The coordinator margin is updated on every call, even when the visibility flag is unchanged.
     */
    fun updateFooterVisibility(visibility: Boolean) {
        updateCoordinatorBottomMargin(visibility)
        //No-op if state is already applied
        if (footerVisible == visibility) return
        footerVisible = visibility
        // Both animations last 600ms. The sheet container animates its bounds while the bottom bar
        // slides in from or out to the bottom edge.
        val seatLayoutTransition: Transition = ChangeBounds().apply {
            duration = 600
            addTarget(binding.coordinatorLayoutBottomSeatSelect)
        }
        val footerTransition: Transition = Slide(Gravity.BOTTOM).apply {
            duration = 600
            addTarget(binding.bottomAppBarSeatSelect)
        }

        val transitionSet = TransitionSet().apply {
            addTransition(seatLayoutTransition)
            addTransition(footerTransition)
        }

        // While the footer is shown the sheet's peek height is 0. Hiding the footer restores
        // currentPeekHeight.
        if (visibility) {
            bottomSheetBehavior.peekHeight = 0
        } else {
            bottomSheetBehavior.peekHeight = currentPeekHeight
        }

        // Starting the transition before the visibility change lets both the bar and the sheet
        // container animate to their new layout.
        TransitionManager.beginDelayedTransition(binding.root, transitionSet)
        binding.bottomAppBarSeatSelect.isVisible = visibility

    }

    override fun onStart() {
        super.onStart()
        // Whenever the selected-seats list is visible at start, a programmatic click runs the
        // toggle's listener.
        if (binding.includeSeatSelectFooter.recyclerViewSeatSelected.isVisible) {
            binding.includeSeatSelectFooter.buttonExpandCollapseSeatSelect.performClick()
        }
    }

    override fun getResources(): Resources {
        // Every resource lookup in this activity goes through LotaHelper's wrapper around the
        // default resources.
        return LotaHelper.getLotaResources(this, super.getResources())
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with LotaHelper, then calls SplitCompat.installActivity so this
        // activity can reach code and resources from installed feature splits.
        super.attachBaseContext(LotaHelper.attachLotaContext(base))
        SplitCompat.installActivity(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            // Forwards the new intent to the view model as its own action, separate from the
            // SetIntentAction sent in onCreate.
            dispatch(IntentAction.OnNewIntentAction(it))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow goes through onBackPressed, so it uses the same collapse,
            // redirect and finish logic as the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
