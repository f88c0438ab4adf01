/*
 * Holds an optional source, destination, onward date and return date for a search; every field
 * defaults to null.
 */
package com.lorralin.core.utils.data

import com.lorralin.core.entities.common.CityData

data class SearchWidgetData(
    val src: CityData? = null,
    val dest: CityData? = null,
    val dateOfJourney: DateOfJourneyData? = null,
    val returnDateOfJourney: DateOfJourneyData? = null,
)
