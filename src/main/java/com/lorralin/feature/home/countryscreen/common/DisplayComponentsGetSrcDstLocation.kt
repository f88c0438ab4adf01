/*
 * Binds the given model's source/destination lookup by RequestType into a function that may return
 * null.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.feature.home.HomeViewModel

internal fun srcDstLocationProvider(
    model: HomeViewModel
): (RequestType) -> CityData? = model::getSrcDstLocation
