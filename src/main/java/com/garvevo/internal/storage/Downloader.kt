/*
 * Contract for downloading an ad's image; the ad may be null.
 */
package com.garvevo.internal.storage

import com.garvevo.internal.Advertisement

internal interface Downloader {
    fun downloadImage(ad : Advertisement?)
}
