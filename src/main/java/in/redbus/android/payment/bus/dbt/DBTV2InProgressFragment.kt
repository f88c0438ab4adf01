/*
 * Shows a bottom sheet while a DBT voucher payment is being verified. It loops a loading
 * animation, and the host activity pushes status updates into showOrderStatus through the
 * BottomSheetOrderStatusListener interface. For CONFIRM, GFT and EXPIRED it switches to a one-shot
 * success or failure animation and waits 2000 ms on a Handler. It then hands the status to the
 * host activity, either DBTActivity or OfflineVoucherActivity, and dismisses itself. The Handler
 * exists only between onViewCreated and onDestroyView, so delayed callbacks cannot outlive the
 * views they touch.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.lottie.LottieDrawable
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus.ACTIVE
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus.CONFIRM
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus.EXPIRED
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus.GFT
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse.VoucherStatus.INPROGRESS
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.FragmentVoucherDbtInProgressBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity

@StabilityInferred(parameters = 0)
class DBTV2InProgressFragment :
    BaseBottomSheetDialogFragmentVB<FragmentVoucherDbtInProgressBinding>(
        FragmentVoucherDbtInProgressBinding::inflate
    ),
    DBTActivity.BottomSheetOrderStatusListener {

    /**
     * Read back from the arguments Bundle in onCreate, and null until then.
     */
    private var blockDuration: Int? = null
    /**
     * If the argument is absent, onCreate stores an empty string here instead of null.
     */
    private var orderCreationTimeUTC: String? = null

    companion object {
        /**
         * The values travel in the arguments Bundle rather than a constructor, so they are
         * restored when the framework recreates the fragment with its no-argument constructor.
         */
        @JvmStatic
        fun newInstance(
            blockDuration: Int,
            orderCreationTimeUTC: String
        ) = DBTV2InProgressFragment().apply {
            arguments = Bundle().apply {
                putInt(BLOCK_DURATION, blockDuration)
                putString(ORDER_CREATION_UTC, orderCreationTimeUTC)
            }
        }
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null, the postDelayed calls
     * are skipped, so the delayed hand-off to the activity and the dismiss never happen.
     */
    private var handler: Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments were set, both fields stay null.
        arguments?.apply {
            blockDuration = getInt(BLOCK_DURATION)
            orderCreationTimeUTC = getString(ORDER_CREATION_UTC) ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web socket is closed only when polling is enabled and the host is a DBTActivity;
        // with an OfflineVoucherActivity host, nothing is closed here.
        if (MemCache.getFeatureConfig().isOfflineVouchersPollingEnabled &&
            activity is DBTActivity
        ) {
            (activity as DBTActivity).dbtPresenter
                .closeWebSocket()
        }
    }

    override fun onDestroyView() {
        // Dropping every pending callback keeps a scheduled 2-second runnable from running against
        // a view that no longer exists.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A no-argument Handler binds to the calling thread's looper, which is the main thread in
        // this lifecycle callback.
        handler = Handler()
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
            .sendRevampedVoucherBottombannerDisplayEvent()
        // Loops indefinitely until a final status replaces it with a one-shot animation.
        showLoadingAnimation()
        if (MemCache.getFeatureConfig().isMyVouchersScreenEnabled) {
            binding.buttonViewVoucher.visible()
            binding.buttonViewVoucher.setOnClickListener {
                openMyVouchersScreen()
            }
        } else {
            binding.buttonViewVoucher.gone()
        }
        // Assignment replaces any existing paint flags, leaving only the underline flag.
        binding.getHelp.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        binding.getHelp.setOnClickListener {
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedVoucherGetHelpEvent()
            Navigator.navigateToSelfHelp(context)
        }
        binding.buttonClose.setOnClickListener { dismiss() }

        // The heading joins two string resources with a single space.
        binding.labelHeading.text = getString(R.string.voucher_paymemt_verification) +
                " " + getString(R.string.voucher_paymemt_verification_time)

        binding.subText.text = getString(R.string.voucher_paymeny_verification_sub_msg) +
                " " + getString(R.string.voucher_payment_eticket_msg)
    }

    /**
     * Non-final statuses are forwarded at once and leave the sheet open. Final ones go through a
     * 2000 ms animation delay before the host activity is updated and the sheet dismisses.
     */
    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        when (voucherStatus.statusValue) {
            // ACTIVE reaches only an OfflineVoucherActivity host; under DBTActivity it has no
            // effect.
            ACTIVE ->
                if (activity is OfflineVoucherActivity) {
                    (activity as OfflineVoucherActivity).showActiveState(
                        voucherStatus
                    )
                }

            // Example: on CONFIRM, Success.json plays once, and 2000 ms later the runnable stops
            // it, calls showConfirmedState on the host and dismisses.
            CONFIRM ->
                showSuccessProgress(
                    Runnable {
                        binding.loadingAnimation.cancelAnimation()
                        if (activity is DBTActivity) {
                            (activity as DBTActivity).showConfirmedState(voucherStatus)
                        }
                        if (activity is OfflineVoucherActivity) {
                            (activity as OfflineVoucherActivity).showConfirmedState(voucherStatus)
                        }
                        dismiss()
                    }
                )

            // GFT and EXPIRED share the failure animation and timing, and differ only in which
            // host method receives the status.
            GFT ->
                showCancellationProgress(
                    Runnable {
                        binding.loadingAnimation.cancelAnimation()
                        if (activity is DBTActivity) {
                            (activity as DBTActivity).showGFTState(voucherStatus)
                        }
                        if (activity is OfflineVoucherActivity) {
                            (activity as OfflineVoucherActivity).showGFTState(voucherStatus)
                        }
                        dismiss()
                    }
                )

            EXPIRED ->
                showCancellationProgress(
                    Runnable {
                        binding.loadingAnimation.cancelAnimation()
                        if (activity is DBTActivity) {
                            (activity as DBTActivity).showExpiredState(voucherStatus)
                        }
                        if (activity is OfflineVoucherActivity) {
                            (activity as OfflineVoucherActivity).showExpiredState(voucherStatus)
                        }
                        dismiss()
                    }
                )

            // Like ACTIVE, only an OfflineVoucherActivity host is told, and the sheet stays open.
            INPROGRESS ->
                if (activity is OfflineVoucherActivity) {
                    (activity as OfflineVoucherActivity).showInProgressState(
                        voucherStatus
                    )
                }

            else -> TAG
        }
    }

    /**
     * The sheet is dismissed before the home screen starts. CLEAR_TOP with NEW_TASK brings the
     * home screen forward and removes the activities above it, and the extra shouldOpenMyTrips is
     * set to true.
     */
    private fun openMyVouchersScreen() {
        binding.loadingAnimation.cancelAnimation()
        dismiss()
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedViewVoucherEvent()
        val intent = Intent(activity, Navigator.getHomeScreenClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("shouldOpenMyTrips", true)
        startActivity(intent)
    }

    /**
     * A repeatCount of 0 plays Fail.json once; the runnable is scheduled 2000 ms later,
     * independent of when the animation ends.
     */
    private fun showCancellationProgress(runnable: Runnable) {
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.setAnimation("Fail.json")
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.repeatCount = 0
        binding.loadingAnimation.playAnimation()
        handler?.postDelayed(runnable, 2000)
    }

    /**
     * INFINITE repetition keeps the spinner running for as long as verification is pending.
     */
    private fun showLoadingAnimation() {
        binding.loadingAnimation.setAnimation("active_state.json")
        binding.loadingAnimation.repeatCount = LottieDrawable.INFINITE
        binding.loadingAnimation.playAnimation()
    }

    /**
     * This mirrors showCancellationProgress with Success.json, with the same single play and 2000
     * ms delay.
     */
    private fun showSuccessProgress(runnable: Runnable) {
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.setAnimation("Success.json")
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.repeatCount = 0
        binding.loadingAnimation.playAnimation()
        handler?.postDelayed(runnable, 2000)
    }
}

// The argument keys BLOCK_DURATION and ORDER_CREATION_UTC are the package's (DBTInProgressFragmentKt.kt).
