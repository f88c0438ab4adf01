/*
 * Suspends the calling coroutine for two seconds without blocking its thread.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import kotlinx.coroutines.delay

internal suspend fun delayStep() { delay(2000L) }
