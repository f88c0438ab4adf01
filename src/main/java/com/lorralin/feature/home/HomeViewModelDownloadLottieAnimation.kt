/*
 * Downloads a Lottie animation into app-private storage and returns the file, or returns a copy
 * already saved under the same name. When the target directory is missing, the stored animations
 * directory is cleared before the new one is created. Any exception is printed and turns into a
 * null result.
 */
package com.lorralin.feature.home

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

internal suspend fun HomeViewModel.downloadLottieAnimationStep(
    context: Context,
    directoryName: String,
    fileName: String,
    url: String,
): File? {
    return try {
        var directory = File(context.filesDir, directoryName)
        if (!directory.exists()) {
            deleteDirectory(context, "lottie_animations")
            directory.mkdirs()
        }

        val file = File(directory, fileName)

        // If File is already downloaded.
        if (file.isFile) return file

        // Open a connection to the URL and Download the file.
        val url = URL(url)
        val urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        // Bytes go to a .part file first, and only a finished copy is renamed into place, so a
        // failed download never leaves a partial file that the isFile check would later return.
        val partFile = File(directory, "$fileName.part")
        try {
            urlConnection.inputStream.use { inputStream ->
                FileOutputStream(partFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var bytesRead = 0
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                    }
                    outputStream.flush()
                }
            }
        } finally {
            urlConnection.disconnect()
        }
        if (!partFile.renameTo(file)) return null
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
