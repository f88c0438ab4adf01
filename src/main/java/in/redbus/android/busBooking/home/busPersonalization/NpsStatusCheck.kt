/*
 * Asks the repository whether an NPS link exists for a phone number; only a successful true answer
 * opens the fragment's NPS bottom sheet for that number.
 */
package `in`.redbus.android.busBooking.home.busPersonalization

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository

internal suspend fun fetchNpsStatusAndOpenBottomSheet(
    journeyRepository: JourneyRepository,
    phone: String,
    fragment: PersonalizedBusCategoryHomeFragment
) {
    val result = journeyRepository.getNpsLinkStatus(phone)
    if (result is NetworkResponse.Success) {
        if (result.body) {
            // Checking activity first keeps requireActivity from throwing after the fragment has
            // detached.
            if (fragment.activity != null) {
                val readyActivity = fragment.requireActivity()
                fragment.openNpsBottomSheet(readyActivity, phone)
            }
        } else {
            fragment.TAG
        }
    } else {
        fragment.TAG
    }
}
