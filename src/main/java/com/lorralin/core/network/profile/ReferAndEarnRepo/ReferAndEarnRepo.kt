/*
 * Declares the two referral calls, each taking a country and a parameter map and returning a
 * nullable NetworkResponse that holds either the success type or an ErrorResponse.
 */
package com.lorralin.core.network.profile.ReferAndEarnRepo

import com.lorralin.core.entities.profile.ReferralCodeDetailsResponse
import com.lorralin.core.entities.profile.ReferrerDetailsResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface ReferAndEarnRepo{
    suspend fun getReferAndEarnDetails(country:String, queryParam:Map<String,Any>):NetworkResponse<ReferralCodeDetailsResponse, ErrorResponse>?
    suspend fun getReferralDetails(country:String, reqBody:Map<String,Any>):NetworkResponse<ReferrerDetailsResponse, ErrorResponse>?
}
