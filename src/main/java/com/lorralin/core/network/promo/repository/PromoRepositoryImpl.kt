/*
 * Delegates to PromoApiService and applies flowOn(Dispatchers.IO), so the request and JSON parsing
 * upstream run on the IO pool while collectors keep their own context.
 */
package com.lorralin.core.network.promo.repository

import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.networkcommon.data.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class PromoRepositoryImpl(
    private val service: PromoApiService
): PromoRepository {

    override fun getPromoData(): Flow<NetworkResult<PromoModel>> {
        return service.getPromoData().flowOn(Dispatchers.IO)
    }
}
