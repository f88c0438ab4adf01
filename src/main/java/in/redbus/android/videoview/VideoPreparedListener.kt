/*
 * Configures playback once the media is ready. It applies looping, wires the mute button to toggle
 * sound and post MUTE or UN_MUTE results, starts muted when an audio track exists, and attaches
 * size-change and completion listeners that report back through the fragment.
 */
package `in`.redbus.android.videoview

import android.media.MediaPlayer
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.mute
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.kotlinExtensionFunctions.unMute
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

internal class VideoPreparedListener(private val videoViewFragment: VideoViewFragment) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        // With looping on, MediaPlayer restarts at the end instead of calling the completion
        // listener.
        if (videoViewFragment.loopVideo) {
            mp.isLooping = true
        }

        videoViewFragment.binding.buttonMute.setOnClickListener {
            // isAudioPlaying still holds the state before the click; it is flipped after the branch.
            if (videoViewFragment.isAudioPlaying) {
                mp.mute()
                videoViewFragment.binding.buttonMute.setBackgroundResource(R.drawable.ic_mute)
                videoViewFragment.setFragmentResult("Event", bundleOf("Type" to "MUTE"))
            } else {
                mp.unMute()
                videoViewFragment.binding.buttonMute.setBackgroundResource(R.drawable.ic_unmute)
                videoViewFragment.setFragmentResult("Event", bundleOf("Type" to "UN_MUTE"))
            }
            videoViewFragment.isAudioPlaying = !videoViewFragment.isAudioPlaying
        }
        // The mute button is made visible only when an audio track exists. It starts muted, with
        // the mute icon and isAudioPlaying false, so the first tap unmutes. Without audio, nothing
        // here shows the button.
        for (trackInfo in mp.trackInfo) {
            if (trackInfo.trackType == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                videoViewFragment.binding.buttonMute.visible(); videoViewFragment.binding.buttonMute.setBackgroundResource(R.drawable.ic_mute); mp.mute(); videoViewFragment.isAudioPlaying = false; break
            }
        }
        // These listeners are installed on the prepared player itself; the size listener's first
        // call is what reports START.
        mp.setOnVideoSizeChangedListener(VideoSizeChangedListener(videoViewFragment))
        mp.setOnCompletionListener(VideoCompletionListener(videoViewFragment))
    }
}
