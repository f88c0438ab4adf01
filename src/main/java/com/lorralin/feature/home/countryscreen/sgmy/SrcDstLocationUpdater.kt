/*
 * Turns HomeViewModel's source-or-destination location update into a two-argument function that
 * forwards a RequestType and a non-null CityData unchanged.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel

internal class SrcDstLocationUpdater(private val viewModel: HomeViewModel) : Function2<RequestType, CityData, Unit> {
    override fun invoke(p1: RequestType, p2: CityData) {
        viewModel.updateSrcDstLocation(p1, p2)
    }
}
