/*
 * Handles a tap on a vehicle safety item view by sending one bus details more-photos safety event
 * through the shared analytics dispatcher singleton.
 */
package app.vehicledetail.listeners

import android.view.View

import com.lorralin.vehicledetail.ui.items.VehicleDetailSafetyItemModel

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

class VehicleDetailSafetyClickListener(
    val item: VehicleDetailSafetyItemModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents()
            .sendBusDetailsMorePhotosSafetyEvent()
    }
}
