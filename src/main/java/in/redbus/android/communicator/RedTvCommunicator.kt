/*
 * Opens the video screen from an installable feature module, loading its activity by class name,
 * or shows a short error toast when that module is not available. Each optional argument becomes
 * an intent extra only when non-null. The one exception is a home origin with a video list, where
 * a feed JSON built from that list is sent instead of the caller's string.
 */
package `in`.redbus.android.communicator

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.lorralin.core.entities.home.RedTvData
import com.lorralin.core.entities.redtv.RedTvFeedResponseV2
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.util.splitInstallManager.SplitManagerUtils

object RedTvCommunicator {

    @JvmStatic
    fun openRedTvScreen(context: Context,
                        redTvFeedResponseJsonString: String? = null,
                        videoId: String? = null,
                        vid: String? = null,
                        videoUrlToOpen: String? = null,
                        filterId: String? = null,
                        filterType: String? = null,
                        origin: String? = null,
                        vtype: String? = null,
                        videoList: List<RedTvData.Videos>? = null) {
        if (SplitManagerUtils.isModuleAvailable("redTv", context)) {
            val intent = Intent(context, Class.forName("com.lorralin.redtv.ui.RedTvActivity"))
            // For the home origin, the feed is rebuilt locally. It holds one section, whose type
            // is SHORT only when vtype equals SHORT's name and LONG otherwise (null vtype
            // included), listing the video ids. It also holds an id-to-item map and a title from
            // string resources. Fields missing from the home data are filled with empty strings,
            // zeros and an empty list.
            if (origin == "home" && videoList != null) {
                val redTvFeedResponse = RedTvFeedResponseV2(
                    mutableListOf(
                        RedTvFeedResponseV2.Sequence(
                            "section",
                            if(vtype == RedTvFeedResponseV2.Sequence.DTYPE.SHORT.name) RedTvFeedResponseV2.Sequence.DTYPE.SHORT.name else RedTvFeedResponseV2.Sequence.DTYPE.LONG.name,
                            null,
                            videoList.associate {
                                // The map is built only to take its keys. Duplicate ids keep the
                                // position of their first occurrence, so the section lists each id
                                // once, in list order.
                                it.id to RedTvFeedResponseV2.VideoItem(
                                    "",
                                    it.duration,
                                    it.id,
                                    it.isLikedByUser,
                                    0,
                                    emptyList(),
                                    RedTvFeedResponseV2.VideoItem.Thumbnail(0, it.thumbnail.url, 0),
                                    it.title,
                                    "",
                                    "",
                                    it.url
                                )
                            }.keys.toList(),
                        )
                    ),
                    videoList.associate {
                        it.id to RedTvFeedResponseV2.VideoItem(
                            "",
                            it.duration,
                            it.id,
                            it.isLikedByUser,
                            0,
                            emptyList(),
                            RedTvFeedResponseV2.VideoItem.Thumbnail(0, it.thumbnail.url, 0),
                            it.title,
                            "",
                            "",
                            it.url
                        )
                    },
                    RedTvFeedResponseV2.Meta(AppUtils.getStringResource(R.string.redtv_popular_video))
                )
                // Serialized with Gson, so the receiving screen gets the same JSON extra whichever
                // branch runs.
                intent.putExtra("redTvFeedResponseJsonString", Gson().toJson(redTvFeedResponse))
            } else {
                redTvFeedResponseJsonString?.let {
                    intent.putExtra("redTvFeedResponseJsonString", it)
                }
            }
            videoId?.let {
                intent.putExtra("videoId", it)
            }
            vid?.let {
                intent.putExtra("vid", it)
            }
            videoUrlToOpen?.let {
                intent.putExtra("videoUrl", it)
            }

            // The filter values go under the keys "id" and "type".
            filterId?.let {
                intent.putExtra("id", filterId)
            }
            filterType?.let {
                intent.putExtra("type", filterType)
            }

            origin?.let {
                intent.putExtra("origin", it)
            }
            vtype?.let {
                intent.putExtra("vtype", it)
            }
            context.startActivity(intent)

        } else {
            Toast.makeText(context, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
