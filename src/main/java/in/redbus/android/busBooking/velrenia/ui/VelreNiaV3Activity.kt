/*
 * Shows a ticket screen that is driven entirely by VelreNiaViewModel. User input and lifecycle
 * callbacks become Actions passed through dispatchAction. Each state emission is redrawn by
 * setupViews as a loader, an animation overlay, an error view or the fragment content. One-off
 * events and navigation arrive on separate LiveData streams, which are observed only between
 * onResume and onPause. Two timers are shared across callbacks: rtrDelayTimer holds back opening
 * the return-trip search, and timer delays the ratings bottom sheet.
 */
package `in`.redbus.android.busBooking.velrenia.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.snackbar.Snackbar
import com.moengage.inapp.MoEInAppHelper
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.EventAction
import com.alrovex.flywheel.NavigateAction
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.location.MPermission
import com.garvevo.ClickDispatcher
import `in`.redbus.android.R
import `in`.redbus.android.addons.data.model.AddonProceedData
import `in`.redbus.android.base.BaseActivityVB
import `in`.redbus.android.base.oneway.OnActivityResultAction
import `in`.redbus.android.base.oneway.SendAnalyticsEventOnOpenAction
import `in`.redbus.android.busBooking.bpdpSelection.DispatchRunnable
import `in`.redbus.android.busBooking.velrenia.VelreNiaEventCoordinator
import `in`.redbus.android.busBooking.velrenia.VelreNiaNavigateCoordinator
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import com.lorralin.core.uiaction.UpdateActivityStateAction
import `in`.redbus.android.common.actions.CheckAndAskPermissionAction
import com.lorralin.core.base.flywheel.IntentAction
import `in`.redbus.android.common.actions.OnBackPressedAction
import `in`.redbus.android.common.actions.ShowSnackBarAction
import `in`.redbus.android.common.actions.ShowToastAction
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ActivityVelreNiaV3Binding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.Utils
import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Inflates ActivityVelreNiaV3Binding through the base class, so binding is ready once
 * super.onCreate has returned.
 */
class VelreNiaV3Activity : BaseActivityVB<ActivityVelreNiaV3Binding>(ActivityVelreNiaV3Binding::inflate) {

    // Step 1: Set up ViewModel
    internal val viewModel: VelreNiaViewModel by viewModels() {
        // The factory runs only when viewModel is first read; the viewModels delegate then returns
        // the same instance for this activity's store.
        BaseViewModelFactory {
            VelreNiaViewModel.getVelreNiaV2ViewModel(
                this
            )
        }
    }

