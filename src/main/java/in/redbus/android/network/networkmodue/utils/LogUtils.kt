/*
 * Builds the MRI LogConfig from the cached feature config, or from defaults when none is cached,
 * and adds app, locale and device fields. It then saves the result as Gson JSON and returns it.
 * addLogConfigs and updateLogConfig pass this new config to NetworkManagerImpl together with the
 * last stored config parsed from JSON; updateLogConfig first clears client meta properties.
 */
package `in`.redbus.android.network.networkmodue.utils

import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.networkmodule.NetworkManagerImpl
import `in`.redbus.networkmodule.config.LogConfig

object LogUtils {
    /**
     * 30 * 1000 = 30000; applied only in the branch where no feature config is cached.
     */
    const val mLogSyncDuration = 30 * 1000L

    fun createLogConfig(): LogConfig {
        val config = LogConfig()

        // Setup Default Values
        if (null == MemCache.getFeatureConfig()) {
            config.isLoggingEnable = true
            config.isZipEnabled = false
            config.logSyncDuration = mLogSyncDuration
            config.logLevel = 1
            config.logEndPoint = RBUrlProvider.getUrl("mri_prod")


        } else {
            config.isLoggingEnable = MemCache.getFeatureConfig().isMriLoggingEnabled()
            config.isZipEnabled = MemCache.getFeatureConfig().loggingZipEnable

            // A zero from the feature config keeps whatever LogConfig() set, not mLogSyncDuration;
            // the log level is handled the same way.
            if (MemCache.getFeatureConfig().logSyncDuration != 0L) {
                config.logSyncDuration = MemCache.getFeatureConfig().logSyncDuration
            }

            if (MemCache.getFeatureConfig().loggingLevel != 0) {
                config.logLevel = MemCache.getFeatureConfig().loggingLevel
            }

            val logEndPointUrl = MemCache.getFeatureConfig().mriEndPoint
            // A null or empty endpoint falls back to the mri_prod URL, the same as the no-config
            // branch.
            if (!logEndPointUrl.isNullOrEmpty()) {
                config.logEndPoint = MemCache.getFeatureConfig().mriEndPoint
            } else {
                config.logEndPoint = RBUrlProvider.getUrl("mri_prod")
            }
        }

        // The session id is assigned only when it is non-null; otherwise the LogConfig default
        // stays.
        App.getMriSessionId()?.let {
            config.mriSessionId = App.getMriSessionId()
        }

        config.appversion = "23.5.0"
        config.appVersionCode = "235000"
        config.country = AppUtils.getAppCountry()
        config.selectedCurrency = AppUtils.getAppCurrencyName()
        config.osVersion = Utils.getDeviceOsVersion()
        config.language = AppUtils.getAppLanguage()
        config.businessUnit = BusinessUnit.BUS.name

        config.isDebug = false

        // Saved on every call, so addLogConfigs and updateLogConfig both write it.
        SharedPreferenceManager.saveMriLogConfig(App.provideGson().toJson(config))

        L.d("newMriConfig", config.toString())

        return config

    }

    fun addLogConfigs() {
        var lastMriConf = SharedPreferenceManager.getLastMriConfig()
        L.d("lastMriConfig", lastMriConf)
        // The stored config is read before createLogConfig runs; if nothing is stored, the
        // previous config passed on is null.
        val lastLogConfig = if (null == lastMriConf) null else App.provideGson().fromJson(lastMriConf, LogConfig::class.java)
        NetworkManagerImpl.Companion.getInstance().setLogConfig(createLogConfig(), lastLogConfig)
    }

    fun syncEventsInMri() {
        NetworkManagerImpl.Companion.getInstance().syncEventsInMri()
    }

    fun updateLogConfig() {
        val lastMriConfig = SharedPreferenceManager.getLastMriConfig()
        L.d("lastMriConfig", lastMriConfig)
        val lastLogConfig = if (null == lastMriConfig) null else App.provideGson().fromJson(lastMriConfig, LogConfig::class.java)
        // Clearing client meta properties before setting the config is the only difference from
        // addLogConfigs.
        NetworkManagerImpl.Companion.getInstance().clearClientMetaProperties()
        NetworkManagerImpl.Companion.getInstance().setLogConfig(createLogConfig(), lastLogConfig)
    }
}
