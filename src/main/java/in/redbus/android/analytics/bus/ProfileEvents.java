/*
 * Pushes profile-screen analytics events through the AnalyticsEngine singleton, one method per
 * user action. Most option methods build a fresh map from a fixed option label and OnClick, add
 * page=Profile, and push it under the shared name busProfileOptionSelected, so only the
 * SelectedOption value tells those events apart. The edit and cancel methods instead write into
 * the instance-level pageParams map, which lives as long as this object. The wallet bottom-nav
 * method builds its own larger map from booking, login and app-country state read at the moment of
 * the call.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.utils.AppUtils;

import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.util.AuthUtils;

import java.util.HashMap;

public class ProfileEvents {

    /**
     * Shared by every method that writes to the field rather than to a local; in this class those
     * methods always write the same two keys, uxEventType=OnClick and page=Profile, so repeated
     * calls overwrite the same entries and the same map instance is handed to pushEvent each time.
     * Methods that declare a local pageParams shadow this field and leave it untouched.
     */
    public final HashMap pageParams = new HashMap<>();

    public void sendAboutUsSelectedEvent(){
        // The local map shadows the field; it starts from the SelectedOption and uxEventType
        // entries, and page is added next, so the pushed map has three entries and the field is
        // not changed.
        HashMap pageParams = EventParams.of("SelectedOption", "About Us", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendCallSupportSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Call Support", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendDOBChangedEvent(){
        // Uses the name-only overload, so this edit event carries no page or uxEventType, unlike
        // the name, phone and gender edit events.
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileAgeEdited");
    }

    /**
     * The caller's menu name goes straight into SelectedOption, so a dynamic entry named "Offers"
     * would push the same event name and option value as sendOffersSelectedEvent.
     */
    public void sendDynamicMenuSelectedEvent(String dynamicMenuName){
        HashMap pageParams = EventParams.of("SelectedOption", dynamicMenuName, "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendEmailSupportSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Email Support", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendFeedbackSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Feedback", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendGenderChangedEvent(){
        // Writes into the shared field; afterwards the field still holds these two entries for any
        // later field-based call on this object.
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileGenderEdited", pageParams);
    }

    public void sendHelpSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Help", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendLoginSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Login", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendLogoutSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Logout", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendMobileNoChangedEvent(){
        // Same two field entries as the gender event; only the event name marks this as a phone
        // edit.
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfilePhoneEdited", pageParams);
    }

    public void sendMyBookingSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "My Booking", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendNameChangedEvent(){
        // Same field map again; the event name alone separates a name edit from the phone and
        // gender edits.
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileNameEdited", pageParams);
    }

    public void sendOffersSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Offers", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendProfileCancelOptionSelectedEvent(){
        // Cancel and the edit-open event below send identical field contents and differ only in
        // event name.
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileEditCancel", pageParams);
    }

    public void sendProfileChangeEmailOptionSelected(){
        // Unlike the option events, this reports a screen open: the event name is openScreen,
        // uxEventType is openScreen, and screenName names the update-profile fragment, plus
        // page=Profile.
        HashMap pageParams = EventParams.of("screenName", "UpdateProfileFragment", "uxEventType", "openScreen");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", pageParams);
    }

    public void sendProfileDetailSelectedEvent(){
        // The option label here is "ProfileDetails" with no space, while other labels such as "My
        // Booking" contain spaces, so the label must be matched exactly as written.
        HashMap pageParams = EventParams.of("SelectedOption", "ProfileDetails", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendProfileEditOptionSelectedEvent(){
        pageParams.put("uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileEdit", pageParams);
    }

    public void sendReferAndEarnSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Refer and Earn", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendSettingsSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "Settings", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendSignUpSelectedEvent(){
        HashMap pageParams = EventParams.of("SelectedOption", "SignUp", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendWalletBottomNavClickEvent() {
        // A separate map with no uxEventType or page key; it starts from screenName=Profile.
        HashMap events = EventParams.of("screenName", "Profile");
        // Only the WALLET_NOT_VISIBLE state gives "Nav wallet not shown"; any other value in the
        // booking store gives "Nav wallet shown".
        if(BookingDataStore.getInstance().walletEnumValue == BookingDataStore.Wallet_Change.WALLET_NOT_VISIBLE)
            events.put("home_values","Nav wallet not shown");
        else
            events.put("home_values","Nav wallet shown");
        events.put("home_clicks", "Profile wallet clicked");
        // userType and selected_country are read when the method runs, so the event reflects the
        // login and country state at the time of the click.
        events.put("userType", AuthUtils.getUserType());
        events.put("lob", "bus");
        events.put("selected_country", AppUtils.INSTANCE.getAppCountry());
        // The event name differs from busProfileOptionSelected, so this wallet tap is counted
        // apart from sendWalletSelectedEvent.
        AnalyticsEngine.Companion.getInstance().pushEvent("walletOnBottomNav", events);
    }

    public void sendWalletSelectedEvent(){
        // The profile-menu wallet option, as opposed to the bottom-nav wallet tap above.
        HashMap pageParams = EventParams.of("SelectedOption", "Wallet", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);
    }

    public void sendWinLuckyDrawSelectEvent() {
        // Same option-selected pattern, with the label "Win Lucky Draw".
        HashMap pageParams = EventParams.of("SelectedOption", "Win Lucky Draw", "uxEventType", "OnClick");
        pageParams.put("page", "Profile");
        AnalyticsEngine.Companion.getInstance().pushEvent("busProfileOptionSelected", pageParams);

    }
}
