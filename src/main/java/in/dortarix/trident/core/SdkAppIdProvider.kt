/*
 * Produces a per-install SDK app ID: a random UUID stored in the "trident" shared preferences
 * together with the app version it was created for. The ID is reused while the app version stays
 * the same, and it is replaced when the version changes or the stored ID reads as "undefined". The
 * result is also cached in memory for the process, so later calls skip the package and preference
 * lookups.
 */
package `in`.dortarix.trident.core

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import compat.ApiCompat
import java.util.UUID

object SdkAppIdProvider {
    /**
     * Process-wide cache; once it is set, obtainSdkAppId returns it without checking the app
     * version again.
     */
    var cachedSdkAppId: String? = null

    fun obtainSdkAppId(context: Context): String {
        cachedSdkAppId?.let {
            return it
        }
        // From Tiramisu onward getPackageInfo takes flags from ApiCompat; older API levels pass 0.
        val info: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val packageManager: PackageManager = context.packageManager
            packageManager.getPackageInfo(context.packageName, ApiCompat.packageInfoFlags())
        } else {
            val packageManager: PackageManager = context.packageManager
            packageManager.getPackageInfo(context.packageName, 0)
        }
        val appVersion = info.versionName
        val sharedPreferences: SharedPreferences = context.getSharedPreferences("trident", Context.MODE_PRIVATE)
        // First run: no ID is stored yet, so a fresh UUID is saved together with the current app
        // version.
        if (!sharedPreferences.contains("sdkAppId")) {
            val uuid = UUID.randomUUID().toString()
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("sdkAppId", uuid)
            editor.putString("appVersion", appVersion)
            // apply writes asynchronously, and the in-memory cache serves reads in this process
            // meanwhile.
            editor.apply()
            this.cachedSdkAppId = uuid
            return uuid
        }
        val cachedAppVersion: String? = sharedPreferences.getString("appVersion", "undefined")
        val cachedSdkAppId: String = sharedPreferences.getString("sdkAppId", "undefined") ?: "undefined"
        // A version change, for example stored "2.0" against installed "2.1", or a stored ID that
        // reads as "undefined" replaces the ID with a new UUID.
        if (appVersion != cachedAppVersion || cachedSdkAppId == "undefined") {
            val uuid = UUID.randomUUID().toString()
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putString("sdkAppId", uuid)
            editor.putString("appVersion", appVersion)
            editor.apply()
            this.cachedSdkAppId = uuid
            return uuid
        }
        this.cachedSdkAppId = cachedSdkAppId
        return cachedSdkAppId
    }
}
