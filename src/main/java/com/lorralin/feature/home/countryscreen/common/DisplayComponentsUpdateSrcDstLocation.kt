/*
 * Binds the model's source/destination update into a callback taking a RequestType and the chosen
 * CityData.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel

internal fun updateSrcDstLocationHandler(
    model: HomeViewModel
): (RequestType, CityData) -> Unit = model::updateSrcDstLocation
