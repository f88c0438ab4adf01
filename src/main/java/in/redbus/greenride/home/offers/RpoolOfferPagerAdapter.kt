/*
 * Gives the detail sheet's ViewPager one RpoolOfferFragment page for each offer, in list order.
 * Every page gets the same dismiss listener, so any page can close the sheet.
 * FragmentStatePagerAdapter keeps only the saved state of pages that are off screen.
 */
package `in`.redbus.greenride.home.offers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import `in`.redbus.greenride.home.offers.offeritem.DismissClickListner
import `in`.redbus.greenride.home.offers.offeritem.RpoolOfferFragment
import `in`.redbus.greenride.models.RpoolOfferItem

class RpoolOfferPagerAdapter(
    private val offersList: List<RpoolOfferItem>,
    private val dismissClickListner: DismissClickListner,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return offersList.size;
    }

    override fun getItem(position: Int): Fragment {
        return RpoolOfferFragment.getInstance(offersList[position], dismissClickListner)
    }
}
