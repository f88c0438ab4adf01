/*
 * Sends two recharge analytics events through the AnalyticsEngine singleton, each with a single
 * parameter in a map built per call.
 */
package in.redbus.android.analytics.bus;


import com.lorralin.analytics.AnalyticsEngine;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MobileRechargeEvents {

    public void sendRechargeScreenEntry(String source){
        Map<String, Object>  params = Collections.singletonMap("source",source);
        AnalyticsEngine.Companion.getInstance().pushEvent("rechargeEntry", params);
    }

    public void sendWalletClickedEvent(String source){
        Map<String, Object>  params = new HashMap<>();
        // The argument named source is sent under the key amount.
        params.put("amount",source);
        AnalyticsEngine.Companion.getInstance().pushEvent("rechargeWalletClick", params);
    }
}
