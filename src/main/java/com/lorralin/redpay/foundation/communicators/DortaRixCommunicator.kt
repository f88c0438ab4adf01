/*
 * Declares the operations a caller drives on the DortaRix integration: setup and teardown against
 * an activity, eligibility checks, web payments, Visa no-OTP and native OTP card transactions,
 * Visa card removal, and back or cancel handling. Every operation method returns Unit or a
 * Boolean, so the only outbound channel the interface itself exposes is dispatch, a function that
 * accepts Action values.
 */
package com.lorralin.redpay.foundation.communicators

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.alrovex.flywheel.Action
import com.lorralin.redpay.foundation.entities.data.dortarix.CardEligibilityCheckRequest
import com.lorralin.redpay.foundation.entities.data.dortarix.CardTransactionInputData
import com.lorralin.redpay.foundation.entities.reqres.dortarix.WebPaymentData
import com.lorralin.redpay.foundation.entities.reqres.visa.DisEnrollVisaNoOtp
import org.json.JSONException

interface DortaRixCommunicator {
    val dispatch: (Action) -> Unit
    /**
     * viewGroup may be null here, while the web, Visa and OTP methods all require a non-null
     * ViewGroup.
     */
    fun initiate(activity: FragmentActivity, viewGroup: ViewGroup?)
    fun clear(activity: FragmentActivity)
    fun checkEligibility(
        activity: FragmentActivity,
        cardEligibilityCheckRequest: CardEligibilityCheckRequest
    )

    fun processWebPayment(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        webPaymentData: WebPaymentData
    )

    /**
     * Both Visa removal methods take the same DisEnrollVisaNoOtp type and declare JSONException,
     * which makes it a checked exception for Java callers; Kotlin callers are not forced to catch
     * it.
     */
    @Throws(JSONException::class)
    fun deleteVisaCard(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        deleteVisaCard: DisEnrollVisaNoOtp
    )

    @Throws(JSONException::class)
    fun deEnrollVisaNoOtp(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        disEnrollVisaNoOtp: DisEnrollVisaNoOtp
    )

    fun startVisaNoOtpCardTransaction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        cardTransactionInputData: CardTransactionInputData
    )

    fun startNativeOtpTransaction(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        cardTransactionInputData: CardTransactionInputData
    )

    fun onBackPressed(): Boolean
    fun cancel()

}
