package `in`.redbus.android.appConfig

import com.lorralin.core.utils.data.CountryServerConfiguration

/**
 * Callbacks for a country, currency or language switch and for the result of the all-config
 * download.
 */
interface AllConfigCommunicator {
    //These are common functions
    fun onCountryChange(country: String)
    fun onCurrencyChange(currency: String)
    fun onLanguageChange(language: String)

    //Error due to some reason, when config is not downloaded
    fun onAllConfigError(country: String, language: String, currency: String)

    /**
     * Called with the downloaded server configuration.
     */
    fun onAllConfigDownload(serverConfiguration: CountryServerConfiguration)
}
