/*
 * Picks the country-specific main search-results screen and its matching dependency provider. The
 * country comes from the app country ISO code. It is resolved once, on first use, and cached in
 * this object separately from the copy in FilterScreenFactory. Each property read then builds a
 * fresh instance for that country.
 */
package com.lorralin.feature.srp.country

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import com.lorralin.feature.srp.country.cambodia.domain.SrpDependencyProviderKHM
import com.lorralin.feature.srp.country.cambodia.screens.MainSRPScreenKHM
import com.lorralin.feature.srp.country.common.BaseSRPScreen
import com.lorralin.feature.srp.country.common.IMainSRPScreen
import com.lorralin.feature.srp.country.india.domain.sideeffects.SrpDependencyProviderIN
import com.lorralin.feature.srp.country.india.screens.MainSRPScreenIND
import com.lorralin.feature.srp.country.indonesia.domain.SrpDependencyProviderIdn
import com.lorralin.feature.srp.country.indonesia.screens.MainSRPScreenIDN
import com.lorralin.feature.srp.country.latam.domain.SrpDependencyProviderLatam
import com.lorralin.feature.srp.country.latam.screens.MainSRPScreenLATAM
import com.lorralin.feature.srp.country.sgmy.domain.SrpDependencyProviderSgmy
import com.lorralin.feature.srp.country.sgmy.screens.MainSRPScreenSGMY
import com.lorralin.feature.srp.country.vietnam.domain.SrpDependencyProviderVNM
import com.lorralin.feature.srp.country.vietnam.screens.MainSRPScreenVNM
import com.lorralin.feature.srp.helpers.SrpDependencyProvider

object MainSRPScreenFactory {
    /**
     * Once resolved, the value stays fixed for the life of this process-wide object, so both
     * properties always work from the same country.
     */
    private val countryLazy = lazy { Country.getCountry(AppUtils.getAppCountryISO()) }
    val country: Country by countryLazy

    val mainSRPScreen: IMainSRPScreen
        get() = when (country) {
            Country.INDIA -> MainSRPScreenIND()
            // Singapore and Malaysia share one screen, and Peru and Colombia share the LATAM one.
            Country.SINGAPORE, Country.MALAYSIA -> MainSRPScreenSGMY()
            Country.PERU, Country.COLOMBIA -> MainSRPScreenLATAM()
            Country.INDONESIA -> MainSRPScreenIDN()
            Country.CAMBODIA -> MainSRPScreenKHM()
            Country.VIETNAM -> MainSRPScreenVNM()
            else -> BaseSRPScreen()
        }
    /**
     * Uses the same country grouping as mainSRPScreen. Countries without their own provider fall
     * back to the India provider rather than to a common one.
     */
    val srpDependencyProvider:SrpDependencyProvider
        get() = when (country) {
            Country.INDIA -> SrpDependencyProviderIN()
            Country.SINGAPORE, Country.MALAYSIA -> SrpDependencyProviderSgmy()
            Country.PERU, Country.COLOMBIA -> SrpDependencyProviderLatam()
            Country.INDONESIA -> SrpDependencyProviderIdn()
            Country.CAMBODIA -> SrpDependencyProviderKHM()
            Country.VIETNAM -> SrpDependencyProviderVNM()
            else -> SrpDependencyProviderIN()
        }
}
