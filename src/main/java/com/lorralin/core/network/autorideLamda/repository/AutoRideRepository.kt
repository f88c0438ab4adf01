/*
 * Declares the suspend contract for fetching auth data by phone number, which
 * AutoRideRepositoryImpl fulfils by delegating to AutoRideNetworkDataStore.
 */
package com.lorralin.core.network.autorideLamda.repository

import com.lorralin.core.entities.autoResponse.AutoLamdaAuthResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface AutoRideRepository {
    suspend fun getAutoAuthData(
        phoneNumber: String,
    ): NetworkResponse<AutoLamdaAuthResponse, ErrorResponse>
}
