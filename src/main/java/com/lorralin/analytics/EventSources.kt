/*
 * Enumerates two event-source groupings, ALL_ANALYTICS and CLM_GA, as enum constants.
 */
package com.lorralin.analytics

enum class EventSources {
    ALL_ANALYTICS,
    CLM_GA
}
