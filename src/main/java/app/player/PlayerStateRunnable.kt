/*
 * Runnable that, when run, notifies each listener in bridge.a.listeners that the player is ready
 * (kind 0) or that the API changed (kind 1), passing bridge.a.instance; any other kind calls
 * bridge.a.onYouTubeIFrameAPIReady() instead.
 */
package app.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge

class PlayerStateRunnable(
    val bridge: YouTubePlayerBridge,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> for (listener in bridge.a.listeners) {
                listener.onReady(bridge.a.instance)
            }
            1 -> for (listener2 in bridge.a.listeners) {
                listener2.onApiChange(bridge.a.instance)
            }
            else -> bridge.a.onYouTubeIFrameAPIReady()
        }
    }
}
