/*
 * Turns an EventSources selection into a list of individual EventSource values, and resolves one
 * EventSource to its shared Analytics instance. The two functions do not depend on each other, so
 * a list from the first can be passed item by item to the second.
 */
package com.lorralin.analytics.factory

import com.lorralin.analytics.EventSource
import com.lorralin.analytics.EventSources
import com.lorralin.analytics.factory.clm.MoEngageAnalytics
import com.lorralin.analytics.factory.google.GoogleAnalytics
import com.lorralin.analytics.factory.nordalia.NordaliaAnalytics

class AnalyticsFactoryProvider {

    companion object {

        /**
         * CLM_GA gives [CLM, GA], ALL_ANALYTICS gives every EventSource in declaration order, and
         * any other selection gives an empty list.
         */
        fun getAnalyticsEventSources(eventSources: EventSources): List<EventSource> {
            val analyticsEventSources: MutableList<EventSource> = mutableListOf()
            if (eventSources == EventSources.CLM_GA) {
                analyticsEventSources.add(EventSource.CLM);
                analyticsEventSources.add(EventSource.GA);
            } else if (eventSources == EventSources.ALL_ANALYTICS) {
                for (item in EventSource.values()) {
                    analyticsEventSources.add(item)
                }
            }
            return analyticsEventSources
        }

        fun getAnalyticsSourceInstance(eventSource: EventSource): Analytics {
            // This when has no else branch, so adding an EventSource value needs a new branch
            // here.
            return when (eventSource) {
                EventSource.GA -> GoogleAnalytics.instance
                EventSource.CLM -> MoEngageAnalytics.instance
                EventSource.NORDALIA_ANALYTICS -> NordaliaAnalytics.instance
            }
        }
    }
}
