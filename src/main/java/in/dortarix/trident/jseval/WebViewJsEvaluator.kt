/*
 * Runs JavaScript in a hidden WebView: loadJavascript injects a script, and callGetOtp builds a
 * window.getOtp(...) call from Kotlin arguments and hands its result to an OtpJsonParser. Both
 * launch on the main dispatcher because WebView must be used on the main thread.
 */
package `in`.dortarix.trident.jseval

import android.content.Context
import android.webkit.WebView
import `in`.dortarix.trident.ui.OtpJsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WebViewJsEvaluator(context: Context) {

    val webView: WebView = WebView(context)

    init {
        webView.setWillNotDraw(true)
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = JsWebChromeClient()
        // Page scripts reach the bridge as the global TBridge.
        webView.addJavascriptInterface(JsExceptionBridge(), "TBridge")
    }

    fun callGetOtp(args: Array<Any>, callback: OtpJsonParser) {
        val sb = StringBuilder()
        for (arg in args) {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            val str: String
            if (arg is String) {
                // Pass strings as quoted JS string literals
                val escaped = arg.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                // For example, the text a"b becomes "a\"b" in the script.
                str = String.format("\"%s\"", escaped)
            } else {
                // Non-strings go in as their toString text, so numbers and booleans become JS
                // literals; an empty string is used if toString throws NumberFormatException.
                var text = ""
                try {
                    text = arg.toString()
                } catch (unused: NumberFormatException) {
                }
                str = text
            }
            sb.append(str)
        }
        // Example: args ("abc", 6) yield window.getOtp("abc", 6).
        val script = "window.getOtp($sb)"
        CoroutineScope(Dispatchers.Main).launch {
            // The result arrives JSON-encoded and is passed straight to callback.
            webView.evaluateJavascript(script) { result -> callback(result) }
        }
    }

    fun loadJavascript(script: String) {
        CoroutineScope(Dispatchers.Main).launch {
            // The javascript: scheme runs the script in the current page and returns no result.
            webView.loadUrl("javascript: $script")
        }
    }
}
