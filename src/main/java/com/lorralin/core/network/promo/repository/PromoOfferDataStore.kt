/*
 * Builds, without sending, the GET request for the promo payload, aimed at the bus business unit's
 * base URL plus a fixed personalization path and typed to decode into PromoModel.
 */
package com.lorralin.core.network.promo.repository

import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.networkcommon.networkUtil.NetworkRequestBuilderUtil
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO

class PromoOfferDataStore(networkAssistant: NetworkAssistant) {

    fun getPromoData(): RequestPOJO<PromoModel>{
        return NetworkRequestBuilderUtil.getDefaultRequestBuilder<PromoModel>(
            requestType = HTTPRequestMethod.GET,
            url = NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "personalization/v1/reddealpromos",
        ).addResponseTypeInstance(PromoModel::class.java).build() as RequestPOJO<PromoModel>
    }
}
