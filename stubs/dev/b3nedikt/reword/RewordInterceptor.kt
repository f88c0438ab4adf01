// Stand-in for Reword (dev.b3nedikt.reword:reword), which no registry here serves: after a view is
// inflated, sets its text and hint again from the string resources the layout names, so strings
// replaced at runtime reach inflated views.
package dev.b3nedikt.reword

import android.widget.TextView
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

object RewordInterceptor : Interceptor {
    private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs = result.attrs
        if (view is TextView && attrs != null) {
            val textId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "text", 0)
            if (textId != 0) view.text = view.resources.getText(textId)
            val hintId = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "hint", 0)
            if (hintId != 0) view.hint = view.resources.getText(hintId)
        }
        return result
    }
}
