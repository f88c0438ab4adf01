/*
 * Starts activities for outbound navigation: the dial screen for a phone number, and a deep-link
 * dispatch activity for short links. Both helpers fire an intent right away and return nothing.
 */
package com.lorralin.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object Navigator {
        /**
         * A number that already starts with tel is parsed as given; any other gets a tel: prefix,
         * so 98765 becomes tel:98765. ACTION_DIAL opens the dialer prefilled without placing the
         * call.
         */
        fun navigateToCall(phNumber : String, context: Context) {
            if (phNumber.startsWith("tel")) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(phNumber)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                context.startActivity(intent)
            } else{
                val intent1 = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phNumber")).apply {
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }
                context.startActivity(intent1)
            }
        }

    /**
     * Does nothing for a url outside the expected short-link prefix. The target activity is looked
     * up by name at runtime, so Class.forName throws if it is absent. NEW_TASK is needed because
     * an app context is not an activity, and CLEAR_TASK empties the existing task first.
     */
    fun navigateToRespectiveDeeplink(url: String) {
        var appContext = AppUtils.getAppContext()
        if (url.startsWith("https://b.shortlink.example")) {
            val intent = Intent(appContext, Class.forName("in.redbus.android.deeplink.DeeplinkDispatchActivity"))
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("shortUrl", url)
            appContext?.startActivity(intent)
        }
    }
}
