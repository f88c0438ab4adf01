/*
 * Pushes the two scratch card click events. The home page event names EventSource.GA explicitly,
 * while the book-now event uses the engine's overload without a source.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource

class ScratchCardEvents {

    fun  sendScratchCardBookNowClicked(){
        AnalyticsEngine.instance.pushEvent(
            "scratchCardBookNowClicked")
    }

    fun sendHomePageScratchCardClicked(){
        AnalyticsEngine.instance.pushEvent(EventSource.GA,
            "homePageScratchCardClicked")
    }

}
