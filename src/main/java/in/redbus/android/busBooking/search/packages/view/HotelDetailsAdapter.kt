/*
 * Supplies the two pages of the hotel details pager. Position 0 is a photos fragment given the
 * images and tags, and any other position is an amenities fragment given the names and icon ids.
 * Each page's data goes in its own arguments Bundle, which FragmentStatePagerAdapter keeps with
 * the fragment's saved state when it destroys and recreates pages.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class HotelDetailsAdapter(
    fragmentManager: FragmentManager,
    private val hotelImages: ArrayList<String>,
    private var hotelTags: ArrayList<String>?,
    private var amenitiesList: ArrayList<String>?,
    private var amenitiesIconList: ArrayList<Int>?
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Creates a new fragment on every call, with bundle keys taken from that fragment's own
     * companion constants. The tag, amenity and icon lists may be null.
     */
    override fun getItem(position: Int): Fragment {
        val fragment: Fragment
        var bundle = Bundle()
        when (position) {
            0 -> {
                fragment = HotelsPhotosFragment()
                bundle.run {
                    putStringArrayList(HotelsPhotosFragment.PHOTOS_LIST, hotelImages)
                    putStringArrayList(HotelsPhotosFragment.TAG_LIST, hotelTags)
                }
                fragment.arguments = bundle
            }
            else -> {
                fragment = HotelsAmenitiesFragment()
                bundle.run {
                    putStringArrayList(HotelsAmenitiesFragment.AMENITIES_LIST, amenitiesList)
                    putIntegerArrayList(
                        HotelsAmenitiesFragment.AMENITIES_ICON_LIST,
                        amenitiesIconList
                    )
                }
                fragment.arguments = bundle
            }
        }

        return fragment
    }

    override fun getCount(): Int {
        // Fixed at two pages, so the else branch only ever serves position 1.
        return 2
    }

}
