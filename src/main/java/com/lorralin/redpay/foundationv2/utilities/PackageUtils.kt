package com.lorralin.redpay.foundationv2.utilities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import kotlin.Pair

object PackageUtils {
    /**
     * Keys are package names, so several UPI activities from one app collapse into one entry
     * holding its label and icon.
     */
    fun getAllSmartIntentUpiApps(context: Context): Map<String, Pair<String, Drawable>> {
        val appsMap = HashMap<String, Pair<String, Drawable>>()

        val packageManager: PackageManager = context.packageManager
        val intent = Intent()
        intent.data = Uri.parse("upi://pay")

        val resolveInfoList =
            packageManager.queryIntentActivitiesCompat(intent, PackageManager.MATCH_DEFAULT_ONLY)
        resolveInfoList.forEach { resolveInfo ->
            try {
                val info = context.packageManager.getPackageInfoCompat(
                    resolveInfo.activityInfo.packageName,
                    0
                )
                val appName =
                    context.packageManager.getApplicationLabel(info.applicationInfo).toString()
                val appIcon = context.packageManager.getApplicationIcon(info.packageName)

                appsMap[info.packageName] = Pair(appName, appIcon)
            } catch (ex: PackageManager.NameNotFoundException) {
                ex.printStackTrace()
            }
        }
        return appsMap
    }

    /**
     * Maps fixed instrument ids to package names; 226 depends on the country code, and any other
     * id gives null.
     */
    fun getAppPackageId(instrumentId: Int, countryIsoCode: String): String? {
        return when (instrumentId) {
            197 -> "com.gojek.app"
            198 -> "my.com.myboost"
            226 -> getShopeeAppPackage(countryIsoCode)
            259 -> "com.mservice.momotransfer"
            310 -> "com.paygo24.ibank"
            else -> null
        }
    }

    /**
     * Only the "IDN" and "MYS" ISO codes have a package; any other code gives null.
     */
    fun getShopeeAppPackage(countryIsoCode: String): String? {
        return when (countryIsoCode) {
            "IDN" -> "com.shopee.id"
            "MYS" -> "com.shopee.my"
            else -> null
        }
    }

    fun isAppInstalled(
        instrumentId: Int,
        context: Context,
        countryIsoCode: String,
        currencyCode: String
    ): Boolean {
        return when (instrumentId) {
            // For these ids the package comes from getAppPackageId, so 226 outside IDN and MYS
            // resolves to null and returns false.
            197, 226, 259, 310 -> isApplicationInstalled(
                context.applicationContext,
                getAppPackageId(instrumentId, countryIsoCode)
            )
            198 -> {
                // In "MYS" id 198 also needs currency "MYR"; in any other country only the package
                // is checked.
                when (countryIsoCode) {
                    "MYS" -> {
                        currencyCode == "MYR" && isApplicationInstalled(
                            context.applicationContext,
                            getAppPackageId(instrumentId, countryIsoCode)
                        )
                    }
                    else -> {
                        isApplicationInstalled(
                            context.applicationContext,
                            getAppPackageId(instrumentId, countryIsoCode)
                        )
                    }
                }
            }
            // Id 239 has no entry in getAppPackageId and passes if either of these two package
            // names is installed.
            239 -> isApplicationInstalled(
                context.applicationContext,
                "com.dreamplug.androidapp"
            ) || isApplicationInstalled(context.applicationContext, "com.dreamplug.androidapp.dev")
            else -> false
        }
    }

    fun isApplicationInstalled(context: Context, packageName: String?): Boolean {
        // A null or blank name is false without a lookup; otherwise a lookup that succeeds means
        // installed, and NameNotFoundException means not.
        return if (packageName.isNullOrBlank()) {
            false
        } else {
            try {
                context.packageManager.getPackageInfoCompat(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (exception: PackageManager.NameNotFoundException) {
                false
            }
        }
    }

    fun isChromeCustomTabsSupported(context: Context): Boolean {
        // Only com.android.chrome is asked for a custom tabs service, so other browsers that
        // support custom tabs still give false.
        val serviceIntent = Intent("android.support.customtabs.action.CustomTabsService")
        serviceIntent.setPackage("com.android.chrome")
        val resolveInfoList = context.packageManager.queryIntentServices(serviceIntent, 0)
        return resolveInfoList.isNotEmpty()
    }

    fun isCredPayInstalled(context: Context): Boolean {
        // Checks the same two package names as id 239 in isAppInstalled, in the other order.
        return isApplicationInstalled(context, "com.dreamplug.androidapp.dev") || isApplicationInstalled(
            context,
            "com.dreamplug.androidapp"
        )
    }

    fun isUpiSmartIntentReady(context: Context, packageName: String): Boolean {
        if (isApplicationInstalled(context, packageName)) {
            val packageManager: PackageManager = context.packageManager
            val intent = Intent()
            intent.data = Uri.parse("upi://pay")
            val resolveInfoList =
                packageManager.queryIntentActivitiesCompat(intent, PackageManager.MATCH_DEFAULT_ONLY)
            resolveInfoList.forEach { resolveInfo ->
                try {
                    val packageName = context.packageManager.getPackageInfoCompat(
                        resolveInfo.activityInfo.packageName,
                        0
                    ).packageName
                } catch (ex: PackageManager.NameNotFoundException) {
                    ex.printStackTrace()
                }
            }
            resolveInfoList.forEach { resolveInfo ->
                try {
                    val resolvedPackageName = context.packageManager.getPackageInfoCompat(
                        resolveInfo.activityInfo.packageName,
                        0
                    ).packageName
                    // Here packageName is the method's parameter, because the val of that name in
                    // the loop above is local to its lambda; the first match returns at once.
                    if (resolvedPackageName == packageName)
                        return true
                } catch (ex: PackageManager.NameNotFoundException) {
                    ex.printStackTrace()
                }
            }
        }
        return false
    }
}
