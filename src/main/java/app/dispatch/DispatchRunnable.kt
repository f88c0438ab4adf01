/*
 * Runs one small deferred action per instance: a caller builds it with a target object and a task
 * id, and run() casts the target to the type that id expects and performs that one action on it.
 * The two constructor fields are the only state, and each run touches only its target and a few
 * app-wide singletons. The id and the target must be paired correctly, because every branch casts
 * with as, so a mismatch throws ClassCastException. Ids that no branch matches fall through to the
 * wallet polling branch.
 */
package app.dispatch

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldroid.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.utils.FadeViewHelper
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar
import com.lorralin.core.entities.common.BusData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.domain.sideeffects.VelreNiaActionListenerSideEffect
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import `in`.dortarix.hypersdk.safe.Godel
import `in`.redbus.android.App
import `in`.redbus.android.addons.ui.views.AddonNotificationFragment
import `in`.redbus.android.addonsVariantB.ui.pageindicator.BaseDotsIndicator
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.bpdpSelection.LocationPointsListFragment
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.copassengerdetails.TicketDetailsSentToCopaxBsDialog
import `in`.redbus.android.busBooking.custInfo.OrderCreationErrorBottomSheet
import `in`.redbus.android.busBooking.custInfo.navigateToSearch
import `in`.redbus.android.busBooking.custInfo.navigateToSeatLayout
import `in`.redbus.android.busBooking.searchv3.persuasion.PersuasionManager
import `in`.redbus.android.busBooking.searchv3.view.bottomsheet.CurrencySwitchBottomSheet
import `in`.redbus.android.busBooking.searchv3.view.viewholder.InterstitialViewHolder
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.communicator.appCommunicator.AppCommunicatorHelperImpl
import `in`.redbus.android.customviews.ListenableNestedScrollView
import `in`.redbus.android.customviews.SliderButton
import `in`.redbus.android.data.objects.PersuasionTag
import `in`.redbus.android.feedback.RestStopFeedbackActivity
import `in`.redbus.android.feedback.UserFeedbackActivity
import `in`.redbus.android.feedback.homeScreenBs.RatingReviewBottomSheet
import `in`.redbus.android.feedback.storage.TripDetailsModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.myBookings.busBooking.NewCancellationScreen
import `in`.redbus.android.network.socket.RetrySocketConfig
import `in`.redbus.android.payment.boost.ThirdPartyWalletTransactionFragment
import `in`.redbus.android.persistance.AppMemCache
import `in`.redbus.android.util.Utils
import `in`.redbus.android.videoview.VideoViewFragment
import `in`.redbus.android.view.ratingsAndFeedback.PlayStoreRatingNewBottomSheetFragment
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.util.concurrent.ScheduledExecutorService

