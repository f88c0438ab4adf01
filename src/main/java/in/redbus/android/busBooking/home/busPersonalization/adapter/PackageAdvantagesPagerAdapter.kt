/*
 * Pages through a list of advantages. Each position gets a new PackageAdvantageFragment whose
 * arguments hold that advantage under ADVANTAGE_KEY, and the page count equals the list size.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.adapter

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.redbus.android.busBooking.home.busPersonalization.PackageAdvantageFragment
import `in`.redbus.android.busBooking.home.packageHomeDetails.models.Advantage

class PackageAdvantagesPagerAdapter(
    fragmentManager: FragmentManager,
    val advantages: List<Advantage>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return advantages.size
    }

    override fun getItem(position: Int): Fragment {
        val advantageFragment = PackageAdvantageFragment()
        val bundle = Bundle()
        // The cast throws ClassCastException if the Advantage at this position is not Parcelable.
        bundle.putParcelable(PackageAdvantageFragment.ADVANTAGE_KEY, advantages[position] as Parcelable)
        advantageFragment.setArguments(bundle)
        return advantageFragment
    }
}
