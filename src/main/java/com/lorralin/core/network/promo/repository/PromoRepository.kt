/*
 * Exposes promo data as a flow of NetworkResult wrapping a PromoModel.
 */
package com.lorralin.core.network.promo.repository

import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.networkcommon.data.NetworkResult
import kotlinx.coroutines.flow.Flow

interface PromoRepository {

    fun getPromoData(): Flow<NetworkResult<PromoModel>>
}
