package butterknife.internal

import android.app.ActivityManager

import com.facebook.FacebookSdk
import com.facebook.appevents.AnalyticsUserIDStore
import com.facebook.appevents.AppEventCollection
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.aam.MetadataRule
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseEventManager
import com.facebook.appevents.integrity.IntegrityManager
import com.facebook.appevents.internal.ActivityLifecycleTracker
import com.facebook.appevents.internal.SessionInfo
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.suggestedevents.SuggestedEventsManager
import com.facebook.internal.AttributionIdentifiers
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.moengage.core.internal.lifecycle.LifecycleManager
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.MemCache
import com.lorralin.mapsdk.init.RedBusMapSdk
import com.fenbenor.android_sdk.FenbenorBeaconMain

import `in`.dortarix.hypersdk.core.PrefetchServices
import `in`.dortarix.hypersdk.core.SdkTracker
import `in`.redbus.android.App
import `in`.redbus.android.InitSDKs
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.util.SharedPreferenceManager

import java.util.UUID

import org.json.JSONObject

/**
 * The task run is picked by method; any value outside 0 to 21 falls through to the advertising-id
 * lookup.
 */
class a_2(val method: Int) : Runnable {
    override fun run() {
        when (method) {
            0 -> DebouncingOnClickListener.enabled = true
            1 -> AnalyticsUserIDStore.a()
            2 ->
                if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                    try {
                        // Pending events are persisted before the collection is replaced; if
                        // persisting throws, the old collection is kept.
                        AppEventStore.persistEvents(
                            AppEventQueue.c
                        )
                        AppEventQueue.c = AppEventCollection()
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AppEventQueue::class.java)
                    }
                }
            3 -> if (!CrashShieldHandler.isObjectCrashing(AppEventQueue::class.java)) {
                try {
                    AppEventQueue.e = null
                    // No timer flush is made when the flush behavior is EXPLICIT_ONLY.
                    if (AppEventsLogger.getFlushBehavior() !== AppEventsLogger.FlushBehavior.EXPLICIT_ONLY) {
                        AppEventQueue.flushAndWait(FlushReason.TIMER)
                    }
                } catch (th2: Throwable) {
                    CrashShieldHandler.handleThrowable(th2, AppEventQueue::class.java)
                }
            }
            4 -> {
                // A set ensures each application id is queried once, even when several token pairs
                // share it.
                val hashSet = HashSet<String>()
                val accessTokenAppIdPairs = AppEventQueue.getKeySet()
                val it = accessTokenAppIdPairs.iterator()
                while (it.hasNext()) {
                    val applicationId =
                        it.next().applicationId
                    hashSet.add(applicationId)
                }
                val it2: Iterator<*> = hashSet.iterator()
                while (it2.hasNext()) {
                    FetchedAppSettingsManager.queryAppSettings(it2.next() as String, true)
                }
            }
            5 -> if (!CrashShieldHandler.isObjectCrashing(UserDataStore::class.java)) {
                try {
                    if (!UserDataStore.c.get()) {
                        UserDataStore.b()
                    }
                    UserDataStore.d.clear()
                    // Writing null through the editor removes the stored user-data key.
                    UserDataStore.b.edit()
                        .putString(
                            "com.facebook.appevents.UserDataStore.userData",
                            null as String?
                        )
                        .apply()
                } catch (th3: Throwable) {
                    CrashShieldHandler.handleThrowable(th3, UserDataStore::class.java)
                }
            }
            6 -> if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer::class.java)) {
                try {
                    if (!AttributionIdentifiers.isTrackingLimited(
                            FacebookSdk.getApplicationContext()
                        )
                    ) {
                        if (!CrashShieldHandler.isObjectCrashing(MetadataIndexer)) {
                            try {
                                val queryAppSettings = FetchedAppSettingsManager.queryAppSettings(
                                    FacebookSdk.getApplicationId(), false
                                )
                                // Null settings or null raw rules leave the current rules as they
                                // are.
                                if (queryAppSettings != null) {
                                    val rawAamRules = queryAppSettings.rawAamRules
                                    if (rawAamRules != null) {
                                        MetadataRule.updateRules(rawAamRules)
                                    }
                                }
                            } catch (th4: Throwable) {
                                CrashShieldHandler.handleThrowable(
                                    th4,
                                    MetadataIndexer
                                )
                            }
                        }
                        // This is set even when the rule update threw, because that failure is
                        // handled inside the inner block.
                        MetadataIndexer.b = true
                    }
                } catch (th5: Throwable) {
                    CrashShieldHandler.handleThrowable(th5, MetadataIndexer::class.java)
                }
            }
            7 -> {
                val applicationContext = FacebookSdk.getApplicationContext()
                val purchasesInapp =
                    InAppPurchaseEventManager.getPurchasesInapp(applicationContext, InAppPurchaseActivityLifecycleTracker.h)
                InAppPurchaseActivityLifecycleTracker.logPurchase(
                    applicationContext,
                    purchasesInapp,
                    false
                )
                InAppPurchaseActivityLifecycleTracker.logPurchase(
                    applicationContext,
                    InAppPurchaseEventManager.getPurchasesSubs(applicationContext, InAppPurchaseActivityLifecycleTracker.h),
                    true
                )
            }
            8 -> {
                val applicationContext2 = FacebookSdk.getApplicationContext()
                var purchasesInapp2 =
                    InAppPurchaseEventManager.getPurchasesInapp(applicationContext2, InAppPurchaseActivityLifecycleTracker.h)
                // When no current in-app purchases come back, the purchase history is logged
                // instead.
                if (purchasesInapp2.isEmpty()) {
                    purchasesInapp2 =
                        InAppPurchaseEventManager.getPurchaseHistoryInapp(applicationContext2, InAppPurchaseActivityLifecycleTracker.h)
                }
                InAppPurchaseActivityLifecycleTracker.logPurchase(
                    applicationContext2,
                    purchasesInapp2,
                    false
                )
            }
            9 -> if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseAutoLogger::class.java)) {
                try {
                    InAppPurchaseAutoLogger.a()
                } catch (th6: Throwable) {
                    CrashShieldHandler.handleThrowable(th6, InAppPurchaseAutoLogger::class.java)
                }
            }
            10 -> if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseAutoLogger::class.java)) {
                try {
                    InAppPurchaseAutoLogger.a()
                } catch (th7: Throwable) {
                    CrashShieldHandler.handleThrowable(th7, InAppPurchaseAutoLogger::class.java)
                }
            }
            // Stored session info is loaded only when none is held; an existing value is kept.
            11 -> if (ActivityLifecycleTracker.f == null) {
                ActivityLifecycleTracker.f = SessionInfo.getStoredSessionInfo()
            }
            12 -> if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                try {
                    val sharedPreferences = FacebookSdk.getApplicationContext()
                        .getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                    val string = sharedPreferences.getString("models", null)
                    // An absent or empty stored string gives an empty JSON object.
                    var jSONObject: JSONObject =
                        if (string != null && string.length != 0) JSONObject(string) else JSONObject()
                    val j = sharedPreferences.getLong("model_request_timestamp", 0)
                    // The cache is reused only when model requests are enabled, the stored JSON is
                    // non-empty and the timestamp is nonzero and recent; 259200000 ms = 3 × 24 ×
                    // 3600 × 1000.
                    var z = false
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ModelRequest)) {
                        if (jSONObject.length() != 0) {
                            if (!CrashShieldHandler.isObjectCrashing(ModelManager) && j != 0L) {
                                try {
                                    // Stored models younger than three days are reused
                                    if (System.currentTimeMillis() - j < 259200000L) {
                                        z = true
                                    }
                                } catch (th8: Throwable) {
                                    CrashShieldHandler.handleThrowable(th8, ModelManager)
                                }
                            }
                        }
                    }
                    if (!z) {
                        // A null fetch ends the task without touching the stored cache or applying
                        // any models. Fetched models are saved with the current time so a later
                        // run can reuse them.
                        jSONObject = ModelManager.c() ?: return
                        sharedPreferences.edit().putString("models", jSONObject.toString())
                            .putLong(
                                "model_request_timestamp",
                                System.currentTimeMillis()
                            ).apply()
                    }
                    ModelManager.a(jSONObject)
                    ModelManager.b()
                } catch (e: Exception) {
                } catch (th9: Throwable) {
                    CrashShieldHandler.handleThrowable(th9, ModelManager::class.java)
                }
            }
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
            15 -> if (!CrashShieldHandler.isObjectCrashing(SuggestedEventsManager::class.java)) {
                try {
                    // The flag is set before the call, so later runs skip it even if the call
                    // throws.
                    if (!SuggestedEventsManager.a.get()) {
                        SuggestedEventsManager.a.set(true)
                        SuggestedEventsManager.a()
                    }
                } catch (th12: Throwable) {
                    CrashShieldHandler.handleThrowable(th12, SuggestedEventsManager::class.java)
                }
            }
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
            // Only reads the receiver's static field; nothing else to do
            17 -> {
                AlarmManagerSchedulerBroadcastReceiver.a
            }
            18 -> LifecycleManager.b()
            19 -> PrefetchServices.a()
            20 -> SdkTracker.a()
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
