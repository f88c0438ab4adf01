/*
 * Wraps the suspend call in SearchNetworkDataStore in a cold Flow so that callers can collect the
 * response instead of calling a suspend function. The function sits in the companion object, so no
 * instance is needed.
 */
package `in`.redbus.networkmodule.srp.repository

import `in`.redbus.networkmodule.common.BusinessUnit
import `in`.redbus.networkmodule.common.ErrorResponse
import `in`.redbus.networkmodule.common.NetworkAssistant
import `in`.redbus.networkmodule.common.NetworkResponse
import `in`.redbus.networkmodule.srp.data.OopsDateSuggestionPoko
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchRepoProvider {
    companion object {
        fun getOopsDateSuggestionData(
            sourceId: Long,
            destId: Long,
            doj: String,
            businessUnit: BusinessUnit,
            queryParam: Map<String, Any>?,
        ): Flow<NetworkResponse<OopsDateSuggestionPoko, ErrorResponse?>> {
            // Nothing is sent until the flow is collected. Each collection builds a new
            // NetworkAssistant for the given businessUnit, sends one request and emits exactly one
            // response. flowOn moves this work to the IO dispatcher.
            return flow {
                val networkAssistant = NetworkAssistant(businessUnit)
                emit(
                    SearchNetworkDataStore.getOopsDateSuggestionDetails(
                        sourceId,
                        destId,
                        doj,
                        networkAssistant,
                        queryParam
                    )
                )
            }.flowOn(Dispatchers.IO)
        }
    }
}
