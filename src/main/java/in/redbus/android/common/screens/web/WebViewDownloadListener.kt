/*
 * Receives WebView download requests. It downloads right away when storage write permission is
 * held, and otherwise asks for that permission. The request details are first stored on the
 * WebViewFileDownload activity.
 */
package `in`.redbus.android.common.screens.web

import android.Manifest
import android.content.pm.PackageManager
import android.webkit.DownloadListener
import androidx.core.app.ActivityCompat
import com.lorralin.core.utils.L

class WebViewDownloadListener(private val webViewFileDownload: WebViewFileDownload) :
    DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // These are set before the permission check, so both branches leave them stored on the
        // activity.
        webViewFileDownload.mUrl = url
        webViewFileDownload.mUserAgent = userAgent
        webViewFileDownload.mContentDisposition = contentDisposition
        webViewFileDownload.mMimeType = mimeType

        if (webViewFileDownload.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            L.d(webViewFileDownload.TAG, "Permission is granted")

            webViewFileDownload.downloadFile(url, userAgent, contentDisposition, mimeType)
        } else {
            L.d(webViewFileDownload.TAG, "Permission is revoked")   //If permission is not granted, request it.
            // Request code 1. Android delivers the answer to this activity's permission result
            // callback, not to this listener.
            ActivityCompat.requestPermissions(
                webViewFileDownload,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        }
    }
}
