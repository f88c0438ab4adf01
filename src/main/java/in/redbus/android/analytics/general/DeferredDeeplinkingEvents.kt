package `in`.redbus.android.analytics.general

import com.lorralin.analytics.AnalyticsEngine

/**
 * Analytics of the home sign-up banner shown to users who came in through a deferred deep link.
 */
class DeferredDeeplinkingEvents {

    fun signUpBannerShownEvent() {
        AnalyticsEngine.getInstance().pushEvent("signUpBannerShown")
    }

    fun signUpBannerBannerClick() {
        AnalyticsEngine.getInstance().pushEvent("signUpBannerClick")
    }
}
