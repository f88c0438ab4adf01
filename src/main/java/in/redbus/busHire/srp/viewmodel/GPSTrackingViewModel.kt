/*
 * Loads a bus-hire booking and drives its trip-tracking screen, publishing each result through
 * LiveData. Data flows from fetchPaymentConfirmationInfo, which obtains a quote code, to
 * fetchBookedOrderInfo, which builds the data source, trip status and cells. For three trip
 * statuses it continues into fetchGPSTrackInfo, which either publishes location info directly or
 * asks the direction provider for a route. The provider answers asynchronously through the
 * listener callbacks, which read the stored track response and the data source to publish location
 * info with or without a route. The data source must exist before any tracking or callback code
 * runs, and fetchSafetyPlusStatus only affects data sources built after it succeeds.
 */
package `in`.redbus.busHire.srp.viewmodel

import android.app.Application
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.github.kittinunf.result.Result
import com.lorralin.mapsdk.distance_direction.builder.DirectionBuilder
import com.lorralin.mapsdk.distance_direction.data.DirectionModel
import com.lorralin.mapsdk.distance_direction.listener.directionUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.App
import `in`.redbus.android.base.BaseAndroidViewModel
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.Utils
import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.data.BushireRepository
import `in`.redbus.busHire.srp.datasource.GPSTrackingDataSource
import `in`.redbus.busHire.srp.model.gpstracking.BaseGPSTrackingCell
import `in`.redbus.busHire.srp.model.gpstracking.TrackLocationInfo
import `in`.redbus.busHire.srp.model.gpstracking.TrackResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.BookingOrderResponse
import `in`.redbus.busHire.srp.model.paymentconfirmation.CancellationData
import `in`.redbus.busHire.srp.model.paymentconfirmation.GSTAndAlternateContactNumbersBody
import `in`.redbus.busHire.srp.model.paymentconfirmation.PaymentConfirmationResponse
import `in`.redbus.busHire.utils.CustomTypefaceSpan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * orderId and quoteCode are mutable because the payment and booking responses replace them with
 * the values later calls use; the class also acts as the direction provider's listener.
 */
