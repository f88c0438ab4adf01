package com.garvevo

import android.app.Application
import com.garvevo.internal.CachedAds
import com.garvevo.internal.DownloadedAds
import com.garvevo.internal.Injector

/**
 * Main entry point to the SDK. Use it to instantiate some classes required to consume the SDK.
 */
object GarveVo {

    var isDebug = false
        @JvmStatic set

    /**
     * Configuration the SDK was initialized with.
     */
    lateinit var sdkConfig: SDKConfig

    /**
     * Initializes GarveVo.
     */
    @JvmStatic
    fun init(sdkConfig: SDKConfig) {
        // Stored before `Injector.init`, so the config stays readable even if that call throws.
        this.sdkConfig = sdkConfig
        Injector.init(sdkConfig.application)
    }

    /**
     * Application field.
     */
    fun application() = sdkConfig.application

    //region Getters

    internal val cachedAds: CachedAds
        get() = DownloadedAds(
            serializer = Injector.serializer,
            localStorage = Injector.localStorage,
        )

    /**
     * Nullable type, but it reads a non-null field. Before `init`, the `lateinit` read throws
     * rather than returning null.
     */
    internal val imageLoader: ImageLoader?
        get() = sdkConfig.imageLoader

    //endregion

    /**
     * Clears the injected cache.
     */
    fun reset() {
        // Only the injected cache is cleared. `sdkConfig` and `isDebug` keep their values.
        Injector.cache.clear()
    }

    /**
     * Parameters required to set up the config.
     *
     * @property application app's application
     * @property imageLoader image loader
     * @property authorization authorization
     * @property authority authority
     * @property org org
     * @property lang language
     * @property region region
     */
    class SDKConfig private constructor(
        val application: Application,
        val imageLoader: ImageLoader,
        val authorization: String,
        val authority: String,
        val org: String,
        val lang: String?,
        val region: String?,
    ) {
        /**
         * `SDKConfig` has a private constructor, so this builder is its only source. Each setter
         * mutates and returns the same builder, and it can be reused after `build`.
         */
        class Builder {
            private var application: Application? = null
            private var imageLoader: ImageLoader? = null
            private var authorization: String? = null
            private var authority: String? = null
            private var org: String? = null
            private var lang: String? = null
            private var region: String? = null

            /**
             * Set application instance.
             */
            fun setApplication(application: Application): Builder {
                this.application = application
                return this
            }

            /**
             * Set Image loader.
             */
            fun setImageLoader(imageLoader: ImageLoader): Builder {
                this.imageLoader = imageLoader
                return this
            }

            /**
             * Set authority.
             */
            fun setAuthority(authority: String): Builder {
                this.authority = authority
                return this
            }

            /**
             * Set authorization.
             */
            fun setAuthorization(authorization: String): Builder {
                this.authorization = authorization
                return this
            }

            /**
             * Set org
             */
            fun setOrg(org: String): Builder {
                this.org = org
                return this
            }

            /**
             * Set language code.
             */
            fun setLanguage(lang: String): Builder {
                this.lang = lang
                return this
            }

            /**
             * Set region.
             */
            fun setRegion(region: String): Builder {
                this.region = region
                return this
            }

            fun build(): SDKConfig {
                // Required fields are checked in order: application, image loader, authorization,
                // authority, org. Only the first unset one is reported.
                val application =
                    application ?: throw createNullException(string = "Application instance")
                val imageLoader =
                    imageLoader ?: throw createNullException(string = "ImageLoader instance")
                val authorization =
                    authorization ?: throw createNullException(string = "Authorization")
                val authority =
                    authority ?: throw createNullException(string = "Authority")
                val org =
                    org ?: throw createNullException(string = "Org")
                // Language and region are optional and stay null when never set.
                val lang: String? =
                    lang
                val region: String? =
                    region

                return SDKConfig(
                    application = application,
                    imageLoader = imageLoader,
                    authorization = authorization,
                    authority = authority,
                    org = org,
                    lang = lang,
                    region = region,
                )
            }

            /**
             * For "Org" this yields "Org cannot be null. Make sure you have initialized the GarveVo
             * SDK with a non-null Org".
             */
            fun createNullException(string: String) = GarveVoRuntimeException(
                "$string cannot be null. " +
                        "Make sure you have initialized the GarveVo SDK with a non-null $string"
            )
        }
    }
}
