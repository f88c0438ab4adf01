/*
 * Chooses the search-results filter screen for the app's country: the country is looked up once,
 * on first use, and every read of filterScreen maps it to a country-specific screen or the common
 * SRPFilterScreen.
 */
package com.lorralin.feature.srp.country

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.srp.country.cambodia.screens.FilterScreenKHM
import com.lorralin.feature.srp.country.common.ISRPFilterScreen
import com.lorralin.feature.srp.country.common.SRPFilterScreen
import com.lorralin.feature.srp.country.india.screens.FilterScreenIND
import com.lorralin.feature.srp.country.indonesia.screens.FilterScreenIDN
import com.lorralin.feature.srp.country.latam.screens.FilterScreenLATAM
import com.lorralin.feature.srp.country.sgmy.screens.FilterScreenSGMY
import com.lorralin.feature.srp.country.vietnam.screens.FilterScreenVNM

object FilterScreenFactory {
    /**
     * Cached after the first read, so later changes to the app country ISO code are not seen by
     * this object.
     */
    private val countryLazy = lazy { Country.getCountry(AppUtils.getAppCountryISO()) }
    val country: Country by countryLazy

    /**
     * Each read builds a new screen instance. Singapore and Malaysia share one screen, and so do
     * Peru and Colombia.
     */
    val filterScreen: ISRPFilterScreen
        get() = when (country) {
            Country.INDIA -> FilterScreenIND()
            Country.SINGAPORE, Country.MALAYSIA -> FilterScreenSGMY()
            Country.PERU, Country.COLOMBIA -> FilterScreenLATAM()
            Country.INDONESIA -> FilterScreenIDN()
            Country.CAMBODIA -> FilterScreenKHM()
            Country.VIETNAM -> FilterScreenVNM()
            else -> SRPFilterScreen()
        }
}
