/*
 * Stores and reads one JSON map under a single common-preferences key, holding a shown count, a
 * video name and a cool-off start date for the home-page video.
 */
package `in`.redbus.android.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.redbus.android.videoview.VideoViewFragment

object SharedPrefManager {

    /**
     * Because setHomePageVideoShownCount writes every value as a string, fields come back as
     * Strings, e.g. count 3 reads as "3".
     */
    fun getHomePageVideoShownCount(): HashMap<String, Any>? {
        val json = SharedPreferenceManager.getCommonSharedPrefs().getString("HOME_PAGE_VIDEO1", null)

        return if (json != null) {
            val type = object : TypeToken<HashMap<String, Any>>() {

            }.type
            Gson().fromJson<HashMap<String, Any>>(
                json,
                type
            )
        } else {
            null
        }
    }

    fun setHomePageVideoShownCount(
        count: Int,
        videoName: String,
        coolOffPeriodStartDate: String = ""
    ) {
        val map = HashMap<String, String>()
        map[VideoViewFragment.KEY_COUNT] = count.toString()
        map[VideoViewFragment.KEY_VIDEO_NAME] = videoName
        map[VideoViewFragment.KEY_COOL_OFF_START_DATE] = coolOffPeriodStartDate
        SharedPreferenceManager.getCommonSharedPrefs().edit().putString(
            "HOME_PAGE_VIDEO1",
            Gson().toJson(map)
        ).apply()
    }
}
