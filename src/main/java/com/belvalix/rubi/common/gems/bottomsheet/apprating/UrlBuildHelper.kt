/*
 * An object wrapper whose buildUrl forwards unchanged to the top-level buildBaseUrl, appending to
 * the caller's builder.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.lorralin.core.utils.AppUrlUtil

object UrlBuildHelper {
    fun buildUrl(appUrlUtil: AppUrlUtil, sb: StringBuilder, path: String): String =
        com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl(appUrlUtil, sb, path)
}
