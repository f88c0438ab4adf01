/*
 * An object wrapper that forwards to the top-level buildBaseUrl, so callers reach it through this
 * object's member.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import com.lorralin.core.utils.AppUrlUtil

object UrlBuilderHelper {
    fun buildBaseUrl(appUrlUtil: AppUrlUtil, sb: StringBuilder, path: String): String =
        com.belvalix.rubi.common.gems.bottomsheet.apprating.buildBaseUrl(appUrlUtil, sb, path)
}
