/*
 * Shows the first image from a list of HTTPS URLs that downloads and decodes successfully. Each
 * download runs on the IO dispatcher, and the bitmap is set back on the caller's dispatcher. The
 * shared Ref flag tells the caller whether an image was loaded. If the flag is still false when
 * the loop ends, the view is hidden.
 */
package `in`.dortarix.trident.ui

import android.graphics.BitmapFactory
import android.widget.ImageView
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChallengeActivity.loadImageUrls(
    imageUrls: List<String?>,
    imageView: ImageView,
    imageLoaded: Ref.BooleanRef
) {
    // Try each URL in turn until one image is shown
    for (imageUrl in imageUrls) {
        if (imageUrl == null) continue

        // Any failure yields null, including a non-HTTPS URL that fails the cast or a stream that
        // does not decode. The loop then moves on to the next URL.
        val bitmap = withContext(Dispatchers.IO) {
            try {
                val connection =
                    (URL(imageUrl).openConnection() as HttpsURLConnection).apply {
                        doInput = true
                        connect()
                    }
                try {
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
        }

        if (bitmap != null) {
            try {
                imageView.setImageBitmap(bitmap)
                imageLoaded.element = true
                break
            } catch (_: Exception) {}
        }
    }

    if (!imageLoaded.element) {
        imageView.gone()
    }
}
