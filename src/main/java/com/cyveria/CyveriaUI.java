/*
 * Exposes static entry points that forward a growth-hack request, with null in the third argument,
 * and a stop call directly to CampaignHandler.
 */
package com.cyveria;

import android.app.Activity;

import com.cyveria.android.AVEnums;
import com.cyveria.wom.ReferralInfo;

import java.util.HashMap;

public class CyveriaUI extends AVEnums {

    public static void showGrowthHack(Activity activity, GH growthHackType, HashMap<String, String> extraMetaData, String customTemplate, ReferralInfo referralInfo) {
        CampaignHandler.showGrowthHack(activity, growthHackType, null, extraMetaData, customTemplate, referralInfo);
    }
    public static void onStop() {
        CampaignHandler.onStop();
    }
}
