/*
 * Loads a user profile over GET and reduces the reply into a UserProfile made of typed sections.
 * The body's "response" array is walked in order, and each recognised key in an entry (Profile,
 * Score, Reviews, Preferences_text, User_vehicles) is mapped with Gson to its own class and
 * appended to one shared list. Results reach a UserProfileListener, and failures reach it through
 * the inherited parseError.
 */
package com.calretec.gocars.controller;

import android.app.Application;

import com.calretec.gocars.bean.ErrorData;
import com.calretec.gocars.bean.UserData;
import com.calretec.gocars.bean.UserProfile;
import com.calretec.gocars.common.GoCarsRestController;
import com.google.gson.Gson;
import com.rest.goibibo.CustomResponse;
import com.rest.goibibo.NetworkResponseError;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class JsonUserProfileDataParser extends JsonBaseDataParser {
    @SuppressWarnings("unused")
    private final String tag = "JsonUserProfileDataParser";

    public void loadProfile(final Application application, String url, Map<String, String> params, final UserProfileListener listener) {
        GoCarsRestController.makeGetRequest(application, url, params, new CustomResponse.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        UserProfile profile = null;
                        // A null response gives onSuccess a null profile, and parseProfile can
                        // also return null on malformed JSON.
                        if (response != null) {
                            profile = parseProfile(response.toString());
                        }
                        listener.onSuccess(profile);
                    }
                },
                new CustomResponse.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkResponseError error) {
                        listener.onError(parseError(application, error));
                    }
                });
    }

    /**
     * There are three outcomes: an empty UserProfile with no sections set when "response" is
     * missing, JSON null or not an array; null when the body or an entry raises JSONException;
     * otherwise a profile whose sections are filled.
     */
    private UserProfile parseProfile(String response) {

        UserProfile profile = new UserProfile();
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.isNull("response") ||
                    !(jsonObject.get("response") instanceof JSONArray)) {
                return profile;
            }
            // The list is untyped, so readers must check each element's class. Its order follows
            // entry order, and within one entry it runs Profile, Score, Reviews, Preferences_text,
            // then User_vehicles.
            List<Object> sections = new ArrayList<>();
            JSONArray data = jsonObject.getJSONArray("response");
            JSONObject section;
            Gson gson = new Gson();
            // For example, [{"Profile":{},"Score":{}}, 7, {"Reviews":{}}] yields a UserData and a
            // UserScoreSection; the Reviews entry is never read because the number 7 ends the
            // loop.
            for (int i = 0, l = data.length(); i < l; i++) {
                // Parsing stops at the first entry that is not an object
                if (data.get(i) instanceof JSONObject) {
                    section = data.getJSONObject(i);
                } else {
                    break;
                }
                // isNull covers both a missing key and JSON null. The instanceof check skips keys
                // whose value is an array or primitive instead of letting getJSONObject throw.
                if (!section.isNull("Profile") && section.get("Profile") instanceof JSONObject) {
                    sections.add(gson.fromJson(section.getJSONObject("Profile").toString(), UserData.class));
                }
                if (!section.isNull("Score") && section.get("Score") instanceof JSONObject) {
                    sections.add(gson.fromJson(section.getJSONObject("Score").toString(), UserProfile.UserScoreSection.class));
                }
                if (!section.isNull("Reviews") && section.get("Reviews") instanceof JSONObject) {
                    sections.add(gson.fromJson(section.getJSONObject("Reviews").toString(), UserProfile.ReviewsSection.class));
                }
                if (!section.isNull("Preferences_text") && section.get("Preferences_text") instanceof JSONObject) {
                    sections.add(gson.fromJson(section.getJSONObject("Preferences_text").toString(), UserProfile.PreferenceSection.class));
                }
                if (!section.isNull("User_vehicles") && section.get("User_vehicles") instanceof JSONObject) {
                    sections.add(gson.fromJson(section.getJSONObject("User_vehicles").toString(), UserProfile.VehicleSection.class));
                }
            }
            // Reached only if no JSONException occurred. Otherwise null is returned.
            profile.setSections(sections);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return profile;
    }

    public interface UserProfileListener {
        void onSuccess(UserProfile profile);

        void onError(ErrorData error);
    }
}
