/*
 * The constructor does all the work, reading the launching intent once. clear is static and needs
 * no instance; it pushes nulls over the same keys so that later screens see no campaign.
 */
package in.redbus.android.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;
import java.util.Map;

/**
 * Campaign (utm_*) parameters of the link an activity was opened with, kept in the analytics data
 * layer with "tvc_cp_present" = "true" until {@link #clear(Context)} removes them.
 */
public class GaCampaignTracking {
    private static final String CAMPAIGN_PRESENT = "tvc_cp_present";
    private static final String[] CAMPAIGN_KEYS = {"utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content"};

    public GaCampaignTracking(Activity activity) {
        Intent intent = activity.getIntent();
        Uri data = intent != null ? intent.getData() : null;
        // Without intent data, or with an opaque URI such as mailto:, there is no query to read,
        // and Uri.getQueryParameter throws on opaque URIs, so this check must come first.
        if (data == null || data.isOpaque()) return;
        Map<String, Object> campaign = new HashMap<>();
        for (String key : CAMPAIGN_KEYS) {
            String value = data.getQueryParameter(key);
            if (value != null) campaign.put(key, value);
        }
        // If none of the five keys is present, nothing is pushed and an earlier campaign stays in
        // the data layer; for example ?utm_source=x pushes just utm_source and the flag.
        if (campaign.isEmpty()) return;
        campaign.put(CAMPAIGN_PRESENT, "true");
        AnalyticsEngine.Companion.getInstance().pushToDataLayer(campaign, activity);
    }

    public static void clear(Context context) {
        Map<String, Object> campaign = new HashMap<>();
        for (String key : CAMPAIGN_KEYS) campaign.put(key, null);
        campaign.put(CAMPAIGN_PRESENT, "false");
        AnalyticsEngine.Companion.getInstance().pushToDataLayer(campaign, context);
    }
}
