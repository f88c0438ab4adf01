/*
 * Exposes the view model's source or destination lookup as a function from RequestType to nullable
 * CityData.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType

internal class SrcDstLocationLookup(private val viewModel: HomeViewModel) :
    (RequestType) -> CityData? {
    override fun invoke(requestType: RequestType): CityData? {
        return viewModel.getSrcDstLocation(requestType)
    }
}
