/*
 * Receives exception reports from page JavaScript through a WebView interface and passes them to
 * the SDK tracker, with the JS stack text wrapped in a RuntimeException.
 */
package `in`.dortarix.trident.jseval

import android.webkit.JavascriptInterface
import `in`.dortarix.trident.core.SdkGlobals

class JsExceptionBridge {
    @JavascriptInterface
    fun trackException(label: String, name: String, message: String, stack: String) {
        SdkGlobals.tracker.trackException(
            "action",
            "user",
            label,
            "Exception in JS OTP Reader, name: $name, message: $message",
            RuntimeException(stack)
        )
    }
}
