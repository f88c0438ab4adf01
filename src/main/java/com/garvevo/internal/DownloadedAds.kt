/*
 * Reads the cached ad back from local storage: the serialized ad under "cached_ad" is turned into
 * an Advertisement by AdSerializer, and the image path under "ad_name" becomes a bitmap or a URI.
 * The ad is read through Injector.localStorage, while the path comes from the storage passed to
 * the constructor. Each getter returns null unless both the ad and its image are available.
 */
package com.garvevo.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import com.garvevo.internal.storage.LocalStorage
import java.io.File

internal class DownloadedAds(
    private val serializer: AdSerializer,
    private val localStorage: LocalStorage
) : CachedAds {
    override val cachedAdBitmap: DownloadedAdvertisement.ImageBitmap?
        get() {
            val model: Advertisement? =
                Injector.localStorage.get("cached_ad")?.let {
                    serializer.toAd(it)
                }
            var bitmap: Bitmap? = null
            if (model != null) {
                localStorage.get("ad_name")?.let {
                    try {
                        // API 28 and above decode with ImageDecoder, older versions with
                        // BitmapFactory; any decoding error is printed and leaves bitmap null, so
                        // the getter returns null.
                        bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val source: ImageDecoder.Source = ImageDecoder.createSource(File(it))
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            BitmapFactory.decodeFile(localStorage.get("ad_name"))
                        }
                    } catch (e: Exception) {
                        System.out.print(e.message)
                    }
                }
            }
            return if (model != null && bitmap != null) DownloadedAdvertisement.ImageBitmap(model, bitmap!!) else null
        }

    override val cachedAdUri: DownloadedAdvertisement.ImageUri?
        get() {
            val model = Injector.localStorage.get("cached_ad")?.let {
                serializer.toAd(it)
            }
            // The file's existence is not checked here, so a URI is returned whenever both a path
            // and a deserialized ad are present.
            return localStorage.get("ad_name")?.let {
                val file = File(it)
                val uri: Uri = Uri.fromFile(file)
                model?.let { ad ->
                    DownloadedAdvertisement.ImageUri(ad, uri)
                }
            }
        }

    override fun isCachedAdPresent(): Boolean {
        val model: Advertisement? = Injector.localStorage.get("cached_ad")?.let {
            serializer.toAd(it)
        }
        // True only when the ad deserializes, its expiry is not reported expired, the stored path
        // is not blank and the file exists; every other case gives false.
        return model?.run {
            expiry.isTimeStampExpired().not() && localStorage.get("ad_name")
                ?.takeIf { it.isNotBlank() }?.let {
                File(it).exists()
            } == true
        } ?: false
    }
}
