/*
 * Drives the open ticket intro screen. It sets up the view and passes the get-ticket and back taps
 * to the view along with their analytics events. It fills the screen from a response fetched over
 * the network or read from a bundled asset. Both sources go through updateEducateDetailView, which
 * handles each section according to its channelTempID. The shared openTktIntroDetails object
 * supplies the request parameters and route names, and it receives the parsed fares.
 */
package `in`.redbus.android.busBooking.openTicket.educate.presenter

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

import com.google.gson.Gson

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetails
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetailsResponse
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktIntroNetworkManager
import `in`.redbus.android.busBooking.openTicket.educate.view.IOpenTktIntroView
import `in`.redbus.android.common.NetworkCallSingleObserver
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.kotlinExtensionFunctions.addToCompositeDisposable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

import kotlin.math.roundToInt

class OpenTktIntroPresenter(val view: IOpenTktIntroView) : IOpenTktIntroPresenter {

    /**
     * Injection runs in the constructor so openTktIntroNetworkManager is set before any request;
     * reading the lateinit field earlier would throw.
     */
    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var openTktIntroNetworkManager: OpenTktIntroNetworkManager
    /**
     * Holds the in-flight request so cancelRequest can stop it; lazy creation means no container
     * exists until it is first used.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    /**
     * Set from outside this class; when it is null, the request sends "0", "0" and an empty date,
     * and the header route names come out null.
     */
    var openTktIntroDetails: OpenTktEducateDetails? = null

    override fun init(bundle: Bundle?) {
        view.setEventListeners()
        view.setStatusBarBackground(R.color.OTG_BottomSheet)
        // Educate details are only initialized when a bundle is passed; a null bundle leaves the
        // view with just its listeners and status bar colour.
        bundle?.let {
            view.initializeEducateDetails(bundle)
        }
    }

    override fun cancelRequest() {
        if (!compositeDisposable.isDisposed)
            // Unlike dispose, clear cancels the current subscriptions but keeps the container
            // usable for later requests.
            compositeDisposable.clear()
    }

    override fun onGetOpenTktClicked() {
        view.navigateToCustInfoActivity()
        view.sendOpenTktGetOpenTicketEvent()
    }

    override fun onToolBarBackPressed() {
        view.softBackPressed()
        view.sendOpenTicketBackPressTapEvent()
    }

