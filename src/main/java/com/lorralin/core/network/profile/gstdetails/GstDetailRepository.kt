/*
 * Declares the suspending contract for fetching and submitting business GST details. Each call
 * returns the network result with ErrorResponse as its failure type, and the submit call carries
 * no typed success payload.
 */
package com.lorralin.core.network.profile.gstdetails

import com.lorralin.core.entities.profile.GstDetailRequestBody
import com.lorralin.core.entities.profile.GstDetailResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface GstDetailRepository {
    suspend fun getBusinessGstDetails(): NetworkResponse<GstDetailResponse, ErrorResponse>

    suspend fun submitBusinessGstDetails(requestBody: GstDetailRequestBody):
            NetworkResponse<Any, ErrorResponse>
}
