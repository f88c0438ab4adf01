/*
 * Lists the toolbar and overlay operations that search code calls on its host: bus count, journey
 * date text and light styling, previous and next day controls, route titles and a short route
 * slot.
 */
package `in`.redbus.android.busBooking.searchv3

import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta

interface SearchBusesInteractor {
     fun setBusCount(busCount: Int)
     fun updateToolbarDate(date: String)
     fun showOverLay(isShow: Boolean)
     fun resetToolBarBackIcon()
     fun updateToolbarTitle(directRoute: String, nearbyRoute: String, isToolbarLight: Boolean)
     fun hideDateSelection()
     fun hideNextDay()
     fun hidePrevDay()
     fun showNextDay()
     fun showPrevDay()
     fun setToolbarDate(date: String)
     fun setToolbarLight(date: String)
     fun updateToolBarSlot(shortRouteSlotInfoList: ShortRouteShuttleMeta.ShortRouteSlotInfoList)
}
