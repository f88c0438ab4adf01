package app.webview.callback

import android.webkit.ValueCallback
import com.caldroid.R
import `in`.redbus.android.App
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.util.Utils

// kind 0 hands the script result to a callback; any other kind closes the activity once the page reports "true"
class ResultCallback2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        // Kind 0 left out: no source builds it; it called jseval.b.a, an obfuscated trident lambda class no version in the tree has (WebViewJsEvaluator carries its own).
        when (kind) {
            else -> {
                val activity = (target as WebViewV2Activity)
                // The feedbackShown flag means the toast and finish happen at most once, even if
                // the page reports "true" again.
                if ((value as String?) == "true" && !activity.feedbackShown) {
                    activity.feedbackShown = true
                    Utils.showToastLong(App.getContext(), activity.getString(R.string.feedback_velrenia))
                    activity.finish()
                }
            }
        }
    }
}
