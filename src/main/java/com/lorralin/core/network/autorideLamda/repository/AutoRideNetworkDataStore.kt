/*
 * Posts a phone number to a fixed endpoint and returns the parsed auth result. The request happens
 * here, while AutoRideRepositoryImpl decides which dispatcher it runs on.
 */
package com.lorralin.core.network.autorideLamda.repository

import com.lorralin.core.entities.autoResponse.AutoLamdaAuthResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.networkmodule.HTTPRequestMethod

class AutoRideNetworkDataStore(private val networkAssistant: NetworkAssistant) {

    val baseUrl = "https://auto-ride-auth.example/"
    val mobileNumberKey="mobileNumber"

    suspend fun getAutoAuthData(phoneNumber:String):NetworkResponse<AutoLamdaAuthResponse,ErrorResponse>{
        // The body is a one-entry map under mobileNumberKey, so the server receives a single field
        // holding phoneNumber exactly as passed, with no validation.
        val map=HashMap<String,String>()
        map[mobileNumberKey]=phoneNumber
        return networkAssistant.getNetworkResponse(
            AutoLamdaAuthResponse::class.java,
            HTTPRequestMethod.POST,
            null,
            requestBody = map,
            baseUrl,
            ErrorResponse::class.java
        )
    }
}
