package com.lorralin.redpay.foundation.utilities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build

object PackageUtils {

    /**
     * Returns true only when getPackageInfo finds the package; a null or blank name returns false
     * before any lookup. On Android 11 and later, package visibility rules also affect what the
     * lookup can see.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        return try {
            val packageManager = context.packageManager
            if (packageName.isNullOrBlank()) return false
            // Branches on SDK version because the PackageInfoFlags overload exists only from API
            // 33.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            }
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getAllSmartIntentUpiApps(context: Context): Map<String, Pair<String, Drawable>> {
        val upiAppsMap = hashMapOf<String, Pair<String, Drawable>>()

        val packageManager = context.packageManager
        val intent = Intent().apply {
            data = Uri.parse("upi://pay")
        }

        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, as
        // startActivity would require.
        val resInfoList: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        for (resInfo in resInfoList) {

            try {

                val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(resInfo.activityInfo.packageName, PackageManager.PackageInfoFlags.of(0L))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(resInfo.activityInfo.packageName, 0)
                }
                val appName = context.packageManager.getApplicationLabel(packageInfo!!.applicationInfo)
                val packageName = packageInfo.packageName
                val appNameIcon = context.packageManager.getApplicationIcon(packageName)
                upiAppsMap[packageInfo.packageName] = Pair(appName.toString(), appNameIcon)

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return upiAppsMap
    }

    /**
     * Instrument 226 also depends on the country code: "IDN" and "MYS" give different packages,
     * and any other country gives null, as does an unknown instrument.
     */
    fun getAppPackageId(instrumentId: Int, countryIsoCode: String): String? {
        return when (instrumentId) {
            197 -> {
                "com.gojek.app"
            }

            198 -> {
                "my.com.myboost"
            }

            226 -> {
                return when (countryIsoCode) {
                    "IDN" -> "com.shopee.id"
                    "MYS" -> "com.shopee.my"
                    else -> null
                }
            }

            else -> null
        }
    }

    /**
     * Unknown instrument IDs return false, and a null package from getAppPackageId also ends as
     * false through the blank check in isPackageInstalled.
     */
    fun isAppInstalled(
        instrumentId: Int,
        context: Context,
        countryIsoCode: String,
        currencyCode: String
    ): Boolean {
        return when (instrumentId) {
            197 -> {
                return isPackageInstalled(
                    context.applicationContext,
                    getAppPackageId(instrumentId, countryIsoCode)
                )
            }

            198 -> {
                // For 198 in "MYS" the currency must be "MYR", so "MYS" with "SGD" returns false
                // without a lookup. In other countries installation alone decides.
                return if (countryIsoCode == "MYS") {
                    if (currencyCode == "MYR") {
                        isPackageInstalled(
                            context.applicationContext,
                            getAppPackageId(instrumentId, countryIsoCode)
                        )
                    } else {
                        false
                    }
                } else {
                    isPackageInstalled(
                        context.applicationContext,
                        getAppPackageId(instrumentId, countryIsoCode)
                    )
                }

            }

            226 -> {
                return isPackageInstalled(
                    context.applicationContext,
                    getAppPackageId(instrumentId, countryIsoCode)
                )
            }

            // Instrument 239 counts as installed if either of two package names is present, the
            // same pair isCredPayInstalled checks.
            239 -> {
                return isPackageInstalled(context.applicationContext, "com.dreamplug.androidapp") ||
                    isPackageInstalled(context.applicationContext, "com.dreamplug.androidapp.dev")
            }

            else -> {
                return false
            }
        }

    }

    fun isCredPayInstalled(context: Context): Boolean {
        return isPackageInstalled(context, "com.dreamplug.androidapp.dev") || isPackageInstalled(context, "com.dreamplug.androidapp")
    }

    fun isUpiSmartIntentReady(context: Context, packageName: String): Boolean {
        if (!isPackageInstalled(context, packageName)) {
            return false
        }

        val packageManager = context.packageManager
        val intent = Intent().apply {
            data = Uri.parse("upi://pay")
        }
        val resInfoList: MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong()))
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        for (resInfo in resInfoList) {

            try {

                val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(resInfo.activityInfo.packageName, PackageManager.PackageInfoFlags.of(0L))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(resInfo.activityInfo.packageName, 0)
                }

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        for (resInfo in resInfoList) {

            try {

                val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(resInfo.activityInfo.packageName, PackageManager.PackageInfoFlags.of(0L))
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(resInfo.activityInfo.packageName, 0)
                }
                // Returns on the first match. A failed lookup is logged and the scan goes on,
                // ending false if nothing matches.
                if (packageInfo?.packageName.equals(packageName)) {

                    return true
                }

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return false
    }
}
