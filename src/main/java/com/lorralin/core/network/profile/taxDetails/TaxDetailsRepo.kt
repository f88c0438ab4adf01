/*
 * Declares the tax-details contract. getRuc allows a null success body, and saveRuc's success type
 * is an untyped Any projection.
 */
package com.lorralin.core.network.profile.taxDetails

import com.lorralin.core.entities.profile.TaxDetailsResp
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface TaxDetailsRepo {
    suspend fun getRuc():NetworkResponse<TaxDetailsResp?, ErrorResponse>
    suspend fun saveRuc(data: TaxDetailsResp):NetworkResponse<out Any, ErrorResponse>
}
