/*
 * Contract for the DortaRix card SDK bridge. It covers setup with an activity and an optional
 * container, then eligibility checks, web payments, native-OTP and no-OTP Visa card transactions,
 * and Visa de-enrolment or deletion. Cancel, clear and back-press hooks handle teardown. Every
 * method except onBackPressed returns Unit, so outcomes have to leave by another path, and the
 * exposed dispatch function is the only outlet the contract itself offers.
 */
package com.lorralin.redpay.foundationv2.communicators

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundationv2.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundationv2.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundationv2.entities.reqres.visa.DisEnrollVisaNoOtp
import org.json.JSONException

interface DortaRixCommunicator {

    fun initiate(activity: FragmentActivity, viewGroup: ViewGroup?)

    fun checkEligibility(
        activity: FragmentActivity,
        cardEligibilityCheckRequest: CardEligibilityCheckRequest
    )

    fun processWebPayment(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        webPaymentData: WebPaymentData
    )

    fun cancel()

    fun clear(activity: FragmentActivity)

    fun onBackPressed(): Boolean

    fun startNativeOtpTransaction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        cardTransactionInputData: CardTransactionInputData
    )

    /**
     * Both Visa removal calls declare JSONException for Java callers, and deleteVisaCard takes the
     * same de-enrolment payload type.
     */
    @Throws(JSONException::class)
    fun deEnrollVisaNoOtp(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        disEnrollVisaNoOtp: DisEnrollVisaNoOtp
    )

    @Throws(JSONException::class)
    fun deleteVisaCard(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        deleteVisaCard: DisEnrollVisaNoOtp
    )

    fun startVisaNoOtpCardTransaction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        cardTransactionInputData: CardTransactionInputData
    )
    val dispatch: (Action) -> Unit
}
