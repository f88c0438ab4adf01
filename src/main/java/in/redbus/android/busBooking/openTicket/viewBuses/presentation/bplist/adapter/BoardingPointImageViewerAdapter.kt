/*
 * Supplies the pages of a boarding-point photo pager, one HotelImageFragment per image.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.model.Image
import `in`.redbus.android.hotel.fragment.HotelImageFragment

/**
 * The FragmentManager must not be null, because the !! throws a NullPointerException during
 * construction.
 */
class BoardingPointImageViewerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    private var boardingPointPhotos: List<Image>? = null
    private var imageBaseUrl: String? = null

    /**
     * Only this constructor fills the photos. An adapter built with the primary constructor
     * reports a count of 0, so the pager is empty.
     */
    constructor(fm: FragmentManager?, images: List<Image>, baseUrl: String) : this(fm){
        boardingPointPhotos = images
        imageBaseUrl = baseUrl
    }

    override fun getCount(): Int {
        return boardingPointPhotos?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        val image = boardingPointPhotos?.get(position)?.image
        // The URL is the base URL followed directly by the image value, with no separator added.
        return HotelImageFragment.getInstance(imageBaseUrl + image, true)
    }
}