    /**
     * Kept in a lazy property so that observe in onResume and removeObserver in onPause receive
     * the identical instance; a new Observer object would not be removed.
     */
    @Suppress("UNCHECKED_CAST")
    val eventActionObserver: Observer<EventAction> by lazyAndroid {
        // Hands every event to processEvent, which declares a non-null parameter.
        Observer { eventAction ->
            processEvent(eventAction!!)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val navigateActionObserver: Observer<NavigateAction> by lazyAndroid {
        // Also a single shared instance, for the same add/remove pairing in onResume and onPause.
        Observer {
            // The coordinator gets the current state snapshot, the feature config and
            // dispatchAction, so it can send follow-up actions back into the view model; the state
            // must already hold a value when a navigation event arrives.
            VelreNiaNavigateCoordinator.processNavigateAction(
                it,
                viewModel.state.value!!,
                this,
                MemCache.getFeatureConfig(),
                dispatchAction
            )
        }
    }

    /**
     * Single entry point for every action from this activity, the click listeners and the
     * coordinators.
     */
    internal val dispatchAction: (Action) -> Unit = { action: Action ->
        viewModel.dispatch(action)
    }

    // Step 4: ProcessEvent
    // Handles the one-off events coming from the view model
    private fun processEvent(action: EventAction) {
        // Branches are checked in order; any event type not matched here goes to
        // VelreNiaEventCoordinator together with the current state.
        when (action) {
            is ShowToastAction -> {
                Toast.makeText(this, action.message, action.duration).show()
            }
            is ShowSnackBarAction -> {
                Snackbar.make(binding.root, action.message, action.duration).show()
            }
            is VelreNiaAction.CheckShouldOpenBusSearchScreenForReturnTripRedDealAction -> {
                // Open the search screen right away when the countdown is over or the delay does not apply,
                // otherwise wait for the remaining countdown first
                val intent = action.intent
                // The countdown is read as seconds, since it is later passed to
                // TimeUnit.SECONDS.toMillis.
                val rtrCountDownTimerLeft = viewModel.state.value?.rtrCountdown?.value
                val isFromMyTrips = viewModel.state.value?.velreNiaIntentData?.isFromMyTrips
                val isCalendarWithInRange = intent.getBooleanExtra("isCalendarWithInRange", false)

                // Opens immediately when the countdown is 1 or less, when isFromMyTrips is true,
                // or when it is false and the calendar is not in range. Example: isFromMyTrips
                // false, calendar in range, countdown 4 means waiting 4 s. If isFromMyTrips is
                // null, the code takes the delayed path.
                if ((rtrCountDownTimerLeft != null && rtrCountDownTimerLeft <= 1) ||
                    (isFromMyTrips == true) ||
                    (isFromMyTrips == false && !isCalendarWithInRange)
                ) {
                    // Goes straight to the return-trip search; no timer is created on this path.
                    dispatchAction(VelreNiaAction.OpenBusSearchScreenForReturnTripAction(intent))
                } else {
                    // Marks the timer as running before scheduling it; onBackPressed and onPause
                    // later cancel the timer and dispatch false.
                    dispatchAction(VelreNiaAction.ChangeRtrTimerStatusAction(true))
                    // Cancelling any earlier Timer keeps at most one delayed open pending.
                    rtrDelayTimer?.cancel()
                    rtrDelayTimer = Timer()
                    // A null countdown becomes 0, so the task is scheduled with no delay.
                    val rtrTimeLeft = rtrCountDownTimerLeft ?: 0L
                    // The delay is whole seconds converted to milliseconds; for example, 3 becomes
                    // 3000 ms.
                    rtrDelayTimer!!.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the Timer's background thread, so the runnable
                                // is posted back to the UI thread.
                                runOnUiThread(DispatchRunnable(2, this@VelreNiaV3Activity, intent))
                            }
                        },
                        TimeUnit.SECONDS.toMillis(rtrTimeLeft)
                    )
                }
            }
            is CheckAndAskPermissionAction -> {
                // The permission answer comes back through onRequestPermissionsResult.
                MPermission(
                    this,
                    action.screen
                ).checkAndRequestPermission(action.permission)
            }
            else -> {
                // The state may be null here, since it is passed with a safe read instead of !!.
                VelreNiaEventCoordinator.handle(
                    action,
                    viewModel.state.value,
                    this@VelreNiaV3Activity,
                    dispatchAction
                )
            }
        }
    }

    // Step 5: Render the UI
    private fun setupViews(state: VelreNiaScreenState) {
        // The overlay branch hides the spinner and the fragment content and shows the animation.
        if (state.showLottie) {
            binding.constraintOverlay.visible()
            binding.progressBarVelreNia.gone()
            // The scratch-card success text and animation apply only when the intent data says a
            // scratch card was earned.
            if (viewModel.state.value?.velreNiaIntentData?.isScratchEarned == true) {
                if (binding.lottieAnimationViewVelreNia.visibility == View.GONE) {
                    binding.textScratchCard.visible()
                    binding.textYouWonScratchCard.visible()
                    binding.textScratchCard.text = "${getString(R.string.text_congrats)}!"
                    binding.labelLottieDescription1.gone()
                    // Stretches the animation to fill its parent for the scratch-card celebration.
                    val layoutParams = binding.lottieAnimationViewVelreNia.layoutParams
                    layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    binding.lottieAnimationViewVelreNia.layoutParams = layoutParams
                    // Pausing before setAnimation stops the current clip before another file is
                    // loaded.
                    binding.lottieAnimationViewVelreNia.pauseAnimation()
                    binding.lottieAnimationViewVelreNia.setAnimation("scratchcard_sucess.json");
                    binding.lottieAnimationViewVelreNia.playAnimation()
                }
            } else {
                // Without a scratch card, the congratulation texts are hidden and the plain
                // description is shown.
                binding.textScratchCard.gone()
                binding.textYouWonScratchCard.gone()
                binding.labelLottieDescription1.visible()
            }
            binding.lottieAnimationViewVelreNia.visible()
            binding.coordinatorLayoutFragmentContainer.gone()
        } else {


            // Content is drawn when loading has finished, or while loading if a ticket and items
            // already exist, so a refresh keeps the ticket visible. Otherwise the full spinner at
            // the end is shown.
            if (!state.loading || (state.ticketDetailState?.ticket != null && !state.items.isNullOrEmpty())) {

                // While the return-trip delay runs, this loader takes priority over errors and
                // content.
                if(state.isRtrFlowTimerRunning == true) {
                    // show the lottie animation with a different background colour and different
                    // set of text
                    binding.constraintOverlay.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white_a90
                        )
                    )
                    // Hides the ticket content while the return-trip loader is shown.
                    binding.coordinatorLayoutFragmentContainer.gone()

                    binding.constraintOverlay.visible()

                    // Swaps in the loader animation and repeats it indefinitely; hideOverlay
                    // pauses and hides it.
                    binding.lottieAnimationViewVelreNia.pauseAnimation()
                    binding.lottieAnimationViewVelreNia.setAnimation("lottie_rtr_loader.json");
                    binding.lottieAnimationViewVelreNia.playAnimation()
                    binding.lottieAnimationViewVelreNia.setRepeatCount(LottieDrawable.INFINITE);
                    binding.lottieAnimationViewVelreNia.visible()


                    // Replaces the overlay texts with the unlocking message and the warning.
                    binding.textLottieDescription0.text = resources.getString(R.string.rtr_unlocking_msg)
                    binding.textFooter.text = resources.getString(R.string.rtr_unlocking_warning_msg)
                    binding.textScratchCard.gone()
                    binding.textYouWonScratchCard.gone()

                } else {
                    // An exception shows the error screen only when no ticket is loaded. With a
                    // ticket present, the earlier visibility stays and the addon and rest-stop
                    // handling below still runs.
                    if (state.exception != null) {
                        Log.e(this.TAG, "exception is there " + state.exception.message)
                        if (state.ticketDetailState?.ticket == null) {
                            binding.coordinatorLayoutFragmentContainer.gone()
                            binding.constraintOverlay.visible()
                            binding.progressBarVelreNia.gone()
                            binding.lottieAnimationViewVelreNia.gone()
                            binding.labelLottieDescription1.gone()
                            binding.imageError.visible()
                            binding.textError.visible()
                            // Only an IOException offers the retry button; onCreate wires it to
                            // VelreNiaActionClickListener. Other errors show a fixed message with
                            // no retry.
                            if (state.exception is IOException) {
                                binding.textError.text =
                                    resources.getString(R.string.check_network)
                                binding.buttonTryAgain.visible()
                            } else {
                                binding.textError.text =
                                    resources.getString(R.string.sorry_unable_to_load_ticket_details)
                                binding.buttonTryAgain.gone()
                            }
                            binding.textScratchCard.gone()
                            binding.textYouWonScratchCard.gone()
                            // Returns early, so neither the addon bar nor the rest-stop feedback
                            // is processed while the error screen shows.
                            return
                        }
                    } else {
                        // With no exception, the content is revealed and every overlay element is
                        // hidden.
                        binding.coordinatorLayoutFragmentContainer.visible()
                        binding.constraintOverlay.gone()
                        binding.progressBarVelreNia.gone()
                        binding.lottieAnimationViewVelreNia.gone()
                        binding.labelLottieDescription1.gone()
                        binding.imageError.gone()
                        binding.textError.gone()
                        binding.textScratchCard.gone()
                        binding.textYouWonScratchCard.gone()
                    }
                    // Inside apply, postFunnelAddonState refers to the addonState receiver.
                    state.addonState?.apply {
                        // The proceed bar is shown only when the fare-breakup map has at least one
                        // entry.
                        if (postFunnelAddonState?.fareBreakupItemState.isNullOrEmpty().not()) {
                            binding.proceedBtnLayout.visibility = ViewGroup.VISIBLE
                            // The !! reads cannot fail here, because the check above already saw a
                            // non-empty map on the same object.
                            val postFunnelAddonState = state.addonState!!.postFunnelAddonState!!
                            // Each map value becomes one AddonProceedData row. The callback turns
                            // a row removal into a RemoveAddonFromFareBreakupAction carrying that
                            // addon id.
                            binding.proceedBtnLayout.showAddonFareBreakup(
                                ArrayList(postFunnelAddonState.fareBreakupItemState!!.values.map { fareBreakUpItem ->
                                    AddonProceedData(
                                        fareBreakUpItem.addonId,
                                        fareBreakUpItem.title,
                                        fareBreakUpItem.amount,
                                        true
                                    )
                                }),
                                postFunnelAddonState.totalAddonAmount,
                                { addonId ->
                                    dispatchAction(VelreNiaAction.AddonAction.RemoveAddonFromFareBreakupAction(addonId))
                                }
                            )
                            // Re-bound on every render, so the listener holds the latest state
                            // snapshot.
                            binding.proceedBtnLayout.findViewById<View>(R.id.proceedToPayment)
                                .setOnClickListener(
                                    ClickDispatcher(
                                        7,
                                        state,
                                        this@VelreNiaV3Activity
                                    )
                                )
                            binding.proceedBtnLayout.findViewById<View>(R.id.fareBreakupBtn)
                                .setOnClickListener(
                                    VelreNiaActionClickListener(
                                        this@VelreNiaV3Activity,
                                        1
                                    )
                                )
                        } else {
                            // When there are no addons, the fare-breakup icon is reset to its plus
                            // drawable and the bar is cleared.
                            binding.proceedBtnLayout.findViewById<ImageView>(R.id.fareBreakupBtn)
                                .setImageDrawable(
                                    ContextCompat.getDrawable(
                                        this@VelreNiaV3Activity,
                                        R.drawable.ic_plus_fare_breakup
                                    )
                                )
                            binding.proceedBtnLayout.resetView()
                            // INVISIBLE keeps the bar's layout space while hiding it, unlike GONE.
                            binding.proceedBtnLayout.visibility = ViewGroup.INVISIBLE
                        }

                    }
                    // The feedback state is destructured into its first three components: the
                    // item, a previously-rated flag and an error.
                    state.restStopForFeedback?.also {
                        val (restStopItem, isPreviouslyRated, error) = it
                        if(isPreviouslyRated == true) {
                            Toast.makeText(this,getString(R.string.toast_msg_rest_stop_feedback_given_already) , Toast.LENGTH_SHORT).show()
                        } else {
                            // Opening needs both a loaded ticket and an item. The clear action is
                            // dispatched before the open action.
                            if(state.ticketDetailState?.ticket != null && restStopItem != null) {
                                dispatchAction(VelreNiaAction.ClearRestStopFeedbackAction(restStopItem))
                                dispatchAction(VelreNiaAction.OpenRestStopFeedbackScreenAction(restStopItem))
                            } else {
                                // Shows the error toast only when no item could be opened and an
                                // error exists, then clears the feedback state with null.
                                error?.also {
                                    Toast.makeText(this,getString(R.string.toast_msg_rest_stop_feedback_error) , Toast.LENGTH_LONG).show()
                                    dispatchAction(VelreNiaAction.ClearRestStopFeedbackAction(null))
                                }
                            }
                        }

                    }
                }
                return
            }


            // Reached while loading with no ticket or items to show, so a plain spinner covers the
            // screen.
            binding.constraintOverlay.visible()
            binding.progressBarVelreNia.visible()
            binding.lottieAnimationViewVelreNia.gone()
            binding.labelLottieDescription1.gone()
            binding.coordinatorLayoutFragmentContainer.gone()
            binding.textScratchCard.gone()
            binding.textYouWonScratchCard.gone()
            return
        }
    }

    /**
     * Countdown for the ratings sheet. It is started only in onCreate and cancelled in onPause and
     * onStop.
     */
    var timer: CountDownTimer? = null
    /**
     * Undoes the return-trip loader. It stops the animation and restores the white background that
     * replaced white_a90.
     */
    fun hideOverlay() {
        binding.lottieAnimationViewVelreNia.pauseAnimation()
        binding.lottieAnimationViewVelreNia.gone()
        binding.constraintOverlay.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.constraintOverlay.gone()
    }


    /**
     * The view model receives every activity result, after the base class has handled it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dispatchAction(
            OnActivityResultAction(
                requestCode,
                resultCode,
                data
            )
        )
    }

    /**
     * Back presses are consumed in priority order: the tooltip, the fragment back stack, the
     * return-trip timer, the fare breakup, and finally leaving the screen.
     */
    override fun onBackPressed() {
        // First dismiss any tooltip
        if (viewModel.state.value?.ticketDetailScreenState?.headerActionItemState?.simpleTooltip != null) {
            // Dismissing the tooltip and clearing the field does not consume the press; the checks
            // below still run.
            viewModel.state.value?.ticketDetailScreenState?.headerActionItemState?.simpleTooltip?.dismiss()
            viewModel.state.value?.ticketDetailScreenState?.headerActionItemState?.simpleTooltip =
                null
        }

        // With fragments on the back stack, the view model is told first, then the system pops the
        // fragment.
        if (supportFragmentManager.backStackEntryCount > 0) {
            dispatchAction(OnBackPressedAction)
            super.onBackPressed()
            return
        }
        // A running return-trip delay is cancelled and its overlay hidden, and the activity stays
        // open.
        if (viewModel.state.value?.isRtrFlowTimerRunning == true) {
            rtrDelayTimer?.cancel()
            dispatchAction(VelreNiaAction.ChangeRtrTimerStatusAction(false))
            hideOverlay()
            return
        }
        // If the fare breakup is showing, let it handle the back press
        if (binding.proceedBtnLayout.fareBreakupVisibility) {
            binding.proceedBtnLayout.handleFareBreakupView()
            return
        }
        // The view model is notified before the default back handling runs.
        dispatchAction(OnBackPressedAction)
        super.onBackPressed()
        // A missing extra counts as coming from my trips, so only an explicit false sends the user
        // home.
        var isFromMyTrips = intent.getBooleanExtra("isFromMyTrips", true)
        val shouldLaunchHomePip =
            intent.getBooleanExtra("Buddy_SHOULD_LAUNCH_HOME_PIP", false)
        val isFromSplashScreen = intent.getBooleanExtra("FROM_SPLASH_SCREEN", false)
        // Finishes only when the screen came from my trips, without the home extra and not from
        // splash. Every other combination starts the home screen.
        if (isFromMyTrips && !shouldLaunchHomePip && !isFromSplashScreen) {
            if (isFromMyTrips) {
                finish()
            } else {
                val intent = Intent(this, Navigator.getHomeScreenClass())
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                this.overridePendingTransition(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
            }
        } else {
            // CLEAR_TASK together with NEW_TASK replaces the whole task with the home screen.
            val intent = Intent(this, Navigator.getHomeScreenClass())
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            this.overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            // Clears booking data but keeps the round-trip date of journey: it is read before
            // clearing and written back afterwards.
            BookingDataStore.getInstance().clearAllData()
            val dateOfJourneyData =
                BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData()
            BookingDataStore.getRoundTripBookingDataStore().clearAllData()
            BookingDataStore.getRoundTripBookingDataStore()
                .setDateOfJourneyData(dateOfJourneyData)
        }
    }


    /**
     * Observers, intent forwarding and analytics are set up here; event and navigation observers
     * wait until onResume.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh creation, the screen at the top of the state's stack is re-sent as the
        // current screen.
        if (savedInstanceState == null && viewModel.state.value?.screen != null && viewModel.state.value?.screen?.peek() != null) {
            dispatchAction(VelreNiaAction.SetCurrentScreenAction(viewModel.state.value?.screen?.peek()!!))
        }
        // The state observer is attached before the intent is dispatched, so the state that
        // results from the intent is rendered.
        viewModel.state.observe(this, Observer<VelreNiaScreenState> { state ->
            setupViews(state!!)
        })
        // The intent reaches the view model before the open analytics action that also receives
        // it.
        dispatchAction(IntentAction.SetIntentAction(intent))
        dispatchAction(SendAnalyticsEventOnOpenAction(intent))
        binding.buttonTryAgain.setOnClickListener(
            VelreNiaActionClickListener(
                this,
                0
            )
        )
        // Launches from splash get the upcoming-ticket title; all others get the plain ticket
        // title.
        if (intent.getBooleanExtra("FROM_SPLASH_SCREEN", false)) {
            dispatchAction(VelreNiaAction.SetScreenTitleAction(getString(R.string.your_ticket_upcoming)))
        } else {
            dispatchAction(VelreNiaAction.SetScreenTitleAction(getString(R.string.your_ticket)))
        }
        // Defaults to true, matching onBackPressed.
        val isFromMyTrips = intent.getBooleanExtra("isFromMyTrips", true)
        // tin stays "NA" without the extra, but becomes null if the extra exists with a null
        // value.
        var tin: String? = "NA"
        if (intent.hasExtra("ticket_id")) {
            tin = intent.getStringExtra("ticket_id")
        }
        if (!isFromMyTrips) {
            AnalyticsEngine.getInstance().pushEvent(
                "VelreNia_Opened_From_Payment",
                bundleOf("tin" to tin)
            )
            dispatchAction(VelreNiaAction.VelreNiaFenbenorEvent(false))
        } else {
            AnalyticsEngine.getInstance().pushEvent(
                "VelreNia_Opened_From_Somewhere",
                bundleOf("tin" to tin)
            )
        }
        AnalyticsEngine.getInstance().pushEvent(
            "VelreNia_Opened",
            bundleOf("tin" to tin, "isFromMyTrips" to isFromMyTrips)
        )
        dispatchAction(VelreNiaAction.VelreNiaFenbenorEvent(true))

        // A non-empty scrollTo is acted on 3500 ms later by a Handler bound to this thread's
        // looper.
        val scrollTo = intent.getStringExtra("scrollTo")
        if (scrollTo.isNullOrEmpty().not()) {
            Handler().postDelayed(
                DispatchRunnable(1, this, scrollTo),
                3500
            )
        }

        // The duration comes from config in seconds; for example, 20 gives 20000 ms. If any part
        // of the config is null, no timer is created.
        if (Utils.shouldShowRatingsBottomSheet("BUS_BUDDY")) {
            val time =
                MemCache.getCommonConfig().playStoreRating?.screenStayDuration?.toLong()?.times(1000)
            time?.let {
                // Ticks every second but does work only in onFinish.
                timer = object : CountDownTimer(it, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        val activity = this@VelreNiaV3Activity
                        // The sheet opens only if the activity is still alive when the countdown
                        // ends.
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            Utils.openPlayStoreRatingBottomSheet(
                                activity,
                                activity.supportFragmentManager, "VelreNia"
                            )
                        }
                    }
                }
                timer?.start()
            }
        }

    }

    /**
     * Shared by processEvent, onBackPressed and onPause; it is created only when a delayed
     * return-trip open is scheduled.
     */
    var rtrDelayTimer: Timer? = null

    /**
     * A new intent to this existing activity is forwarded, and the list is scrolled back to
     * position 0.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            dispatchAction(IntentAction.OnNewIntentAction(intent))
            dispatchAction(VelreNiaAction.ScrollToPositionAction(0, true))
        }
    }




    /**
     * Events and navigation stop reaching this activity while it is paused.
     */
    override fun onPause() {
        super.onPause()
        viewModel.eventLiveData.removeObserver(eventActionObserver)
        viewModel.navigateLiveData.removeObserver(navigateActionObserver)
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_PAUSE))

        // Whenever a delay Timer exists, pausing cancels it, resets the running status and hides
        // the overlay.
        rtrDelayTimer?.let {
            it.cancel()
            dispatchAction(VelreNiaAction.ChangeRtrTimerStatusAction(false))
            hideOverlay()
        }

        // The ratings countdown is cancelled here and not restarted in onResume.
        timer?.cancel()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 13 is handled; other codes get just the base class handling.
        if (requestCode == 13) {
            // All three of the first three results must be granted. A response with fewer than
            // three entries counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults.size >= 2 && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults.size >= 3 && grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {
                dispatchAction(VelreNiaAction.RequestAddJourneyToCalendarAction)
            } else {
                L.e(TAG, "Permission denied for adding trip to calendar")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the removals in onPause, reusing the same lazy observer instances.
        viewModel.eventLiveData.observe(this, eventActionObserver)
        viewModel.navigateLiveData.observe(this, navigateActionObserver)
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_RESUME))
    }

    override fun onStart() {
        super.onStart()
        // Reports the start to the view model, then asks MoEInAppHelper to show any in-app message
        // for this activity.
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_START))
        MoEInAppHelper.getInstance().showInApp(this)
    }

    override fun onStop() {
        super.onStop()
        dispatchAction(UpdateActivityStateAction(UpdateActivityStateAction.ActivityState.ON_STOP))
        // Stopping cancels the ratings countdown as well; it only starts again when onCreate runs
        // again.
        timer?.cancel()
    }
}
