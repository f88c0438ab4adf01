package `in`.redbus.android.payment.paymentv3.processor

import android.content.Context
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.kmp_activity.feature.activityDetails.repository.internalErrorResult
import com.lorralin.kmp_activity.feature.activityDetails.repository.networkErrorResult
import com.threatmetrix.TrustDefender.Config
import com.threatmetrix.TrustDefender.THMStatusCode
import com.threatmetrix.TrustDefender.TrustDefender
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.FraudCheckResponseModel
import `in`.redbus.android.data.objects.payments.v3.FraudCheckRequestModelV2
import `in`.redbus.android.payment.paymentv3.common.FraudCheckBuilder
import `in`.redbus.android.payment.paymentv3.common.FenbenorFraudCheckBuilder
import `in`.redbus.android.payment.paymentv3.data.CyberSourceFraudCheckParams
import `in`.redbus.android.payment.paymentv3.data.FenbenorFraudCheckParams
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.root.Model
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.Function

/**
 * Runs a fraud check against CyberSource, Fenbenor or both, based on the merchant id. When
 * TrustDefender is enabled and initialises, the device is profiled first to get a fingerprint.
 */
class DoFraudCheck(
    private val context: Context,
    private val paymentRepository: PaymentRepository,
    private val bookingDataStore: BookingDataStore,
    private val isTrustDefenderEnabled: Boolean,
    private val ioScheduler: Scheduler,
    private val isRoundTripBookingEnabled: Boolean = false,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<FraudCheckResponseModel>() {

    /**
     * Set on every execute. getFraudCheckParams still checks isInitialized because it reads this
     * field directly.
     */
    private lateinit var fraudCheckMerchantId: String
    /**
     * Stays 0 until execute sets it; sent as a decimal string header, e.g. 3 becomes "3".
     */
    private var clientId: Int = 0
    /**
     * Built once and reused for every request made by this processor.
     */
    private val mapper =
        Function<NetworkResponse<FraudCheckResponseModel, Error>, Result<FraudCheckResponseModel>> {
            mapNetworkResponse(it)
        }

    override fun execute(
        vararg params: Any?,
        callback: (Result<FraudCheckResponseModel>) -> Unit
    ) {
        // Params are positional: 0 is CyberSource params, 1 is Fenbenor params, 2 is the merchant
        // id as a String, 3 is the client id as an Int. A missing or wrongly typed entry throws
        // here, before any work is scheduled.
        val cyberSourceFraudCheckParams = params[0] as CyberSourceFraudCheckParams
        val fenbenorFraudCheckParams = params[1] as FenbenorFraudCheckParams
        fraudCheckMerchantId = params[2] as String
        clientId = params[3] as Int

        // TrustDefender init and the network call run on ioScheduler, while the callback always
        // runs on mainScheduler.
        val disposable = shouldGetTrustDefenderDeviceId()
            .subscribeOn(ioScheduler)
            .flatMap {
                if (it)
                    doFraudCheckAfterProfiling(cyberSourceFraudCheckParams, fenbenorFraudCheckParams)
                else requestFraudCheckViaApi(
                    getFraudCheckHeaders(),
                    getFraudCheckParams(cyberSourceFraudCheckParams, fenbenorFraudCheckParams)
                )
            }
            .observeOn(mainScheduler)
            .subscribe({
                callback(it)
            }, {
                callback(Result.failure(it))
            })
        // The subscription is registered with the processor so it can be disposed together with
        // the processor's other work.
        addDisposable(disposable)
    }

    private fun getFenbenorFraudCheckParamsMap(fenbenorFraudCheckParams: FenbenorFraudCheckParams): FraudCheckRequestModelV2.FraudCheckRequest {
        val fraudCheckRequest = FenbenorFraudCheckBuilder.buildFenbenorFraudCheckRequest(
            fenbenorFraudCheckParams.itemInfo,
            fenbenorFraudCheckParams.selectedPaymentInstrument,
            fenbenorFraudCheckParams.offerInfo,
            Model.getPrimaryPassengerData(),
            fenbenorFraudCheckParams.orderCreationTime,
            fenbenorFraudCheckParams.passengers,
            fenbenorFraudCheckParams.customerInfo,
            fenbenorFraudCheckParams.insuranceInfo,
            fenbenorFraudCheckParams.orderUUID,
            fenbenorFraudCheckParams.walletInfo,
            fenbenorFraudCheckParams.orderFareSplitResponse,
            clientId,
            isRoundTripBookingEnabled
        )
        return FraudCheckRequestModelV2.FraudCheckRequest(
            "Fenbenor",
            fraudCheckRequest
        )
    }

    private fun getCyberSourceFraudCheckParamsMap(cyberSourceFraudCheckParams: CyberSourceFraudCheckParams): FraudCheckRequestModelV2.FraudCheckRequest {
        val fraudCheckRequest = FraudCheckBuilder.buildFraudCheckRequest(
            cyberSourceFraudCheckParams.fare.toString(),
            cyberSourceFraudCheckParams.getPrimaryPassenger()!!,
            cyberSourceFraudCheckParams.deviceFingerPrintId,
            cyberSourceFraudCheckParams.selectedPaymentInstrument,
            cyberSourceFraudCheckParams.passengers,
            cyberSourceFraudCheckParams.offerCode,
            bookingDataStore.sourceCity.name,
            bookingDataStore.destCity.name,
            bookingDataStore.selectedBus?.departureTime ?: "",
            bookingDataStore.selectedBus?.isPartialCancellation ?: false,
            bookingDataStore.selectedBus?.travelsName ?: ""
        )
        return FraudCheckRequestModelV2.FraudCheckRequest(
            "CyberSource",
            fraudCheckRequest
        )
    }

    private fun getFraudCheckHeaders(): HashMap<String, String> {
        val headersMap = HashMap<String, String>()
        headersMap["CC"] = AppUtils.getAppCountryISO()
        headersMap["AuthType"] = "enc"
        headersMap["BU"] = "BUS"
        headersMap["SL"] = "MOBILE_APP"
        headersMap["Lang"] = AppUtils.getAppLanguage()
        headersMap["Currency"] = AppUtils.getAppDefaultCurrency()
        headersMap["SelectedCurrency"] = AppUtils.getAppCurrencyName()
        headersMap["CVersion"] = "2"
        headersMap["COS"] = "Android"
        // Carries the same id that selects which provider requests are built.
        headersMap["FCMerchant"] = fraudCheckMerchantId
        headersMap["ClientId"] = "$clientId"
        return headersMap
    }

    private fun getFraudCheckParams(
        cyberSourceFraudCheckParams: CyberSourceFraudCheckParams,
        fenbenorFraudCheckParams: FenbenorFraudCheckParams
    ): FraudCheckRequestModelV2 {
        val fraudCheckRequestList = mutableListOf<FraudCheckRequestModelV2.FraudCheckRequest>()
        // Merchant id "0" sends only a CyberSource request, "1" only a Fenbenor one, and "2"
        // both, with CyberSource first. Any other or empty id leaves the list empty, and that
        // empty request is still sent.
        if (::fraudCheckMerchantId.isInitialized && fraudCheckMerchantId.isNotEmpty()) {
            when (fraudCheckMerchantId) {
                "0" -> {
                    fraudCheckRequestList.add(getCyberSourceFraudCheckParamsMap(cyberSourceFraudCheckParams))
                }
                "1" -> {
                    fraudCheckRequestList.add(
                        getFenbenorFraudCheckParamsMap(
                            fenbenorFraudCheckParams
                        )
                    )
                }
                "2" -> {
                    fraudCheckRequestList.add(getCyberSourceFraudCheckParamsMap(cyberSourceFraudCheckParams))
                    fraudCheckRequestList.add(
                        getFenbenorFraudCheckParamsMap(
                            fenbenorFraudCheckParams
                        )
                    )
                }
            }
        }
        return FraudCheckRequestModelV2(fraudCheckRequestList)
    }

    private fun requestFraudCheckViaApi(
        header: Map<String, String>,
        fraudCheckParams: FraudCheckRequestModelV2
    ): Single<Result<FraudCheckResponseModel>> {
        return paymentRepository.checkFraudDetectionStatus(header, fraudCheckParams).map(mapper)
    }

    /**
     * Method to decide whether we should initialise and get device id from [TrustDefender] library
     * or not.
     *
     * @return [Single] emits a boolean value, `true` if we should get trust defender device id
     * otherwise `false`
     */
    private fun shouldGetTrustDefenderDeviceId(): Single<Boolean> {
        return Single.create { emitter ->
            if (isTrustDefenderEnabled) {
                try {
                    val config = Config()
                        .setOrgId(RBUrlProvider.getUrl("FRAUD_CHECK_KEY"))
                        .setContext(context)
                    val initStatus = TrustDefender.getInstance().init(config)
                    // Already-initialised counts as success, so a second execute on the same
                    // process still profiles the device.
                    if (initStatus == THMStatusCode.THM_Already_Initialised || initStatus == THMStatusCode.THM_OK) {
                        emitter.onSuccess(true)
                    } else emitter.onSuccess(false)
                } catch (e: IllegalAccessError) {
                    e.printStackTrace()
                    emitter.onSuccess(false)
                }
            } else emitter.onSuccess(false)
        }
    }

    /**
     * Method to do fraud check after profiling.
     *
     * @param cyberSourceFraudCheckParams parameters required to perform api request if trust
     * defender flow is enabled.
     * @param fenbenorFraudCheckParams parameters required to perform api request if trust
     * defender flow is enabled
     *
     * @return [Single] emits a [Result] containing [FraudCheckResponseModel] or an [Exception].
     */
    private fun doFraudCheckAfterProfiling(
        cyberSourceFraudCheckParams: CyberSourceFraudCheckParams,
        fenbenorFraudCheckParams: FenbenorFraudCheckParams,
    ): Single<Result<FraudCheckResponseModel>> {
        return doProfiling()
            .flatMap {
                // A String is a fresh device id, which replaces only the CyberSource
                // deviceFingerPrintId. Fenbenor params go through unchanged in both branches.
                if (it is String) {
                    requestFraudCheckViaApi(
                        getFraudCheckHeaders(),
                        getFraudCheckParams(
                            cyberSourceFraudCheckParams.copy(deviceFingerPrintId = it),
                            fenbenorFraudCheckParams
                        )
                    )
                } else {
                    // Failed profiling does not stop the check; the request goes out with whatever
                    // fingerprint the caller supplied.
                    L.e("Error doing fraud check, continuing without deviceFingerPrintId")
                    requestFraudCheckViaApi(
                        getFraudCheckHeaders(),
                        getFraudCheckParams(
                            cyberSourceFraudCheckParams,
                            fenbenorFraudCheckParams
                        )
                    )
                }
            }
    }

    /**
     * Generate a [TrustDefender] session and get device id after profiling.
     *
     * @return [Single] emitting the device id, or [Unit] if no device id was received
     */
    private fun doProfiling(): Single<Any> {
        // RxJava 2 Single cannot emit null, so a missing or empty device id is signalled with
        // Unit. The caller tells the two cases apart by checking for String.
        return Single.create { emitter: SingleEmitter<Any> ->
            TrustDefenderProfiling.doProfiling { deviceId: String? ->
                if (deviceId != null && deviceId.isNotEmpty())
                    emitter.onSuccess(deviceId)
                else emitter.onSuccess(Unit)
            }
        }
    }

    companion object {
        @JvmStatic
        fun mapNetworkResponse(response: NetworkResponse<FraudCheckResponseModel, Error>): Result<FraudCheckResponseModel> {
            return when (response) {
                is NetworkResponse.Success -> Result.success(response.body)
                is NetworkResponse.ServerError -> Result.failure(Exception(response.body?.localizedMessage))
                is NetworkResponse.NetworkError -> response.networkErrorResult()
                is NetworkResponse.InternalError -> response.internalErrorResult()
            }
        }
    }
}
