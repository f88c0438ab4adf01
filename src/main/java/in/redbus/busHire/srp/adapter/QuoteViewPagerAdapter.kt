/*
 * Shows one QuoteFragment per quote in a pager. Each fragment gets its own quote plus the shared
 * image base URL, trip and customer details, trip id and safety-plus flag. Only the visible page's
 * fragment is resumed.
 */
package `in`.redbus.busHire.srp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.redbus.busHire.srp.model.tripquotes.Quote
import `in`.redbus.busHire.srp.model.tripquotes.TripAndCustomer
import `in`.redbus.busHire.srp.ui.QuoteFragment

class QuoteViewPagerAdapter(fragmentManager: FragmentManager, val quotes: ArrayList<Quote>, val imageBaseUrl: String?, val tripAndCustomer: TripAndCustomer?, val plainTripId:String ,val safetyPlusFeatureStatus: Boolean) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return quotes.size
    }

    override fun getItem(position: Int): Fragment {
        return QuoteFragment.newInstance(quotes[position], imageBaseUrl, tripAndCustomer, plainTripId, safetyPlusFeatureStatus)
    }
}
