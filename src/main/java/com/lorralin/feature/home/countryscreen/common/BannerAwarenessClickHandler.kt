/*
 * Handles an awareness banner click by reporting the line of business and optional label to the
 * event provider, then navigating to the deep link. The event is sent before navigation starts.
 */
package com.lorralin.feature.home.countryscreen.common

import com.lorralin.core.utils.Navigator
import com.lorralin.feature.home.events.BaseEventProvider

class BannerAwarenessClickHandler(private val provider: BaseEventProvider) : (String, String, String?) -> Unit {
    override fun invoke(deepLink: String, lob: String, label: String?) {
        provider.awarenessBannerAnimationClicked(lob, label)
        Navigator.navigateToRespectiveDeeplink(deepLink)
    }
}
