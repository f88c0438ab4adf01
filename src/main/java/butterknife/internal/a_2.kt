package butterknife.internal

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.init.RedBusMapSdk
import com.fenbenor.android_sdk.FenbenorBeaconMain

import `in`.redbus.android.App
import `in`.redbus.android.InitSDKs
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.SharedPreferenceManager

import java.util.UUID

/**
 * The start-up tasks App.onCreate runs off the main thread: 21 loads the settings and starts the
 * SDKs; any other value looks up the advertising id. (The minifier had also merged library
 * lambdas into this class; the libraries carry their own copies of those.)
 */
class a_2(val method: Int) : Runnable {
    override fun run() {
        when (method) {
            21 -> {
                AppSettingsDownloader.loadSettings()
                RedBusMapSdk.init(App.getContext())
                InitSDKs.initAllSDKs(App.getInstance(), App.getContext())
                try {
                    App.hasTelephony = App.getContext().packageManager
                        .hasSystemFeature("android.hardware.telephony")
                } catch (e: Exception) {
                    // If the feature check throws, telephony is assumed present.
                    App.hasTelephony = true
                }
                BookingDataStore.restoreBookingDataStoreAfterCrash()
                if (MemCache.getFeatureConfig().isCityListSaveSwitchEnabled) {
                    androidx.room.a_2.x("country_city_list", null)
                }
                if (MemCache.getFeatureConfig().isFenbenorFraudCheckEnabled) {
                    try {
                        // A new token is made on every run. It is saved on App only after
                        // startBeacon returns, so a failed start leaves the previous token, though
                        // the new beacon is already assigned.
                        val sessionToken = UUID.randomUUID().toString()
                        val beacon = FenbenorBeaconMain()
                        App.fenbenorBeaconMain = beacon
                        beacon.startBeacon("shop.example", sessionToken, true, App.getContext())
                        App.fenbenorSessionToken = sessionToken
                        L.d("FenbenorSessionToken = ", sessionToken)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (SharedPreferenceManager.getCompetitorApps() != null) {
                    SharedPreferenceManager.getCommonSharedPrefs().edit().remove("competitor_apps").apply()
                }
                // The session count rises by one on each run, e.g. 4 becomes 5.
                SharedPreferenceManager.getCommonSharedPrefs().edit()
                    .putInt("APP_SESSION_COUNT", SharedPreferenceManager.getAppSessionCount() + 1).apply()
            }
            else -> try {
                // On any Exception a fixed fallback id is stored, so advertisingId is always
                // assigned after this branch.
                App.googleAdvId = AdvertisingIdClient.getAdvertisingIdInfo(App.getContext()).id
            } catch (e: Exception) {
                e.printStackTrace()
                App.googleAdvId = "00000000-0000-0000-0000-000000000000"
            }
        }
    }
}
