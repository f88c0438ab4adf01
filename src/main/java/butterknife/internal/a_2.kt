/*
 * Runnable that performs exactly one task per run, chosen by method. The tasks are: setting the
 * DebouncingOnClickListener flag, enabling Facebook suggested events or integrity checks behind
 * CrashShield guards, checking process errors for ANR detection, running the app start-up
 * sequence, or fetching the advertising id. The start-up case loads settings, initialises SDKs,
 * records telephony support, restores booking data, optionally starts the fraud-check beacon, and
 * increments the stored session count.
 */
package butterknife.internal

import android.app.ActivityManager

import com.facebook.FacebookSdk
import com.facebook.appevents.integrity.IntegrityManager
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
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
 * The task run is picked by method; any value other than 0, 13, 14, 16 and 21 falls through to
 * the advertising-id lookup.
 */
class a_2(val method: Int) : Runnable {
    override fun run() {
        // Ids 1-12, 15, 17-20 left out: no source builds them; they were R8-merged lambdas of Facebook/datatransport/MoEngage/HyperSDK over their private or internal members (4: Facebook's internal AppEventQueue).
        when (method) {
            0 -> DebouncingOnClickListener.enabled = true
            // Cases 13 and 14 both check and report against ModelManager, not the manager they
            // enable. Once CrashShield marks ModelManager as crashing, both enable calls are
            // skipped.
            13 -> if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                try {
                    SuggestedEventsManager.enable()
                } catch (th10: Throwable) {
                    CrashShieldHandler.handleThrowable(th10, ModelManager::class.java)
                }
            }
            14 -> if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                try {
                    IntegrityManager.enable()
                } catch (th11: Throwable) {
                    CrashShieldHandler.handleThrowable(th11, ModelManager::class.java)
                }
            }
            // Any Exception, such as the ActivityManager cast failing, is swallowed silently by
            // the first catch. Only non-Exception Throwables, such as Errors, reach
            // CrashShieldHandler.
            16 -> if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                try {
                    val systemService =
                        FacebookSdk.getApplicationContext().getSystemService("activity")
                    ANRDetector.checkProcessError(systemService as ActivityManager)
                } catch (th13: Exception) {
                } catch (th14: Throwable) {
                    CrashShieldHandler.handleThrowable(th14, ANRDetector::class.java)
                }
            }
            // Steps run in sequence. An exception from settings loading, map SDK init or SDK init
            // is not caught here, so it aborts every later step, including the session-count
            // increment.
            21 -> {
                AppSettingsDownloader.loadSettings()
                RedBusMapSdk.init(App.getContext())
                InitSDKs.initAllSDKs(App.getInstance(), App.getContext())
                try {
                    // If querying the feature throws, telephony is assumed to be present.
                    App.hasTelephony = App.getContext().packageManager
                        .hasSystemFeature("android.hardware.telephony")
                } catch (e: Exception) {
                    App.hasTelephony = true
                }
                BookingDataStore.restoreBookingDataStoreAfterCrash()
                if (MemCache.getFeatureConfig().isCityListSaveSwitchEnabled) {
                    androidx.room.a_2.x("country_city_list", null)
                }
                if (MemCache.getFeatureConfig().isFenbenorFraudCheckEnabled) {
                    try {
                        // The token is stored on App only after startBeacon returns. If
                        // startBeacon throws, fenbenorBeaconMain already holds the new beacon
                        // while fenbenorSessionToken keeps its previous value.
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
                // The stored competitor apps entry is removed on every run in which
                // getCompetitorApps returns non-null.
                if (SharedPreferenceManager.getCompetitorApps() != null) {
                    SharedPreferenceManager.getCommonSharedPrefs().edit().remove("competitor_apps").apply()
                }
                // This is a read-then-write increment, so a stored 4 becomes 5. apply updates the
                // in-memory preferences at once and writes to disk asynchronously.
                SharedPreferenceManager.getCommonSharedPrefs().edit()
                    .putInt("APP_SESSION_COUNT", SharedPreferenceManager.getAppSessionCount() + 1).apply()
            }
            else -> try {
                // On any Exception a fixed fallback id is stored, so googleAdvId is always
                // assigned after this branch.
                App.googleAdvId = AdvertisingIdClient.getAdvertisingIdInfo(App.getContext()).id
            } catch (e: Exception) {
                e.printStackTrace()
                App.googleAdvId = "00000000-0000-0000-0000-000000000000"
            }
        }
    }
}
