/*
 * Holds the request and cache lookups for A/B experiment assignments. getAbExperiments builds the
 * POST request whose response is later stored in MemCache. The lookup methods read that cached
 * response and pick the per-country value map that matches the app's country ISO code. They give
 * back nothing, or "V0", when no response has been cached yet.
 */
package `in`.redbus.android.pokus

import com.lorralin.core.entities.common.PokusResponse
import com.lorralin.core.networkcommon.NetworkAssistant
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.busBooking.home.BusHomeApiServiceProvider
import `in`.redbus.networkmodule.HTTPRequestMethod
import `in`.redbus.networkmodule.RequestPOJO
import java.util.Locale

/**
 * This class is used for fetching the AB experiments API.
 */

internal object PokusDataStore {

    /**
     * The map is sent as the POST body to User/v2/PokusAssignVariant on the bus base URL, and the
     * response is parsed as PokusResponse.
     */
    fun getAbExperiments(map : HashMap<String, String>): RequestPOJO<PokusResponse> {
        val fetchBookingIDService: String =
                NetworkAssistant.getBaseUrl(BusinessUnit.BUS) + "User/v2/PokusAssignVariant";
        return BusHomeApiServiceProvider.getBaseRequestPojo<PokusResponse>(
                HTTPRequestMethod.POST,
                fetchBookingIDService
        )
                .addResponseTypeInstance(PokusResponse::class.java)
                .addRequestBody(map)
                .build() as RequestPOJO<PokusResponse>
    }

    /**
     * Gives null when no response is cached, when the country is not one of the six handled, or
     * when the key is absent from that country's map.
     */
    fun getActualPokusExpValue(key: String): String? {
        val actualPokusValues = getActualPokusValues()
        return actualPokusValues?.get(key)
    }

    /**
     * Only the codes IND, IDN, MYS, SGP, COL and PER map to a field of the cached response; any
     * other code, or a null code, gives null.
     */
    fun getActualPokusValues(): Map<String,String>? {
        var pokusValues = MemCache.getPokusResponse()
        if (pokusValues != null) {
            val appCountryISO : String? = AppUtils.getAppCountryISO()
            when (appCountryISO) {
                "IND" -> return pokusValues.IND
                "IDN" -> return pokusValues.IDN
                "MYS" -> return pokusValues.MYS
                "SGP" -> return pokusValues.SGP
                "COL" -> return pokusValues.COL
                "PER" -> return pokusValues.PER
                else -> return null
            }
        }
        return null
    }


    // Falls back to "V0" when there is no response or the country is not covered
    fun getMultiVariant(key: String):String {
        var pokusValues = MemCache.getPokusResponse()
        if (pokusValues != null) {
            val appCountryISO : String? = AppUtils.getAppCountryISO()
            // The looked-up value is uppercased, so "v1" becomes "V1". When the country is matched
            // but its map is null or lacks the key, null.toString() yields "null", which is
            // returned as "NULL" rather than "V0".
            when (appCountryISO) {
                "IND" -> return pokusValues.IND?.get(key).toString().uppercase(Locale.ENGLISH)
                "IDN" -> return pokusValues.IDN?.get(key).toString().uppercase(Locale.ENGLISH)
                "MYS" -> return pokusValues.MYS?.get(key).toString().uppercase(Locale.ENGLISH)
                "SGP" -> return pokusValues.SGP?.get(key).toString().uppercase(Locale.ENGLISH)
                "PER" -> return pokusValues.PER?.get(key).toString().uppercase(Locale.ENGLISH)
                "COL" -> return pokusValues.COL?.get(key).toString().uppercase(Locale.ENGLISH)
                else -> return "V0"
            }
        }
        return "V0"
    }

}
