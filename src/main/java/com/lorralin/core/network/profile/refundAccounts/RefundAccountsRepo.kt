/*
 * Declares the refund-account contract: fetch the Neft form or submit a SaveReqBody. Each call
 * suspends and returns a NetworkResponse holding either the typed body or an ErrorResponse.
 */
package com.lorralin.core.network.profile.refundAccounts

import com.lorralin.core.entities.profile.SaveNEFTResponse
import com.lorralin.core.entities.profile.SaveReqBody
import com.lorralin.core.entities.profile.ShowNeftFormResponse
import com.lorralin.core.networkcommon.data.ErrorResponse
import com.lorralin.core.networkcommon.data.NetworkResponse

interface RefundAccountsRepo {
    suspend fun getNeftForm():NetworkResponse<ShowNeftFormResponse, ErrorResponse>
    suspend fun submitNeft(reqBody: SaveReqBody):NetworkResponse<SaveNEFTResponse, ErrorResponse>
}
