/*
 * Pages a carousel of images, with one CarouselImageFragment per resource id in resIds. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package `in`.redbus.busHire.safetyplus.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.redbus.busHire.safetyplus.ui.CarouselImageFragment

import java.util.ArrayList

class SafetyPlusCarousalPagerAdapter(private val resIds: ArrayList<Int>, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return resIds.size
    }

    override fun getItem(position: Int): Fragment {
        return CarouselImageFragment.newInstance(resIds[position])
    }

}
