/*
 * Lets callers pass plain int flags on every API level: from API 33 (TIRAMISU) they are wrapped in
 * the newer flag objects, and below it the int overloads are used.
 */
package com.lorralin.redpay.foundationv2.utilities

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

/**
 * Like getPackageInfo, this throws NameNotFoundException for a missing package, which each caller
 * in PackageUtils catches.
 */
fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: Int
): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
} else {
    getPackageInfo(packageName, flags)
}

/**
 * Returns one ResolveInfo per matching activity, so a single app can show up more than once.
 */
fun PackageManager.queryIntentActivitiesCompat(
    intent: Intent,
    flags: Int
): MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong()))
} else {
    queryIntentActivities(intent, flags)
}
