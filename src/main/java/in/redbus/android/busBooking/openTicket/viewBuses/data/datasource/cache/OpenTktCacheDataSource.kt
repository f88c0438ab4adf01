/*
 * Keeps the most recent boarding point list and images in two nullable fields. A get returns null
 * until the matching put runs, each put replaces the earlier value, putting null clears it, and
 * nothing expires either entry.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.data.datasource.cache

import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.BoardingPointImages

/**
 * Keeps the last boarding point list and boarding point images in memory.
 */
class OpenTktCacheDataSource {

    private var bpList: List<OpenTktBoardingPoint>? = null
    private var bpImages: BoardingPointImages? = null

    fun getBPList(): List<OpenTktBoardingPoint>? = bpList

    fun putBPList(list: List<OpenTktBoardingPoint>?) {
        bpList = list
    }

    fun getBPImages(): BoardingPointImages? = bpImages

    fun putBPImages(images: BoardingPointImages?) {
        bpImages = images
    }
}
