/*
 * Picks a home screen implementation from the app's country, which is resolved once on first use.
 * Both functions map the same country groups. The bus variant returns HomeScreenCommon types. The
 * common variant returns the HomeScreen interface and has its own common screens only for India
 * and Singapore/Malaysia, reusing the bus screens for the other listed countries. Countries
 * without a branch fall back to HomeScreenCommon.
 */
package com.lorralin.feature.home.countryscreen

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.home.countryscreen.cambodia.BusScreenKHM
import com.lorralin.feature.home.countryscreen.common.HomeScreenCommon
import com.lorralin.feature.home.countryscreen.idn.BusScreenIDN
import com.lorralin.feature.home.countryscreen.india.BusScreenIND
import com.lorralin.feature.home.countryscreen.india.CommonHomeScreenIND
import com.lorralin.feature.home.countryscreen.latam.BusScreenLATAM
import com.lorralin.feature.home.countryscreen.sgmy.BusScreenSGMY
import com.lorralin.feature.home.countryscreen.sgmy.CommonHomeScreenSGMY
import com.lorralin.feature.home.countryscreen.vietnam.BusScreenVNM

object HomeScreenFactory {
    /**
     * AppUtils.appCountryISO is read only on the first access to country, and the result is cached
     * for the life of this object, so later changes to the ISO value are not seen.
     */
    private val countryLazy = lazy { Country.getCountry(AppUtils.appCountryISO) }
    val country : Country by countryLazy

    /**
     * Creates a new screen instance on each call; for example, both Peru and Colombia get a
     * BusScreenLATAM.
     */
    fun getCountryBasedBusHomeScreen() : HomeScreenCommon {
        return  when(country) {

            Country.INDIA -> {
                BusScreenIND()
            }
            Country.SINGAPORE, Country.MALAYSIA -> {
                BusScreenSGMY()
            }
            Country.PERU, Country.COLOMBIA -> {
                BusScreenLATAM()
            }

            Country.INDONESIA -> {
                BusScreenIDN()
            }
            Country.CAMBODIA -> {
                BusScreenKHM()
            }
            Country.VIETNAM -> {
                BusScreenVNM()
            }
            else -> {
                HomeScreenCommon()
            }
        }
    }

    fun getCountryBasedCommonHomeScreen() : HomeScreen {
        return  when(country) {

            Country.INDIA -> {
                CommonHomeScreenIND()
            }
            Country.SINGAPORE, Country.MALAYSIA -> {
                CommonHomeScreenSGMY()
            }
            // These countries have no separate common screen, so the same class as in the bus
            // mapping serves here too.
            Country.PERU, Country.COLOMBIA -> {
                BusScreenLATAM()
            }

            Country.INDONESIA -> {
                BusScreenIDN()
            }
            Country.CAMBODIA -> {
                BusScreenKHM()
            }
            Country.VIETNAM -> {
                BusScreenVNM()
            }
            else -> {
                HomeScreenCommon()
            }
        }
    }
}
