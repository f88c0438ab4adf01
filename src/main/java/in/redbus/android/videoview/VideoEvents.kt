/*
 * Pushes home-page video analytics events to the analytics engine, each carrying the video name
 * and source.
 */
package `in`.redbus.android.videoview

import com.lorralin.analytics.AnalyticsEngine

class VideoEvents {
    companion object {
        /**
         * Sends the caller's event name with only the name and source, without the page or
         * uxEventType fields.
         */
        fun sendHomePageVideoEvents(videoName: String, source: String, eventName: String) {
            val properties = HashMap<String, Any>()
            properties["videoName"] = videoName
            properties["videoSource"] = source
            AnalyticsEngine.getInstance().pushEvent(eventName, properties)
        }
        /**
         * Sends video_displayed when isDisplayed is true. Otherwise it sends video_dismissed, with
         * dismissType "user" only for the CLOSE state and "auto" for anything else, including the
         * empty default.
         */
        fun sendHomePageVideoEvents(videoName: String, source: String, isDisplayed: Boolean, dismissType: String = "") {
            val properties = HashMap<String, Any>()
            properties["videoName"] = videoName
            properties["videoSource"] = source
            properties["page"] = "Home"
            if (isDisplayed) {
                properties["uxEventType"] = "Display"
                AnalyticsEngine.getInstance().pushEvent("video_displayed", properties)
            } else {
                properties["dismissType"] = if (dismissType == VideoViewFragment.VIDEO_STATE_CLOSE) "user" else "auto"
                properties["uxEventType"] = "Dismissed"
                AnalyticsEngine.getInstance().pushEvent("video_dismissed", properties)
            }
        }
    }
}
