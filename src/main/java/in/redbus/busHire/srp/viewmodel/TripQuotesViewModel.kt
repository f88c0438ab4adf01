/*
 * Loads a trip's quotes and the safety-plus feature flag through the repository, publishes them to
 * LiveData, and builds the styled date text shown with a quote. Each request runs on the IO
 * scheduler and delivers on the main thread. It is held in one CompositeDisposable that onCleared
 * disposes, so pending results stop reaching the LiveData once the ViewModel is gone. Views
 * observe only the read-only getters, and the mutable holders stay private and are written only
 * from main-thread callbacks.
 */
package `in`.redbus.busHire.srp.viewmodel

import android.app.Application
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.DateUtils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.bushirehome.model.SafetyPlusStatusResponse
import `in`.redbus.busHire.srp.model.tripquotes.TripQuoteResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TripQuotesViewModel(private val busHireRepository: BushireRepository, val app: Application) :
    AndroidViewModel(app) {
    /**
     * Collects every request subscription so that all of them can be disposed together in
     * onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    private val quotesLD = MediatorLiveData<TripQuoteResponse>()
    private val errorLD = MutableLiveData<String>()
    private val safetyPlusStatusFeatureLD = MutableLiveData<Boolean>()

    private fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * Fires one WYSWYG SRP analytics event per exclusive quote, so a count of 3 sends it three
     * times and 0 sends nothing.
     */
    private fun sendExclusiveQuotesCountEvent(numberOfExclusiveQuotes:Int){
        (0 until numberOfExclusiveQuotes).forEach { i->
            val rbAnalyticsEvent = RBAnalyticsEventDispatcher.getInstance()

            rbAnalyticsEvent.busHireScreenEvents.sendBusHire_WYSWYG_SRP()
        }
    }
    fun fetchSafetyPlusStatus() {
        addDisposable(
            busHireRepository.getSafetyPlusStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                    when (result) {
                        is Result.Success -> {
                            // Populate Data LiveData
                            val response: SafetyPlusStatusResponse = result.value
                            // A response with no feature block or no flag counts as false, so
                            // observers always receive a Boolean.
                            safetyPlusStatusFeatureLD.value =
                                response.feature?.covid19SafetyPlus ?: false

                        }
                        is Result.Failure -> {
                            // Failure also posts false, so the feature falls back to off instead
                            // of staying unset.
                            val error: Exception = result.error
                            error.printStackTrace()
                            // Populate error LiveData
                            safetyPlusStatusFeatureLD.value = false
                        }
                    }
                })
        )

    }
    fun getFormattedDate(dateInString: String?): SpannableStringBuilder {
        // Null or empty input returns an empty builder, so callers can bind the result without a
        // check.
        if (dateInString == null || dateInString.isEmpty()) {
            return SpannableStringBuilder()
        }
        val dateInDDMMMYYYY = DateUtils.getDateInDD_MM_YYYY(dateInString)
        val tripTime = DateUtils.getHourAndMinutes(dateInString)
        // Create a SpannableString and set its content
        val tripDate = SpannableStringBuilder()
        // The formatted date is split on single spaces into day, month and year. Any missing part
        // stays an empty string, so the format below still emits its spaces.
        val parts = dateInDDMMMYYYY.split(" ")
        var day = ""
        var month = ""
        var year = ""
        if (parts.isNotEmpty()) {
            // A day that does not parse as a number becomes 0 before the suffix is added.
            day = DateUtils.addSuffixToDate(parts[0].toIntOrNull()?:0)
        }
        if (parts.size > 1) {
            month = parts[1]
        }
        if (parts.size > 2) {
            year = parts[2]
        }
        // The result reads as "<day with suffix> <month> <year> | <time>", and only the separator
        // is tinted.
        tripDate.append(SpannableString(String.format("%s %s %s", day, month, year)))
        val separator = SpannableString(" | ")
        val color = ContextCompat.getColor(app, R.color.gray_background_bh)
        // The span covers the whole three-character separator and nothing else.
        separator.setSpan(ForegroundColorSpan(color), 0, separator.length, 0)
        tripDate.append(separator)
        tripDate.append(tripTime)

        return tripDate
    }

    fun getQuotes(tripId: String) {
        addDisposable(

            busHireRepository.getTripQuoteResponse(tripId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        when (result) {
                            is Result.Success -> {
                                // Populate Data LiveData
                                val response: TripQuoteResponse = result.value
                                // The full response is posted before counting, so the screen
                                // updates even when no quote is exclusive.
                                quotesLD.value = response
                                val quotes = response.response?.quotes
                                // A null quote list counts as 0 and null entries count as
                                // non-exclusive, so three quotes where two carry exclusiveBusData
                                // yield 2.
                                val numberOfExclusiveQuotes=quotes?.filter { quote->
                                    quote?.exclusiveBusData !=null
                                }?.size?:0
                                sendExclusiveQuotesCountEvent(numberOfExclusiveQuotes)
                            }
                            is Result.Failure -> {
                                // Populate error LiveData
                                val error: Exception = result.error
                                // The exception message can be null, and it is posted as it is.
                                errorLD.value = error.message
                            }
                        }
                    })

        )
    }


    /**
     * Exposed only as LiveData so observers can read but not post values.
     */
    val errorLDState: LiveData<String> get() {
        return errorLD
    }
    val safetyPlusFeatureStatusLDState: LiveData<Boolean> get() {
        return safetyPlusStatusFeatureLD
    }

    val quotesLDState: LiveData<TripQuoteResponse> get() {
        return quotesLD
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels in-flight repository calls, and RxJava disposes anything added to this
        // container afterwards.
        compositeDisposable.dispose()
    }

}
