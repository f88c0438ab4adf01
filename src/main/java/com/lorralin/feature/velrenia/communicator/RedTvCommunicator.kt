/*
 * Opens the RedTv screen when its on-demand module is installed, and otherwise shows a short error
 * toast.
 */
package com.lorralin.feature.velrenia.communicator

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.lorralin.core.utils.R
import com.lorralin.core.utils.SplitManagerUtils

object RedTvCommunicator {
    /**
     * JvmStatic lets Java callers invoke this as a plain static method.
     */
    @JvmStatic
    fun openRedTvScreen(activity: Activity, redTvFeedResponseJsonString: String? = null, videoId: String? = null) {
        if (SplitManagerUtils.isModuleAvailable("redTv", activity)) {
            // The class is looked up by name at runtime, after the module check, so renaming it
            // fails only here.
            val intent = Intent(activity, Class.forName("com.lorralin.redtv.ui.RedTvActivity"))
            // Null arguments add no extra; origin is always set.
            redTvFeedResponseJsonString?.let { intent.putExtra("redTvFeedResponseJsonString", it) }
            videoId?.let { intent.putExtra("videoId", it) }
            intent.putExtra("origin", "VelreNia")
            activity.startActivity(intent)
        } else {
            Toast.makeText(activity, R.string.something_wrong, Toast.LENGTH_SHORT).show() // R.string from core.utils
        }
    }
}
