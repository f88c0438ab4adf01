package com.lorralin.feature.home

import com.lorralin.core.entities.common.CityData

// CityData in the named form the home cards build it. This version's CityData keeps the name a
// city is shown under as its parent location name (a city's own name by default).
internal fun CityData(
    id: Long,
    name: String,
    locType: CityData.LocationType = CityData.LocationType.CITY,
    displayName: String? = name
) = CityData(id, name, locType, displayName)
