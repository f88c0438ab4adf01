/*
 * Contract for reading a locally cached ad as a bitmap or a file URI.
 */
package com.garvevo.internal

internal interface CachedAds {

    val cachedAdBitmap: DownloadedAdvertisement.ImageBitmap?

    fun isCachedAdPresent(): Boolean

    val cachedAdUri: DownloadedAdvertisement.ImageUri?
}
