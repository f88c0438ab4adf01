/*
 * Keeps three live tracking image URL constants for the not available, completed and connection
 * lost states, each written without a file extension.
 */
package com.lorralin.feature.velrenia.ui

object UrlConstants {
    const val LT_NOT_AVAILABLE_IMAGE_URL =
        "https://images.example/images/Velrenia/liveTracking/trackingNotAvailable"
    const val LT_TRACKING_COMPLETED_IMAGE_URL =
        "https://images.example/images/Velrenia/liveTracking/trackingCompleted"
    const val LT_CONNECTION_ERROR_IMAGE_URL =
        "https://images.example/images/Velrenia/liveTracking/connectionLost"
}
