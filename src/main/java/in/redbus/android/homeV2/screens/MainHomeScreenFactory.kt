/*
 * Picks the home screen and home view model that match the app's country ISO code. The country is
 * resolved once, on first access, and reused after that. Each read of mainHomeScreen or
 * homeV2ViewModel builds a new instance, and any country not listed falls back to the India
 * versions.
 */
package `in`.redbus.android.homeV2.screens

import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.enums.Country
import `in`.redbus.android.homeV2.HomeV2ViewModel
import `in`.redbus.android.homeV2.HomeV2ViewModelIDN
import `in`.redbus.android.homeV2.HomeV2ViewModelSGMY

object MainHomeScreenFactory {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still resolve the country
     * only once.
     */
    private val countryLazy = lazy { Country.getCountry(AppUtils.getAppCountryISO()) }
    val country: Country
        get() = countryLazy.value

    val mainHomeScreen: MainScreen
        get() = when (country) {
            Country.INDIA -> MainHomeScreenIND()
            Country.SINGAPORE -> MainHomeScreenSGP()
            Country.MALAYSIA -> MainHomeScreenMYS()
            // Peru and Colombia share one screen.
            Country.PERU, Country.COLOMBIA -> MainHomeScreenLATAM()
            Country.INDONESIA -> MainHomeScreenIDN()
            Country.CAMBODIA -> MainHomeScreenKHM()
            Country.VIETNAM -> MainHomeScreenVNM()
            else -> MainHomeScreenIND()
        }
    val homeV2ViewModel: HomeV2ViewModel
        get() = when (country) {
            Country.SINGAPORE, Country.MALAYSIA -> HomeV2ViewModelSGMY()
            Country.INDONESIA -> HomeV2ViewModelIDN()
            else -> HomeV2ViewModel()
        }
}
