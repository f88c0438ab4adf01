/*
 * Opens the bus search results screen when coming from the rails flow, and records an analytics
 * event for it. openBusSrpFromRails turns the given names and ids into CityData values and parses
 * the journey date. It writes these into the BookingDataStore singleton and also passes them as
 * intent extras. It pushes the analytics event just before starting the activity.
 */
package `in`.redbus.android.rails

import android.content.Context
import android.content.Intent
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.navigate.Navigator
import java.util.LinkedHashMap

object RailBusSrpHelper {

    fun loadBusSrpFromRailsGAEvent(src : String, dst : String) {
        val map = LinkedHashMap<String, String>()
        // For example, src "A" and dst "B" give "A-B".
        map["source_destination"] = "$src-$dst"
        map["filter_type"] = "Coming from Rails";
        AnalyticsEngine.getInstance().pushEvent("srp_screen_load", map)
    }

    /**
     * Both city ids must parse as Int; a non-numeric id throws NumberFormatException, which the
     * catch below logs.
     */
    fun openBusSrpFromRails(context: Context, fromCity: String?, toCity: String?, fromCityId: String, toCityId: String, doj: String?, src : String, dst : String) {
           try {
                val source: CityData?
                val destination: CityData?
                if (fromCity != null && toCity != null) {
                    // When both names are present, they are used as given with their ids and no
                    // cache lookup is made.
                    source = CityData(fromCityId.toInt().toLong(), fromCity)
                    destination = CityData(toCityId.toInt().toLong(), toCity)
                } else {
                    // Here a side is looked up by id only when its name is null or empty. A
                    // non-empty name is built into CityData with its id.
                    source = if (fromCity == "" || fromCity == null) {
                        MemCache.getCityByCityId(fromCityId.toInt().toLong())
                    } else {
                        CityData(fromCityId.toInt().toLong(), fromCity)
                    }
                    destination = if (toCity == "" || toCity == null) {
                        MemCache.getCityByCityId(toCityId.toInt().toLong())
                    } else {
                        CityData(toCityId.toInt().toLong(), toCity)
                    }
                }
               // The parsed date is written to the singleton and also sent in the intent, so the
               // screen can read either one.
               val dojData: DateOfJourneyData = DateOfJourneyData.parse(doj)
               val bookingDataStore: BookingDataStore = BookingDataStore.getInstance()
               bookingDataStore.sourceCity = source
               bookingDataStore.destCity = destination
               bookingDataStore.dateOfJourneyData = dojData

               val intent = Intent(context, Navigator.getSrpScreenClass())
               intent.putExtra("SOURCE", source)
               intent.putExtra("DESTINATION", destination)
               intent.putExtra("DOJ", dojData)
               // The event is pushed before startActivity, so it is recorded even if starting the
               // activity then throws.
               loadBusSrpFromRailsGAEvent(src, dst)
               context.startActivity(intent)

            } catch (e: Exception) {
               // Any exception is only logged and no screen is opened. If the failure comes after
               // the BookingDataStore writes, those writes stay in place.
               L.print(e)
           }

    }

}
