/*
 * Contract for fetching autocomplete suggestions for a request, with errors typed as Error rather
 * than the ErrorResponse used by the booking repository.
 */
package com.lorralin.feature.ondcAuto.repository

import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteRequest
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoLocationAutoCompleteResponse
import com.lorralin.feature.ondcAuto.network.NetworkResponse

interface OndcAutoLocationSearchRepository {
     suspend fun getAutoCompleteSuggestionList(autoCompleteRequest: OndcAutoLocationAutoCompleteRequest): NetworkResponse<OndcAutoLocationAutoCompleteResponse, Error>
}
