/*
 * Builds a map of line of business, user type, currency and language code and pushes it through
 * AnalyticsEngine.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil

object HomePageLoadEvent {
    fun onHomePageLoad(eventName : String, lob: String ){
        val analyticsEngine = AnalyticsEngine.getInstance()
        val map = HashMap<String, String>()
        map["lob"] =lob
        map["userType"] = AuthUtil.getUserType()
        map["currency"] = AppUtils.getAppCurrencyName()
        map["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        // An eventName of "home" is pushed as "home_screen_load".
        analyticsEngine.pushEvent("${eventName}_screen_load", map);
    }
}
