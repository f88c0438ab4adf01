package com.module.rails.red.repository.database

/*
* Cache data names.
* 1. Search recent: Recently searched from and to stations.
* 2. Popular Search: Values from the popular stations list.
* */
object CacheConstants {
    /**
     * These strings key the stored rows and equal the matching DataConstants values.
     */
    const val RECENT_SEARCH = "RECENT_SEARCH"
    const val POPULAR_SEARCH = "POPULAR_SEARCH"
}
