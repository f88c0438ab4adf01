/*
 * Requests an ad from the server and prepares it for offline use. The response callback moves the
 * work to the shared background pool, takes the first advertisement and hands it to
 * ImageDownloader. When the result failed, was null or held no ads, the "cached_ad" and "ad_name"
 * entries are cleared, so DownloadedAds then reports that no ad is cached.
 */
package com.garvevo.internal

import com.garvevo.GarveVo
import com.garvevo.AuthParam
import com.garvevo.PlacementContext
import com.garvevo.internal.storage.ImageDownloader
import com.garvevo.internal.storage.LocalStorage
import com.garvevo.model.AdResponseInfo
import org.json.JSONObject

internal class FetchDownloadableAd(
    private val imageDownloader: ImageDownloader,
    private val localStorage: LocalStorage
) {
    fun get(placementContextInfo: PlacementContext, authParam: AuthParam, searchContext: JSONObject? = null) {
        // searchContext is passed on to serveAd unchanged.
        FetchAd.serveAd(placementContextInfo, authParam, object : AdCallback<CacheWrapper?> {
            override fun onResponse(result: Result<CacheWrapper?>) {
                doAsync {
                    val model: Advertisement? = result.getOrNull()?.advertisement?.run {
                        if (isEmpty()) null else first()
                    }
                    model?.apply {
                        imageDownloader.downloadImage(this)
                    } ?: run {
                        GarveVo.isDebug
                        localStorage.clear("cached_ad")
                        localStorage.clear("ad_name")
                    }
                }
            }
        }, object : AdCallback<AdResponseInfo?> {
            override fun onResponse(result: Result<AdResponseInfo?>) {
            }
        }, searchContext)
    }
}
