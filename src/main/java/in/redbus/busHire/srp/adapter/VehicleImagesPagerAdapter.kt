/*
 * Pages through full vehicle images, creating one VehicleImageFragment per URL and passing it the
 * shared base URL and the whole list. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
 * page reaches the resumed state.
 */
package `in`.redbus.busHire.srp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.redbus.busHire.srp.ui.VehicleImageFragment

import java.util.ArrayList

class VehicleImagesPagerAdapter(fragmentManager: FragmentManager, private val urls: ArrayList<String>, private val imageBaseUrl: String) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return urls.size
    }

    override fun getItem(position: Int): Fragment {
        return VehicleImageFragment.newInstance(urls[position], imageBaseUrl, urls)
    }
}
