/*
 * Function object that, given a request type, returns whatever city data the view model's
 * getSrcDstLocation yields, which may be null.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel

class SrcDstLocationRef(
    private val model: HomeViewModel
) : Function1<RequestType, CityData?> {
    override fun invoke(requestType: RequestType): CityData? {
        return model.getSrcDstLocation(requestType)
    }
}
