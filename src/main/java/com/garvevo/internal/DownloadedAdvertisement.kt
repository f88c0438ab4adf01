/*
 * Pairs a cached advertisement with its image in one of three forms: a file, a URI or a decoded
 * bitmap. The sealed hierarchy lets callers match on the form exhaustively.
 */
package com.garvevo.internal

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

internal sealed class DownloadedAdvertisement {

    class ImageFile(val advertisement: Advertisement, val data: File) : DownloadedAdvertisement()

    class ImageUri(val advertisement: Advertisement, val data: Uri) :
        DownloadedAdvertisement()

    class ImageBitmap(val advertisement: Advertisement, val data: Bitmap) :
        DownloadedAdvertisement()
}
