/*
 * Sends a screen-open event with the screen name, and a back-button tap event with no attributes.
 */
package `in`.redbus.android.analytics.xp

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.L

class XPEvents {

    fun gaOpenScreen(screenName : String?) {
        try {
            val map = HashMap<String, String>();
            // A null screenName throws here. The catch below turns that into a debug log, and no
            // event is sent.
            map["screenName"] = screenName!!;
            AnalyticsEngine.getInstance().pushEvent("openScreen", map);
        } catch (e:Exception){
            L.d("Open Screen event failed")
        }
    }

    fun sendBackButtonClickEvent() {
        AnalyticsEngine.getInstance().pushEvent("XPPaymentsBackButtonTap");
    }

}
