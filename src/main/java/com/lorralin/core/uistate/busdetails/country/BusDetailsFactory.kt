/*
 * Picks which country-specific BusDetailsScreen renders the bus details UI, based on the app's
 * country ISO code. The country is resolved on first access and then cached, so every later call
 * gives a screen for that same country. Each call builds a new screen instance. Singapore and
 * Malaysia share the SGMY screen, Peru and Colombia share the LATAM screen, and any other country
 * falls back to the common screen.
 */
package com.lorralin.core.uistate.busdetails.country

import com.lorralin.core.uistate.busdetails.country.combodia.BusDetailsScreenKHM
import com.lorralin.core.uistate.busdetails.country.common.BusDetailsScreenCommon
import com.lorralin.core.uistate.busdetails.country.india.BusDetailsScreenIND
import com.lorralin.core.uistate.busdetails.country.indonesia.BusDetailsScreenIDN
import com.lorralin.core.uistate.busdetails.country.latam.BusDetailsScreenLATAM
import com.lorralin.core.uistate.busdetails.country.sgmy.BusDetailsScreenSGMY
import com.lorralin.core.uistate.busdetails.country.vietnam.BusDetailsScreenVNM
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country

object BusDetailsFactory {
    /**
     * Because this is lazy, a change to AppUtils.appCountryISO after the first read is not seen
     * here.
     */
    val country: Country by lazy { Country.getCountry(AppUtils.appCountryISO) }

    fun getCountryBasedBusDetailsScreen(): BusDetailsScreen {
        return when (country) {
            Country.INDIA -> BusDetailsScreenIND()
            Country.SINGAPORE -> BusDetailsScreenSGMY()
            Country.PERU -> BusDetailsScreenLATAM()
            Country.MALAYSIA -> BusDetailsScreenSGMY()
            Country.INDONESIA -> BusDetailsScreenIDN()
            Country.COLOMBIA -> BusDetailsScreenLATAM()
            Country.CAMBODIA -> BusDetailsScreenKHM()
            Country.VIETNAM -> BusDetailsScreenVNM()
            else -> BusDetailsScreenCommon()
        }
    }
}
