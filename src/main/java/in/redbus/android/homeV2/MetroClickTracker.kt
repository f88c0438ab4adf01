package `in`.redbus.android.homeV2

import `in`.redbus.android.metroTicketing.MetroTicketingHelper

//    METRO TICKETING
private class MetroClickTracker {
    internal suspend operator fun invoke() {
        // the first parameter keeps its default value
        MetroTicketingHelper.metroCommunicatorInstance?.pushLoadEvent(
            screenName = "home",
            eventCategory = "lob_tile",
            eventAction = "metro_clicked",
        )
    }
}
