/*
 * Loads a bus-hire payment confirmation and the booked order behind it, then exposes the results
 * and any error messages to observers through LiveData. fetchPaymentConfirmationInfo queries by
 * orderId and, when the response carries a quote code, chains into fetchBookedOrderInfo. That step
 * caches the booked order, may replace orderId with a payment item id, and builds display cells
 * with PaymentConfirmationDataSource. updateAlternateContactNumbersAndGST sends the current
 * orderId, and getPaymentFormattedText reads the cached booked order, so both depend on the fetch
 * chain having run first. Every subscription is handed to addDisposable.
 */
package `in`.redbus.busHire.srp.viewmodel

import android.app.Application
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import `in`.redbus.android.base.BaseAndroidViewModel
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.srp.datasource.PaymentConfirmationDataSource
import `in`.redbus.busHire.srp.model.paymentconfirmation.BasePaymentConfirmationCell
import `in`.redbus.busHire.srp.model.paymentconfirmation.BookingOrderResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentConfirmationResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentOption
import `in`.redbus.busHire.utils.CustomTypefaceSpan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

/**
 * orderId is a var because a successful booked-order fetch can overwrite it, so later calls may
 * use a different id than the one passed in.
 */
class PaymentConfirmationViewModel (
    private var orderId: String,
    private val busHireRepository: BushireRepository,
    private val app: Application
) : BaseAndroidViewModel(app) {

    /**
     * Set only after a successful booked-order fetch; a failure leaves the previous list
     * untouched.
     */
    private val confirmationCellsLD = MutableLiveData<List<BasePaymentConfirmationCell>>()
    /**
     * Fed by both fetch methods; the posted message can be null when the exception or error body
     * has none.
     */
    private val errorLD = MutableLiveData<String>()
    /**
     * Holds true or false for the last GST and contact update; the response body itself is never
     * exposed.
     */
    private val updateGSTAndAlternateContactNumbersSuccessLD = MutableLiveData<Boolean>()
    /**
     * Besides being observed, it is read by getPaymentFormattedText to total the amounts already
     * paid.
     */
    private val bookedOrderResponseLD = MutableLiveData<BookingOrderResponse>()

    private val bookedOrderResponseLDState: LiveData<BookingOrderResponse>
        get() = bookedOrderResponseLD

    private val confirmationCellsLDState: LiveData<List<BasePaymentConfirmationCell>>
        get() = confirmationCellsLD

    private val updateGSTAndAlternateContactNumbersSuccessLDState: LiveData<Boolean>
        get() = updateGSTAndAlternateContactNumbersSuccessLD

    val bookedOrderResponseLiveDataState: LiveData<BookingOrderResponse>
        get() = bookedOrderResponseLDState

    val confirmationCellsLiveDataState: LiveData<List<BasePaymentConfirmationCell>>
        get() = confirmationCellsLDState

    /**
     * Builds a status sentence followed by a styled amount, choosing the wording and the amount
     * source from the same flags.
     */
    fun getPaymentFormattedText(
        paymentOption: PaymentOption,
        finalFare: Double?
    ): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val isPartialPaid = paymentOption.isPartialPaid == true
        // Either full-payment flag counts, but the amount source below still depends on isFullPaid
        // alone.
        val isFullPaid = paymentOption.isFullAmountPaid == true || paymentOption.isFullPaid == true
        // Full payment wins over partial when both are flagged; if no flag matches, no sentence is
        // added and only the styled amount follows.
        when {
            isFullPaid -> {
                sb.append(app.getString(R.string.we_have_received_full_payment_of_bh))
            }
            isPartialPaid -> {
                sb.append(app.getString(R.string.we_have_received_a_partial_payment_of_bh))
            }
            paymentOption.isDistributedPaymentPartialPaid == true -> {
                sb.append(app.getString(R.string.we_have_received_a_partial_payment_of_bh))
            }
        }
        val str: String
        str = " " + app.getString(R.string.rupee_bh) +
                if (isFullPaid) {
                    // Sums amountPaid over the first order's transactions, counting null as 0. For
                    // example, 1500.0 and 500.5 give "2000.5", and an unloaded booked order gives
                    // "0.0".
                    if(paymentOption.isFullPaid != true) { // total of all transactions paid so far
                        (bookedOrderResponseLD.value?.response?.data?.firstOrNull()?.transactionData ?: listOf())
                            .sumByDouble { it?.amountPaid ?: 0.0 }
                            .toFloat().toString()
                    } else {
                        paymentOption.fullPayment?.fullPaidAmount?.toFloat()?.toString()
                    }
                } else if (isPartialPaid) {
                   // Whatever partialPaidAmount holds is concatenated as is, with no float
                   // formatting like the full-payment branch.
                   paymentOption.partialPayment?.partialPaidAmount
                } else if (paymentOption.isDistributedPaymentPartialPaid == true) {
                   paymentOption.distributedPayment?.distributedPartialPaidAmount
                } else ""

        // The spans cover the whole string, including the leading space and the rupee symbol.
        val fareSpannable = SpannableString(str)
        fareSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(app, R.color.charcoal_grey_bh)),
            0,
            fareSpannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // getFont can return null; in that case only the colour and bold style are applied.
        ResourcesCompat.getFont(app, R.font.montserat_bold)?.let {
            fareSpannable.setSpan(
                CustomTypefaceSpan("", it),
                0,
                fareSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        fareSpannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                fareSpannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        sb.append(fareSpannable)
        return sb
    }

    /**
     * The body is mutated in place so that it always carries the current orderId, which may
     * already be the payment item id taken from the booked order.
     */
    fun updateAlternateContactNumbersAndGST(body: GSTAndAlternateContactNumbersBody) {
        body.paymentItemId = orderId
        val updateAlternateContactNumbersAndGSTDisposable =
            busHireRepository.updateAlternateContactNumbersAndGST(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Consumer<com.github.kittinunf.result.Result<ResponseBody, Exception>> {
                    override fun accept(it: com.github.kittinunf.result.Result<ResponseBody, Exception>) {
                        when (it) {
                            is com.github.kittinunf.result.Result.Success -> {
                                // The response body is read but never used; only success or
                                // failure reaches observers.
                                val value = it.value
                                updateGSTAndAlternateContactNumbersSuccessLD.value = true
                            }
                            is com.github.kittinunf.result.Result.Failure -> {
                                val error = it.error
                                updateGSTAndAlternateContactNumbersSuccessLD.value = false
                            }
                        }
                    }
                })
        // Registers the subscription with the base class so it can be disposed with the ViewModel.
        addDisposable(updateAlternateContactNumbersAndGSTDisposable)
    }

    val updateGSTAndContactsLiveDataState: LiveData<Boolean>
        get() = updateGSTAndAlternateContactNumbersSuccessLDState

    val errorLDState: LiveData<String>
        get() = errorLD

    /**
     * paymentResponse defaults to null when called directly, and the cell builder then gets no
     * confirmation response.
     */
    fun fetchBookedOrderInfo(quoteCode: String, paymentResponse: PaymentConfirmationResponse? = null) {
        val bookedOrderDisposable =
            busHireRepository.getBookedOrderResponse(quoteCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    Consumer<com.github.kittinunf.result.Result<BookingOrderResponse, Exception>> {
                    override fun accept(it: com.github.kittinunf.result.Result<BookingOrderResponse, Exception>) {
                        when (it) {
                            is com.github.kittinunf.result.Result.Success -> {
                                val value = it.value
                                // Takes the paymentItemId of the first transaction in the first
                                // data entry; if any link in that chain is missing, orderId keeps
                                // its value.
                                value.response?.data?.firstOrNull()?.transactionData?.firstOrNull()?.paymentItemId?.let {
                                    orderId = it
                                }
                                // Assigned before the cells so that anything reacting to the cells
                                // and calling getPaymentFormattedText already sees this order.
                                bookedOrderResponseLD.value = value
                                confirmationCellsLD.value = PaymentConfirmationDataSource(
                                    app,
                                    paymentResponse,
                                    value
                                ).getPaymentConfirmationCells()
                            }
                            is com.github.kittinunf.result.Result.Failure -> {
                                val error = it.error
                                // A failure only reports the message; the cached order and cells
                                // stay as they were.
                                errorLD.value = error.message
                            }
                        }
                    }
                })
        addDisposable(bookedOrderDisposable)
    }

    /**
     * Entry point of the chain; it must run before the booked-order data and cells exist.
     */
    fun fetchPaymentConfirmationInfo() {
        val paymentConfirmationDisposable = busHireRepository.getPaymentConfirmationResponse(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<com.github.kittinunf.result.Result<PaymentConfirmationResponse, Exception>>{
                override fun accept(it: com.github.kittinunf.result.Result<PaymentConfirmationResponse, Exception>) {
                    when(it) {
                        is com.github.kittinunf.result.Result.Success -> {
                            val value = it.value
                            // An error object in a successful response takes precedence, and the
                            // booked order is then not fetched.
                            if(value.error != null) {
                                errorLD.postValue(value.error?.errorMsg)
                            } else {
                                // With no quote code, nothing is posted at all, neither cells nor
                                // an error.
                                value.response?.data?.quoteCode?.let {quoteCode ->
                                    fetchBookedOrderInfo(quoteCode, value)
                                }
                            }
                        }
                        is com.github.kittinunf.result.Result.Failure -> {
                            val error = it.error
                            // Uses postValue even though observeOn already delivers on the main
                            // thread, so the value is set on a later main-loop pass.
                            errorLD.postValue(error.message)
                        }
                    }
                }

            })
        addDisposable(paymentConfirmationDisposable)
    }
}
