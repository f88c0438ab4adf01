/*
 * Reports any playback error to fragment-result listeners as a FINISH "Event". Returning true
 * marks the error handled, so MediaPlayer does not also call its completion listener.
 */
package `in`.redbus.android.videoview

import android.media.MediaPlayer
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class VideoErrorListener(private val videoViewFragment: VideoViewFragment) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        videoViewFragment.setFragmentResult("Event", bundleOf("Type" to VideoViewFragment.VIDEO_STATE_FINISH))
        return true
    }
}
