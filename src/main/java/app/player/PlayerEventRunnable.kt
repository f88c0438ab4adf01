/*
 * Runnable that delivers one float value when run, routed by kind: kinds 0, 1 and 2 treat target
 * as a YouTubePlayerBridge and pass fraction to each listener in bridge.a.listeners, while any
 * other kind treats target as a MobilityCustomerBridge. A target of the wrong type for its kind
 * throws ClassCastException at run time.
 */
package app.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import `in`.dortarix.mobility.customer.MobilityCustomerBridge

class PlayerEventRunnable(
    val target: Any,
    val kind: Int,
    val fraction: Float
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val bridge: YouTubePlayerBridge = target as YouTubePlayerBridge
                // Each listener receives bridge.a.instance together with the same fraction, in
                // list order.
                for (listener in bridge.a.listeners) {
                    listener.onVideoLoadedFraction(bridge.a.instance, fraction)
                }
            }

            1 -> {
                val bridge2: YouTubePlayerBridge = target as YouTubePlayerBridge
                for (listener2 in bridge2.a.listeners) {
                    listener2.onCurrentSecond(bridge2.a.instance, fraction)
                }
            }

            2 -> {
                val bridge3: YouTubePlayerBridge = target as YouTubePlayerBridge
                for (listener3 in bridge3.a.listeners) {
                    listener3.onVideoDuration(bridge3.a.instance, fraction)
                }
            }

            else -> {
                // Every kind other than 0, 1 or 2, negative values included, lands here and hands
                // the value to the static applyFloatValue.
                val bridge4: MobilityCustomerBridge = target as MobilityCustomerBridge
                MobilityCustomerBridge.applyFloatValue(bridge4, fraction)
            }
        }
    }
}
