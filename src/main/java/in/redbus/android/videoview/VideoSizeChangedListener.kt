/*
 * Posts a START "Event" fragment result whenever the player reports a video size, ignoring the
 * width and height themselves.
 */
package `in`.redbus.android.videoview

import android.media.MediaPlayer
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class VideoSizeChangedListener(private val videoViewFragment: VideoViewFragment): MediaPlayer.OnVideoSizeChangedListener{
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        videoViewFragment.setFragmentResult("Event", bundleOf("Type" to VideoViewFragment.VIDEO_STATE_START))
    }

}
