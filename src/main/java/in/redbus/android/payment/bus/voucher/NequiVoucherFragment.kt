/*
 * Shows an offline voucher's payment code, amount, description and numbered payment steps, plus a
 * countdown to the voucher's expiry. The bank details reach the fragment as a parcelable argument
 * set by getNequiVoucherFragment and read in onCreate, so onViewCreated depends on that step
 * having run. The countdown resumes from a session kept in SharedPreferenceManager under the app's
 * country and currency. Every tick writes the remaining time back, onPause cancels the timer, and
 * onResume rebuilds it from the stored value minus the time since lastTime. When the timer runs
 * out, the fragment opens the screen class from Navigator.getSrpScreenClass and finishes the host
 * activity.
 */
package `in`.redbus.android.payment.bus.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.FragmentNequiVoucherBinding
import `in`.redbus.android.databinding.LayoutVoucherExpiryBinding
import `in`.redbus.android.databinding.OfflineVoucherPaymentStepsBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.dbt.DBTActiveExpiredStateFragment
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.DateTimeUtils

class NequiVoucherFragment : Fragment() {

    private lateinit var offlineVoucherBankDetails: OfflineVoucherBankDetails

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that window, so
     * timer ticks must not reach it after the view is gone.
     */
    private var _binding: FragmentNequiVoucherBinding? = null
    private val binding get() = _binding!!
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set after a timer starts and cleared on pause and timeout, so onResume never builds a second
     * timer while one is live.
     */
    private var isTimerRunning = false

    private val voucherExpiryBinding: LayoutVoucherExpiryBinding by lazyAndroid {
        LayoutVoucherExpiryBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
    }

    /**
     * Assigned only when the host activity implements the listener interface, and read in
     * onViewCreated when auto pub-sub is enabled.
     */
    private lateinit var listener: DBTActiveExpiredStateFragment.DBTFragmentActiveStateListener

    companion object {
        /**
         * Stores the details under the same "offlineVoucherBankDetails" key that onCreate reads
         * back.
         */
        fun getNequiVoucherFragment(
            offlineVoucherBankDetails: OfflineVoucherBankDetails
        ): NequiVoucherFragment {
            val fragment = NequiVoucherFragment()
            val args = Bundle().apply {
                putParcelable("offlineVoucherBankDetails", offlineVoucherBankDetails)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DBTActiveExpiredStateFragment.DBTFragmentActiveStateListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When arguments exist, the parcelable must be present or the !! throws; without arguments
        // the lateinit stays unset until onViewCreated reads it.
        arguments?.let {
            offlineVoucherBankDetails = it.getParcelable<OfflineVoucherBankDetails>("offlineVoucherBankDetails")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNequiVoucherBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops ticks before onDestroyView clears the binding that onTick writes
        // to; the cleared flag lets onResume restart from the saved remaining time.
        countDownTimer?.cancel()
        isTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        if (isTimerRunning.not()) {
            createTimer()
        }
    }

    private fun createTimer() {
        val voucherReminderModel = SharedPreferenceManager.getVoucherSession(
            AppUtils.getAppCountry(),
            AppUtils.getAppCurrencyName()
        )
        // Without a stored voucher session there is no expiry to count down, so the screen shows a
        // generic error toast and closes the activity.
        if (voucherReminderModel == null) {
            Toast.makeText(
                App.getContext(),
                App.getContext().getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_LONG
            ).show()
            activity?.finish()
            return
        }
        val currTime = System.currentTimeMillis()
        // Subtracts the time since the session was last recorded. For example, a stored 600000 ms
        // left with lastTime 30 s ago gives a delay of 30000 and a timer starting at 570000 ms.
        val delay = currTime - voucherReminderModel.lastTime
        var timeRemaining = voucherReminderModel.timeRemaining - delay

        // Ticks once per second until timeRemaining elapses, then calls onFinish.
        countDownTimer = object : CountDownTimer(timeRemaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Saving each second's value lets a later createTimer, after pause or recreation,
                // resume near where this one stopped.
                SharedPreferenceManager.saveVoucherSessionTime(
                    millisUntilFinished,
                    AppUtils.getAppCountry(), AppUtils.getAppCurrencyName()
                )
                // The remaining milliseconds are formatted as hours, minutes and seconds, placed
                // into voucher_expiry_text, and the result is passed through
                // Utils.getDecodedString before display.
                val time = DateTimeUtils.getTimeInHourAndMinutesAndSecond(millisUntilFinished)
                binding.layoutVoucherExpiry.textVoucherExpiry.text =
                    Utils.getDecodedString(
                        binding.layoutVoucherExpiry.textVoucherExpiry.context.getString(
                            R.string.voucher_expiry_text,
                            time
                        )
                    )
            }

            override fun onFinish() {
                onTimeOut()
            }

        }.start()
        isTimerRunning = true
    }

    /**
     * Clears the running flag before leaving, so the state stays consistent if the fragment is
     * resumed again.
     */
    internal fun onTimeOut() {
        isTimerRunning = false
        navigateToSearch()
    }

    private fun navigateToSearch() {
        val srpClass = Navigator.getSrpScreenClass()
        val intent = Intent(activity, srpClass)
        // CLEAR_TOP removes any activities above an existing instance of the target screen, rather
        // than stacking a new copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val paymentDetails = offlineVoucherBankDetails.paymentDetails
        paymentDetails.let {
            // A null payment code shows as empty text, and the amount is prefixed with the
            // currency and a space, so currency "USD" and amount 12.5 show as "USD 12.5".
            binding.tvPaymentCode.text = it.cip ?: ""
            binding.tvTotalAmount.text = it.selectedCurrency + " " + it.amount
            // A null description leaves whatever text the layout already sets.
            if (it.desc != null) {
                binding.tvPaymentDescription.text = it.desc
            }
            showHowToPayInstruction()
        }

        // The pub-sub connection for this order is requested only when the payment details enable
        // it, and it needs the listener captured in onAttach.
        if (offlineVoucherBankDetails.paymentDetails.autoPubSubEnabled) {
            listener.connectToPubSub(offlineVoucherBankDetails.orderId)
        }


    }

    /**
     * Inflates one step row per instruction entry, using the key as the step number and the value
     * as its text. The last row hides its paymentSteps view: with 3 entries, only the row at i ==
     * 2 (size - 1) hides it. An empty map adds no rows but keeps the container visible, while a
     * null map hides the container.
     */
    private fun showHowToPayInstruction() {
       offlineVoucherBankDetails.let {
           if (it.paymentDetails.paymentInstructions != null) {
               val list = it.paymentDetails.paymentInstructions
               var i = 0
               for ((key, value) in list!!) {
                   val voucherPaymentStepsBinding = OfflineVoucherPaymentStepsBinding.inflate(
                       LayoutInflater.from(requireContext()), null, false
                   )
                   voucherPaymentStepsBinding.tvPaymentStepNum.text = key
                   voucherPaymentStepsBinding.tvPaymentStepsDesc.text = value
                   if (i == list.size - 1) {
                       voucherPaymentStepsBinding.paymentSteps.visibility = View.GONE
                   }
                   i++
                   binding.linearLayoutHowToPay.addView(voucherPaymentStepsBinding.linearLayout)
               }
           } else {
               binding.linearLayoutHowToPay.visibility = View.GONE
           }
       }
    }
}
