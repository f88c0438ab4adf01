/*
 * Groups integer identifiers as compile-time constants, reached through companions of nested
 * interfaces, for example HomeConstants.PerzCardId.POPULAR_ACTIVITIES_CARD_ID.
 */
package com.lorralin.kmp_activity.feature.home.helpers

object HomeConstants {
    interface PerzCardId {
        companion object {
            const val POPULAR_ACTIVITIES_CARD_ID = 707

        }
    }
    
    /**
     * Each sub-id value is distinct, but the listed order does not follow numeric order, so match
     * by value rather than position.
     */
    interface PerzCardSubId {
        companion object {
            const val POPULAR_ACTIVITIES_SUB_ID = 2002
            const val TOP_CATEGORIES_SUB_ID = 2003
            const val TRENDING_CITIES_SUB_ID = 2004
            const val TRENDING_COUNTRIES_SUB_ID = 2007
            const val GROUP_ACTIVITIES_SUB_ID = 2005
            const val CONTEXTUAL_RESULTS_SUB_ID = 2006
            const val OFFERS_SUB_ID = 2001
            const val BASIC_CLIENT_INFO_SUB_ID = 500
        }
    }
}
