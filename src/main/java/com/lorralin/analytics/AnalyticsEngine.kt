/*
 * Hands out one shared provider, which is created on the first getInstance or instance access.
 */
package com.lorralin.analytics

class AnalyticsEngine {
    companion object {

        private val instanceLazy = lazy { HOLDER.INSTANCE }

        fun getInstance(): AnalyticsEngineProvider {
            return instanceLazy.value
        }

        val instance: AnalyticsEngineProvider
            /**
             * Java sees this getter as instance(); both accessors return the same object.
             */
            @JvmName("instance") get() = instanceLazy.value
    }

    object HOLDER {
        val INSTANCE: AnalyticsEngineProvider = AnalyticsEngineProviderImpl()
    }


}
