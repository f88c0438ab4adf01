package `in`.redbus.android.airporttransfers.home.views

/**
 * Distinct request codes tell source and destination city-search results apart.
 */
private val REQUEST_CODE_CITY_SEARCH_SOURCE = 134
private val REQUEST_CODE_CITY_SEARCH_DESTINATION = 245
