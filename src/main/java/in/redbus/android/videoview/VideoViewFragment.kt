/*
 * Plays the video at the URL in its arguments through the shared caching proxy and posts playback
 * events as "Event" fragment results. Listener objects in this package configure the player and
 * use the fragment's binding, loopVideo and isAudioPlaying. Lifecycle callbacks save the position
 * and pause, resume from that position, and stop playback when the fragment stops.
 */
package `in`.redbus.android.videoview

import android.os.Bundle
import android.view.View
import com.lorralin.core.utils.L
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.VideoviewBinding
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.BottomSheetClickHandler

class VideoViewFragment :
    BaseFragmentVB<VideoviewBinding>(VideoviewBinding::inflate) {

    /**
     * Position in milliseconds, captured in onPause and sought back to in onResume.
     */
    private var playbackPosition = 0
    var isAudioPlaying = false
    lateinit var videoURL:String
    internal var loopVideo = false

    companion object {
        const val LOG_TAG = "VideoViewFragment"
        const val VIDEO_STATE_START = "START"
        const val VIDEO_STATE_FINISH = "FINISH"
        const val VIDEO_STATE_CLOSE = "CLOSE"
        const val VIDEO_STATE_MUTE = "MUTE"
        const val VIDEO_STATE_UN_MUTE = "UN_MUTE"
        /**
         * Keys and limit shared with VideoUtils for the persisted show-count record; SESSION_MAX
         * caps the per-video session counter.
         */
        @JvmStatic
        val KEY_COOL_OFF_START_DATE = "KEY_COOL_OFF_START_DATE"
        @JvmStatic
        val KEY_COUNT = "SESSION_COUNT"
        @JvmStatic
        val KEY_VIDEO_NAME = "VIDEO_NAME"
        @JvmStatic
        val SESSION_MAX = 4
        /**
         * The "videoUrl" and "Loop" keys are read back in onViewCreated, so both names must match
         * there.
         */
        fun newInstance(videoUrl:String,loopVideo: Boolean = false): VideoViewFragment = VideoViewFragment().apply {
            val bundle = Bundle()
            bundle.putString("videoUrl",videoUrl)
            bundle.putBoolean("Loop",loopVideo)
            arguments = bundle
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        L.d(LOG_TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        L.d(LOG_TAG, "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        L.d(LOG_TAG, "onPause")
        playbackPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        L.d(LOG_TAG, "onResume")
        // Restarts from the position saved in onPause; skipped if the view is already playing.
        if (binding.videoView.isPlaying.not()) {
            binding.videoView.seekTo(playbackPosition)
            binding.videoView.start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        L.d(LOG_TAG, "onSaveInstanceState")
    }
    override fun onStop() {
        super.onStop()
        L.d(LOG_TAG, "onStop")
        // Stops only a video that is currently playing; one already paused by onPause is left as
        // is.
        if (binding.videoView.isPlaying)
            binding.videoView.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.d(LOG_TAG, "onViewCreated")

        // Without a "videoUrl" argument the lateinit videoURL stays unset, and reading it below
        // throws.
        arguments?.let {
            val url = it.getString("videoUrl")
            if (url != null)
                videoURL = url
        }
        arguments?.let {
            loopVideo =  it.getBoolean("Loop")
        }

        // The view plays the local proxy URL, which fetches and caches the source under the
        // token-derived file name.
        val proxy = ProxyFactory.getProxy(requireContext())
        val proxyUrl = proxy.getProxyUrl(videoURL);
        L.d(LOG_TAG, "Use proxy url $proxyUrl instead of original url $videoURL")

        binding.videoView.setVideoPath(proxyUrl)
        binding.videoView.requestFocus()
        binding.videoView.start()

        // VideoView keeps these listeners and hands them to its player, so they apply even though
        // they are set after start().
        binding.videoView.setOnPreparedListener(VideoPreparedListener(this))
        binding.videoView.setOnErrorListener(VideoErrorListener(this))
        binding.buttonClose.setOnClickListener(BottomSheetClickHandler(this,15))
    }

    /**
     * Lets callers pause or resume outside the lifecycle; resume does not seek, so it continues
     * from the player's current position.
     */
    fun pause() = binding.videoView.pause()
    fun resume() = binding.videoView.start()

}
