/*
 * Backs the lead-gen trip summary screen: date and time formatting is delegated to the injected
 * data source, and new or edited trip requests are sent through the repository. Each request runs
 * on the IO scheduler and is observed on the main thread. A success publishes the response to
 * leadGenResponseLD, and a failure posts the error's localized message to exceptionMessageLD. The
 * three validity flags are set from outside, and hasUserEnteredAllValidData combines them.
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
import `in`.redbus.busHire.leadgen.model.LeadGenRequestBody
import `in`.redbus.busHire.leadgen.model.LeadGenResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class LeadGenTripSummaryViewModel(private val busHireRepository: BushireRepository, val app: Application) : BaseAndroidViewModel(app) {

    @Inject
    lateinit var dataSource: LeadGenDataSource

    private val leadGenResponseLD = MutableLiveData<LeadGenResponse>()
    private val exceptionMessageLD = MutableLiveData<String>()

    init {
        // Must run before any formatter is called, because dataSource is lateinit and reading it
        // uninjected throws.
        DaggerLeadGenComponent.builder().build().inject(this)
    }

    var hasValidName = false
    var hasValidNumber = false
    var hasValidEmail = false

    fun getFormattedMonthAndDay(timeInMilliSeconds: Long): String {
        return dataSource.getFormattedMonthAndDay(timeInMilliSeconds)
    }

    fun getFormattedTime(timeInMilliSeconds: Long): String {
        return dataSource.getFormattedTime(timeInMilliSeconds)
    }

    fun getFormattedTimeWithYear(timeInMilliSeconds: Long): SpannableStringBuilder {
        return dataSource.getFormattedTimeWithYear(timeInMilliSeconds)
    }

    fun getLeadGenResponseLDState(): LiveData<LeadGenResponse> = leadGenResponseLD

    /**
     * Each flag starts false, so this stays false until all three have been set to true.
     */
    fun hasUserEnteredAllValidData() = hasValidName && hasValidEmail && hasValidNumber

    fun sendEditTripRequest(tripRequestBody: LeadGenRequestBody, prevTCode: String){
        // The subscription goes to the base class's addDisposable. Delivering on the main thread
        // is what allows the direct value assignment on success.
        addDisposable(busHireRepository.sendEditTripRequest(tripRequestBody, prevTCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        leadGenResponseLD.value = result.value
                    }
                    is Result.Failure -> {
                        // Only the error's localized message is kept, so a failure whose message
                        // is null posts null.
                        exceptionMessageLD.postValue(result.error.localizedMessage)
                    }
                }
            })
    }

    fun sendTripRequest(tripRequestBody: LeadGenRequestBody){
        // Same flow as sendEditTripRequest, but with no previous code passed to the repository.
        addDisposable(busHireRepository.sendTripRequest(tripRequestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        leadGenResponseLD.value = result.value
                    }
                    is Result.Failure -> {
                        exceptionMessageLD.postValue(result.error.localizedMessage)
                    }
                }
            })
    }
}
