/*
 * Shows an offline payment voucher built from an OfflineVoucherBankDetails that onCreate parses
 * from the arguments: payment code and amount, bank and store logo grids, numbered how-to-pay
 * steps and an optional refer-and-earn card. onViewCreated fills these views only when a
 * "pgtype_id" argument was given and otherwise finishes the activity. A countdown timer is rebuilt
 * in onResume from the voucher session in SharedPreferenceManager, saves the remaining time on
 * each tick and is cancelled in onPause; when it finishes, onTimeOut sends the user to the search
 * screen. Button and card clicks all arrive in onClick, which opens the terms screen, calls the
 * attached listener or opens refer-and-earn.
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

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response
import com.lorralin.core.utils.AppUtils

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.databinding.FragmentPagoEffectivoVoucherBinding
import `in`.redbus.android.databinding.OfflineVoucherPaymentStepsBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.dbt.DBTActiveExpiredStateFragment.DBTFragmentActiveStateListener
import `in`.redbus.android.payment.paymentv3.ui.adapter.OfflineBankOrStoreLogoGridAdapter
import `in`.redbus.android.root.TermAndCondActivity
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.utilities.DateTimeUtils

class PagoVoucherFragment : Fragment(), View.OnClickListener {
    /**
     * Keeps onResume from starting a second timer; set true after start, and false in onPause and
     * onTimeOut.
     */
    private var isTimerRunning:Boolean = false
    private var countDownTimer : CountDownTimer? = null
    lateinit var fragmentPagoEffectivoVoucherBinding : FragmentPagoEffectivoVoucherBinding
    private lateinit var offlineVoucherBankDetails: OfflineVoucherBankDetails
    /**
     * Stays null when the "pgtype_id" argument is absent, which makes onViewCreated finish the
     * activity; the value "28" also turns on the store logo grid.
     */
    private var pgTypeId : String? = null
    /**
     * Prefix joined to each relative logo path; set in setBankAndStoreLogos before either grid is
     * built.
     */
    private var baseUrl : String? = null
    private var bankAndStoreLogos : PaymentInstrumentsV3Response.Images? = null
    /**
     * Assigned in onAttach only when the host context implements the interface, and used by the
     * payment-complete click.
     */
    private lateinit var listener : DBTFragmentActiveStateListener


    /**
     * Finishes the activity with a toast when no session is stored for the current country and
     * currency, so the voucher is never shown without a deadline.
     */
    private fun createTimer(){
        val voucherSessionModel : VoucherReminderModel? = SharedPreferenceManager.getVoucherSession(AppUtils.getAppCountry(),AppUtils.appCurrencyName)

        if(voucherSessionModel == null){
            Toast.makeText(App.getContext(), App.getContext().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
            activity?.finish()
            return
        }
        val currentTime = System.currentTimeMillis()
        val previousTime = voucherSessionModel.lastTime
        val timeElapsed: Long = currentTime - previousTime
        // Time spent away is taken off the stored budget; for example 600000 ms remaining saved
        // 10000 ms ago gives a 590000 ms countdown.
        val remainingTime : Long = voucherSessionModel.timeRemaining-timeElapsed
        // Ticks every 1000 ms, so the expiry label updates once a second.
        countDownTimer = object:CountDownTimer(remainingTime,1000){
            override fun onTick(millisUntilFinished: Long) {
                // Each tick's remaining time is written back, so the next createTimer after a
                // pause starts from the latest saved value.
                SharedPreferenceManager.saveVoucherSessionTime(millisUntilFinished,AppUtils.getAppCountry(),AppUtils.appCurrencyName)
                fragmentPagoEffectivoVoucherBinding.voucherExpiryViewLayout.textVoucherExpiry.text = Utils.getDecodedString(fragmentPagoEffectivoVoucherBinding.voucherExpiryViewLayout.textVoucherExpiry.context.getString(R.string.voucher_expiry_text, DateTimeUtils.getTimeInHourAndMinutesAndSecond(millisUntilFinished)))
            }
            override fun onFinish() {
                onTimeOut()
            }
        }
        (countDownTimer as CountDownTimer).start()
        isTimerRunning = true
    }

    /**
     * Joins baseUrl to each path by plain string concatenation, so "base/" and "a.png" give
     * "base/a.png"; an empty input gives an empty list.
     */
    private fun getAllBankLogoList(offlineBankLogoUrl: List<String>): List<String> {
        return offlineBankLogoUrl.map { "$baseUrl$it" }
    }

    private fun getAllStoreLogoList(offlineStoreLogoUrl: List<String>): List<String> {
        return offlineStoreLogoUrl.map { "$baseUrl$it" }
    }

    private fun navigateToSearch(){
        val intent = Intent(
            activity, Navigator.getSrpScreenClass()
        )
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing search screen in the back
        // stack, and the host activity is finished as well.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        activity?.finish()
    }

    /**
     * An empty URL does nothing, so the find-location button then has no effect.
     */
    private fun navigateToTermsAndCondition(redirectURL:String){
        if (redirectURL.isNotEmpty()) {
            val intent = Intent(App.getContext(), TermAndCondActivity::class.java)
            intent.putExtra("URL", redirectURL)
            intent.putExtra("title", App.getContext().getString(R.string.voucher_text))
            startActivity(intent)
        }
    }

    fun onTimeOut(){
        isTimerRunning = false
        navigateToSearch()
    }

    /**
     * Without a logos object, only the separator is hidden and neither grid is shown. Bank logos
     * are always tried; store logos only when pgTypeId is "28".
     */
    private fun setBankAndStoreLogos() {
        if (offlineVoucherBankDetails.paymentDetails.offlineInstrumentsLogo == null){
            fragmentPagoEffectivoVoucherBinding.logosViewSeparator.gone()
            return
        }
        bankAndStoreLogos = offlineVoucherBankDetails.paymentDetails.offlineInstrumentsLogo!!
        baseUrl = bankAndStoreLogos!!.offlineInstrumentsBaseUrl
        showOfflineBankLogos()
        // Store logos run after bank logos, so their tvPayBy text replaces the bank text whenever
        // both lists are present.
        if (pgTypeId == "28"){
            showOfflineStoreLogos()
        }
    }

    private fun setClickListeners(){
        fragmentPagoEffectivoVoucherBinding.findPaymentLocationButton.setOnClickListener(this)
        fragmentPagoEffectivoVoucherBinding.buttonPaymentComplete.setOnClickListener(this)

    }

    /**
     * Hides the whole container when there are no instructions; otherwise each entry becomes one
     * step row, with the key as the step number and the value as its description.
     */
    private fun setHowToPayInstruction(){
        if (offlineVoucherBankDetails.paymentDetails.paymentInstructions == null){
            fragmentPagoEffectivoVoucherBinding.howToPayContainer.visibility = View.GONE
            return
        }

        val inflater = view?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var index = 0
        offlineVoucherBankDetails.paymentDetails.paymentInstructions!!.forEach {
            val layoutMapItemCardBinding: OfflineVoucherPaymentStepsBinding = OfflineVoucherPaymentStepsBinding.inflate(
                LayoutInflater.from(requireContext()), null, false)
            layoutMapItemCardBinding.tvPaymentStepNum.text = it.key
            layoutMapItemCardBinding.tvPaymentStepsDesc.text = it.value
            // Only the last row hides its paymentSteps view; with three entries the row at index 2
            // does.
            if (index == offlineVoucherBankDetails.paymentDetails.paymentInstructions!!.size-1){
                layoutMapItemCardBinding.paymentSteps.visibility = View.GONE
            }
            index += 1
            fragmentPagoEffectivoVoucherBinding.howToPayContainer.addView(layoutMapItemCardBinding.root)
        }
    }

    /**
     * A missing cip shows as empty text, and the amount is shown after the currency with a space,
     * e.g. "PEN 50.0".
     */
    private fun setVoucherPaymentDetailsData(paymentDetails: OfflineVoucherBankDetails.PaymentDetails){
        fragmentPagoEffectivoVoucherBinding.tvPaymentCode.text = paymentDetails.cip?:""
        fragmentPagoEffectivoVoucherBinding.tvTotalAmount.text = "${paymentDetails.selectedCurrency} ${paymentDetails.amount}".toString()
    }


    private fun showOfflineBankLogos() {
        // A null or empty list returns before any view changes, leaving the grid and its title as
        // the layout defines them.
        if (bankAndStoreLogos?.offlineBankLogoUrl.isNullOrEmpty()) return
        fragmentPagoEffectivoVoucherBinding.rvBanksImageContainer.visible()
        fragmentPagoEffectivoVoucherBinding.tvBankLogosTitle.visible()
        val allBankLogoList = getAllBankLogoList(bankAndStoreLogos!!.offlineBankLogoUrl!!)
        fragmentPagoEffectivoVoucherBinding.tvPayBy.text = getString(R.string.pay_online_by_bank)
        val adapter = OfflineBankOrStoreLogoGridAdapter(allBankLogoList)
        // Logos are laid out four per row.
        fragmentPagoEffectivoVoucherBinding.rvBanksImageContainer.layoutManager = GridLayoutManager(activity,4)
        fragmentPagoEffectivoVoucherBinding.rvBanksImageContainer.adapter = adapter
    }

    private fun showOfflineStoreLogos() {
        if (bankAndStoreLogos?.offlineStoreLogoUrl.isNullOrEmpty()) return
        val allStoreLogoList = getAllStoreLogoList(bankAndStoreLogos!!.offlineStoreLogoUrl!!)
        fragmentPagoEffectivoVoucherBinding.tvStoreLogosTitle.visible()
        fragmentPagoEffectivoVoucherBinding.rvStoreImageContainer.visible()
        // The find-location button is hidden once store logos are shown, so the terms link is
        // reachable only when no store grid appears.
        fragmentPagoEffectivoVoucherBinding.findPaymentLocationButton.gone()
        fragmentPagoEffectivoVoucherBinding.tvPayBy.text = getString(R.string.pay_through_pago_efectivo)
        val adapter = OfflineBankOrStoreLogoGridAdapter(allStoreLogoList)
        fragmentPagoEffectivoVoucherBinding.rvStoreImageContainer.layoutManager = GridLayoutManager(activity,4)
        fragmentPagoEffectivoVoucherBinding.rvStoreImageContainer.adapter = adapter
    }

    /**
     * Shows the card with the given title, subtitle and call-to-action text, and makes the whole
     * holder clickable through onClick.
     */
    private fun showReferAndEarnCardView(referAndEarnDetails: ReferAndEarnDetails) {
        fragmentPagoEffectivoVoucherBinding.referEarnCardHolder.visibility = View.VISIBLE
        fragmentPagoEffectivoVoucherBinding.referAndEarnCardLayout.tvReferMessage.visibility = View.VISIBLE
        fragmentPagoEffectivoVoucherBinding.referAndEarnCardLayout.cvReferEarn.setBackgroundColor(
          ContextCompat.getColor(fragmentPagoEffectivoVoucherBinding.referAndEarnCardLayout.cvReferEarn.context,R.color.voucher_light_grey_background))
        fragmentPagoEffectivoVoucherBinding.referAndEarnCardLayout.tvReferTitle.text =
            referAndEarnDetails.referAndEarnTitle
        fragmentPagoEffectivoVoucherBinding.referAndEarnCardLayout.tvReferMessage.text =
            referAndEarnDetails.referAndEarnSubTitle
        fragmentPagoEffectivoVoucherBinding.referAndEarnCardLayout.tvReferNow.text =
            referAndEarnDetails.ctaText
        fragmentPagoEffectivoVoucherBinding.referEarnCardHolder.setOnClickListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is DBTFragmentActiveStateListener){
            listener=context
        }
    }

    /**
     * Dispatches by view id; clicks on ids that are not listed are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.findPaymentLocationButton -> {
                navigateToTermsAndCondition(offlineVoucherBankDetails.paymentDetails.bankUrl)
            }
            R.id.button_payment_complete -> {
                // Passes order id, block duration and UTC creation time to the host through the
                // listener.
                val orderId = offlineVoucherBankDetails.orderId
                val blockDuration = offlineVoucherBankDetails.paymentDetails.blockDuration
                val orderCreationDate = offlineVoucherBankDetails.orderCreationTimeUTC
                listener.onMadePaymentClicked(orderId,blockDuration,orderCreationDate)
            }
            R.id.refer_earn_card_holder -> Navigator.navigateToReferAndEarn(fragmentPagoEffectivoVoucherBinding.referEarnCardHolder.context)
        }
    }

    /**
     * Runs before onViewCreated, which reads the two fields set here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.getString("pgtype_id") != null){
                pgTypeId = it.getString("pgtype_id")?:""
            }
            // The serialized argument is turned into a string through its toString and then parsed
            // by Gson, so that text has to be JSON that matches OfflineVoucherBankDetails.
            offlineVoucherBankDetails = Gson().fromJson("${it.getSerializable("BankDetails")}", OfflineVoucherBankDetails::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentPagoEffectivoVoucherBinding = FragmentPagoEffectivoVoucherBinding.inflate(inflater, container, false)
        return fragmentPagoEffectivoVoucherBinding.root
    }

    /**
     * Cancelling stops the ticks, so the last value saved in onTick stays as the session's
     * remaining time until onResume builds a new timer.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        isTimerRunning = false
    }

    /**
     * Click listeners are attached again on every resume, and the timer is rebuilt from the saved
     * session whenever none is running.
     */
    override fun onResume() {
        super.onResume()
        setClickListeners()
        if (!isTimerRunning)
            createTimer()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null pgTypeId means the argument was absent; then no data is bound and the activity is
        // closed with a toast.
        if (pgTypeId != null){
            setVoucherPaymentDetailsData(offlineVoucherBankDetails.paymentDetails)
            setBankAndStoreLogos()
            setHowToPayInstruction()
            if (offlineVoucherBankDetails.referAndEarnDetails != null) {
                showReferAndEarnCardView(offlineVoucherBankDetails.referAndEarnDetails!!)
            }
        }else{
            Toast.makeText(App.getContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT)
                .show()
            activity?.finish()
        }
    }


}
