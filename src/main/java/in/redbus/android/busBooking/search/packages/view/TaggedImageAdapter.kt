/*
 * Builds one page per image URL, each a TaggedImageFragment. Each page gets the URL, the tag at
 * the same index and the shared full-image flag as arguments.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TaggedImageAdapter(
    fragmentManager: FragmentManager, private val hotelImages: List<String>,
    private val hotelTags: List<String>?,
    private val showFullImage: Boolean
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return hotelImages.size

    }


    override fun getItem(position: Int): Fragment {
        val fragment = TaggedImageFragment()
        val bundle = Bundle()
        // A null tag list gives every page a null tag. Otherwise the list needs an entry for every
        // image index.
        bundle.putString(TaggedImageFragment.IMAGE_TAG, hotelTags?.get(position))
        bundle.putString(TaggedImageFragment.IMAGE_URL, hotelImages[position])
        bundle.putBoolean(TaggedImageFragment.SHOW_FULL_IMAGE, showFullImage)
        fragment.arguments = bundle
        return fragment
    }

}
