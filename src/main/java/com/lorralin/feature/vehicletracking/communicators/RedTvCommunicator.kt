/*
 * Opens a screen from an on-demand feature module. If the module is available, it starts the
 * activity found by class name and passes optional feed JSON and video ID extras plus a fixed
 * origin tag. Otherwise it shows a short error toast.
 */
package com.lorralin.feature.vehicletracking.communicators

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.lorralin.core.utils.R
import com.lorralin.core.utils.SplitManagerUtils

object RedTvCommunicator {
    private const val DYNAMIC_FEATURE_MODULE = "redTv"
    private const val RED_TV_ACTIVITY_CLASS = "com.lorralin.redtv.ui.RedTvActivity"
    private const val META_DATA_FEED_JSON_KEY_NAME = "redTvFeedResponseJsonString"
    private const val META_DATA_VIDEO_ID_KEY_NAME = "videoId"

    @JvmStatic
    fun openRedTvScreen(
        activity: Activity, redTvFeedResponseJsonString: String? = null, videoId: String? = null
    ) {
        if (SplitManagerUtils.isModuleAvailable(
                DYNAMIC_FEATURE_MODULE, activity
            )
        ) {
            // The activity class is loaded by name at run time, and Class.forName throws
            // ClassNotFoundException if the class cannot be loaded.
            Intent(
                activity,
                Class.forName(RED_TV_ACTIVITY_CLASS)
            ).also { intent ->
                redTvFeedResponseJsonString?.let { intent.putExtra(
                    META_DATA_FEED_JSON_KEY_NAME,
                    redTvFeedResponseJsonString
                ) }
                videoId?.let {
                    intent.putExtra(META_DATA_VIDEO_ID_KEY_NAME, videoId)
                }
                intent.putExtra("origin", "live_tracking")
                activity.startActivity(intent)
            }
        } else {
            Toast.makeText(
                activity, R.string.something_wrong, Toast.LENGTH_SHORT
            ).show()
        }
    }
}
