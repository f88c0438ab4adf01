/*
 * Callable of one argument that passes a RequestType to getSrcDstLocation on the held
 * HomeViewModel and returns its CityData, possibly null.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeViewModelTopDestinationCardClick1(obj: Any?) : FunctionReferenceImpl(
    1, obj, HomeViewModel::class.java, "getSrcDstLocation", "getSrcDstLocation(Lcom/lorralin/core/entities/common/RequestType;)Lcom/lorralin/core/entities/common/CityData;", 0
), Function1<RequestType, Any?> {

    override fun invoke(p0: RequestType): CityData? {
        // Throws ClassCastException if the held object is not a HomeViewModel.
        return (this.receiver as HomeViewModel).getSrcDstLocation(p0)
    }
}
