/*
 * Feeds the multi-offer pager with one page per offer in the response, each a new
 * RtcOfferTncFragment for that offer with the shared base URL. getPageTitle returns the offer type
 * at the same index, so titles and pages line up.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse

class RtcViewPagerAdapter(fragment: Fragment,val rtcOfferResponse: RtcOfferResponse) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        return RtcOfferTncFragment.newInstance(rtcOfferResponse.offers[position],rtcOfferResponse.baseUrl)
    }

    override fun getItemCount(): Int {
        return rtcOfferResponse.offers.size
    }

    fun getPageTitle(position: Int): CharSequence? {
        return rtcOfferResponse.offers[position].offerType
    }
}
