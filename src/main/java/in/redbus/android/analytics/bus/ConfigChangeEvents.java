/*
 * Reports config changes: a country switch with its old and new codes, and a language choice, each
 * as a single analytics event.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

/**
 * Config Change(Country, Language) Events.
 */
public class ConfigChangeEvents {

    /**
     * <p>Description: on country change</p>
     */
    public void countryChangedEvent(String oldCode, String newCode){

        // The map returned for the two country codes is then extended with the UX type and page,
        // so the event carries four parameters.
        HashMap<String, String> params = EventParams.of("old_country", oldCode, "new_country", newCode);
        params.put("uxEventType", "OnApiSuccess");
        params.put("page", "Config");
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("country_changed", params);
    }

    /**
     * <p>Description: on language change</p>
     */
    public void languageSelectedEvent(String language){

        // The language event sends only the selected language, with no uxEventType or page entry.
        HashMap<String, String> params = EventParams.of("selected_language", language);
        AnalyticsEngine.Companion.getInstance()
                .pushEvent("language_selected", params);
    }
}
