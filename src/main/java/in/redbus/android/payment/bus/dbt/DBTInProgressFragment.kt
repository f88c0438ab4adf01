/*
 * Shows a bottom sheet that counts down a booking's block window while waiting for the voucher
 * order status. showOrderStatus, the listener callback, receives each status; final states play a
 * one-shot success or failure animation, then after two seconds hand the response to the host
 * (DBTActivity or OfflineVoucherActivity) and dismiss the sheet. The countdown is rebuilt from the
 * order creation time and block duration whenever the sheet resumes, and it reports expiry to
 * DBTActivity. The Handler created in onViewCreated carries the delayed hand-offs, and onDestroy
 * clears it before releasing the binding.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.R
import `in`.redbus.android.databinding.FragmentDbtinProgressBinding
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.util.SharedPreferenceManager

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class DBTInProgressFragment : BottomSheetDialogFragment(), DBTActivity.BottomSheetOrderStatusListener {

    /**
     * Block window length in minutes, read from the arguments; createTimer treats null as zero.
     */
    private var blockDuration: Int? = null
    /**
     * Order creation instant as "yyyy-MM-dd HH:mm:ss" in UTC; set in onCreate only when arguments
     * exist.
     */
    private lateinit var orderCreationTimeUTC: String
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while a started timer hasn't been cancelled by onPause; this stops onResume from
     * starting a second timer right after onViewCreated has already started one.
     */
    private var isTimerRunning: Boolean = false
    private var _binding: FragmentDbtinProgressBinding? = null
    /**
     * Non-null only between onCreateView and onDestroy; any access outside that span throws.
     */
    private val binding get() = _binding !!

    // Counts down the time left until the block window, measured from the order creation time, ends
    private fun createTimer(){
        var durationInMillis: Long
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date = formatter.parse(orderCreationTimeUTC) as Date
            // Remaining time is creation time plus block minutes minus now. For example, created
            // 10:00:00 with 15 minutes and now 10:05:00 gives 600000 ms. A deadline already past
            // gives a negative value.
            durationInMillis = (date.time + (blockDuration?: 0)*60*1000) - System.currentTimeMillis()
        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparsable or empty time gives zero, so the timer finishes at once and reports
            // expiry.
            durationInMillis = 0
        }

        countDownTimer =  object: CountDownTimer(durationInMillis,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Each second stores the remaining millis together with the app country and
                // currency name.
                SharedPreferenceManager.saveVoucherSessionTime(millisUntilFinished, AppUtils.appCountry, AppUtils.appCurrencyName)
                binding.timer.text =  String.format(getString(R.string.under_progress_since), getTimeInHourAndMinutesAndSecond(millisUntilFinished))
            }

            // Fires only if onPause hasn't cancelled the timer first; a host other than
            // DBTActivity gets no expiry callback.
            override fun onFinish() {
                (activity as? DBTActivity)?.onTimerExpired()
            }
        }.start()

        isTimerRunning = true
    }

    private fun getTimeInHourAndMinutesAndSecond(millis: Long): String {
        val seconds = (millis / 1000 % 60).toInt()
        // For example, 3725000 ms gives 5 seconds and 62 total minutes, so 1 hour and 2 minutes,
        // formatted "01h : 02m : 05s". Under an hour the hours part is dropped, so 65000 ms gives
        // "01m : 05s".
        var minutes = ((millis - seconds) / 1000 / 60)
        val hours = minutes / 60
        minutes %= 60
        val hoursText = if(hours < 10) "0$hours" else "$hours"
        val minutesText = if(minutes < 10) "0$minutes" else "$minutes"
        val secondsText = if(seconds < 10) "0$seconds" else "$seconds"
        return if(hours>0) {
            "${hoursText}h : ${minutesText}m : ${secondsText}s"
        } else
            "${minutesText}m : ${secondsText}s"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so blockDuration is never null once
            // arguments exist.
            blockDuration = it.getInt(BLOCK_DURATION)
            orderCreationTimeUTC = it.getString(ORDER_CREATION_UTC).orEmpty()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDbtinProgressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending delayed hand-offs are dropped first so they can't touch the binding after it is
        // cleared.
        handler?.removeCallbacksAndMessages(null)
        _binding = null
        // The socket is closed only when offline-voucher polling is enabled and the host is
        // DBTActivity.
        if(MemCache.getFeatureConfig().isOfflineVouchersPollingEnabled && activity is DBTActivity) {
            (activity as DBTActivity).dbtPresenter.closeWebSocket()
        }
    }

    override fun onPause() {
        super.onPause()
        // The timer is discarded, not paused. onResume rebuilds it from the creation time, so time
        // spent in the background is still counted.
        countDownTimer?.cancel()
        isTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        if(!isTimerRunning) {
            createTimer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first timer before onResume runs; onResume then sees isTimerRunning set and
        // skips.
        createTimer()
        // The handler must exist before any status arrives, otherwise the progress helpers
        // silently skip their delayed hand-offs.
        handler = Handler()
        showLoadingAnimation()
        val myVouchersScreenEnabled = MemCache.getFeatureConfig().isMyVouchersScreenEnabled
        // The all-vouchers button is looked up by id in the inflated view. It is shown and given a
        // click handler only when the feature is on.
        if(myVouchersScreenEnabled) {
            (this.view?.findViewById<Button>(R.id.buttonAllVouchers))?.visibility =
                View.VISIBLE
            (this.view?.findViewById<Button>(R.id.buttonAllVouchers))?.setOnClickListener { openMyVouchersScreen() }
        } else {
            (this.view?.findViewById<Button>(R.id.buttonAllVouchers))?.visibility = View.GONE
        }
    }

    private var handler: Handler? = null
    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        // CONFIRM, EXPIRED and GFT animate first, then two seconds later forward to the host and
        // dismiss. INPROGRESS and ACTIVE are forwarded at once and only to OfflineVoucherActivity.
        // Other statuses are ignored.
        when (voucherStatus.statusValue) {
            DBTVoucherStatusResponse.VoucherStatus.CONFIRM -> {
                showSuccessProgress { showConfirmedState2(voucherStatus) }
            }
            DBTVoucherStatusResponse.VoucherStatus.EXPIRED -> {
                showCancellationProgress { showExpiredState2(voucherStatus) }
            }
            DBTVoucherStatusResponse.VoucherStatus.INPROGRESS -> {
                if(activity is OfflineVoucherActivity) (activity as OfflineVoucherActivity).showInProgressState(voucherStatus)
            }
            DBTVoucherStatusResponse.VoucherStatus.GFT -> {
                showCancellationProgress { showGftState(voucherStatus)  }
            }
            DBTVoucherStatusResponse.VoucherStatus.ACTIVE -> {
                if(activity is OfflineVoucherActivity) (activity as OfflineVoucherActivity).showActiveState(voucherStatus)
            }
            else -> {}
        }
    }

    private fun showExpiredState2(response: DBTVoucherStatusResponse) {
        binding.loadingAnimation.cancelAnimation()
        // The response goes to whichever of the two host types is attached, and the sheet is
        // dismissed either way.
        if (activity is DBTActivity) (activity as DBTActivity).showExpiredState(response)
        if (activity is OfflineVoucherActivity) (activity as OfflineVoucherActivity).showExpiredState(
            response
        )
        dismiss()
    }

    private fun showGftState(response: DBTVoucherStatusResponse) {
        binding.loadingAnimation.cancelAnimation()
        if (activity is DBTActivity) (activity as DBTActivity).showGFTState(response)
        if (activity is OfflineVoucherActivity) (activity as OfflineVoucherActivity).showGFTState(
            response
        )
        dismiss()
    }

    private fun showConfirmedState2(response: DBTVoucherStatusResponse) {
        binding.loadingAnimation.cancelAnimation()
        if (activity is DBTActivity) (activity as DBTActivity).showConfirmedState(response)
        if (activity is OfflineVoucherActivity) (activity as OfflineVoucherActivity).showConfirmedState(
            response
        )
        dismiss()
    }

    private fun openMyVouchersScreen() {
        binding.loadingAnimation.cancelAnimation()
        dismiss()
        // Clear-top plus new-task brings the home screen forward, carrying shouldOpenMyTrips set
        // to true.
        Intent(activity, Navigator.getHomeScreenClass()).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("shouldOpenMyTrips",true)
        }.let {
            startActivity(it)
        }
    }

    private fun showCancellationProgress(runnable: Runnable) {
        // Stops the looping rotation, then plays the failure animation once (repeat count 0) while
        // the runnable waits 2000 ms on the handler.
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.setAnimation("Fail.json")
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.repeatCount = 0
        binding.loadingAnimation.playAnimation()
        handler?.postDelayed(runnable, 2000)
    }

    private fun showSuccessProgress(runnable: Runnable) {
        // Same sequence as showCancellationProgress, but with the success animation.
        binding.loadingAnimation.cancelAnimation()
        binding.loadingAnimation.setAnimation("Success.json")
        binding.loadingAnimation.visibility = View.VISIBLE
        binding.loadingAnimation.repeatCount = 0
        binding.loadingAnimation.playAnimation()
        handler?.postDelayed(runnable, 2000)
    }

    private fun showLoadingAnimation() {
        binding.loadingAnimation.setAnimation("Rotating.json")
        // Loops until one of the status helpers cancels it.
        binding.loadingAnimation.repeatCount = LottieDrawable.INFINITE
        binding.loadingAnimation.playAnimation()
    }

    companion object{
        @JvmStatic
        fun newInstance(blockDuration: Int, orderCreationTimeUTC: String) =
            DBTInProgressFragment().apply {
                // The keys come from DBTInProgressFragmentKt and are read back in onCreate.
                arguments =  Bundle().apply { putInt(BLOCK_DURATION, blockDuration)
                                              putString(ORDER_CREATION_UTC, orderCreationTimeUTC)}
            }
    }
}
