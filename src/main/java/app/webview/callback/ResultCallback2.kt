package app.webview.callback

import android.webkit.ValueCallback
import com.caldroid.R
import `in`.dortarix.trident.jseval.b
import `in`.redbus.android.App
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.util.Utils
import kotlin.jvm.functions.Function1

// kind 0 hands the script result to a callback; any other kind closes the activity once the page reports "true"
class ResultCallback2(@JvmField val target: Any?, @JvmField val kind: Int) : ValueCallback<Any?> {
    override fun onReceiveValue(value: Any?) {
        when (kind) {
            // Kind 0 requires target to be a Function1, or this cast throws ClassCastException.
            0 -> b.a((target as Function1<String?, Unit>), (value as String?))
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
