/*
 * Binds HomeViewModel.updateSrcDstLocation as a two-argument function object that sets a location
 * for a request type.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateSrcDstLocationRef(model: HomeViewModel) : FunctionReferenceImpl(
    2,
    model,
    HomeViewModel::class.java,
    "updateSrcDstLocation",
    "updateSrcDstLocation(Lcom/lorralin/core/entities/common/RequestType;Lcom/lorralin/core/entities/common/CityData;)V",
    0
), (RequestType, CityData) -> Any? {
    /**
     * Passes the request type first and the city second, in the order of the signature declared
     * above, and returns Unit.
     */
    override fun invoke(
        p0: RequestType,
        p1: CityData
    ) {
        (this.receiver as HomeViewModel).updateSrcDstLocation(p0, p1)
    }

}
