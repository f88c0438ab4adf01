package com.lorralin.feature.home

import com.lorralin.core.entities.common.DowntimeBannerInfo

// The downtime banner answer as the home page reads it: the banners' texts, in order
internal val List<DowntimeBannerInfo>.cardTextList: List<String>
    get() = map { it.message }

// This version's banners carry no link
internal val List<DowntimeBannerInfo>.downTimeLink: String?
    get() = null

internal class DowntimeDeeplink(val deeplink: String)

internal fun String.toDeeplink() = DowntimeDeeplink(this)
