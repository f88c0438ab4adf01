/*
 * Turns each personalization JSON string from the repository's available source into a
 * PersonalizedModel through PersonalizedDataHelper, or into null when the string is null. Because
 * flowOn sits after the map, both the repository flow and the parsing run on Dispatchers.IO.
 */
package com.lorralin.core.network.home.domain

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.network.home.repository.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetDataFromAvailSourceUseCase(private val homeRepository: HomeRepository) {
    operator fun invoke(): Flow<PersonalizedModel?> {
        return homeRepository.getDataFromAvailSource().mapToPersonalizedData()
            .flowOn(Dispatchers.IO)
    }

    // A missing source string maps to a null model
    private fun Flow<String?>.mapToPersonalizedData(): Flow<PersonalizedModel?> = map { data ->
        data?.let { PersonalizedDataHelper.personalizationDataDeserializer(it) }
    }

}
