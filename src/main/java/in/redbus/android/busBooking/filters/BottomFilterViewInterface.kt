/*
 * Callbacks a view implements to update its toolbar filter button and open filter screens.
 */
package `in`.redbus.android.busBooking.filters

import `in`.redbus.android.data.objects.searchv3model.BottomFilter

interface BottomFilterViewInterface {
   fun setToolbarFilterButton(filterable: BottomFilter?)
   fun openBestBusesBottomSheet()
   fun openDirectFilterScreen(directFilter: Int)
}
