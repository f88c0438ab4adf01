/*
 * Holds two base WebSocket topic URLs, one plain ws and one secure wss.
 */
package com.lorralin.redpay.foundationv2.utilities

object URLConstants {

    const val WEB_SOCKET_URL_V2_PP: String = "ws://10.5.20.183:8420/api/pubsub/ws/open/topic/"

    const val WEB_SOCKET_URL_V2: String = "wss://pubsub.example/api/pubsub/ws/open/topic/"

}
