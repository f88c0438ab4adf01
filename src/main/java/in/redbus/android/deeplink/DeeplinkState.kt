package `in`.redbus.android.deeplink

import `in`.redbus.android.data.objects.FullUrlResponseV2

/**
 * The deep link being resolved: loading until the full URL (or the error) arrives.
 */
data class DeeplinkState(
    val isLoading: Boolean = true,
    val error: Throwable? = null,
    val fullUrlResponse: FullUrlResponseV2? = null
)
