/*
 * Drives the lead generation OTP screen, sending verify and resend requests through the repository
 * and publishing their outcomes as LiveData. Each request runs on an IO thread and is observed on
 * the main thread. On success the matching response LiveData gets the value. On failure that
 * LiveData is set to null and the error's message goes to a single exception LiveData shared by
 * both requests. The terms text comes from a data source injected during construction.
 */
package `in`.redbus.busHire.leadgen.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import `in`.redbus.android.base.BaseAndroidViewModel
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.leadgen.datasource.LeadGenDataSource
import `in`.redbus.busHire.leadgen.injections.DaggerLeadGenComponent
import `in`.redbus.busHire.leadgen.model.OTPBody
import `in`.redbus.busHire.leadgen.model.ResendOTPResponse
import `in`.redbus.busHire.leadgen.model.VerifyOTPResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LeadGenOTPVerificationViewModel constructor(
        private val busHireRepository: BushireRepository,
        val app: Application) : BaseAndroidViewModel(app) {
    @Inject
    lateinit var dataSource: LeadGenDataSource

    private val verifyOTPResponseLD = MutableLiveData<VerifyOTPResponse>()
    private val resendOTPResponseLD = MutableLiveData<ResendOTPResponse>()
    private val exceptionMessageLD = MutableLiveData<String>()

    init {
        // Injection runs in init, so dataSource is set before any method can use it; only
        // dataSource comes from this component, while the repository is passed in the constructor.
        DaggerLeadGenComponent.builder().build().inject(this)
    }

    fun getVerifyOTPResponseLDState(): LiveData<VerifyOTPResponse> {
        return verifyOTPResponseLD
    }

    fun getResendOTPResponseLDState(): LiveData<ResendOTPResponse> {
        return resendOTPResponseLD
    }

    fun getExceptionMessageLDState(): LiveData<String> {
        return exceptionMessageLD
    }

    fun getTermsAndConditionText(): SpannableStringBuilder{
                return dataSource.getTermsAndConditionText()
    }

    fun verifyOTP(tCode: String, otp: String) {
        // Verification sends both the tCode and the entered OTP, while resendOTP needs only the
        // tCode.
        val otpBody = OTPBody(tCode, otp)
        val disposable = busHireRepository.verifyOTP(otpBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    when (result) {
                        is Result.Success -> verifyOTPResponseLD.value = result.value
                        is Result.Failure -> {
                            // Setting null clears any earlier success for observers, and since
                            // setValue is synchronous it arrives before the message queued by
                            // postValue.
                            verifyOTPResponseLD.value = null
                            exceptionMessageLD.postValue(result.error.localizedMessage)
                        }
                    }
                })
        addDisposable(disposable)
    }

    fun resendOTP(tCode: String) {
        val disposable = busHireRepository.resendOTP(tCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    when (result) {
                        is Result.Success -> resendOTPResponseLD.value = result.value
                        is Result.Failure -> {
                            // Same order as in verifyOTP: the null response reaches observers
                            // first, then the posted error message.
                            resendOTPResponseLD.value = null
                            exceptionMessageLD.postValue(result.error.localizedMessage)
                        }
                    }
                })
        addDisposable(disposable)
    }
}
