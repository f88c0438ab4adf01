@file:JvmName("AppRatingUtilsKt")
@file:JvmMultifileClass

package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.lorralin.core.utils.AppUrlUtil

/** The API base URL followed by [path], built in [sb]. */
fun buildBaseUrl(appUrlUtil: AppUrlUtil, sb: StringBuilder, path: String): String {
    sb.append(appUrlUtil.getBaseUrl())
    sb.append(path)
    return sb.toString()
}

fun buildUrl(appUrlUtil: AppUrlUtil, sb: StringBuilder, path: String): String = buildBaseUrl(appUrlUtil, sb, path)
