/*
 * Exposes HomeViewModel's source-or-destination city lookup as a function from RequestType to
 * CityData, returning null whenever the view model does.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel

internal class SrcDstLocationReader(private val viewModel: HomeViewModel) : Function1<RequestType, CityData?> {
    override fun invoke(p1: RequestType): CityData? {
        return viewModel.getSrcDstLocation(p1)
    }
}
