/*
 * Decides whether to show the home-page video, using the remote config and a stored record of
 * session count, video name and cool-off start. setAppSessionCount advances the stored count,
 * stopping at SESSION_MAX. shouldShowHomePageVideo resets the record when the configured video
 * changes and shows on odd sessions. Once the count reaches the maximum, it starts a cool-off, and
 * it restarts counting after the cool-off has passed. videoDismissed suppresses showing while the
 * process lives.
 */
package `in`.redbus.android.videoview

import com.lorralin.core.entities.common.HomePageVideoData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.SharedPrefManager
import java.util.Calendar

object VideoUtils {
    /**
     * Held only in memory, so it is false again after the process restarts.
     */
    var videoDismissed: Boolean = false
    /**
     * Set only by setAppSessionCount, and only when the config has a home-page video.
     */
    var isAppSessionCountInitiated = false
    val INITIAL_COUNTER: Int
        get() = 0
    fun setAppSessionCount() {
        val homePageVideoData = MemCache.getCommonConfig().homePageVideo
        if (homePageVideoData != null) {
            val homePageVideoShownCount = SharedPrefManager.getHomePageVideoShownCount()
            // With a stored record, the count increments only while it is below SESSION_MAX: 1→2,
            // 2→3, 3→4, then it stays at 4. A missing count key skips the update, and a
            // non-numeric count makes parseInt throw.
            if (homePageVideoShownCount != null) {
                (homePageVideoShownCount[VideoViewFragment.KEY_COUNT] as String?)?.let { count ->
                    if (Integer.parseInt(count) < VideoViewFragment.SESSION_MAX) {
                        val name = homePageVideoShownCount[VideoViewFragment.KEY_VIDEO_NAME] as String
                        SharedPrefManager
                            .setHomePageVideoShownCount(Integer.parseInt(count)+1, name)
                    }
                }
            } else {
                // With no record, this stores count 1 for the configured video, unless its name is
                // empty.
                if (homePageVideoData.videoName.isNotEmpty()) {
                    SharedPrefManager
                        .setHomePageVideoShownCount(INITIAL_COUNTER+1, homePageVideoData.videoName)
                }
            }
            isAppSessionCountInitiated = true
        }
    }
    /*
* return pair of first show video, and second is home page video data
* */
    fun shouldShowHomePageVideo(): Pair<Boolean, HomePageVideoData?> {
        // Default result (no show, no data), returned when the config or record is missing or no
        // branch returns early.
        var pair:Pair<Boolean, HomePageVideoData?> = Pair(false,null)
        val homePageVideoData = MemCache.getCommonConfig().homePageVideo
        if (homePageVideoData != null) {
            var showCount: String
            var coolOffStartDate: String
            var videoName: String
            var session: Int?

            val homePageVideoShownCount = SharedPrefManager.getHomePageVideoShownCount()
            if (homePageVideoShownCount != null) {
                // Requires all three keys to be stored as strings; a missing or null value fails
                // these non-null casts.
                showCount = homePageVideoShownCount[VideoViewFragment.KEY_COUNT] as String
                coolOffStartDate = homePageVideoShownCount[VideoViewFragment.KEY_COOL_OFF_START_DATE] as String
                videoName = homePageVideoShownCount[VideoViewFragment.KEY_VIDEO_NAME] as String

                // If the stored name differs from the configured one, the record restarts at count
                // 0 for the new video and nothing is shown; the next call then bumps 0 to 1.
                if (videoName.isNotEmpty()) {
                    if (videoName != homePageVideoData.videoName) {
                        SharedPrefManager
                            .setHomePageVideoShownCount(INITIAL_COUNTER, homePageVideoData.videoName)
                        return Pair(false,null)
                    }
                }
                if (homePageVideoData.videoUrl.isNotEmpty() && coolOffStartDate.isEmpty()) {
                    // After a dismissal in this process, nothing is shown, but the data is still
                    // returned.
                    if (videoDismissed) {
                        return Pair(false,homePageVideoData)
                    }
                    // Below the maximum, count 0 is bumped to 1 and treated as session 1;
                    // otherwise the stored count is the session. The video shows only on odd
                    // sessions: 1 and 3 show, 2 does not.
                    if (Integer.parseInt(showCount) < VideoViewFragment.SESSION_MAX) {
                        if (Integer.parseInt(showCount) == INITIAL_COUNTER) {
                            SharedPrefManager.setHomePageVideoShownCount(INITIAL_COUNTER + 1, homePageVideoData.videoName)
                            session = INITIAL_COUNTER + 1
                        } else {
                            session = Integer.parseInt(showCount)
                        }
                        return Pair(session % 2 != 0,homePageVideoData)
                    } else {
                        // At SESSION_MAX the count is kept and the current time is recorded as the
                        // cool-off start; nothing is shown.
                        SharedPrefManager.setHomePageVideoShownCount(
                            Integer.parseInt(showCount), homePageVideoData.videoName, java.lang.String.valueOf(
                            Calendar.getInstance().timeInMillis
                        ))
                    }
                } else if (coolOffStartDate.isNotEmpty()) {
                    // During cool-off the video shows again only once daysBetween exceeds
                    // videoCoolOffPeriod. With a period of 7, a result of 8 shows and 7 does not.
                    // The record is then rewritten with count 1 through the two-argument setter.
                    val coolOffPeriod: Calendar = Calendar.getInstance()
                    coolOffPeriod.timeInMillis = coolOffStartDate.toLong()
                    val currentDate: Calendar = Calendar.getInstance()
                    val isWithinRange = DateUtils.daysBetween(coolOffPeriod,currentDate) > homePageVideoData.videoCoolOffPeriod
                    if (isWithinRange) {
                        SharedPrefManager.setHomePageVideoShownCount(
                            INITIAL_COUNTER + 1, homePageVideoData.videoName
                        )
                        pair = Pair(true, homePageVideoData)
                    }
                } else {
                    // Reached only with an empty video URL and no cool-off; this starts a cool-off
                    // now, keeping the current count.
                    SharedPrefManager.setHomePageVideoShownCount(Integer.parseInt(showCount),homePageVideoData.videoName, java.lang.String.valueOf(Calendar.getInstance().timeInMillis))
                }
            }
        }
        return pair
    }

}
