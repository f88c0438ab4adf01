/*
 * Fetches an ad's image over a Firebase-instrumented HTTP connection into the app's files
 * directory, then records the serialized ad and the image path in LocalStorage. The body streams
 * into a .tmp file, which is renamed to the final splashad name only once the bytes read reach the
 * reported length. Because of that check, both cache keys are written only for a complete file.
 * Any exception is caught, logged only in debug mode, and leaves the stored keys as they were.
 */
package com.garvevo.internal.storage

import android.content.Context
import android.util.Log
import com.garvevo.GarveVo
import com.garvevo.internal.AdSerializer
import com.garvevo.internal.Advertisement
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads the ad image into the app's files directory
 * */
internal class ImageDownloader(
    private val context: Context,
    private val localStorage: LocalStorage,
    private val serializer: AdSerializer
) : Downloader {
    /**
     * Downloads the image of the given ad and,
     * once the download is complete, caches
     * the ad and the image file path
     * */
    override fun downloadImage(ad: Advertisement?) {
        // A null ad, or an ad without an image URL, downloads nothing and changes no stored keys.
        ad ?: return
        val urlString = ad.imageUrl ?: return
        var fos: FileOutputStream? = null
        var ios: InputStream? = null
        var httpConn: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            httpConn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            httpConn?.connect()
            if (httpConn?.responseCode != HttpURLConnection.HTTP_OK) {
                if (GarveVo.isDebug){
                    Log.e("GarveVo","downloadImage error: " +"Server returned HTTP "
                            + httpConn?.responseCode
                            + " "
                            + httpConn?.responseMessage)
                }
            }
            // contentLength is -1 when the server sends no length; progressPercentage then stays
            // 0, so the file is never promoted or cached.
            val completeFileSize = httpConn.contentLength
            // Uses the MIME subtype as the extension, so image/png gives png; a missing content
            // type gives jpg.
            val ext = httpConn?.contentType?.split("/")?.last() ?: "jpg"

            ios = httpConn!!.inputStream

            // Every download uses the splashad file name, so a new image with the same extension
            // replaces the previous one once it is complete.
            val outputFilePath = context.filesDir.toString() + "/splashad.$ext"
            val tmpFile = File("$outputFilePath.tmp")
            fos = FileOutputStream(tmpFile)

            // Reads in 4096-byte chunks.
            val buffer = ByteArray(1 shl 12)
            var current_progress = 0L
            var progressPercentage = 0
            var read: Int
            while (ios!!.read(buffer).also { read = it } != -1) {
                current_progress += read
                if (completeFileSize > 0) {
                    // For example, with contentLength 8192, two full reads give 8192 * 100 / 8192
                    // = 100; the product is computed as a Long.
                    progressPercentage = (current_progress * 100 / completeFileSize).toInt()
                }
                fos.write(buffer, 0, read);
            }
            fos.close()
            val newFile = File(outputFilePath)
            // All three checks must pass; if the rename fails, the .tmp file remains and the
            // previously cached keys are kept.
            if (progressPercentage >= 100 && tmpFile.renameTo(newFile) && newFile.exists()){
                // Completed Download
                // Save Locally
                localStorage.save(LocalStorage.KEY_CACHED_AD, serializer.fromAd(ad))
                localStorage.save(LocalStorage.KEY_CACHED_AD_NAME, outputFilePath)
            }
        } catch (e: Exception) {
            if (GarveVo.isDebug)
                Log.e("GarveVo","downloadImage: " + e.toString())
        } finally {
            // Closes both streams even after an exception, ignoring any IOException on close, and
            // then drops the connection.
            try {
                fos?.close()
                ios?.close()
            } catch (ignored: IOException) {
            }
            httpConn?.disconnect()
        }
    }
}
