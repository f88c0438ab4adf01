/*
 * Wires up the home personalization objects by hand for a given data type. Each call builds a new
 * PersonalizedApiProvider, then a HomeApiService, then a HomeRepositoryImpl, and wraps that
 * repository in the requested use case. Nothing is cached, so two calls never share a repository.
 */
package com.lorralin.core.network.home

import com.lorralin.core.network.home.domain.GetDataFromAvailSourceUseCase
import com.lorralin.core.network.home.domain.GetPersonalizedDataUseCase
import com.lorralin.core.network.home.repository.HomeApiService
import com.lorralin.core.network.home.repository.HomeRepositoryImpl
import com.lorralin.core.network.home.repository.PersonalizedApiProvider

object Provider {
    fun getPersonalizedDataUseCase(dataType : PersonalizationDataType): GetPersonalizedDataUseCase {
        val homeRepositoryImpl = provideHomeRepository(provideHomeService(dataType),dataType)
        return GetPersonalizedDataUseCase(homeRepositoryImpl)
    }

    /**
     * A new provider is created on every call, so services built here share no API provider
     * instance.
     */
    fun provideHomeService(dataType : PersonalizationDataType): HomeApiService {
        val apiProvider = PersonalizedApiProvider()
        return HomeApiService(apiProvider,dataType)
    }

    fun provideHomeRepository(
        networkService: HomeApiService, dataType : PersonalizationDataType
    ): HomeRepositoryImpl {
        return HomeRepositoryImpl(networkService, dataType)
    }

/**
 * Gives the same result as provideHomeRepository(provideHomeService(dataType), dataType), exposed
 * under an offers-oriented name.
 */
fun provideOfferRepo(dataType : PersonalizationDataType): HomeRepositoryImpl {
    return HomeRepositoryImpl(provideHomeService(dataType),dataType)
}
    /**
     * Builds its repository the same way as getPersonalizedDataUseCase and differs only in the use
     * case wrapped around it.
     */
    fun getDataFromAvailSourceUseCase(dataType : PersonalizationDataType): GetDataFromAvailSourceUseCase {
        val homeRepositoryImpl = provideHomeRepository(provideHomeService(dataType),dataType)
        return GetDataFromAvailSourceUseCase(homeRepositoryImpl)
    }
}
