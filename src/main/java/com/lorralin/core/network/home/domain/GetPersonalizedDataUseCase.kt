/*
 * Wraps the repository's personalized-data flow and rebuilds each NetworkResult from its raw
 * responseString, so collectors get a typed PersonalizedModel with the original string attached.
 * queryParams go through unchanged and may be null. As with the available-source use case, flowOn
 * after the map runs the repository flow and parsing on Dispatchers.IO.
 */
package com.lorralin.core.network.home.domain

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.network.home.repository.HomeRepository
import com.lorralin.core.networkcommon.data.NetworkResult
import `in`.redbus.networkmodule.networkresponseerror.NetworkErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetPersonalizedDataUseCase(private val homeRepository: HomeRepository) {
    operator fun invoke(queryParams: HashMap<String, Any>? = null): Flow<NetworkResult<PersonalizedModel>> {
        return homeRepository.getPersonalizedData(queryParams).mapToPersonalizedData()
            .flowOn(Dispatchers.IO)
    }

    // A result without a response string becomes an unexpected error
    private fun Flow<NetworkResult<PersonalizedModel>>.mapToPersonalizedData(): Flow<NetworkResult<PersonalizedModel>> =
        map {
            // Only responseString decides the outcome. Whatever data or error type the incoming
            // result held is replaced, so any result with a body is rebuilt as success carrying
            // that same string.
            it.responseString?.let { data ->
                NetworkResult.success(PersonalizedDataHelper.personalizationDataDeserializer(data), data)
            } ?: NetworkResult.error(NetworkErrorType.UNEXPECTED_ERROR, null)
        }

}
