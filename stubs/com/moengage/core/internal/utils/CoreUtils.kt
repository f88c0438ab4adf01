// Stand-in for the MoEngage SDK, which no registry here serves: its system-service and clipboard helpers.
package com.moengage.core.internal.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object CoreUtils {
    @JvmStatic
    fun getSystemService(context: Context, serviceName: String): Any =
        context.getSystemService(serviceName)

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = getSystemService(context, Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("coupon code", text))
    }
}
