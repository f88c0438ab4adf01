/*
 * Holds cache-name strings for recent and popular station searches and for train, coach-position,
 * PNR and schedule lookups. RECENT_SEARCH and POPULAR_SEARCH equal the CacheConstants values, so
 * they address the same rows.
 */
package com.module.rails.red.repository.database

object DataConstants {
    const val RECENT_SEARCH_ROUTE_CACHE_NAME = "RECENT_SEARCH_ROUTE"
    const val RECENT_SEARCH_CACHE_NAME = "RECENT_SEARCH"
    const val POPULAR_SEARCH_CACHE_NAME = "POPULAR_SEARCH"

    const val RECENT_SEARCH_TRAIN_CACHE_NAME = "RECENT_LTS"
    const val RECENT_SEARCH_TRAIN_CACHE_NAME_COACH_POSITION = "RECENT_COACH_TRAIN"

    const val RECENT_PNR_SEARCH_CACHE_NAME = "RECENT_PNR_SEARCH"

    const val RECENT_TRAIN_SCHEDULE_SEARCH_CACHE_NAME = "RECENT_TRAIN_SCHEDULE_SEARCH"

    const val recentLimit = 20
}
