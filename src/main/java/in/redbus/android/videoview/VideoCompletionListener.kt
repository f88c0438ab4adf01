/*
 * Forwards a media player's completion to the owning fragment as an "Event" fragment result of
 * type "FINISH", unless that fragment is set to loop.
 */
package `in`.redbus.android.videoview

import android.media.MediaPlayer
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class VideoCompletionListener(private val videoViewFragment: VideoViewFragment) : MediaPlayer.OnCompletionListener {

    override fun onCompletion(player: MediaPlayer?) {
        // A looping video never reports that it finished
        if (!videoViewFragment.loopVideo) {
            videoViewFragment.setFragmentResult("Event", bundleOf("Type" to "FINISH"))
        }
    }
}