// Runs one of several posted tasks on the given target, selected by taskId.
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val taskId: Int,
) : Runnable {
    /**
     * Picks the branch once by taskId and runs it synchronously on the calling thread, with no
     * return value and no catching, except in branch 15.
     */
    override fun run() {
        // Ids 5, 7, 8 left out: no source builds them; they were R8-merged lambdas of the payment/mobility SDK over its obfuscated members.
        when (taskId) {
            0 -> {
                target as FadeViewHelper
                with(FadeViewHelper) { target.a(0f) }
            }
            1 -> {
                target as YouTubePlayerSeekBar
                target.h.setText("")
            }
            2 -> {
                // The target is only required to be a zero-argument function; its result is
                // discarded.
                target as Function0<*>
                target.invoke()
            }
            3 -> {
                // Turns the animation status off first, then shuts the executor down, so no new
                // tasks are accepted after this call, though tasks already submitted still run.
                target as VelreNiaActionListenerSideEffect
                target.dispatch(VelreNiaAction.SetLottieAnimationStatusAction(false))
                (target.scheduledExecutorService as ScheduledExecutorService).shutdown()
            }
            4 -> {
                target as Godel
                target.resetWebView()
            }
            6 -> {
                target as WebView
                target.goBack()
            }
            9 -> {
                // Scrolls the list back to its first item, placed 20 pixels from the top edge.
                target as AddonNotificationFragment
                with(AddonNotificationFragment) {
                    (target.binding.notificationRecyclerView.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(0, 20)
                }
            }
            10 -> {
                target as BaseDotsIndicator
                BaseDotsIndicator.refreshDots(target)
            }
            11 -> {
                target as LocationPointsListFragment
                with(LocationPointsListFragment) {
                    // Sends the analytics event only while the nudge is actually on screen, so a
                    // hidden nudge is not counted.
                    if (target.nudge.isShowing()) {
                        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendBPDPMapViewNudgeDisplayed()
                    }
                }
            }
            12 -> {
                // Turns the animation status off the same way as branch 3, but on a different
                // side-effect class and without shutting any executor down.
                target as `in`.redbus.android.busBooking.velrenia.domain.sideaffects.VelreNiaActionListenerSideEffect
                target.dispatch(`in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.SetLottieAnimationStatusAction(false))
            }
            13 -> {
                target as TicketDetailsSentToCopaxBsDialog
                target.dismissAndFinishHostActivity()
            }
            14 -> {
                target as OrderCreationErrorBottomSheet
                with(OrderCreationErrorBottomSheet) {
                    // A SEAT_ERROR sends the user back to seat layout, and any other error type
                    // goes to search. A detached fragment has no activity, so nothing happens.
                    if (target.errorInfo.errorType == "SEAT_ERROR") {
                        target.activity?.let { navigateToSeatLayout(it) }
                    } else {
                        target.activity?.let { navigateToSearch(it) }
                    }
                }
            }
            15 -> {
                // Restores a serialized map of tag names to PersuasionTag from a private app file
                // named by the target. The use blocks close both streams even on failure.
                target as PersuasionManager
                try {
                    App.getContext().openFileInput(target.fileName).use { fis: FileInputStream ->
                        ObjectInputStream(fis).use { ois ->

                            AppMemCache.setPersuasionTag(ois.readObject() as HashMap<String, PersuasionTag>)
                        }
                    }
                } catch (e: Exception) {
                    // A missing file, a read error or a bad cast is only printed, and the
                    // in-memory cache is left as it was.
                    e.printStackTrace()
                }
            }
            16 -> {
                target as CurrencySwitchBottomSheet
                // Maps the selected currency code to a display label for the success toast, for
                // example MYR gives Malaysian Ringgit(MYR).
                val  successMessage = when (target.selectedCurrency) {
                    "MYR" -> "Malaysian Ringgit(MYR)"
                    "S$" -> "Singapore Dollars(SGD)"
                     else -> ""
                }
                Toast.makeText(App.getContext(), App.getContext().resources.getString(R.string.currency_success_msg, successMessage), Toast.LENGTH_LONG).show()
            }
            17 -> {
                target as InterstitialViewHolder
                // Collapses the container only if it is showing, and rotates the arrow back to 0
                // degrees to match the collapsed state.
                if (target.bottomContainer.isVisible) {
                    target.bottomContainer.gone()
                    target.arrowView.animate().rotation(0f).start()
                }
            }
            18 -> {
                target as SeatSelectionScreen
                SeatSelectionScreen.setupBottomSheet(target)
            }
            19 -> {
                target as BusData
                AppCommunicatorHelperImpl.sendEconEventOnSeatLoadLambda(target)
            }
            20 -> {
                target as ListenableNestedScrollView
                // Detects that scrolling has stopped by comparing with the position saved on the
                // last check. If lastScrollY is 300 and scrollY is still 300, the difference is 0
                // and the listener fires. If scrollY is 250, it saves 250 and checks again after
                // scrollCheckDelay milliseconds.
                if (target.lastScrollY - target.scrollY == 0) {
                    target.scrollStoppedListener?.onScrollStopped()
                } else {
                    target.lastScrollY = target.getScrollY()
                    target.postDelayed(target.scrollerTask, target.scrollCheckDelay.toLong())
                }
            }
            21 -> {
                target as SliderButton
                // Snaps the slider back to its start position before fading it and the two fading
                // views in again.
                target.innerSlider.x = 0f
                val slider = target.innerSlider
                val indicator = target.buttonContext
                SliderButton.animateFadeShow(indicator,slider)
                SliderButton.animateFadeShow(indicator,target.fadingView)
                SliderButton.animateFadeShow(indicator,target.secondaryFadingView)
            }
            22 -> {
                target as RestStopFeedbackActivity
                // Smoothly scrolls the container down by 1000 pixels.
                target.binding.containerScroll.smoothScrollBy(0, 1000)
            }
            23 -> {
                target as AppCompatActivity
                val ft: FragmentManager = target.supportFragmentManager
                // Skips the sheet once the fragment manager is destroyed, because committing a
                // fragment to it would throw.
                if (!ft.isDestroyed) {
                    PlayStoreRatingNewBottomSheetFragment.newInstance(
                        "USER_FEEDBACK",
                        // Was isFromFeedback (another version's name); taken as directPlayStore, the only flag (guess).
                        directPlayStore = true
                    ).apply {
                        // The sheet cannot be dismissed by back press or outside touch, so the
                        // user has to act on it.
                        isCancelable = false
                    }.show(ft, "javaClass")
                }
            }
            24 -> {
                target as UserFeedbackActivity
                with(UserFeedbackActivity) {
                    // Removes the notification posted under id 1 from the status bar.
                    val notificationManager: NotificationManager = target.getSystemService(Context.NOTIFICATION_SERVICE) as (NotificationManager)
                    notificationManager.cancel(1)
                }
            }
            25 -> {
                target as RatingReviewBottomSheet
                with(RatingReviewBottomSheet) {
                    target.dismiss()
                    val tripDetailsModel: TripDetailsModel = target.tripDetailsModel
                    // The star rating is truncated to an Int, so 3.5 stars is sent as 3.
                    val rating = target.binding.ratingBar.rating.toInt()
                    // Builds the review screen intent from the trip stored on the sheet, adding
                    // the app's country and language and a Home flag set to true.
                    val brdReviewActivity = Intent(target.activity, UserFeedbackActivity::class.java)
                    brdReviewActivity.putExtra("OrderItemUUID", tripDetailsModel.orderItemUUID)
                    brdReviewActivity.putExtra("Tin", tripDetailsModel.tin)
                    brdReviewActivity.putExtra("RATING_COUNT", if (TextUtils.isEmpty(rating.toString())) 0 else rating)
                    brdReviewActivity.putExtra("Doj", target.tripDetailsModel.journeyDate)
                    brdReviewActivity.putExtra("ServiceProviderName", tripDetailsModel.busOperator)
                    brdReviewActivity.putExtra("UgcCountryISO", AppUtils.appCountryISO)
                    brdReviewActivity.putExtra("UgcCountryLanguage", AppUtils.appLanguage)
                    brdReviewActivity.putExtra("Home", true)
                    target.dismiss()
                    target.startActivity(brdReviewActivity)
                }
            }
            26 -> {
                target as FragmentManager
                // Removes the video fragment only if one is attached under that tag.
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // has been saved.
                val bsframag = target.findFragmentByTag("VideoViewFragment") as VideoViewFragment?
                if (bsframag != null) target.beginTransaction().remove(
                    bsframag
                ).commitAllowingStateLoss()
            }
            27 -> {
                target as NewCancellationScreen
                // Closes the cancellation screen.
                target.finish()
            }
            28 -> {
                target as RetrySocketConfig
                // Counts a retry only when the network is available and a reconnect is attempted.
                // Without a network it reports noInternet and leaves retryCount unchanged.
                if (Utils.isNetworkAvailable(App.getContext())) {
                    target.retryCount++
                    target.listner.doOnSocketRetry()
                } else target.listner.noInternet()
            }
            else -> {
                // Any id without its own branch, including negative ones, ends up here, so its
                // target must be this fragment type or the cast throws.
                target as ThirdPartyWalletTransactionFragment
                ThirdPartyWalletTransactionFragment.pollOrderStatus(target)
            }
        }
    }
}
