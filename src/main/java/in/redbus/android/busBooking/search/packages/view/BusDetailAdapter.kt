/*
 * Pager adapter that splits one VBusDetails into up to four pages: boarding or dropping points,
 * bus images, facilities and rest stops. isBoardingDetails decides whether the points page uses
 * boarding or dropping points. The init block copies each non-empty section into its own list and
 * counts it in size, which getCount returns. getItem maps a page position to a section by
 * filtering the four has-checks, then builds a fragment whose arguments carry that section's
 * lists.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusDetails
import `in`.redbus.android.busBooking.search.packages.presentor.view_model.VBusPoint

class BusDetailAdapter(fragmentManager: FragmentManager, vBusDetails: VBusDetails, isBoardingDetails: Boolean) : FragmentStatePagerAdapter(fragmentManager) {

    val vBoardingPoints = ArrayList<VBusPoint>()
    val vDroppingPoints = ArrayList<VBusPoint>()
    val vRestPoints = ArrayList<VBusPoint>()
    val vBusImages = ArrayList<String>()
    val vBusFacilitiesText = ArrayList<String>()
    val vBusFacilitiesIcon = ArrayList<Int>()
    // Page position -> code recorded by getItem
    private val fragmentPositions = HashMap<Int, Int>()
    /**
     * Counts the non-empty sections and is set only in init. getItem's section filter yields the
     * same count, so positions below size always find a section.
     */
    var size: Int = 0
    init {
        // Only one of boarding or dropping points is copied, so at most one of those lists is
        // non-empty and the points page is counted once.
        if (isBoardingDetails && vBusDetails.vBoardingPoints.size > 0) {
            vBoardingPoints.addAll(vBusDetails.vBoardingPoints)
            size ++
        }
        if (!isBoardingDetails && vBusDetails.vDroppingPoints.size > 0) {
            vDroppingPoints.addAll(vBusDetails.vDroppingPoints)
            size ++
        }
        if (vBusDetails.busImages.size > 0) {
            vBusImages.addAll(vBusDetails.busImages)
            size ++
        }
        if (!vBusDetails.busFacilities.isEmpty()) {
            // Each key goes to the icon list and its value to the text list in the same iteration.
            // As a result, index i in both lists describes the same facility.
            for ((key, value) in vBusDetails.busFacilities)  {
                vBusFacilitiesIcon.add(key)
                vBusFacilitiesText.add(value)
            }
            size ++
        }
        if (vBusDetails.vRestStops.size > 0) {
            vRestPoints.addAll(vBusDetails.vRestStops)
            size ++
        }
    }

    /**
     * Each call builds a new fragment whose arguments carry its section's lists. Pages follow the
     * tabs' order, skipping empty sections: 0 boarding or dropping points, 1 images, 2 facilities,
     * 3 rest stops; fragmentPositions records that code for the position.
     */
    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val sections = listOf(isBoardingDroppingEnabled(), hasBusImages(), hasBusFacilities(), hasRestStops())
        // Positions index only the sections that are present. For example, with points, facilities
        // and rest stops but no images, the filter gives [0, 2, 3], so position 1 maps to code 2
        // (facilities) and position 2 maps to code 3 (rest stops).
        when((0..3).filter { sections[it] }[position]) {
            0 ->{
                if (vBoardingPoints.size > 0) {
                    val frag = BoardingDroppingFragment()
                    bundle.putParcelableArrayList(BoardingDroppingFragment.BUS_POINTS,vBoardingPoints)
                    frag.arguments = bundle
                    // Code 0 is always first in the filtered list when present, so position is 0
                    // here and the recorded code is also 0.
                    fragmentPositions.put(position,position)
                    return frag
                }
                if (vDroppingPoints.size > 0) {
                    val frag = BoardingDroppingFragment()
                    bundle.putParcelableArrayList(BoardingDroppingFragment.BUS_POINTS,vDroppingPoints)
                    frag.arguments = bundle
                    fragmentPositions.put(position,position)
                    return frag
                }
                val frag = BoardingDroppingFragment()
                bundle.putParcelableArrayList(BoardingDroppingFragment.BUS_POINTS, vRestPoints)
                frag.arguments = bundle
                fragmentPositions.put(position, 3)
                return frag
            }
            1 ->{
                val frag = HotelsPhotosFragment()
                bundle.putStringArrayList(HotelsPhotosFragment.PHOTOS_LIST, vBusImages)
                frag.arguments = bundle
                fragmentPositions.put(position, 1)
                return frag
            }
            2 ->{
                val frag = HotelsAmenitiesFragment()
                // Text and icon lists travel as two parallel arrays, so their order must match.
                bundle.putStringArrayList(HotelsAmenitiesFragment.AMENITIES_LIST, vBusFacilitiesText)
                bundle.putIntegerArrayList(HotelsAmenitiesFragment.AMENITIES_ICON_LIST, vBusFacilitiesIcon)
                frag.arguments = bundle
                fragmentPositions.put(position,2)
                return frag
            }
            else ->{
                // Code 3 shows rest stops using the same list fragment as boarding and dropping
                // points.
                val frag = BoardingDroppingFragment()
                bundle.putParcelableArrayList(BoardingDroppingFragment.BUS_POINTS, vRestPoints)
                frag.arguments = bundle
                fragmentPositions.put(position,3)
                return frag
            }
        }
    }

    override fun getCount(): Int {
        return size
    }

    fun isBoardingDroppingEnabled(): Boolean {
        // True when either list has entries; init fills at most one of them.
        return vBoardingPoints.size >0 || vDroppingPoints.size > 0
    }

    fun hasBusImages(): Boolean {
        return vBusImages.size > 0
    }

    fun hasBusFacilities(): Boolean {
        // Checks only the text list; the icon list has the same size because both are filled
        // together.
        return vBusFacilitiesText.size > 0
    }

    fun hasRestStops(): Boolean {
        return vRestPoints.size > 0
    }
}
