/*
 * Copies trip details onto the current Evdezo user as named attributes, through companion
 * functions that each call Evdezo.getUser() and putAttribute directly.
 */
package `in`.redbus.android.events

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData

import io.evdezo.hanselsdk.Evdezo

class EvdezoAttributes {

    companion object {

        /**
         * Stored under the Evdezo user attribute "countryISO".
         */
        fun setCountryISO(country: String) {
            Evdezo.getUser().putAttribute("countryISO", country)
        }

        fun setThankyouPageAttributes(journeyFeatureData: JourneyFeatureData){
            Evdezo.getUser().putAttribute("source", journeyFeatureData.sourceId)
            Evdezo.getUser().putAttribute("destination", journeyFeatureData.destinationId)
            // The journey date is written only when boarding-point details exist; otherwise this
            // call leaves any earlier "doj" attribute untouched.
            if(journeyFeatureData.bpDetails != null)
                Evdezo.getUser().putAttribute("doj", journeyFeatureData.bpDetails.dateTimeValue)
        }

    }
}
