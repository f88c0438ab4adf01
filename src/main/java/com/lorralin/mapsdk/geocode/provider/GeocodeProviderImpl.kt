/*
 * Singleton that implements GeocodeAccessProvider by forwarding each call to the GeocodeProvider
 * object, which holds the actual configuration and token state.
 */
package com.lorralin.mapsdk.geocode.provider

import com.lorralin.mapsdk.geocode.builder.GeocodeBuilder

class GeocodeProviderImpl private constructor() : GeocodeAccessProvider {

    object HOLDER {
        val INSTANCE: GeocodeAccessProvider = GeocodeProviderImpl()
    }

    override fun geocodeSessionTokenValidation() {
        GeocodeProvider.geocodeSessionTokenValidation()
    }

    override fun processGeocodeApi(dataPoint: String) {
        GeocodeProvider.callGeocodeApi(dataPoint)
    }

    companion object {
        /**
         * Lazily returns the single instance created by HOLDER; the private constructor keeps
         * other code from creating more.
         */
        val instance:GeocodeAccessProvider by lazy {
            HOLDER.INSTANCE
        }
    }

    override fun setGeocodeConfig(geocodeBuilder:GeocodeBuilder) {
        GeocodeProvider.geocodeConfig=geocodeBuilder
    }

}
