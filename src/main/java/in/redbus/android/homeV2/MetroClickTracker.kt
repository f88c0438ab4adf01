package `in`.redbus.android.homeV2

import `in`.redbus.android.metroTicketing.MetroTicketingHelper

//    METRO TICKETING
internal suspend fun metroLaunch() {
    // the first parameter keeps its default value
    MetroTicketingHelper.getMetroCommunicatorInstance()?.pushLoadEvent(
        screenName = "home",
        metroClicks = "lob_tile",
        metroValues = "metro_clicked",
    )
}
