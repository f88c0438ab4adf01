/*
 * Reports a seat-level operator offer only when the selected bus has a valid rbpCampaign,
 * isBpDpRequired is not true, and the feature config enables the seat-level offer API. With no
 * selected bus or campaign, the result is false.
 */
package `in`.redbus.android.util.seatlayout

import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.data.objects.BookingDataStore

class SeatLayoutUtils {
    companion object {
        fun isSeatLevelOperatorOffer(): Boolean {
            return BookingDataStore.getInstance().selectedBus?.rbpCampaign?.takeIf { it.isValid }
                ?.run {
                    val isDpBpRequired= BookingDataStore.getInstance().selectedBus?.isBpDpRequired == true
                    !isDpBpRequired && MemCache.getFeatureConfig().isSeatLevelOfferAPIEnabled
                } ?: false
        }
    }
}
