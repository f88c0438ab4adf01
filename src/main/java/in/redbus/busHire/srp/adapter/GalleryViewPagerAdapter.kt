/*
 * Pages through the gallery images with one GalleryImageFragment per URL, each built from its URL
 * and the base URL. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's
 * fragment.
 */
package `in`.redbus.busHire.srp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.redbus.busHire.srp.ui.GalleryImageFragment

class GalleryViewPagerAdapter(private val urls: ArrayList<String>, private val imageBaseUrl: String, private val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return urls.size
    }

    override fun getItem(position: Int): Fragment {
        return GalleryImageFragment.newInstance(urls[position], imageBaseUrl)
    }

}
