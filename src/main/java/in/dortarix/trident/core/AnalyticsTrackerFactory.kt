/*
 * Builds an AnalyticsEventTracker from the owning service's SDK helper logger; the service uses it
 * to create its tracker lazily.
 */
package `in`.dortarix.trident.core

import `in`.dortarix.trident.analytics.AnalyticsEventTracker

class AnalyticsTrackerFactory(private val owner: ThreeDS2ServiceImpl) : () -> AnalyticsEventTracker {
    override fun invoke(): AnalyticsEventTracker {
        return AnalyticsEventTracker(owner.sdkHelper.logger)
    }
}
