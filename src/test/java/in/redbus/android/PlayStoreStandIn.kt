package `in`.redbus.android

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's Play Store as far as the app asks it (Robolectric has none): its install referrer service. */
object PlayStoreStandIn {

    /** The app was installed from the store with [referrer] (e.g. a campaign link's "utm_campaign=..."). */
    fun installedWith(referrer: String) {
        val application = RuntimeEnvironment.getApplication()
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val store = ApplicationInfo().apply { packageName = service.packageName }
        shadowOf(application.packageManager).installPackage(PackageInfo().apply {
            packageName = service.packageName; applicationInfo = store; @Suppress("DEPRECATION") versionCode = 83_000_000 })
        shadowOf(application.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = service.packageName; name = service.className; applicationInfo = store })
        shadowOf(application.packageManager).addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // A device tells a client of a lost connection, not of its own unbinding (Robolectric does both by default).
        shadowOf(application).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(application).setComponentNameAndServiceForBindService(service, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }
}