class GPSTrackingViewModel(
    private var orderId: String,
    private var quoteCode: String,
    private val isAlternateContact: Boolean,
    private val busHireRepository: BushireRepository, private val app: Application,
) :
    BaseAndroidViewModel(app), directionUpdateListener {
    private val gpsTrackingCellsLD = MutableLiveData<List<BaseGPSTrackingCell>>()
    private val errorLD = MutableLiveData<String>()
    private val updateGSTAndAlternateContactNumbersSuccessLD = MutableLiveData<Boolean>()
    private val bookedOrderResponseLD = MutableLiveData<BookingOrderResponse>()
    private var tripStatusLD = MutableLiveData<String>()
    private var trackResponseLD = MutableLiveData<TrackResponse>()
    private var locationInfoLD = MutableLiveData<List<TrackLocationInfo>>()
    /**
     * Stays true until fetchSafetyPlusStatus succeeds, and is read only when a data source is
     * built, so a later change does not alter the data source already in use.
     */
    private var safetyPlusFeature: Boolean = true

    /**
     * Configures the shared provider instance at construction, and getDirectionConfig registers
     * this object as listener, so route results arrive in directionResultUpdate and
     * directionResultError.
     */
    init {
        DisDirProviderImpl.getInstance().dirSessionTokenValidation()
        DisDirProviderImpl.getInstance().setDirectionConfig(getDirectionConfig())
    }

    /**
     * Assigned only on a successful booked-order response; reading it earlier throws, which is why
     * the destination getters check isInitialized.
     */
    private lateinit var dataSource: GPSTrackingDataSource

    /**
     * Always queries with the quoteCode field; callers here never pass a timestamp, so the empty
     * default is what is sent.
     */
    private fun fetchGPSTrackInfo(lastAwsTimestamp: String = "") {
        addDisposable(busHireRepository.getGPSTrackResponse(quoteCode, lastAwsTimestamp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        val trackResponse = result.value
                        // Stored before branching because the direction callbacks read it later to
                        // build location info.
                        trackResponseLD.value = trackResponse
                        // A track type that matches none of the branches publishes nothing beyond
                        // the track response itself.
                        when (dataSource.getTrackType(trackResponse)) {
                            "Trip almost completed" -> {
                                // Only this branch refreshes the tracking cells from the track
                                // data.
                                gpsTrackingCellsLD.value = dataSource.getGPSTrackingCells()

                                val currentLocation =
                                    dataSource.getDriverCurrentLocation(trackResponse)
                                val dropLocation = dataSource.getDropLocation(trackResponse)

                                if (currentLocation != null && dropLocation != null) {
                                    // Coordinates are joined as "lat,lng", so latitude 12.97 and
                                    // longitude 77.59 give "12.97,77.59".
                                    val startLatLng =
                                        currentLocation.latitude.toString() + "," + currentLocation.longitude.toString()
                                    val endLatLng =
                                        dropLocation.latitude.toString() + "," + dropLocation.longitude.toString()
                                    // Sets no location info here; the answer comes later through
                                    // directionResultUpdate or directionResultError.
                                    DisDirProviderImpl.getInstance()
                                        .processDirectionMatrix(mapOf("origin" to startLatLng,
                                            "destination" to endLatLng) as HashMap<String, String>)
                                } else {
                                    // Without both endpoints no route is requested, so location
                                    // info is published without a polyline.
                                    locationInfoLD.value = dataSource.getLocationInfo(trackResponse)
                                }
                            }
                            "Ongoing trip" -> locationInfoLD.value =
                                dataSource.getLocationInfo(trackResponse)
                            "Driver on the way" -> {
                                // Same flow as the branch above, but the route runs from the
                                // driver to the pick-up point instead of the drop point.
                                val currentLocation =
                                    dataSource.getDriverCurrentLocation(trackResponse)
                                val pickUpLocation = dataSource.getPickUpLocation(trackResponse)
                                if (currentLocation != null && pickUpLocation != null) {
                                    val startLatLng =
                                        currentLocation.latitude.toString() + "," + currentLocation.longitude.toString()
                                    val endLatLng =
                                        pickUpLocation.latitude.toString() + "," + pickUpLocation.longitude.toString()
                                    DisDirProviderImpl.getInstance()
                                        .processDirectionMatrix(mapOf("origin" to startLatLng,
                                            "destination" to endLatLng) as HashMap<String, String>)
                                } else {
                                    locationInfoLD.value = dataSource.getLocationInfo(trackResponse)
                                }
                            }

                        }
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        tripStatusLD.value = "Tracking not Operational"
                        // Clearing the response makes any direction callback still in flight
                        // publish nothing.
                        trackResponseLD.value = null
                        // postValue defers delivery to a later main-thread pass, unlike the direct
                        // value assignments above it.
                        errorLD.postValue(ex.message)
                    }
                }
            }))
    }

    /**
     * Feature flags come from the cached feature config, falling back to false or an empty list
     * when that config is absent.
     */
    private fun getDirectionConfig(): DirectionBuilder {
        return DirectionBuilder
            .Builder()
            .gMap(MemCache.getFeatureConfig()?.isCallGmaps ?: false)
            .businessUnit("BUSHIRE")
            .googleKey("YOUR_GOOGLE_API_KEY")
            .configCodeList(MemCache.getFeatureConfig()?.getrbmapFallBackCodeList() ?: arrayListOf())
            .configFallBackGMap(MemCache.getFeatureConfig()?.getrbmapSwitchToGmap() ?: false)
            .os("Android")
            .channelName("MOBILE_APP")
            .hmacSecretKey("YOUR_HMAC_SECRET_KEY")
            .listener(this)
            .appVersion(App.getVersionName())
            .appVersionCode(App.getVersionNumber())
            .language(App.getAppLanguage())
            .currency(App.getAppCurrencyName())
            .osVersion(Utils.getDeviceOsVersion())
            .deviceName(Utils.getDeviceName())
            .country(App.getAppCountry())
            .countryName(App.getAppCountryISO())
            .build()
    }

    /**
     * Returns the message both as plain text and as a spannable whose amount part is set in the
     * bold font, choosing the text by the parsed refund amount.
     */
    fun constructCancellationMessage(cancellationData: CancellationData): Pair<String, SpannableStringBuilder> {
        var result: String
        val typeface = app?.let {
            ResourcesCompat.getFont(it, R.font.montserat_bold)
        }
        // A missing or non-integer amount such as "12.5" parses to null and takes the first
        // branch.
        when (cancellationData.refundAmount?.toIntOrNull()) {
            null -> {
                result = app.getString(R.string.we_regret_for_the_inconvenience_oor_representative_will_reach_out_to_you_bh) ?: ""
                return result to SpannableStringBuilder(SpannableString(result))
            }

            // For "0", if the rupee string is one character, the formatted amount "₹0" is two
            // characters long and the span covers offsets 10 to 12.
            0 -> {
                result = app.getString(R.string.no_refund_text_format_bh).format(app.getString(R.string.rupee_bh) + cancellationData.refundAmount)
                val spannableString = SpannableString(result)
                // The span start is the fixed offset 10, and its length is the rupee string plus
                // the raw amount text.
                spannableString.setSpan(
                    typeface?.let { CustomTypefaceSpan("", it) },
                    10,
                    10 + (app.getString(R.string.rupee_bh) + cancellationData.refundAmount).length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return result to SpannableStringBuilder(spannableString)
            }

            else -> {
                // Any other integer, including a negative one, uses the refund format.
                result = app.getString(R.string.refund_text_format_bh).format(app.getString(R.string.rupee_bh) + cancellationData.refundAmount)
                val spannableString = SpannableString(result)
                spannableString.setSpan(
                    typeface?.let { CustomTypefaceSpan("", it) },
                    10,
                    10 + (app.getString(R.string.rupee_bh) + cancellationData.refundAmount).length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return result to SpannableStringBuilder(spannableString)
            }
        }
    }

    /**
     * On a failed route request, location info is still published from the stored track response,
     * without a polyline.
     */
    override fun directionResultError(error: Throwable?) {
        val trackResponse = trackResponseLD.value
        if (trackResponse != null) locationInfoLD.value = dataSource.getLocationInfo(trackResponse)
    }

    override fun directionResultUpdate(directionModel: DirectionModel?) {
        // A route is used only when the first route has non-empty encoded overview points;
        // otherwise the same no-route fallback applies.
        if (directionModel?.routes?.firstOrNull()?.overviewPolyline?.points?.isNotEmpty() == true) {
            val polyEncode =
                directionModel.routes?.firstOrNull()?.overviewPolyline?.points
            val trackResponse = trackResponseLD.value
            if (trackResponse != null) locationInfoLD.value = dataSource.getLocationInfo(trackResponse, polyEncode)
        } else {
            val trackResponse = trackResponseLD.value
            if (trackResponse != null) locationInfoLD.value = dataSource.getLocationInfo(trackResponse)
        }
    }

    /**
     * Each success builds a new data source; the default null payment response is passed on when
     * called without one.
     */
    fun fetchBookedOrderInfo(quoteCode: String, paymentResponse: PaymentConfirmationResponse? = null) {
        addDisposable(busHireRepository.getBookedOrderResponse(quoteCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        val bookedOrderResponse = result.value
                        // Replaces orderId with the first transaction's payment item id when
                        // present, and updateAlternateContactNumbersAndGST sends that id.
                        bookedOrderResponse.response?.data?.firstOrNull()?.transactionData?.firstOrNull()?.paymentItemId?.let { orderId = it }
                        bookedOrderResponseLD.value = bookedOrderResponse
                        // Captures the safety flag's current value, so fetchSafetyPlusStatus must
                        // finish first for its result to count.
                        dataSource = GPSTrackingDataSource(
                            app,
                            paymentResponse,
                            bookedOrderResponse,
                            safetyPlusFeature,
                            isAlternateContact
                        )
                        tripStatusLD.value = dataSource.getGPSTripStatus()
                        // Only these three statuses start tracking; any other status shows the
                        // booking cells alone.
                        when (tripStatusLD.value) {
                            "Driver on the way", "Driver reached pick up", "Trip Ongoing" -> fetchGPSTrackInfo()
                        }
                        // Set right after starting the tracking request; that request's result
                        // arrives later and may replace these cells.
                        gpsTrackingCellsLD.value = dataSource.getGPSTrackingCells()
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        errorLD.value = ex.message
                    }
                }
            })
        )
    }

    /**
     * Entry point for the chain: it uses the constructor orderId, and a valid quote code continues
     * into fetchBookedOrderInfo.
     */
    fun fetchPaymentConfirmationInfo() {
        addDisposable(busHireRepository.getPaymentConfirmationResponse(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        val paymentResponse = result.value
                        // An error in the response body publishes only its message and stops the
                        // chain.
                        if (paymentResponse.error != null) {
                            errorLD.postValue(paymentResponse.error?.errorMsg)
                        } else {
                            // This local shadows the field. It is copied into the field, which
                            // fetchGPSTrackInfo always uses.
                            val quoteCode = paymentResponse.response?.data?.quoteCode
                            // A missing quote code ends the chain without publishing an error.
                            if (quoteCode != null) {
                                this.quoteCode = quoteCode
                                fetchBookedOrderInfo(quoteCode, paymentResponse)
                            }
                        }
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        errorLD.postValue(ex.message)
                    }
                }
            })
        )
    }

    /**
     * On failure the error is only printed, and the flag keeps its previous value.
     */
    fun fetchSafetyPlusStatus() {
        addDisposable(busHireRepository.getSafetyPlusStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        val safetyPlusStatusResponse = result.value
                        safetyPlusFeature = safetyPlusStatusResponse.feature?.covid19SafetyPlus ?: false
                    }
                    is Result.Failure -> {
                        val ex = result.error
                        ex.printStackTrace()
                    }
                }
            })
        )
    }

    /**
     * Read-only views of the mutable holders above, for observers outside this class.
     */
    val bookedOrderResponseLDState: LiveData<BookingOrderResponse> get() = bookedOrderResponseLD
    val locationInfoLDState: LiveData<List<TrackLocationInfo>> get() = locationInfoLD
    val trackResponseLDState: LiveData<TrackResponse> get() = trackResponseLD
    val gpsTrackingCellsLDState: LiveData<List<BaseGPSTrackingCell>> get() = gpsTrackingCellsLD
    val tripStatusLDState: LiveData<String> get() = tripStatusLD
    val errorLDState: LiveData<String> get() = errorLD
    val updateGSTAndAlternateContactNumbersSuccessLDState: LiveData<Boolean> get() = updateGSTAndAlternateContactNumbersSuccessLD

    /**
     * Returns an empty string until a booked order has produced the data source.
     */
    fun getDestinationInfo(): String {
        return if (this::dataSource.isInitialized)
            dataSource.getDestinationInfo()
        else ""
    }

    /**
     * Also returns an empty string, not null, before the data source exists.
     */
    fun getDestinationCity(): String? {
        return if (this::dataSource.isInitialized)
            dataSource.getDestinationCity()
        else ""
    }

    fun updateAlternateContactNumbersAndGST(body: GSTAndAlternateContactNumbersBody) {
        // Overwrites whatever id the caller set with the current orderId, which may already be the
        // payment item id from the booked order.
        body.paymentItemId = orderId
        addDisposable(
            busHireRepository.updateAlternateContactNumbersAndGST(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    when (result) {
                        is Result.Success -> {
                            val body = result.value
                            // Any successful result counts as success; the response value itself
                            // is not inspected.
                            updateGSTAndAlternateContactNumbersSuccessLD.value = true
                        }
                        is Result.Failure -> {
                            val ex = result.error
                            updateGSTAndAlternateContactNumbersSuccessLD.value = false
                        }
                    }
                }))
    }
}
