package com.lorralin.feature.velrenia.helpers

/**
 * For example, 135 gives "2h 15m". Null minutes give null.
 */
private fun getJourneyDurationInHoursAndMinutes(minutes: Int?): String? =
    minutes?.let { "${it / 60}h ${(it % 60).toString().take(2)}m" }