    fun getOpenTicketDetails() {
        view.showProgressBar()
        // Ids are rounded to whole numbers and sent as strings, so a sourceId of 123.6 becomes
        // "124" and a missing one becomes "0".
        openTktIntroNetworkManager.getOpenTktDetails((openTktIntroDetails?.sourceId ?: 0.0).roundToInt().toString(), (openTktIntroDetails?.destinationId ?: 0.0).roundToInt().toString(), openTktIntroDetails?.doj ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : NetworkCallSingleObserver<OpenTktEducateDetailsResponse>() {

                    override fun onCallSuccess(openTktEducateDetailsResponse: OpenTktEducateDetailsResponse?) {
                        // A reply counts as a success only when it is non-null and its success
                        // flag is set; otherwise its message, which may be null, is shown and the
                        // view navigates away.
                        if (openTktEducateDetailsResponse != null && openTktEducateDetailsResponse.success) {
                            updateEducateDetailView(openTktEducateDetailsResponse)
                            view.hideProgressBar()
                        } else {
                            view.hideProgressBar()
                            view.showSnackMessage(openTktEducateDetailsResponse?.message)
                            view.handleErrorNavigation()
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType) {
                        view.hideProgressBar()
                        when (networkErrorType.errorObject?.message) {
                            // An absent or empty server message falls back to the generic
                            // something-wrong text.
                            null, "" -> view.showSnackMessage(R.string.something_wrong)
                            else -> view.showSnackMessage(networkErrorType.errorObject?.message)
                        }
                        view.handleErrorNavigation()
                    }

                    override fun onNoInternet() {
                        view.hideProgressBar()
                        view.showSnackMessage(R.string.internet_error)
                        view.handleErrorNavigation()
                    }

                })
                .addToCompositeDisposable(compositeDisposable)
    }

    private fun updateEducateDetailView(openTktEducateDetailsResponse: OpenTktEducateDetailsResponse?) {
        openTktEducateDetailsResponse?.dataList?.forEach {
            // Section type 1 holds the fare options, 2 holds rows of bus counts, 4 holds images
            // and 5 holds bus frequency; any other id is skipped.
            when (it.channelTempID) {
                1 -> {
                    it.data?.let { response ->
                        val defaultSeatTypeDetails = getDefaultSeatTypeDetails(response)
                        // Saving runs before the header is built so the stored fares are in place;
                        // the header itself uses only the default entry and the route names.
                        processAndSaveOpenTicketDetails(response)
                        updateHeaderAndCTAInformation(defaultSeatTypeDetails)
                    }
                }
                2 -> {
                    it.data?.forEach { item ->
                        view.addBusCountDetails(item.header, item.details, item.image)
                    }
                }
                4 -> {
                    view.addDynamicImageViews(it)
                }
                5 -> {
                    view.addBusFrequencyView(it)
                }
            }
        }
    }

    /*  Route header with struck-through and bold fares, plus the CTA label with the fare  */
    private fun updateHeaderAndCTAInformation(data: OpenTktEducateDetailsResponse.Data?) {
        // City names are cut at the first "(" and then at the first comma, so "Pune, Maharashtra
        // (MH)" becomes "Pune".
        val routeDetails = App.getContext().getString(R.string.route_details,
                openTktIntroDetails?.sourceName?.substringBefore("(")?.substringBefore(','),
                openTktIntroDetails?.destinationName?.substringBefore("(")?.substringBefore(','))
        val builder = SpannableStringBuilder(routeDetails)
        // The struck-through fare is added unless a default entry exists with a strike fare of
        // exactly 0.0; its span covers only that fare text.
        if (data == null || data.strikeThroughFare != 0.0) {
            builder.append(App.getContext().getString(R.string.text_format_without_space, App.getAppCurrencyUnicode(), (data?.strikeThroughFare ?: 0.0).roundToInt().toString()))
            builder.setSpan(StrikethroughSpan(), routeDetails.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(App.getContext().getString(R.string.extra_space))
        }
        val fareStart = builder.length
        builder.append(App.getContext().getString(R.string.text_format_without_space, App.getAppCurrencyUnicode(), (data?.fare ?: 0.0).roundToInt().toString()))
        // The bold span starts after the struck fare and spacer, so it covers only the current
        // fare; INCLUSIVE_EXCLUSIVE lets text inserted at its start take the bold style.
        builder.setSpan(StyleSpan(Typeface.BOLD), fareStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.updateHeaderInformation(builder)
        // The CTA shows the same rounded default fare as the header, so a fare of 499.5 reads as
        // 500.
        view.updateCTAInformation(App.getContext().getString(R.string.get_open_ticket) + App.getContext().getString(R.string.text_format_without_space, App.getAppCurrencyUnicode(), (data?.fare ?: 0.0).roundToInt().toString()))
    }

    /*  Get the fare of the first entry which has the Default Flag set to True  */
    private fun getDefaultFareDetails(actionDetails: List<OpenTktEducateDetailsResponse.Data>): Double {
        // Returns the first default entry's fare, or 0.0 when no entry is marked default or the
        // list is empty.
        actionDetails.forEach {
            if (it.isDefault)
                return it.fare
        }
        return 0.0
    }

    /*  Get the first entry which has the Default Flag set to True  */
    private fun getDefaultSeatTypeDetails(actionDetails: List<OpenTktEducateDetailsResponse.Data>): OpenTktEducateDetailsResponse.Data? {
        // Returns null when no entry is default, which makes the header fall back to fares of 0.
        actionDetails.forEach {
            if (it.isDefault) {
                return it
            }
        }
        return null
    }

    private fun processAndSaveOpenTicketDetails(actionDetails: List<OpenTktEducateDetailsResponse.Data>) {
        val openTktEducateDetails = openTktIntroDetails
        val actionDetailsList = ArrayList<OpenTktEducateDetails.Data>()
        actionDetails.forEach {
            // Each response entry is copied field by field into the saved model.
            val openTktEducateDetailsData = OpenTktEducateDetails.Data(it.id, it.seatType, it.fare, it.weekdayFare, it.weekendFare, it.strikeThroughFare, it.isDefault)
            actionDetailsList.add(openTktEducateDetailsData)
        }
        openTktEducateDetails?.faresDetails = actionDetailsList
        openTktEducateDetails?.fare = getDefaultFareDetails(actionDetails)
        // If openTktIntroDetails is null nothing is saved, but the launch event is still sent.
        openTktEducateDetails?.let {
            openTktIntroDetails = openTktEducateDetails
        }
        view.sendOpenTicketIntroLaunchEvent()
    }

    fun getOpenTicketEdDetails() {
        try {
            val file = App.getContext().getAssets().open("open_tkt_intro.json")
            // The buffer is sized from available() and filled with a single read call.
            val buffer = ByteArray(file.available())
            file.read(buffer)
            file.close()
            val jsonString = String(buffer)
            val gson = Gson()
            val openTktEducateDetailsResponse = gson.fromJson(jsonString, OpenTktEducateDetailsResponse::class.java)
            // The bundled JSON goes through the same section handling as a network reply, with no
            // success check.
            updateEducateDetailView(openTktEducateDetailsResponse)
            view.hideProgressBar()
        } catch (e: IOException) {
            e.printStackTrace()
        }


    }
}
