/*
 * Pushes refer-and-earn analytics events through the AnalyticsEngine singleton in three forms:
 * name-only events with no parameters, page-tagged events with a uxEventType, and two events that
 * carry the user's name, primary email and mobile number read from AuthUtils and pushed with an
 * explicit event source. Page-tagged events without a payload reuse the instance pageParams map,
 * while those with a payload build a local map. Most page-tagged events set page=ReferAndEarn, and
 * the home-page card click sets page=Home.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.analytics.EventSources;

import in.redbus.android.util.AuthUtils;

import java.util.HashMap;

public class ReferNEarnScreenEvents {

    /**
     * Shared across calls; page can switch between ReferAndEarn and Home, and uxEventType between
     * OnClick, OnScreenLoad and openScreen, depending on which method ran last. Each method that
     * uses the field sets both keys just before pushing, so the values sent are always the ones
     * just written.
     */
    public final HashMap pageParams = new HashMap<>();

    public void popularAppClicked(String appName){
        // appName goes into clickedOnApp, so each share target shows up as a different value of
        // the one event name.
        HashMap pageParams = EventParams.of( "clickedOnApp", appName, "uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnShareAppClicked", pageParams);

    }
    public void referAndEarnFAQClickEvent() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("rneFAQClick", pageParams);
    }

    public void referAndEarnNonLoggedInScreenOpenEvent() {
        // The non-logged-in open uses OnScreenLoad while the logged-in open below uses openScreen,
        // so the two differ in both event name and uxEventType.
        pageParams.put("uxEventType", "OnScreenLoad");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnNonLoggedInScreenOpenEvent", pageParams);
    }

    public void referAndEarnScreenOpenEvent() {
        pageParams.put("uxEventType", "openScreen");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnScreenOpenEvent", pageParams);
    }

    public void referAndEarnScreenSignUpClicked() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnScreenSignUpClicked", pageParams);
    }

    public void referAndEarnSocialShareClickEvent() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("rneShareClick", pageParams);
    }

    public void referNEarnCongratulatoryPopupView(){
        // This and the following refer_earn_ events use the name-only overload, so they carry no
        // page tag and only the name marks the action.
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_congratulations_view");
    }

    public void referNEarnLoginScreenViewForReferee(){
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_login_view");
    }

    public void referNEarnLoginSuccessForReferee(){
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_login_click");
    }

    public void referNEarnOffersHomeCardClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_home_click");
    }

    public void referNEarnOffersHomeCardViewEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_home_view");
    }

    public void referNEarnScreenLoaded(){
        // Builds a plain map instead of using EventParams; the three user fields are read from
        // AuthUtils when the method runs, and the map is pushed with EventSource.GA instead of the
        // default overload.
        HashMap params=new HashMap();
        params.put("name", AuthUtils.getUserName());
        params.put("emailId", AuthUtils.getPrimaryEmail());
        params.put("mobileNo", AuthUtils.getMobileNumber());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, "refer_earn_view", params);
    }

    public void referNEarnShareNowClicked(){
        // Same three user fields as the screen-loaded event, but pushed through
        // EventSources.CLM_GA, a different source from the one above.
        HashMap params=new HashMap();
        params.put("name", AuthUtils.getUserName());
        params.put("emailId", AuthUtils.getPrimaryEmail());
        params.put("mobileNo", AuthUtils.getMobileNumber());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSources.CLM_GA, "refer_earn_share",params);
    }

    public void referNEarnThankYouPageShareNowClick() {
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_thankyou_share");
    }

    public void referNEarnThankYouPageView() {
        AnalyticsEngine.Companion.getInstance().pushEvent("refer_earn_thankyou_view");
    }

    public void referYourBuddyClickEvent() {
        // The rPool events carry no parameters, so only the event name tells the refer-button,
        // earned, history, pending and account clicks apart.
        AnalyticsEngine.Companion.getInstance().pushEvent("rPoolMyAccountReferAndEarnScreenReferButtonClick");
    }

    public void referralEarnedClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rPoolMyAccountReferAndEarnScreenEarnedReferralClick");
    }

    public void referralHistoryClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rPoolMyAccountReferAndEarnReferralHistoryClick");
    }

    public void referralHomeView() {
        AnalyticsEngine.Companion.getInstance().pushEvent("referralHomeView");
    }

    public void referralPendingClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rPoolMyAccountReferAndEarnScreenPendingReferralClick");
    }

    public void referralShareCodeClicked() {
        // The code and URL share clicks send identical field contents and differ only in event
        // name.
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnReferralCodeClicked", pageParams);
    }

    public void referralShareUrlClicked() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnReferralShareURLClicked", pageParams);
    }

    public void rpoolReferralScreenClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rPoolMyAccountReferAndEarnClick");
    }

    public void sendChooseAllClickEvent(String selectAll) {
        // selectAll is passed as given; this and sendSms share the event name
        // referralContactScreen and are told apart by whether the map holds selectAll or sendSms.
        HashMap pageParams = EventParams.of( "selectAll", selectAll, "uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referralContactScreen", pageParams);

    }

    public void sendReferAndEarnHomePageCardClickEvent() {
        // The only method that writes page=Home into the shared map; the next field-based call
        // sets it back to ReferAndEarn.
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnHomePageCardClickEvent", pageParams);
    }

    public void sendSms() {
        HashMap pageParams = EventParams.of( "sendSms", "tap", "uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referralContactScreen", pageParams);
    }

    public void showMoreAppsCLicked() {
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referAndEarnShowMoreAppsClicked", pageParams);
    }

    public void smsClick() {
        // Pushed under referralHomeClick rather than referralContactScreen, with smsClick=tap
        // marking the action.
        HashMap pageParams = EventParams.of( "smsClick", "tap", "uxEventType", "OnClick");
        pageParams.put("page","ReferAndEarn");
        AnalyticsEngine.Companion.getInstance().pushEvent("referralHomeClick", pageParams);
    }

}
