/*
 * Gives vehicle detail callers one suspend entry point per fetch: detail, user images, rating and
 * review meta and try-and-apply offers are forwarded to the network data store, while a bundled
 * JSON asset can stand in for the detail call. Each suspend method switches to the injected
 * dispatcher, which defaults to Dispatchers.IO, so callers may invoke them from the main thread. A
 * nitro unlock flag is read and written on the booking data store, with failures returned as
 * Result values.
 */
package com.lorralin.vehicledetail.data

import android.content.Context

import com.google.gson.Gson
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailRequest
import com.lorralin.common.entities.reqres.vehicledetail.VehicleDetailResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.vehicledetail.entities.reqres.RatingReviewMetaDetailResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyOfferResponse
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyRequest
import com.lorralin.vehicledetail.entities.reqres.UserImagesResponse

import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.AuthUtils
import com.lorralin.core.utils.DevUtils

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The Vehicle Detail Repository. It communicates with [VehicleDetailNetworkDataStore] to perform network operations
 */
class VehicleDetailRepository(
    private val vehicleDetailNetworkDataStore: VehicleDetailNetworkDataStore,
    private val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    gson: Gson,
    val bookingDataStore: BookingDataStore
) {

    suspend fun getVehicleDetail(request: VehicleDetailRequest): NetworkResponse<VehicleDetailResponse, ErrorResponse> =
        withContext(dispatcher) {
            // The request builds its own headers, path and query parameters, and the data store's
            // NetworkResponse is returned unchanged.
            vehicleDetailNetworkDataStore.getVehicleDetail(
                headers = request.getHeaders(),
                pathParams = request.getPathParams(),
                queryParams = request.getQueryParams()
            )
        }

    suspend fun getVehicleDetailFromAsset(): NetworkResponse<VehicleDetailResponse, ErrorResponse> =
        withContext(dispatcher) {
            // Assumes the loader yields either the JSON text or an IOException; the text is parsed
            // with a fresh Gson into the same response type as the network call, and the exception
            // becomes a NetworkError instead of being thrown.
            when (val data = DevUtils.loadJSONFromAsset("bus_details_0.json", context)) {
                is String -> NetworkResponse.Success(
                    Gson().fromJson(
                        data,
                        VehicleDetailResponse::class.java
                    )
                )

                else -> NetworkResponse.NetworkError(data as IOException)
            }
        }

    suspend fun getUserImages(vendorId: Int): NetworkResponse<UserImagesResponse, ErrorResponse> =
        withContext(dispatcher) {
            vehicleDetailNetworkDataStore.getUserImages(vendorId)
        }

    suspend fun getRatingReviewMetaDetail(vendorId: Int): NetworkResponse<RatingReviewMetaDetailResponse, ErrorResponse> =
        withContext(dispatcher) {
            vehicleDetailNetworkDataStore.getRatingReviewMetaDetail(vendorId)
        }

    /**
     * Runs on the caller's thread without switching dispatcher.
     */
    fun isUserSignedIn() = AuthUtils.isUserSignedIn()

    suspend fun updateNitroUnlockShownState(isShown: Boolean) = withContext(dispatcher) {
        // runCatching turns any exception from the store into Result.failure, so callers must
        // check the returned Result rather than catch.
        kotlin.runCatching {
            bookingDataStore.isNitroUnlockShown = isShown
        }
    }

    suspend fun getNitroUnlockShownState() = withContext(dispatcher) {
        kotlin.runCatching {
            bookingDataStore.isNitroUnlockShown
        }
    }

    suspend fun tryAndApplyOffer(
        request: TryAndApplyRequest,
    ): NetworkResponse<TryAndApplyOfferResponse, ErrorResponse> =
        withContext(dispatcher) {
            vehicleDetailNetworkDataStore.tryAndApplyOffer(request)
        }
}
