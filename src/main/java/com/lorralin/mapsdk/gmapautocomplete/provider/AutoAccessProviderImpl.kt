package com.lorralin.mapsdk.gmapautocomplete.provider

import com.lorralin.mapsdk.gmapautocomplete.builder.AutoBuilder

/**
 * The app's entry to place autocomplete. Set the config and validate the session token first;
 * suggestions go to the listener in the config.
 */
class AutoAccessProviderImpl private constructor() {

    fun setPlacesConfig(autoBuilder: AutoBuilder) {
        AutoPlacesProvider.placesConfig = autoBuilder
    }

    fun autoCompleteSessionTokenValidation() = AutoPlacesProvider.placesSessionTokenValidation()

    fun processPlacesQuery(query: String) = AutoPlacesProvider.callPlacesApi(query)

    companion object {
        private val sharedInstance by lazy { AutoAccessProviderImpl() }

        @JvmStatic
        fun getInstance(): AutoAccessProviderImpl = sharedInstance
    }
}
