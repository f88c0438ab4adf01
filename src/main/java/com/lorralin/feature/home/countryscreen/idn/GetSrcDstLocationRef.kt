/*
 * Wraps HomeViewModel.getSrcDstLocation as a one-argument function object bound to a given model,
 * so it can be passed wherever a (RequestType) -> Any? is expected.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class GetSrcDstLocationRef(model: HomeViewModel) : FunctionReferenceImpl(
    1,
    model,
    HomeViewModel::class.java,
    "getSrcDstLocation",
    "getSrcDstLocation(Lcom/lorralin/core/entities/common/RequestType;)Lcom/lorralin/core/entities/common/CityData;",
    0
), (RequestType) -> Any? {
    /**
     * Casts the bound receiver back to HomeViewModel and returns its city data, which may be null.
     */
    override fun invoke(
        p0: RequestType
    ): CityData? = (this.receiver as HomeViewModel).getSrcDstLocation(p0)
}
