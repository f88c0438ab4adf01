/*
 * Loads a quote's details and exposes them to the UI as LiveData. getQuotes fetches on the IO
 * scheduler and delivers the result on the main thread. On success it publishes the raw response
 * and, when at least one quote exists, the trip-detail cells that PaymentDetailDataSource builds
 * from the first quote; on failure it publishes the error message. Subscriptions are collected and
 * disposed when the ViewModel is cleared.
 */
package `in`.redbus.busHire.payment.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result

import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.payment.datasource.PaymentDetailDataSource
import `in`.redbus.busHire.payment.model.TripDetailSectionCell
import `in`.redbus.busHire.srp.model.quotedetail.QuoteDetailResponse

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PaymentDetailsViewModel(private val busHireRepository: BushireRepository, val app: Application) : AndroidViewModel(app) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Replaced on every successful response, so each set of cells comes from a new source whose
     * list starts empty.
     */
    private var dataSource: PaymentDetailDataSource? = null

    private val quoteDetailLD = MediatorLiveData<QuoteDetailResponse>()

    private val quoteDetailCellsLD = MutableLiveData<List<TripDetailSectionCell>>()

    private val errorLD = MutableLiveData<String>()

    /**
     * Each call adds another subscription without cancelling earlier ones, so overlapping calls
     * publish in whatever order they finish.
     */
    fun getQuotes(quoteCode: String) {
        val disposableObserver = busHireRepository.getQuoteDetailResponse(quoteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                    when (result) {
                        is Result.Success -> {
                            val quoteDetailResponse = result.value
                            handleResponse(quoteDetailResponse)
                        }
                        is Result.Failure -> {
                            // Throwable.message can be null, in which case observers receive null.
                            errorLD.value = result.error.message
                        }
                    }
                }
        addDisposable(disposableObserver)
    }

    private fun addDisposable(disposableObserver: Disposable) {
        compositeDisposable.add(disposableObserver)
    }
    private fun handleResponse(quoteDetailResponse: QuoteDetailResponse) {
        // The response is posted before the cells, so observers see it even when there are no
        // quotes and no cells are posted.
        quoteDetailLD.value = quoteDetailResponse
        quoteDetailResponse.response?.quotes?.let {
            it.firstOrNull()?.let { quote ->
                dataSource = PaymentDetailDataSource(app, quote, quoteDetailResponse.response.tripAndCustomer)
                quoteDetailCellsLD.value = dataSource?.getTripDetailsInfo()
            }
        }
    }

    /**
     * Read-only views of the private mutable LiveData fields.
     */
    val quoteDetailLDState: LiveData<QuoteDetailResponse> get() {
        return quoteDetailLD
    }

    val quoteDetailCellsLDState: LiveData<List<TripDetailSectionCell>> get() {
        return quoteDetailCellsLD
    }

    val errorLDState: LiveData<String> get() {
        return errorLD
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending fetches from writing to LiveData once the ViewModel is cleared.
        compositeDisposable.dispose()
    }
}
