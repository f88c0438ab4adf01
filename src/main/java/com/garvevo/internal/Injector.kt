/*
 * Holds the process-wide objects the SDK shares, all tied to the Application passed to init. Local
 * storage and the request cache are each built once, on first read. Serializers, the image
 * downloader and the ad fetcher are built new on every read. init must run before localStorage,
 * downloadableAdFetcher or Request building are used. Its background task stores the advertising
 * id under "gaid", and request headers read that key later.
 */
package com.garvevo.internal

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import com.garvevo.GarveVoRuntimeException
import com.garvevo.internal.storage.ImageDownloader
import com.garvevo.internal.storage.LocalStorage
import com.garvevo.internal.storage.SharedPref
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal object Injector {

    /**
     * Built on first use. It throws GarveVoRuntimeException if init has not run yet. Kotlin's lazy
     * does not keep a failed result, so a later read after init can still succeed.
     */
    private val localStorageDelegate = lazy {
        return@lazy SharedPref(application ?: throw GarveVoRuntimeException(
            "You must call Injector.init(context) with a non-null context"
        ))
    }

    /**
     * Chains three caches: RequestCache holds soft references, LRUCache keeps at most 20 recently
     * used keys, and ExpirableCache wraps both with the value 60. The casts bridge LRUCache's
     * Any-typed interface back to Request keys.
     */
    @Suppress("UNCHECKED_CAST")
    private val cacheDelegate = lazy {
        ExpirableCache(LRUCache(RequestCache as Cache<Any, Any?>, 20), 60) as Cache<Request, CacheWrapper>
    }

    private var application: Application? = null

    /**
     * application is set before the background task runs because that task reads localStorage,
     * which throws while application is null.
     */
    fun init(context: Application) {
        application = context
        executor.execute {
            val gaid = try {
                application!!.let {
                    // When the user has limited ad tracking, an empty string is stored, the same
                    // as on any failure.
                    AdvertisingIdClient.getAdvertisingIdInfo(it).run { if (isLimitAdTrackingEnabled) "" else id }
                }
            } catch (e: Exception) {
                ""
            }
            // A null id is stored as "", so Request.createFrom leaves out the advertisingId
            // header.
            localStorage.save("gaid", gaid ?: "")
        }
    }

    val cache: Cache<Request, CacheWrapper>
        get() = get_cache()

    /**
     * Null before init; otherwise a fresh ImageDownloader on each read.
     */
    val downLoader: ImageDownloader?
        get() = application?.let {
            ImageDownloader(it, localStorage, serializer)
        }

    val localStorage: LocalStorage
        get() = localStorageDelegate.value

    fun get_cache(): Cache<Request, CacheWrapper> {
        return cacheDelegate.value
    }

    /**
     * Throws NullPointerException if called before init, because downLoader is null then.
     */
    fun downloadableAdFetcher(): FetchDownloadableAd {
        return FetchDownloadableAd(downLoader!!, localStorage)
    }

    val serializer: AdSerializer
        get() = AdSerializer()

    val snackbarSerializer: SnackbarSerializer
        get() = SnackbarSerializer()

    /**
     * Null before init, and "" when the package manager does not know this package.
     */
    val appVersion: String?
        get() = try {
            application?.let {
                val packageName: String? = it.packageName
                val packageManager: PackageManager? = it.packageManager
                val packageInfo: PackageInfo? =
                    if (packageName != null && packageManager != null) packageManager.getPackageInfo(
                        packageName,
                        0
                    ) else null
                packageInfo?.versionName
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }

    /**
     * Any exception is printed and turned into null.
     */
    val deviceId: String?
        get() = try {
            Settings.Secure.getString(application?.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
}
